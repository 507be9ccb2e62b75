/*
 * Drives a registration screen. Tapping the code button checks the phone, sends it to an SMS
 * endpoint and starts a 60-second countdown on that button. The register button validates the form
 * locally and posts it. A successful registration logs in at once with the same phone and
 * password, saves the returned user and token, and opens MainActivity. hasSendCode is set by the
 * SMS callbacks and hasSelect by the agreement checkbox, and both gate registration. All seven
 * click targets reach onViewClicked, and the countdown is cancelled when the screen is destroyed.
 */
package com.jalvitra.foodworld.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.MainActivity;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.NetWorkUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */

public class RegistActivity extends BaseActivity {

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
    EditText etMM1;
    @BindView(R.id.et_mm2)
    EditText etMM2;
    @BindView(R.id.et_yaoqingma)
    EditText etYaoqingma;

    @BindView(R.id.iv_select)
    ImageView ivSelect;
    /**
     * Starts false, so the agreement box must be ticked before regist accepts the form; each tap
     * on iv_select flips it.
     */
    private boolean hasSelect;

    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    @BindView(R.id.tv_dl)
    TextView tvDl;

    //是否点击了发送验证码
    private boolean hasSendCode = false;

    // 验证码发送成功 60秒后再次发送验证码
    CountDownTimer countDownTimer;

