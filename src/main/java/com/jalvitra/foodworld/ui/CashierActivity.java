/*
 * Shows the payment screen for one order, whose id arrives as the "order_id" intent extra, and
 * pays it by Alipay, WeChat Pay or the stored wallet balance. On start it reads the cached user to
 * get the balance and whether a payment password is set, then loads the order detail to get the
 * amount; the method choices stay locked until that detail is loaded. The confirm button sends the
 * request for the chosen method. Alipay results return through mHandler, WeChat results return as
 * strings on the RxBus, and wallet results return in the HTTP response. Each success path
 * refreshes the order list with an UpdateMyOrderEvent, opens PaySuccessActivity with the same
 * order id and closes this screen.
 */
package com.jalvitra.foodworld.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.OrderBean;
import com.jalvitra.foodworld.bean.PayResult;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateMyOrderEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.wode.shezhi.ChangePaymentPasswordActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.PasswordDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.tv_qr)
    TextView tvQr;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;


    /**
     * Payment method codes held in current_mode and switched on when the confirm button is
     * pressed.
     */
    private final int mode_zhifubao = 1;
    private final int mode_weixin = 2;
    private final int mode_qianbao = 3;
    /**
     * The message "what" that mHandler matches to pick out an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Starts as Alipay to match the icon that initView marks as selected.
     */
    private int current_mode = mode_zhifubao;

    /**
     * Stays null until handleBody parses the order detail, so the method handlers in onViewClicked
     * test it to tell whether the amount is known yet.
     */
    OrderBean orderDetailBean;
    String orderId;
    private Disposable rxSubscription;

    @Override
    public int getContentViewid() {
        // An empty id or "0" counts as no order. finish() only asks for the activity to close, so
        // the layout id is still returned below.
        orderId = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(orderId) || TextUtils.equals("0", orderId)) {
            ToastUtil.toastShow(mActivity, "订单id不存在");
            finish();
        }
        return R.layout.activity_cashier;
    }

    @Override
    public void initView() {
        super.initView();
        // Reads the balance and password flags before the order is loaded, so the wallet check in
        // onViewClicked has them.
        baseUserBeanSetSt();
        tvTitle.setText("收银台");
        ivAlipay.setSelected(true);
        ivWallet.setSelected(false);
        ivWechat.setSelected(false);

        // WeChat Pay reports back here rather than in handleWxBody, as the strings "winxin_pay_ok"
        // and "winxin_pay_cancel". The subscription is delivered on the main thread because the
        // handler starts an activity and shows toasts, and onDestroy disposes it.
        rxSubscription = RxBus.getInstance().toObservale(String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Success follows the same path as the wallet and Alipay successes: refresh
                    // the order list, show the success screen, close this one.
                    if (s.equals("winxin_pay_ok")) {
                        RxBus.getInstance().send(new UpdateMyOrderEvent());

                        Intent intent = new Intent(mActivity, PaySuccessActivity.class);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                        finish();

                    } else if (s.equals("winxin_pay_cancel")) {
                        ToastUtil.toastShow(mActivity, "微信支付取消");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the flags again on return, so a payment password set in
        // ChangePaymentPasswordActivity takes effect without reopening this screen.
        baseUserBeanSetSt();
    }

    /**
     * These are written only by baseUserBeanSetSt. hasSetPassword gates the wallet dialog, and yuE
     * is compared with the order amount when the wallet is chosen.
     */
    boolean hasSetPassword = false;
    private boolean hasYuE = false;
    private float yuE = 0f;

    /**
     * Refreshes hasSetPassword, hasYuE and yuE from the cached user. With no cached user it sends
     * the user to login and leaves the flags untouched. A balance of "12.50" gives yuE 12.5 and
     * hasYuE true. A text that cannot be parsed (empty, null, non-numeric) lands in the catch and
     * sets hasYuE false and yuE 0.
     */
    private void baseUserBeanSetSt() {
        UserBean userBean = SharedPrefrencesUtils.getUser(mActivity);
        if (null == userBean) {
            String token = SharedPrefrencesUtils.getToken(mActivity);
            Jump2LoginNoticeUtil.jump2Login(mActivity, token, true);
            return;
        }
        // Only checks that a password exists. The password itself is checked by the server in
        // pay().
        hasSetPassword = !TextUtils.isEmpty(userBean.getM_payment_password());

        String m_total = userBean.getM_total();
        if (TextUtils.isEmpty(m_total)) {
            hasYuE = false;
        }

        try {
            float parfloat = Float.parseFloat(m_total);
            if (parfloat > 0) {
                hasYuE = true;
            }
            yuE = parfloat;
        } catch (Exception e) {
            hasYuE = false;
            yuE = 0f;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the order detail request. Until the response reaches handleBody, orderDetailBean
        // stays null.
        baseOIDGetPayAmount();
    }

    /**
     * 初始化页面数据
     */
    private void baseOIDGetPayAmount() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // jump2Login returns true when the token is missing and it has sent the user to login, so
        // no request is made.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject parent = new JSONObject();
        try {
            parent.putOpt("token", token);
            parent.put("o_id", orderId);
            // The token and order id go out as a JSON body. The response goes to handleBody, and a
            // failed request leaves the screen in its loading state.
            HttpRequest(true, ApiHelper.getInstance().indexMemberOrderDetails(AllUtils.getRequestBody(parent.toString())),
                    new ApiCallBack<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody body) {
                            handleBody(body);
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the order detail. Once orderDetailBean is set, payment methods can be chosen. A null
     * body or data closes the screen because nothing can be paid without the amount. With o_actual_payment
     * "25.00" the button reads "确认并支付￥25.00". The value is a String, so MessageFormat inserts it
     * without number formatting.
     */
    private void handleBody(ResponseBody body) {
        if (body == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
            finish();
            return;
        }
        String responseBodyString = null;
        try {
            responseBodyString = body.string();
            // checkBean decides whether the response counts as usable. When it returns false
            // nothing is parsed here and orderDetailBean stays null.
            if (AllUtils.checkBean(mActivity, responseBodyString)) {
                JSONObject jsonObject = new JSONObject(responseBodyString);
                JSONObject data = jsonObject.optJSONObject("data");
                if (null == data) {
                    ToastUtil.toastShow(mActivity, "数据格式错误");
                    finish();
                    return;
                }
                orderDetailBean = new Gson().fromJson(data.toString(), OrderBean.class);
                String o_actual_payment = orderDetailBean.getO_actual_payment();
                // The amount text is also what the password dialog later displays.
                tvPayAmount.setText(o_actual_payment);

                tvQr.setText(MessageFormat.format("确认并支付￥{0}", o_actual_payment));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_wallet, R.id.tv_qr})
    public void onViewClicked(View view) {
        // All five views route their clicks here. The three method rows only change the selection,
        // and only tv_qr starts a payment.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_alipay:
                if (orderDetailBean == null) {
                    ToastUtil.toast(mActivity, "数据初始化中，请稍候");
                    return;
                }
                ivAlipay.setSelected(true);
                ivWallet.setSelected(false);
                ivWechat.setSelected(false);
                current_mode = mode_zhifubao;
                break;
            case R.id.ll_wallet:
                if (orderDetailBean == null) {
                    ToastUtil.toast(mActivity, "数据初始化中，请稍候");
                    return;
                }
                // If the amount cannot be parsed, pay stays 0 and any balance passes. For example,
                // with yuE 12.5 and an amount of "25.00", 12.5 < 25 shows the top-up toast and the
                // previous selection is kept.
                String o_actual_payment = orderDetailBean.getO_actual_payment();
                float pay = 0f;
                try {
                    pay = Float.parseFloat(o_actual_payment);
                } catch (Exception e) {
                }
                if (yuE < pay) {
                    ToastUtil.toast(mActivity, "余额不足，请充值");
                    return;
                }

                ivAlipay.setSelected(false);
                ivWallet.setSelected(true);
                ivWechat.setSelected(false);
                current_mode = mode_qianbao;
                break;
            case R.id.ll_wechat:
                if (orderDetailBean == null) {
                    ToastUtil.toast(mActivity, "数据初始化中，请稍候");
                    return;
                }
                ivAlipay.setSelected(false);
                ivWallet.setSelected(false);
                ivWechat.setSelected(true);
                current_mode = mode_weixin;
                break;
            // The confirm button sends whatever method current_mode holds.
            case R.id.tv_qr:
                switch (current_mode) {
                    case mode_zhifubao:
                        zhifubaoZhifu();
                        break;
                    case mode_weixin:
                        weixinZhifu();
                        break;
                    case mode_qianbao:
                        // Reads the cached user again so the password flag is current at the
                        // moment of paying.
                        baseUserBeanSetSt();
                        if (!hasSetPassword) {
                            ToastUtil.toast(mActivity, "请设置支付密码");
                            Intent intent = new Intent(mActivity, ChangePaymentPasswordActivity.class);
                            startActivity(intent);
                            return;
                        }

                        // The dialog shows the amount text from tvPayAmount. Its confirm listener
                        // ignores input unless it is exactly six characters, and in that case the
                        // dialog stays open.
                        dia = new PasswordDialog(mActivity, tvPayAmount.getText().toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String strPassword = dia.getStrPassword();
                                if (TextUtils.isEmpty(strPassword) || strPassword.length() != 6) {
                                    return;
                                }
                                // "money" is the pay_type that selects a wallet payment on the
                                // server.
                                pay(strPassword, "money");
                            }
                        });
                        dia.show();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Alipay and WeChat both use indexMemberPayOrderWx and differ only in pay_type: "ali" here and
     * "app" in weixinZhifu.
     */
    private void zhifubaoZhifu() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject parent = new JSONObject();
        try {
            parent.putOpt("token", token);
            parent.putOpt("id", orderId);
            parent.putOpt("pay_type", "ali");
            HttpRequest(true, ApiHelper.getInstance().indexMemberPayOrderWx(AllUtils.getRequestBody(parent.toString())),
                    new ApiCallBack<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody body) {
                            // The order info string comes back in data.payData and is handed to
                            // the Alipay SDK in handleAliBody.
                            handleAliBody(body);
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the wallet payment response from pay(). The dialog is closed only after checkBean
     * accepts the response, so after a rejected response it stays open for another attempt.
     */
    private void handleWelletBody(ResponseBody body) {
        if (null == body) {
            ToastUtil.toast(mActivity, "支付错误");
            return;
        }

        String responseBodyString = null;
        try {
            responseBodyString = body.string();
            if (AllUtils.checkBean(mActivity, responseBodyString)) {
                if (null != dia) {
                    if (dia.isShowing()) {
                        dia.dismiss();
                    }
                }
                // Clears dia so a later confirm press builds a new dialog.
                dia = null;

                JSONObject jsonObject = new JSONObject(responseBodyString);
                JSONObject data = jsonObject.optJSONObject("data");
                if (null == data) {
                    ToastUtil.toast(mActivity, "支付错误");
                    return;
                }
                // Treats any present data object as success; its contents are not read.
                RxBus.getInstance().send(new UpdateMyOrderEvent());
                Intent intent = new Intent(mActivity, PaySuccessActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                finish();
            }
        } catch (IOException e) {
            ToastUtil.toast(mActivity, "参数错误");
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.toast(mActivity, "数据格式错误");
        }
    }

    /**
     * Handles the Alipay order response: a payData string starts the SDK, and an empty one is
     * treated as nothing left to pay.
     */
    private void handleAliBody(ResponseBody body) {
        if (body == null) {
            ToastUtil.toast(mActivity, "参数错误，无法调起支付宝支付");
            return;
        }
        String responseBodyString = null;
        try {
            responseBodyString = body.string();
            if (AllUtils.checkBean(mActivity, responseBodyString)) {
                JSONObject jsonObject = new JSONObject(responseBodyString);
                JSONObject data = jsonObject.optJSONObject("data");
                if (null == data) {
                    ToastUtil.toast(mActivity, "数据格式错误2，无法调起支付宝支付");
                    return;
                }
                String payData = data.optString("payData");
                // With no payData to pay, the order is treated as settled and goes straight to the
                // success screen.
                if (TextUtils.isEmpty(payData)) {
                    RxBus.getInstance().send(new UpdateMyOrderEvent());
                    Intent intent = new Intent(mActivity, PaySuccessActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                    finish();
                    return;
                }

                // payV2 blocks until the Alipay flow finishes, so it runs on its own thread. The
                // result map is posted to mHandler because the UI may only be touched on the main
                // thread.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(payData, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } catch (IOException e) {
            ToastUtil.toast(mActivity, "参数错误，无法调起支付宝支付2");
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.toast(mActivity, "数据格式错误，无法调起支付宝支付");
        }
    }

    /**
     * Built when the activity object is created, so it is bound to that thread's looper. Results
     * posted from the Alipay thread run here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map<String, String> result = (Map<String, String>) msg.obj;

                    PayResult payResult = new PayResult(result);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only "9000" is treated as success. Any other status, including a cancel,
                    // shows the failure toast and leaves the screen open for another attempt.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxBus.getInstance().send(new UpdateMyOrderEvent());
                        Intent intent = new Intent(mActivity, PaySuccessActivity.class);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.toast(mActivity, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests WeChat Pay parameters for the order with pay_type "app". The response goes to
     * handleWxBody.
     */
    private void weixinZhifu() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject parent = new JSONObject();
        try {
            parent.putOpt("token", token);
            parent.putOpt("id", orderId);
            parent.putOpt("pay_type", "app");
            HttpRequest(true, ApiHelper.getInstance().indexMemberPayOrderWx(AllUtils.getRequestBody(parent.toString())),
                    new ApiCallBack<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody body) {
                            handleWxBody(body);
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void handleWxBody(ResponseBody body) {
        if (body == null) {
            ToastUtil.toast(mActivity, "参数错误，无法调起微信支付");
            return;
        }
        String responseBodyString = null;
        try {
            responseBodyString = body.string();
            if (AllUtils.checkBean(mActivity, responseBodyString)) {
                JSONObject jsonObject = new JSONObject(responseBodyString);
                JSONObject data = jsonObject.optJSONObject("data");
                if (null == data) {
                    ToastUtil.toast(mActivity, "数据格式错误2，无法调起微信支付");
                    return;
                }

                // Here payData is a JSON object, not a string as on the Alipay path. An absent
                // object is treated as already paid.
                JSONObject payData = data.optJSONObject("payData");
                if (null == payData) {
                    RxBus.getInstance().send(new UpdateMyOrderEvent());
                    Intent intent = new Intent(mActivity, PaySuccessActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                    finish();
                    return;
                }

                // Missing keys become empty strings through optString, and the request is still
                // sent with them.
                String appid = payData.optString("appid");
                String partnerid = payData.optString("partnerid");
                String prepayid = payData.optString("prepayid");
                String packageStr = payData.optString("package");
                String noncestr = payData.optString("noncestr");
                String timestamp = payData.optString("timestamp");
                String sign = payData.optString("sign");

                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.packageValue = packageStr;
                request.sign = sign;

                // Only opens WeChat. The outcome arrives later as a string on the RxBus and is
                // handled by the subscription set up in initView.
                MyApplication.getWeixinApi().sendReq(request);
            }
        } catch (IOException e) {
            ToastUtil.toast(mActivity, "参数错误，无法调起微信支付2");
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.toast(mActivity, "数据格式错误，无法调起微信支付");
        }
    }

    /**
     * Sends the wallet payment with the six-character password taken from the dialog. The response
     * goes to handleWelletBody.
     */
    private void pay(String password, String payType) {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject parent = new JSONObject();
        try {
            parent.putOpt("token", token);
            parent.putOpt("id", orderId);
            parent.putOpt("payment_password", password);
            parent.putOpt("pay_type", payType);
            HttpRequest(true, ApiHelper.getInstance().indexMemberPayOrder(AllUtils.getRequestBody(parent.toString())),
                    new ApiCallBack<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody body) {
                            handleWelletBody(body);
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The open wallet password dialog. It is set each time the confirm button is pressed in wallet
     * mode and cleared after a wallet response is accepted.
     */
    PasswordDialog dia;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus from delivering a late WeChat result into this closed activity,
        // which would otherwise start the success screen again.
        if (null != rxSubscription && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
    }

}
