/*
 * Lets a user reset a forgotten password with a phone number and an SMS code. Tapping tvCode
 * checks the number, starts a 60-second countdown that locks the code button, and asks the server
 * to send a code of type "forget". Tapping confirm checks that every field is filled and that both
 * passwords match, then posts the account, the code and both passwords. countDownTimer is shared
 * state: the SMS failure paths and onDestroy cancel it, and both back views just finish the
 * screen.
 */
package com.jalvitra.foodworld.ui.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.NetWorkUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_mm1)
    EditText etMm1;
    @BindView(R.id.et_mm2)
    EditText etMm2;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Replaced on each code request; onDestroy cancels the latest one so its ticks stop touching
     * the views.
     */
    CountDownTimer countDownTimer;
    @Override
    public int getContentViewid() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("忘记密码");
    }

    /**
     * All four bound views reach this method through the binding's click listeners, and each id
     * picks one action.
     */
    @OnClick({R.id.tv_code, R.id.btn_confirm, R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                requestYanZhengMa();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in field order and stop at the first problem, so only one toast appears; e.g.
     * with phone and code filled but the first password empty, only the password prompt shows and
     * nothing is sent.
     */
    private void confirm() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(mActivity, "请输入手机号");
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast(mActivity, "请输入验证码");
            return;
        }
        String mm1 = etMm1.getText().toString();
        if (TextUtils.isEmpty(mm1)) {
            ToastUtil.toast(mActivity, "请输入密码");
            return;
        }
        String mm2 = etMm2.getText().toString();
        if (TextUtils.isEmpty(mm2)) {
            ToastUtil.toast(mActivity, "请确认密码");
            return;
        }
        // Both strings are non-empty by now, so this is an exact, case-sensitive text match; "abc"
        // against "abC" stops the request.
        if (!TextUtils.equals(mm1, mm2)) {
            ToastUtil.toast(mActivity, "两次输入的密码不一致");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("account", phone);
            jsonObject.putOpt("code", code);
            jsonObject.putOpt("password", mm1);
            // Both passwords go to the server, under password and password1, even though they are
            // already known to be equal.
            jsonObject.putOpt("password1", mm2);
            HttpRequest(true, ApiHelper.getInstance().indexLoginForget(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    // Only a response that checkBean accepts shows the server's message and closes
                    // this screen; any other response leaves the form as it is.
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        ToastUtil.toastShow(mActivity, baseBean.getMsg());
                        finish();
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void requestYanZhengMa() {
        String phone = etPhone.getText().toString();
        // The number goes through isMobileNO here, while confirm only checks that it isn't empty;
        // a bad number sets an inline error and starts no timer.
        if (!AllUtils.isMobileNO(phone)) {
            etPhone.setError("请输入正确格式的手机号");
            return;
        }
        // The countdown starts before the network check, so the button locks at once; the failure
        // branches below cancel it and restore the label.
        countDownTimer = new CountDownTimer(60000,
                1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // tvCode can be null once the binding's unbind has cleared it, so each tick checks
                // first.
                if (null != tvCode) {
                    tvCode.setEnabled(false);
                    // Shows whole seconds left, by integer division: 45,300 ms remaining shows
                    // "45s后发送". Disabling on each tick keeps the button from starting a second
                    // request mid-countdown.
                    tvCode.setText(millisUntilFinished / 1000 + "s后发送");
                }
            }

            @Override
            public void onFinish() {
                if (null != tvCode) {
                    tvCode.setEnabled(true);
                    tvCode.setText("获取验证码");
                }
            }
        }.start();
        // isNetworkConnected shows its own toast when offline, and the else branch below then adds
        // a second message.
        if (isNetworkConnected()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("phone", phone);
                jsonObject.putOpt("type", "forget");
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // On success the countdown is left running, so the user still has to wait before
            // asking for another code.
            HttpRequest(true, ApiHelper.getInstance().indexLoginSendSms(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean))
                        ToastUtil.toast(mActivity, "发送成功");
                }

                @Override
                public void onFailure(Throwable e) {
                    toast("连接服务器失败");
                    // Cancelling stops further ticks, which would otherwise lock the button again
                    // right after it is reset here.
                    countDownTimer.cancel();
                    tvCode.setEnabled(true);
                    tvCode.setText("获取验证码");
                }
            });
        } else {
            toast("无网络连接");
            countDownTimer.cancel();
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }

    }

    private boolean isNetworkConnected() {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            toast("请检查网络是否连接");
            return false;
        }
        return true;
    }


    private void toast(String msg) {
        ToastUtil.toastShow(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is only created by the first code request, so it may still be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
