/*
 * Collects a phone number, an SMS code, a password typed twice and an optional invitation code. It
 * submits them to indexLoginThirdPartyRegister, together with the type and param it was launched
 * with. Submission is refused until a code request has succeeded (hasSendCode) and the consent
 * toggle is on (hasSelect). A successful SMS request leaves a 60 second countdown on the code
 * button, and any failure resets that countdown. After registering it logs in with the same phone
 * and password, saves the returned user and token, calls exitAllActivity and starts MainActivity.
 */
package com.jalvitra.foodworld.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.MainActivity;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.NetWorkUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingPhoneActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.et_mm1)
    EditText etMm1;
    @BindView(R.id.et_mm2)
    EditText etMm2;
    @BindView(R.id.btn_bd)
    Button btnBd;
    @BindView(R.id.et_yaoqingma)
    EditText etYaoqingma;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    @Override
    public int getContentViewid() {
        type = getIntent().getIntExtra("type", 0);
        param = getIntent().getStringExtra("param");
        // A missing type extra reads as 0. So either a missing type or an empty param toasts and
        // calls finish(), and the layout id is still returned afterwards.
        if (type == 0 || TextUtils.isEmpty(param)) {
            ToastUtil.toast(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_bidding_phone;
    }

    private int type;
    private String param;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("绑定手机号");
    }

    @Override
    public void initData() {
        super.initData();
        requestLogo();
    }

    /**
     * Fetches the "applogourl" value and loads it into ivLogo. An empty URL or a failed request
     * leaves ivLogo unchanged, and a failed image load falls back to icon_login_logo.
     */
    private void requestLogo() {
        HttpRequest(false, ApiHelper.getInstance().indexLoginUserAgreement("applogourl"),
                new ApiCallBack<BeanParseBean<String>>() {
                    @Override
                    public void onSuccess(BeanParseBean<String> bean) {
                        if (AllUtils.checkBean(mActivity, bean)) {
                            String url = bean.getData();
                            if (!TextUtils.isEmpty(url)) {
                                GlideApp.with(mActivity).load(url).error(R.mipmap.icon_login_logo).into(ivLogo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Recreated on every code request, and cancelled on no network, on SMS failure and in
     * onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * Set true only when the SMS request succeeds and false on any failure, so regist() proceeds
     * only after the server has accepted a code request.
     */
    private boolean hasSendCode = false;

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.tv_yhxy, R.id.tv_ysxy, R.id.iv_select, R.id.btn_bd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips the consent flag and picks the icon from the new value, so the image matches
            // hasSelect after every tap.
            case R.id.iv_select:
                hasSelect = !hasSelect;
            ivSelect.setImageResource(hasSelect ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                requestYanZhengMa();
                break;
            case R.id.tv_yhxy:
                ActivityUtils.jump2WebViewActivity(mActivity, "用户协议", "user_agreement", 0);
                break;
            case R.id.tv_ysxy:
                ActivityUtils.jump2WebViewActivity(mActivity, "隐私政策", "shouyi", 0);
                break;
            case R.id.btn_bd:
                regist();
                break;
            default:
                break;
        }
    }

    /**
     * Starts false, so the consent toggle must be tapped once before regist() gets past its second
     * check.
     */
    private boolean hasSelect;

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: code sent, consent,
     * phone, code, both passwords non-empty, then passwords equal. Only after all pass is the JSON
     * body built, and the invitation field is added only when that input is non-empty.
     */
    private void regist() {
        if (!hasSendCode) {
            ToastUtil.toast(mActivity, "请点击获取验证码");
            return;
        }
        if (!hasSelect) {
            ToastUtil.toast(mActivity, "请先勾选用户协议和隐私政策");
            return;
        }
        final String shoujihao = etPhone.getText().toString();
        if (TextUtils.isEmpty(shoujihao)) {
            ToastUtil.toast(mActivity, "请输入手机号");
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast(mActivity, "请输入验证码");
            return;
        }
        final String mima1 = etMm1.getText().toString();
        if (TextUtils.isEmpty(mima1)) {
            ToastUtil.toast(mActivity, "请输入密码");
            return;
        }
        String mima2 = etMm2.getText().toString();
        if (TextUtils.isEmpty(mima2)) {
            ToastUtil.toast(mActivity, "请确认密码");
            return;
        }
        // TextUtils.equals compares contents, so two separately typed "abc" strings match. Both
        // copies are still sent, as password and password1.
        if (!TextUtils.equals(mima1, mima2)) {
            ToastUtil.toast(mActivity, "两次输入的密码不一致");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("type", type);
            obj.putOpt("account", shoujihao);
            obj.putOpt("capthe", code);
            obj.putOpt("password", mima1);
            obj.putOpt("password1", mima2);
            obj.putOpt("param", param);
            String ym = etYaoqingma.getText().toString();
            if (!TextUtils.isEmpty(ym)) {
                obj.putOpt("invitation", ym);
            }
            obj.putOpt("wx_type", "app");
            HttpRequest(true, ApiHelper.getInstance().indexLoginThirdPartyRegister(AllUtils.getRequestBody(obj.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (AllUtils.checkBean(mActivity, bean)) {
                        ToastUtil.toastShow(mActivity, "注册成功");
                        // Login reuses the phone number and first password that were just
                        // registered; it closes this screen, which must outlive the request.
                        login(shoujihao, mima1);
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

    /**
     * Sends account and password to indexLoginLogin as a JSON body and handles the raw response.
     * When checkBean accepts it, a missing data object or a null Gson result toasts and stops.
     * Otherwise the user and then its token are saved, exitAllActivity runs and MainActivity
     * starts. IO and JSON errors are only printed.
     */
    private void login(String account, String password) {
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("account", account);
            obj.putOpt("password", password);
            HttpRequest(true, ApiHelper.getInstance().indexLoginLogin(AllUtils.getRequestBody(obj.toString())),
                    new ApiCallBack<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody body) {
                            try {
                                // string() consumes the OkHttp body, so the text is read once and
                                // the same string is both parsed here and passed to checkBean.
                                String json = body.string();
                                JSONObject obj = new JSONObject(json);
                                if (AllUtils.checkBean(mActivity, json)) {
                                    JSONObject data = obj.optJSONObject("data");
                                    if (data == null) {
                                        ToastUtil.toastShow(mActivity, "用户数据为空");
                                        return;
                                    }
                                    UserBean userBean = new Gson().fromJson(data.toString(), UserBean.class);
                                    if (userBean == null) {
                                        ToastUtil.toastShow(mActivity, "用户数据为空");
                                    } else {
                                        SharedPrefrencesUtils.saveUser(mActivity, userBean);
                                        SharedPrefrencesUtils.saveToken(mActivity, userBean.getToken());
                                        ActivityUtils.exitAllActivity();
                                        startActivity(new Intent(mActivity, MainActivity.class));
                                    }
                                } else {
                                    String msg = obj.optString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        if (msg.contains("账号异常")) {
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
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

    /**
     * A phone that fails isMobileNO gets an error on the field and nothing is sent. The countdown
     * starts before the network check, so the button locks at once. With no network, a rejected
     * request or a failed call, the timer is cancelled, the button is re-enabled with its original
     * text and hasSendCode is cleared.
     */
    private void requestYanZhengMa() {
        String phone = etPhone.getText().toString();
        if (!AllUtils.isMobileNO(phone)) {
            etPhone.setError("请输入正确格式的手机号");
            return;
        }
        // The timer runs 60000 ms with 1000 ms ticks, and the label shows whole seconds by integer
        // division, e.g. 59400 ms remaining shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // tvCode is null once the binding's unbind() has cleared it, so a tick arriving
                // after that changes nothing.
                if (tvCode != null) {
                    tvCode.setEnabled(false);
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
        if (!isNetworkConnected()) {
            hasSendCode = false;
            toast("无网络连接");
            countDownTimer.cancel();
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("phone", phone);
            obj.putOpt("type", "register");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest(true, ApiHelper.getInstance().indexLoginSendSms(AllUtils.getRequestBody(obj.toString())), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (AllUtils.checkBean(mActivity, bean)) {
                    hasSendCode = true;
                    ToastUtil.toast(mActivity, "发送成功");
                } else {
                    hasSendCode = false;
                    countDownTimer.cancel();
                    tvCode.setEnabled(true);
                    tvCode.setText("获取验证码");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                toast("连接服务器失败");
                hasSendCode = false;
                countDownTimer.cancel();
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        });
    }

    /**
     * Shows its own toast when offline and returns false; requestYanZhengMa then adds a second
     * message of its own.
     */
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
        // The null check covers an activity destroyed before any code was requested, when no timer
        // exists yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