    @Override
    public int getContentViewid() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("注册");
    }


    @OnClick({R.id.iv_back, R.id.tv_dl, R.id.tv_code, R.id.tv_yhxy, R.id.tv_ysxy, R.id.iv_select, R.id.btn_zc})
    public void onViewClicked(View view) {
        // The back icon and tv_dl both just finish this screen, returning to whichever one started
        // it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dl:
                finish();
                break;
            case R.id.tv_code:
                requestYanZhengMa();
                break;
            // Both agreement links open the same web view screen; only the title and the key
            // string passed differ.
            case R.id.tv_yhxy:
                // 用户协议
                ActivityUtils.jump2WebViewActivity(mActivity, "用户协议", "user_agreement", 0);
                break;
            case R.id.tv_ysxy:
                // 隐私政策
                ActivityUtils.jump2WebViewActivity(mActivity, "隐私政策", "shouyi", 0);
                break;
            case R.id.iv_select:
                // The flag and the icon change in the same step, so the image always shows the
                // current value of hasSelect.
                hasSelect = !hasSelect;
                ivSelect.setImageResource(hasSelect ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                break;
            case R.id.btn_zc:
                regist();
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: code requested,
     * agreement ticked, phone, code, password, confirmation, and then an exact match. For example,
     * an empty form with no code requested only reports the missing code, and passwords "abc" and
     * "abd" pass every emptiness check but fail the last one, so nothing is sent.
     */
    private void regist() {
        //  点击了发送验证码
        if (!hasSendCode) {
            ToastUtil.toast(mActivity, "请点击获取验证码");
            return;
        }
        //  勾选协议
        if (!hasSelect) {
            ToastUtil.toast(mActivity, "请先勾选用户协议和隐私政策");
            return;
        }
        // 手机号
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(mActivity, "请输入手机号");
            return;
        }
        //  验证码
        final String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast(mActivity, "请输入验证码");
            return;
        }
        //  密码
        final String password = etMM1.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.toast(mActivity, "请输入密码");
            return;
        }
        //  再输入一次密码
        final String password2 = etMM2.getText().toString();
        if (TextUtils.isEmpty(password2)) {
            ToastUtil.toast(mActivity, "请确认密码");
            return;
        }
        //  两次密码是否相同
        if (!TextUtils.equals(password, password2)) {
            ToastUtil.toast(mActivity, "两次输入的密码不一致");
            return;
        }

        //  数据
        JSONObject object = new JSONObject();
        try {
            object.putOpt("account", phone);
            object.putOpt("code", code);
            object.putOpt("password", password);
            // The password goes out twice, under password and password1, with the confirmation as
            // the second copy.
            object.putOpt("password1", password2);

            //  邀请码
            String yqm = etYaoqingma.getText().toString();
            // The invitation code is optional; when the field is empty the key is left out
            // entirely rather than sent as an empty string.
            if (!TextUtils.isEmpty(yqm)) {
                object.putOpt("invitation", yqm);
            }

            HttpRequest(true, ApiHelper.getInstance().indexLoginRegister(AllUtils.getRequestBody(object.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    // On success, the phone and password typed here are reused to log in straight
                    // away. The screen stays until that login closes it, since finishing here
                    // would dispose the login request with this screen.
                    if (AllUtils.checkBean(mActivity, bean)) {
                        ToastUtil.toastShow(mActivity, "注册成功");
                        login(phone, password);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                }
            });

        } catch (JSONException e1) {
            // If a key cannot be added, the request is never sent and the error is only logged.
            e1.printStackTrace();
        }
    }


    /**
     * Takes the raw ResponseBody so the whole JSON can be read. checkBean decides success on the
     * string, and then the "data" object is mapped by Gson into a UserBean. On success the user
     * and token are saved before MainActivity starts and this screen finishes.
     */
    private void login(String account, String password) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("account", account);
            object.putOpt("password", password);
            //  数据
            HttpRequest(true, ApiHelper.getInstance().indexLoginLogin(AllUtils.getRequestBody(object.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    String json = null;
                    try {
                        // string() consumes the body once; the resulting json is used both for
                        // checkBean and for parsing. A read failure or malformed JSON falls into
                        // the catches below, which show the same empty-user toast.
                        json = body.string();
                        JSONObject jsonObject = new JSONObject(json);
                        if (AllUtils.checkBean(mActivity, json)) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            // optJSONObject gives null when "data" is missing or is not an object,
                            // and that case is reported the same way as an empty user.
                            if (jsonData == null) {
                                ToastUtil.toastShow(mActivity, "用户数据为空");
                            } else {
                                UserBean user = new Gson().fromJson(jsonData.toString(), UserBean.class);
                                if (user == null) {
                                    ToastUtil.toastShow(mActivity, "用户数据为空");
                                } else {
                                    //  存储用户信息
                                    SharedPrefrencesUtils.saveUser(mActivity, user);
                                    SharedPrefrencesUtils.saveToken(mActivity, user.getToken());
                                    // Both saves complete before MainActivity is started and this
                                    // screen is closed.
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                    finish();
                                }
                            }
                        } else {
                            //  如果是账号异常
                            String msg = jsonObject.optString("msg");
                            if (!TextUtils.isEmpty(msg)) {
                                if (msg.contains("账号异常")) {
                                }

                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.toastShow(mActivity, "用户数据为空");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.toastShow(mActivity, "用户数据为空");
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


    //  接口 指定验证码
    private void requestYanZhengMa() {
        // 验证手机号
        final String phone = etPhone.getText().toString();
        // An invalid number only marks the field with an error; neither the countdown nor the
        // request starts.
        if (!AllUtils.isMobileNO(phone)) {
            etPhone.setError("请输入正确格式的手机号");
            return;
        }


        // 倒计时
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long time) {
                //防止视图已释放时出现空指针
                if (tvCode != null) {
                    //  点击后不可点击
                    tvCode.setEnabled(false);
                    tvCode.setText(time / 1000 + "s后发送");
                }
            }

            @Override
            public void onFinish() {
                //防止视图已释放时出现空指针
                if (tvCode != null) {
                    //  点击后可点击
                    tvCode.setEnabled(true);
                    // When the full 60 seconds run out, the button is enabled again and shows its
                    // original text.
                    tvCode.setText("获取验证码");
                }

            }
        }.start();


        //  检测网络
        if (isNetworkConnected()) {
            // 构造数据
            JSONObject object = new JSONObject();
            try {
                object.putOpt("phone", phone);
                object.putOpt("type", "register");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // hasSendCode becomes true only when checkBean accepts the SMS response. A rejected
            // response and a failed connection both reset it to false, so regist refuses until a
            // send succeeds.
            HttpRequest(true, ApiHelper.getInstance().indexLoginSendSms(AllUtils.getRequestBody(object.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (AllUtils.checkBean(mActivity, bean)) {
                        hasSendCode = true;
                        ToastUtil.toast(mActivity, "发送成功");
                    } else {
                        hasSendCode = false;
                        countDownTimer.cancel();
                        //  点击后可点击
                        tvCode.setEnabled(true);
                        tvCode.setText("获取验证码");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    hasSendCode = false;

                    toast("连接服务器失败");
                    countDownTimer.cancel();
                    //  点击后可点击
                    tvCode.setEnabled(true);
                    tvCode.setText("获取验证码");
                }
            });
        } else {
            // isNetworkConnected has already shown its own toast; this branch adds a second
            // message and resets the flag, timer and button like the failure callbacks.
            hasSendCode = false;
            toast("无网络连接");
            countDownTimer.cancel();
            //  点击后可点击
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    }

    /**
     * Shows a toast itself on the false path before returning.
     */
    private boolean isNetworkConnected() {
        // 没有网络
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
        // Stops the ticks once the screen is gone; the null check covers a screen where no code
        // was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
