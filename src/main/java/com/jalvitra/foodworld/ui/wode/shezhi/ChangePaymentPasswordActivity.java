/*
 * Screen for changing the payment password with an SMS code sent to the account's phone. initView
 * reads the token and, when the login check returns false, fills the phone field from the stored
 * user, or closes if no user or number is found. The code button calls requestYanZhengMa, which
 * starts a 60-second countdown on the button and asks the server to text a code. The confirm
 * button calls confirm, which checks the inputs and posts them. On success the new payment
 * password is written into the cached user and the screen closes, leaving the token in place.
 */
package com.jalvitra.foodworld.ui.wode.shezhi;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.NetWorkUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  修改支付密码
 */

public class ChangePaymentPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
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
    /**
     * Bound as a TextView here, unlike the Button on the login-password screen; the code uses it
     * only as a click target.
     */
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Read once in initView and sent by confirm; putOpt leaves the key out when it is null.
     */
    private String token;

    @Override
    public void initView() {
        super.initView();
        token = SharedPrefrencesUtils.getToken(mActivity);
        // The setup below runs only when jump2Login returns false; the title is set in both cases.
        if (!Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            UserBean userBean = SharedPrefrencesUtils.getUser(mActivity);
            if (userBean == null) {
                ToastUtil.toastShow(mActivity, "未获取到用户信息");
                finish();
                return;
            }

            String m_account = userBean.getM_account();
            // An empty or missing number closes the screen, since codes are requested for the
            // number in this field.
            if (TextUtils.isEmpty(m_account)) {
                ToastUtil.toastShow(mActivity, "未获取到您绑定的手机号。");
                finish();
                return;
            }

            etPhone.setText(m_account);
        }

        tvTitle.setText("修改支付密码");
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                requestYanZhengMa();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    /**
     * Validation stops at the first empty field with a single toast, and then the two passwords
     * must match before anything is sent. Example: with the code empty and the passwords
     * mismatched, only the enter-code message appears.
     */
    private void confirm() {
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(mActivity, "请输入手机号");
            return;
        }

        final String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast(mActivity, "请输入验证码");
            return;
        }

        final String pwd = etMm1.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.toast(mActivity, "请输入密码");
            return;
        }

        final String pwd2 = etMm2.getText().toString();
        if (TextUtils.isEmpty(pwd2)) {
            ToastUtil.toast(mActivity, "请确认密码");
            return;
        }

        if (!TextUtils.equals(pwd, pwd2)) {
            ToastUtil.toast(mActivity, "两次输入的密码不一致");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("account", phone);
            jsonObject.putOpt("code", code);
            // This endpoint takes password and password1, where the login-password screen sends
            // pwd and pwd1.
            jsonObject.putOpt("password", pwd);
            jsonObject.putOpt("password1", pwd2);

            HttpRequest(true, ApiHelper.getInstance().indexMemberDealPwd(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {

                        // The cached user gets the new payment password so later reads of the
                        // stored user see it; if no user is cached, only the local update is
                        // skipped.
                        UserBean userBean = SharedPrefrencesUtils.getUser(mActivity);
                        if(userBean != null){
                            userBean.setM_payment_password(pwd);
                            SharedPrefrencesUtils.saveUser(mActivity, userBean);
                        }

                        ToastUtil.toastShow(mActivity, baseBean.getMsg());
                        // The screen closes but the user stays signed in, unlike the
                        // login-password flow.
                        finish();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // Only a toast here; the entered values stay in place, so the user can tap
                    // confirm again.
                    toast("连接服务器失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    CountDownTimer countDownTimer;

    private void requestYanZhengMa() {
        String phone = etPhone.getText().toString();
        if (!AllUtils.isMobileNO(phone)) {
            etPhone.setError("请输入正确格式的手机号");
            return;
        }

        // Started before the network check so the button is disabled at once; each tap puts a new
        // timer in this field.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvCode != null) {
                    tvCode.setEnabled(false);
                    // Seconds are rounded down: 30,900 ms left shows as 30s.
                    tvCode.setText(millisUntilFinished / 1000 + "s后发送");
                }
            }

            @Override
            public void onFinish() {
                if (tvCode != null) {
                    tvCode.setEnabled(true);
                    tvCode.setText("获取验证码");
                }
            }
        };
        countDownTimer.start();

        if (this.isNetworkConnected()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("phone", phone);
                // update_paypwd is the only difference from the login screen's SMS request body.
                jsonObject.putOpt("type", "update_paypwd");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpRequest(true, ApiHelper.getInstance().indexLoginSendSms(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        ToastUtil.toast(mActivity, "发送成功");
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // Stopping the countdown and resetting the text lets the user ask for a new
                    // code right away.
                    toast("连接服务器失败");
                    countDownTimer.cancel();
                    tvCode.setEnabled(true);
                    tvCode.setText("获取验证码");
                }
            });
        } else {
            // isNetworkConnected has already shown its own toast, so two messages appear when
            // offline.
            toast("无网络连接");
            countDownTimer.cancel();
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    }

    //判断是否联网
    private boolean isNetworkConnected() {
        if (!NetWorkUtils.isNetworkConnected(ChangePaymentPasswordActivity.this)) {
            toast("请检查网络是否连接");
            return false;
        }
        return true;
    }

    private void toast(String content) {
        ToastUtil.toastShow(ChangePaymentPasswordActivity.this, content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no more ticks run after destroy; the field is null when no code was
        // requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getContentViewid() {
        return R.layout.activity_change_payment_password;
    }

}
