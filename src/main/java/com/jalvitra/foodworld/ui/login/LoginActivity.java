/*
 * Signs the user in by three routes that all end in handleBody. Password login posts the account
 * and password. WeChat login hands a request to the WeChat app and gets the reply back as a
 * WeiXinEvent on RxBus, which onResp turns into a type-1 third-party request. Alipay login fetches
 * auth info from the server, runs AuthTask on a worker thread and passes the result through
 * mHandler to a type-2 request. handleBody either saves the user and token and opens MainActivity,
 * or routes to phone binding or a customer-service dialog; currentType, set by each third-party
 * request, is read there.
 */
package com.jalvitra.foodworld.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.AuthResult;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.WeiXinEvent;
import com.jalvitra.foodworld.ui.MainActivity;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.TagAliasOperatorHelper;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.LoginErrorDialog;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen for phone and password, plus WeChat and Alipay third-party login. Opening it
 * signed out also clears chat and push state; signed in, it goes on to MainActivity.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Set in initView to listen for WeChat replies and disposed in onDestroy.
     */
    private Disposable rxSubscription;
    @Override
    public int getContentViewid() {
        // This method does more than return the layout. It closes all other activities. If a
        // token is saved, it starts MainActivity and closes this screen; otherwise it logs out of
        // chat.
        ActivityUtils.exitAllActivity(this);

        //如果已经登录则直接跳转

        String token = SharedPrefrencesUtils.getToken(mActivity);
        // Any non-empty saved token counts as signed in, such as the one handleBody stores after a
        // successful login.
        if (!TextUtils.isEmpty(token)) {//如果token不为空则说明用户已经登陆
            //已经登录了
            startActivity(new Intent(mActivity, MainActivity.class));
            finish();
        } else {
            //退出聊天
            ChatUtil.logOut();
        }

        return R.layout.activity_login;
    }

    //支付宝回调
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created on the main thread, so handleMessage runs there even though the Alipay result is
     * sent from the auth thread; onDestroy sets it to null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // msg.obj is the map returned by authV2, sent under SDK_AUTH_FLAG, which is
                    // what makes the cast hold. A result without status "9000" and code "200",
                    // such as a cancelled authorization, ends here with no message to the user.
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        // Only the auth code, not the whole result map, reaches the server, tagged
                        // as type 2.
                        String authCode = authResult.getAuthCode();
                        //向后台发送请求
                        requestThirdPartLogin(2, authCode);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    public void initView() {
        super.initView();
        //用户登出，则清除极光的tag和别名
        // A logged-in user, sent on to MainActivity, keeps them.
        if (!isFinishing()) {
            // isFinishing is true when getContentViewid has already called finish() for a saved
            // token, which is how that case skips this cleanup.
            JPushInterface.clearAllNotifications(MyApplication.mContext);
            // 这个接口用于在用户注销登录时对tags、alias信息进行清理
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE; //清除
            tagAliasBean.isAliasAction = true; //别名操作
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }

        // rxjava 监听微信授权回调
        rxSubscription = RxBus.getInstance()
                .toObservale(WeiXinEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Events with any other action are ignored; subscribing on the io scheduler
                    // but observing on the main thread lets onResp show toasts.
                    if (event.getAction().equals("login")) {
                        onResp(event.getBaseResp());
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        requestLogo();
    }

    /*获取logo*/
    private void requestLogo() {
        // The key "applogourl" asks for the logo address. If the request fails or returns nothing,
        // ivLogo keeps what it already shows; error() falls back to the bundled icon when the
        // address itself can't be loaded.
        HttpRequest(false, ApiHelper.getInstance().indexLoginUserAgreement("applogourl"), new ApiCallBack<BeanParseBean<String>>() {
            @Override
            public void onSuccess(BeanParseBean<String> beanParseBean) {
                if (AllUtils.checkBean(mActivity,beanParseBean)){
                    String data = beanParseBean.getData();
                    if (!TextUtils.isEmpty(data)){
                        GlideApp.with(mActivity).load(data).error(R.mipmap.icon_login_logo).into(ivLogo);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_password, R.id.tv_regist,R.id.ll_wx,R.id.ll_zfb, R.id.iv_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_password:
                //忘记密码
                startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
                break;
            case R.id.tv_regist:
                //注册
                startActivity(new Intent(mActivity, RegistActivity.class));
                break;
            case R.id.ll_zfb:
                //支付宝登录
                zhi_fu_bao_login();
                break;
            case R.id.ll_wx:
                //微信登录
                wei_xin_login();
                break;
        }
    }

    /**
     * 支付宝登录
     */
    private void zhi_fu_bao_login() {
        // Nothing starts on the Alipay side unless checkBean accepts the server's response; its
        // data becomes authInfo.
        HttpRequest(true, ApiHelper.getInstance().indexLoginAliAuth(), new ApiCallBack<BeanParseBean<String>>() {
            @Override
            public void onSuccess(BeanParseBean<String> stringBeanParseBean) {
                if (AllUtils.checkBean(mActivity, stringBeanParseBean)) {

                    final String authInfo = stringBeanParseBean.getData();
                    // authV2 blocks until the user finishes the Alipay flow, which is why it runs
                    // on its own thread instead of the main one.
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(mActivity);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(authInfo, true);

                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            // mHandler is set to null in onDestroy, so a result that arrives after
                            // that is dropped. It is read once, so onDestroy can't null it between
                            // the check and the send.
                            Handler handler = mHandler;
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    };

                    // 在子线程中执行授权
                    Thread authThread = new Thread(authRunnable);
                    // A new thread is started for each tap, and its result only comes back through
                    // mHandler.
                    authThread.start();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Only emptiness is checked here; format and credentials are left to the server, whose reply
     * goes through the same handleBody as third-party logins.
     */
    private void login() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(mActivity, "请输入手机号");
            return;
        }
        String mm = etPassword.getText().toString();
        if (TextUtils.isEmpty(mm)) {
            ToastUtil.toast(mActivity, "请输入密码");
            return;
        }
        //开始请求
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("account", phone);
            jsonObject.putOpt("password", mm);
            HttpRequest(true, ApiHelper.getInstance().indexLoginLogin(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);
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
     * 用于处理登陆的返回字符串返回值
     *
     * @param responseBody
     */
    private void handleBody(ResponseBody responseBody) {
        try {
            // string() reads the whole body once; the text is then parsed into rootJsonObject and
            // also passed raw to checkBean.
            String json = responseBody.string();
            JSONObject rootJsonObject = new JSONObject(json);
            if (AllUtils.checkBean(mActivity, json)) {

                //处理用户数据
                JSONObject dataObject = rootJsonObject.optJSONObject("data");
                // A response that checkBean accepts but that has no data object stops here with a
                // toast and no navigation.
                if (dataObject == null) {
                    ToastUtil.toastShow(mActivity, "用户数据为空");
                    return;
                }
                UserBean userBean = new Gson().fromJson(dataObject.toString(), UserBean.class);
                if (userBean == null) {
                    ToastUtil.toastShow(mActivity, "用户数据为空");
                    return;
                } else {
                    SharedPrefrencesUtils.saveUser(mActivity, userBean);
                    // The token is stored apart from the user so that getContentViewid finds it
                    // and skips this screen on the next launch.
                    SharedPrefrencesUtils.saveToken(mActivity, userBean.getToken());
                    //跳转到主页面
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();
                }

            } else {
                // Reached when checkBean rejects the response. Code -2 opens phone binding.
                // Otherwise, a msg containing the account-problem phrase starts a customer-service
                // phone lookup, and any other rejection gets no further handling here.
                int code = rootJsonObject.optInt("code");
                if (code == -2) {//为未绑定手机号,需要去绑定手机号
                    // The binding screen gets currentType (1 for WeChat, 2 for Alipay, or 0 if no
                    // third-party login has run in this activity) and the data object as a JSON
                    // string.
                    Intent intent = new Intent(mActivity, BiddingPhoneActivity.class);
                    intent.putExtra("type", currentType);
                    intent.putExtra("param", rootJsonObject.optJSONObject("data").toString());
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(rootJsonObject.optString("msg")) && rootJsonObject.optString("msg").contains("账号异常")) {
                    //账号异常解决办法:获取客服电话，然后调出dialog，联系客服
                    getCustomerPhone();
                }
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /* 获取客服电话*/
    private void getCustomerPhone() {
        // The key "customer" returns the service number, which is shown in a LoginErrorDialog once
        // the request succeeds.
        HttpRequest(true, ApiHelper.getInstance().indexLoginUserAgreement("customer"), new ApiCallBack<BeanParseBean<String>>() {
            @Override
            public void onSuccess(BeanParseBean<String> stringBeanParseBean) {
                if (AllUtils.checkBean(mActivity, stringBeanParseBean)) {
                    String kfDh = stringBeanParseBean.getData();
                    LoginErrorDialog dialog = new LoginErrorDialog(mActivity);
                    dialog.show();
                    dialog.setTvContent("账号异常联系平台客服客服电话:" + kfDh);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    //微信登录
    public void wei_xin_login() {
        // The WeChat app must be installed and support the OpenID API level; each failed check
        // shows a toast and sends nothing.
        if (!MyApplication.getWeixinApi().isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (MyApplication.getWeixinApi().getWXAppSupportAPI() < Build.OPENID_SUPPORTED_SDK_INT) {
            Toast.makeText(this, "请将微信更新至最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "carjob_wx_login";
        // The reply doesn't return from this call; this screen picks it up later through the
        // WeiXinEvent subscription set in initView, which passes events with action "login" to
        // onResp.
        MyApplication.getWeixinApi().sendReq(req);
    }

    //记录当前登录的方式
    //0表示无,1表示微信,2表示支付宝
    private int currentType = 0;
    private String currentCode = "";

    //微信回调
    public void onResp(BaseResp resp) {
        // Only ERR_OK carries a code, so only that case casts to SendAuth.Resp; any other error
        // code falls through with no message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消微信登录", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                String code = ((SendAuth.Resp) resp).code;
                Log.e("hoosodfsdf", "code received");
                //向后台发送请求
                requestThirdPartLogin(1, code);
                break;
        }
    }

    //向后台发送请求
    private void requestThirdPartLogin(final int type, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Stored before the request so that handleBody's bind-phone branch knows which
            // provider this reply came from.
            currentType = type;
            currentCode = code;
            jsonObject.putOpt("type", type);//1表示app微信登录,2表示支付宝登录
            // wx_type is sent for both providers, so Alipay requests carry it as well.
            jsonObject.putOpt("wx_type", "app");
            jsonObject.putOpt("code", code);
            HttpRequest(true, ApiHelper.getInstance().indexLoginThirdPartyLanding(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops later WeChat replies from reaching onResp on a destroyed screen.
        if (!rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        if (mHandler != null) {
            // Passing null drops every pending message, including an Alipay result that is queued
            // but not yet handled.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }
}
