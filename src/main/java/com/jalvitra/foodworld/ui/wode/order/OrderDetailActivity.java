/*
 * Shows one order's details for the id passed in the launching intent, and offers only the actions
 * that the order's status allows. initData posts the token and id, handleBody parses the reply
 * into orderDetailBean, and baseDataSetViews fills the address, goods, prices, time rows and up to
 * four bottom buttons from that bean. Button handlers cancel, delete, pay, confirm receipt,
 * reorder or open chat. Cancel and confirm broadcast an UpdateMyOrderEvent on RxBus, and this
 * page's own subscription turns that event into a reload. A successful refund request, returned
 * through onActivityResult, also triggers initData again.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.OrderDetailAdatper;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.OrderBean;
import com.jalvitra.foodworld.bean.OrderGoodsDetailBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateMyOrderEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.ConfirmReceiptUtil;
import com.jalvitra.foodworld.util.DateFormatUtil;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.TishiNotitleDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view is bound by ButterKnife from activity_order_detail2. All data-driven state lives in
 * orderDetailBean, and each reload rebinds visibility, text and click listeners from that bean.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_freight2)
    TextView tvFreight2;
    @BindView(R.id.ll_yf)
    LinearLayout llYf;

    @BindView(R.id.tv_jf2)
    TextView tvJf2;
    @BindView(R.id.ll_jf)
    LinearLayout llJf;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status2)
    TextView tvStatus2;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.ll_bzxx)
    LinearLayout llBzxx;

    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.btn_1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn_3)
    TextView btn3;
    @BindView(R.id.btn_4)
    TextView btn4;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @BindView(R.id.tv_psfs)
    TextView tvPsfs;
    @BindView(R.id.tv_qwsj)
    TextView tvQwsj;
    @BindView(R.id.tv_cjsj)
    TextView tvCjsj;
    @BindView(R.id.tv_fksj)
    TextView tvFksj;
    @BindView(R.id.tv_fhsj)
    TextView tvFhsj;
    @BindView(R.id.tv_shsj)
    TextView tvShsj;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.ll_ddbh)
    LinearLayout llDdbh;
    @BindView(R.id.ll_cjsj)
    LinearLayout llCjsj;
    @BindView(R.id.ll_psfs)
    LinearLayout llPsfs;
    @BindView(R.id.ll_qwsj)
    LinearLayout llQwsj;
    @BindView(R.id.ll_fksj)
    LinearLayout llFksj;
    @BindView(R.id.ll_fhsj)
    LinearLayout llFhsj;
    @BindView(R.id.ll_shsj)
    LinearLayout llShsj;
    @BindView(R.id.tv_freight1)
    TextView tvFreight1;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.ll_yhjg)
    LinearLayout llYhjg;
    @BindView(R.id.tv_totalprice2)
    TextView tvTotalprice2;
    @BindView(R.id.tv_yhfs)
    TextView tvYhfs;
    @BindView(R.id.tv_yhjg)
    TextView tvYhjg;
    @BindView(R.id.ll_yhfs)
    LinearLayout llYhfs;
    @BindView(R.id.tv_qxsj)
    TextView tvQxsj;
    @BindView(R.id.ll_qxsj)
    LinearLayout llQxsj;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;


    /**
     * Created in initRvAndAdapter; setGoods uses it, so it must exist before any order reply is
     * handled.
     */
    OrderDetailAdatper orderDetailAdatper;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;


    private int type = 0;
    /**
     * Null until the first reply passes checkBean; each later reload replaces it, so click
     * handlers read the most recently parsed order.
     */
    OrderBean orderDetailBean;

    /**
     * Read from the intent extra "o_id"; 0, the default when the extra is absent, is the value
     * getContentViewid and initData both treat as invalid.
     */
    private int o_id;

    /**
     * The id is read here, before the layout is returned. A missing id shows a toast and calls
     * finish(), but finish() does not end this method, so the layout id is still returned;
     * initData repeats the 0 check and sends no request.
     */
    @Override
    public int getContentViewid() {
        o_id = getIntent().getIntExtra("o_id", 0);
        if (o_id == 0) {
            ToastUtil.toastShow(mActivity, "订单id错误");
            finish();
        }
        return R.layout.activity_order_detail2;
    }

    /**
     * Sets up the status bar and header, then creates the goods list and the RxBus subscription;
     * no order data is touched here.
     */
    @Override
    public void initView() {
        super.initView();
        setStatusBarColor(R.color.translucent);
        StatusBarUtil.setDarkMode(mActivity);
        // The header is pushed down by the status bar height. For a 72 px status bar, rlHead gets
        // a topMargin of 72 so it starts below the bar instead of under it.
        int statusBarHeight = AllUtils.getStatusBarHeight(mActivity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        rlHead.setLayoutParams(layoutParams);
        tvTitle.setText("订单详情");
        initRvAndAdapter();
        initEvent();
    }

    /**
     * Loads or reloads the order. It is called at startup, after confirm receipt succeeds, after a
     * refund request returns RESULT_OK, and on every UpdateMyOrderEvent. Any of these re-runs the
     * whole bind.
     */
    @Override
    public void initData() {
        super.initData();
        if (o_id == 0) {
            return;
        }
        // When jump2Login returns true, no request is made and the views keep whatever they
        // showed.
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        // Request body is {"token": ..., "o_id": id}. putOpt skips the key entirely when the token
        // is null.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("token", token);
            object.put("o_id", o_id);
            // The reply is handled as a raw ResponseBody so handleBody can read the "data" object
            // itself before giving it to Gson.
            HttpRequest(true, ApiHelper.getInstance().indexMemberOrderDetails(AllUtils.getRequestBody(object.toString()))
                    , new ApiCallBack<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            handleBody(responseBody);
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
     * A null body closes the page. Otherwise the body is read once as a string, and views change
     * only when checkBean accepts it and "data" parses. Read or parse errors are printed, and the
     * page keeps its current contents.
     */
    private void handleBody(ResponseBody responseBody) {
        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
            finish();
            return;
        }
        try {
            // OkHttp's string() consumes the body, so it is read exactly once here and kept in
            // json.
            String json = responseBody.string();
            if (AllUtils.checkBean(mActivity, json)) {
                // A reply without data throws here, and the page keeps what it showed before.
                JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                // Gson fills OrderBean from the "data" object's fields; fields absent from the
                // JSON stay at their Java defaults (null, 0).
                orderDetailBean = new Gson().fromJson(jsonObject.toString(), OrderBean.class);
                baseDataSetViews();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one parsed order in a fixed order: the address (possibly through a second request),
     * goods and prices, the points value, the order number, creation time, delivery mode and
     * remark, then the status-specific rows and buttons. Each row's visibility is set explicitly,
     * because a reload may follow a bind for a different status or mode.
     */
    private void baseDataSetViews() {
        setAddress();
        setGoods();
        setJifen();

        // With no order number, the whole order-number row is hidden, and the copy button inside
        // it goes with it.
        String o_sn = orderDetailBean.getO_sn();
        if (TextUtils.isEmpty(o_sn)) {
            llDdbh.setVisibility(View.GONE);
        } else {
            llDdbh.setVisibility(View.VISIBLE);
            tvDdbh.setText(o_sn);
        }
        String o_createtime = orderDetailBean.getO_createtime();

        // The creation-time row is always shown, even when the time is null or empty.
        llCjsj.setVisibility(View.VISIBLE);
        tvCjsj.setText(o_createtime);
        llPsfs.setVisibility(View.VISIBLE);
        int o_distribution_mode = orderDetailBean.getO_distribution_mode();
        // Reset to hidden first, so that only mode 1 reopens it; without the reset, a row shown
        // for an earlier mode-1 bind would stay visible.
        llQwsj.setVisibility(View.GONE);
        // Modes follow the comment in setAddress: 1 platform delivery, 2 station pickup, 3
        // express, 4 logistics. Mode 2 leaves the freight label untouched, because setAddress
        // hides the freight row once the pickup reply arrives. A mode outside 1–4 leaves the mode
        // and freight labels with their earlier text.
        switch (o_distribution_mode) {

            case 1:
                tvPsfs.setText("平台配送");
                llQwsj.setVisibility(View.VISIBLE);
                tvQwsj.setText(orderDetailBean.getO_qiwangtime());
                tvFreight1.setText("运费（平台配送）");

                break;
            case 2:
                tvPsfs.setText("站点自提");
                break;
            case 3:
                tvPsfs.setText("快递发货");
                tvFreight1.setText("运费（快递）");
                break;
            case 4:
                tvPsfs.setText("物流配送");
                tvFreight1.setText("运费（物流）");
                break;


        }

        // Shown first and hidden only for an empty remark, so a remark added between reloads makes
        // the row reappear.
        llBzxx.setVisibility(View.VISIBLE);
        String o_remark = orderDetailBean.getO_remark();//订单备注
        if (TextUtils.isEmpty(o_remark)) {
            llBzxx.setVisibility(View.GONE);
        } else {
            tvBzxx.setText(o_remark);
        }


        // Status codes 1 to 7 each get a branch. Any other value changes nothing below, leaving
        // the status text, icon, time rows and buttons as the last bind set them.
        int o_status = orderDetailBean.getO_status();//订单状态

        // Hidden for every status; no branch here shows it again.
        llQxsj.setVisibility(View.GONE);
        switch (o_status) {
            case 1:// 待付款
                tvStatus.setText("待付款");
                tvStatus2.setVisibility(View.VISIBLE);

                // The countdown text is chosen from two fields. When both are empty, the line is
                // hidden. A non-empty o_unpaid_time is shown as it arrives. Otherwise the deadline
                // o_unpaid is converted to milliseconds and the current time subtracted: a
                // deadline of 10:30:00 at 10:00:00 gives 1,800,000 ms, which long2HHmm formats.
                String o_unpaid = orderDetailBean.getO_unpaid();
                String o_unpaid_time = orderDetailBean.getO_unpaid_time();
                if (TextUtils.isEmpty(o_unpaid) && TextUtils.isEmpty(o_unpaid_time)) {
                    tvStatus2.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(o_unpaid_time)) {
                    tvStatus2.setText(MessageFormat.format("还剩{0}自动关闭", o_unpaid_time));


                } else {

                    long deadline = DateFormatUtil.getLong(o_unpaid, "");
                    // The remaining time is computed once per bind; nothing in this class updates
                    // it while the page stays open.
                    long currentTimeMillis = System.currentTimeMillis();
                    long duration = deadline - currentTimeMillis;
                    String hhmms = DateFormatUtil.long2HHmm(duration);
                    tvStatus2.setText(MessageFormat.format("还剩{0}自动关闭", hhmms));

                }

                // An unpaid order has no payment, shipping or receipt time yet, so all three rows
                // are hidden.
                ivStatus.setImageResource(R.mipmap.icon_order_detail_daifukuan);
                llFksj.setVisibility(View.GONE);
                llFhsj.setVisibility(View.GONE);
                llShsj.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.GONE);

                btn1.setText("联系客服");
                btn1.setSelected(true);
                btn2.setText("取消订单");
                btn2.setSelected(false);
                btn3.setText("立即支付");
                btn3.setSelected(true);

                // setOnClickListener replaces the previous listener, so after a reload each button
                // runs only the action of the current status.
                btn1.setOnClickListener(view -> ChatUtil.jump2ChatRoom(mActivity));
                // Cancel asks for confirmation first. The bean is checked inside the dialog's
                // callback because the click may come after a reload.
                btn2.setOnClickListener(view -> new TishiNotitleDialog(mActivity, "确定取消该订单吗",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (orderDetailBean == null) {
                                    ToastUtil.toastShow(mActivity, "订单数据错误");
                                    return;
                                }
                                post2CancleOrder(orderDetailBean.getO_id());

                            }
                        }
                ).show());

                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderDetailBean != null) {
                            // The cashier screen receives the order id as a string, built by
                            // concatenating it with "".
                            ActivityUtils.jump2CashierActivity(mActivity, orderDetailBean.getO_id() + "");
                        }
                    }
                });

                break;
            // Awaiting shipment shows the payment time and offers only reorder and customer chat;
            // buttons 1 and 2 are hidden.
            case 2:// 待发货

                tvStatus.setText("待发货");
                tvStatus2.setVisibility(View.GONE);

                ivStatus.setImageResource(R.mipmap.icon_order_detail_daifahuo);
                llFksj.setVisibility(View.VISIBLE);
                tvFksj.setText(orderDetailBean.getO_paytime());
                llFhsj.setVisibility(View.GONE);
                llShsj.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.VISIBLE);
                btn3.setSelected(true);
                btn3.setText("再次购买");
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump2PostOrder();
                    }
                });
                btn4.setVisibility(View.VISIBLE);
                btn4.setSelected(true);
                btn4.setText("联系客服");
                btn4.setOnClickListener(view -> ChatUtil.jump2ChatRoom(mActivity));


                break;
            case 3:// 待收货
                // For station pickup (mode 2) the label reads awaiting pickup; for every other
                // mode it reads awaiting receipt.
                tvStatus.setText(o_distribution_mode == 2 ? "待取货" : "待收货");
                tvStatus2.setVisibility(View.GONE);

                ivStatus.setImageResource(R.mipmap.icon_order_detail_yifahuo);
                llFksj.setVisibility(View.VISIBLE);
                tvFksj.setText(orderDetailBean.getO_paytime());
                // Shipping and receipt times are shown only when the server sent a non-empty
                // value; the same pattern repeats in statuses 4 to 7.
                String o_sendtime = orderDetailBean.getO_sendtime();
                if (TextUtils.isEmpty(o_sendtime)) {
                    llFhsj.setVisibility(View.GONE);
                } else {
                    llFhsj.setVisibility(View.VISIBLE);
                    tvFhsj.setText(o_sendtime);
                }
                String o_endtime = orderDetailBean.getO_endtime();
                if (TextUtils.isEmpty(o_endtime)) {
                    llShsj.setVisibility(View.GONE);
                } else {
                    llShsj.setVisibility(View.VISIBLE);
                    tvShsj.setText(o_endtime);
                }
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);

                btn1.setText("查看物流");
                btn1.setSelected(true);
                // The logistics page gets the order id as the int extra "id".
                btn1.setOnClickListener(view -> {
                    Intent intent = new Intent(mActivity, ViewLogisticsActivity.class);
                    intent.putExtra("id", orderDetailBean.getO_id());
                    startActivity(intent);
                });
                btn2.setText("确认收货");
                btn2.setSelected(true);
                // ConfirmReceiptUtil gets the id as a string plus the actual payment amount. On
                // success this page reloads directly and also broadcasts UpdateMyOrderEvent, which
                // its own subscription in initEvent turns into another initData.
                btn2.setOnClickListener(view -> {
                    ConfirmReceiptUtil.confirm(mActivity, orderDetailBean.getO_id() + ""
                            , orderDetailBean.getO_actual_payment(), new ConfirmReceiptUtil.OnConfirmResultListener() {
                                @Override
                                public void onSuccess() {
                                    initData();
                                    RxBus.getInstance().send(new UpdateMyOrderEvent());
                                }

                                @Override
                                public void onFail() {

                                }
                            });

                });
                btn3.setText("再次购买");
                btn3.setSelected(true);
                btn3.setOnClickListener(view -> {
                    jump2PostOrder();
                });
                btn4.setSelected(true);
                btn4.setText("联系客服");
                btn4.setOnClickListener(view -> ChatUtil.jump2ChatRoom(mActivity));


                break;
            // Awaiting review hides only button 2; button 1 opens the review page.
            case 4:// 待评价
                tvStatus.setText("待评价");
                tvStatus2.setVisibility(View.GONE);

                ivStatus.setImageResource(R.mipmap.icon_order_detail_wancheng);
                llFksj.setVisibility(View.VISIBLE);
                tvFksj.setText(orderDetailBean.getO_paytime());
                String o_sendtime1 = orderDetailBean.getO_sendtime();
                if (TextUtils.isEmpty(o_sendtime1)) {
                    llFhsj.setVisibility(View.GONE);
                } else {
                    llFhsj.setVisibility(View.VISIBLE);
                    tvFhsj.setText(o_sendtime1);
                }
                String o_endtime1 = orderDetailBean.getO_endtime();
                if (TextUtils.isEmpty(o_endtime1)) {
                    llShsj.setVisibility(View.GONE);
                } else {
                    llShsj.setVisibility(View.VISIBLE);
                    tvShsj.setText(o_endtime1);
                }

                btn2.setVisibility(View.GONE);
                btn1.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);

                btn1.setText("评价");
                btn1.setSelected(true);
                btn1.setOnClickListener(view -> {
                    Intent intent = new Intent(mActivity, OrderCommentActivity.class);
                    // The whole bean goes in as the extra "bean", which Intent.putExtra accepts
                    // only if OrderBean is Serializable or Parcelable.
                    intent.putExtra("bean", orderDetailBean);
                    startActivity(intent);
                });


                btn3.setText("再次购买");
                btn3.setSelected(true);
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump2PostOrder();
                    }
                });
                btn4.setSelected(true);
                btn4.setText("联系客服");
                btn4.setOnClickListener(view -> ChatUtil.jump2ChatRoom(mActivity));

                break;
            // A completed order can be deleted after confirmation, reordered, or discussed in
            // chat; button 2 is hidden.
            case 5:// 交易成功
                tvStatus.setText("订单交易成功");
                tvStatus2.setVisibility(View.GONE);

                ivStatus.setImageResource(R.mipmap.icon_order_detail_wancheng);
                llFksj.setVisibility(View.VISIBLE);
                tvFksj.setText(orderDetailBean.getO_paytime());
                String o_sendtime2 = orderDetailBean.getO_sendtime();
                if (TextUtils.isEmpty(o_sendtime2)) {
                    llFhsj.setVisibility(View.GONE);
                } else {
                    llFhsj.setVisibility(View.VISIBLE);
                    tvFhsj.setText(o_sendtime2);
                }
                String o_endtime2 = orderDetailBean.getO_endtime();
                if (TextUtils.isEmpty(o_endtime2)) {
                    llShsj.setVisibility(View.GONE);
                } else {
                    llShsj.setVisibility(View.VISIBLE);
                    tvShsj.setText(o_endtime2);
                }

                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);

                btn1.setText("删除订单");
                btn1.setSelected(false);
                btn1.setOnClickListener(view -> new TishiNotitleDialog(mActivity, "确定删除该订单吗",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The callback runs only from the dialog, after the user confirms.
                                post2DelOrder(orderDetailBean.getO_id());

                            }
                        }
                ).show());

                btn3.setText("再次购买");
                btn3.setSelected(true);
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump2PostOrder();
                    }
                });
                btn4.setSelected(true);
                btn4.setText("联系客服");
                btn4.setOnClickListener(view -> ChatUtil.jump2ChatRoom(mActivity));


                break;
            // A cancelled order never reached payment, so the payment-time row is hidden; only
            // reorder and chat remain.
            case 6:// 已取消
                tvStatus.setText("已取消");
                tvStatus2.setVisibility(View.GONE);

                ivStatus.setImageResource(R.mipmap.icon_order_detail_daifahuo);
                llFksj.setVisibility(View.GONE);
                if (TextUtils.isEmpty(orderDetailBean.getO_unpaid_time())) {
                    llFhsj.setVisibility(View.GONE);
                } else {
                    llFhsj.setVisibility(View.VISIBLE);
                    tvFhsj.setText(orderDetailBean.getO_sendtime());
                }
                // The send-time check here sets the send-time row's final visibility and text for
                // this status.
                String o_sendtime3 = orderDetailBean.getO_sendtime();
                if (TextUtils.isEmpty(o_sendtime3)) {
                    llFhsj.setVisibility(View.GONE);
                } else {
                    llFhsj.setVisibility(View.VISIBLE);
                    tvFhsj.setText(o_sendtime3);
                }
                String o_endtime3 = orderDetailBean.getO_endtime();
                if (TextUtils.isEmpty(o_endtime3)) {
                    llShsj.setVisibility(View.GONE);
                } else {
                    llShsj.setVisibility(View.VISIBLE);
                    tvShsj.setText(o_endtime3);
                }

                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.VISIBLE);
                btn3.setSelected(true);
                btn4.setVisibility(View.VISIBLE);
                btn3.setText("再次购买");
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump2PostOrder();
                    }
                });
                btn4.setSelected(true);
                btn4.setText("联系客服");
                btn4.setOnClickListener(view -> ChatUtil.jump2ChatRoom(mActivity));


                break;

            // A closed order offers reorder and chat only. This branch does not touch the
            // payment-time row, which keeps whatever an earlier bind or the layout set.
            case 7:// 交易关闭
                tvStatus.setText("交易关闭");
                tvStatus2.setVisibility(View.GONE);

                ivStatus.setImageResource(R.mipmap.icon_order_detail_daifahuo);
                String o_sendtime4 = orderDetailBean.getO_sendtime();
                if (TextUtils.isEmpty(o_sendtime4)) {
                    llFhsj.setVisibility(View.GONE);
                } else {
                    llFhsj.setVisibility(View.VISIBLE);
                    tvFhsj.setText(o_sendtime4);
                }
                String o_endtime4 = orderDetailBean.getO_endtime();
                if (TextUtils.isEmpty(o_endtime4)) {
                    llShsj.setVisibility(View.GONE);
                } else {
                    llShsj.setVisibility(View.VISIBLE);
                    tvShsj.setText(o_endtime4);
                }

                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);
                btn3.setText("再次购买");
                btn3.setSelected(true);
                btn3.setOnClickListener(view -> {
                    jump2PostOrder();
                });
                btn4.setSelected(true);
                btn4.setText("联系客服");
                btn4.setOnClickListener(view -> ChatUtil.jump2ChatRoom(mActivity));
                break;
        }
    }

    /**
     * Deletes the order with the body {"token": ..., "id": orderId}. When checkBean accepts the
     * reply, it broadcasts UpdateMyOrderEvent so the order list refreshes, then closes this page,
     * since the order no longer exists.
     */
    final void post2DelOrder(int orderId) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            object.putOpt("id", orderId);
            HttpRequest(true, ApiHelper.getInstance().indexMemberDelOrder(AllUtils.getRequestBody(object.toString())),
                    new ApiCallBack<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            if (AllUtils.checkBean(mActivity, baseBean)) {
                                //刷新“我的订单”列表的数据
                                RxBus.getInstance().send(new UpdateMyOrderEvent());
                                finish();
                            }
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
     * Reorders in one of two ways. When the order carries a cart id (c_id), it goes to checkout
     * from the cart. Otherwise it buys the first goods line directly with that line's product id,
     * quantity and SKU; for an order with three lines, only the first is re-bought.
     */
    private void jump2PostOrder() {
        if (orderDetailBean == null) {
            ToastUtil.toast(mActivity, "参数错误，无法跳转");
            return;
        }
        String c_id = orderDetailBean.getC_id();
        if (!TextUtils.isEmpty(c_id)) {
            // 直接去提交订单
            ActivityUtils.jump2PostOrderFromShoppingCart(mActivity, c_id);
        } else {
            List<OrderGoodsDetailBean> order_detail = orderDetailBean.getOrder_detail();
            if (order_detail != null && order_detail.size() > 0) {
                OrderGoodsDetailBean orderGoodsDetailBean = order_detail.get(0);
                ActivityUtils.jump2PostOrderDirect(mActivity, orderGoodsDetailBean.getD_productId(),
                        orderGoodsDetailBean.getD_num(), orderGoodsDetailBean.getD_sku_id());
            } else {
                ToastUtil.toast(mActivity, "参数错误，无法跳转");
            }
        }
    }

    /**
     * Fills the goods list and the price block. An empty or null goods list hides the list, but
     * the totals and discount rows are still set.
     */
    private void setGoods() {

        List<OrderGoodsDetailBean> goodsDetailBeans = orderDetailBean.getOrder_detail();
        if (goodsDetailBeans == null || goodsDetailBeans.size() == 0) {
            rvGoods.setVisibility(View.GONE);
        } else {
            rvGoods.setVisibility(View.VISIBLE);
            // replaceData swaps in the new list, so a reload does not append duplicates of the
            // earlier rows.
            orderDetailAdatper.replaceData(goodsDetailBeans);
            orderDetailAdatper.setType(orderDetailBean.getO_status());
        }

        // The total is prefixed with ¥; MessageFormat prints a null value as "null", so a missing
        // total shows as "¥null".
        tvTotalprice.setText(MessageFormat.format("¥{0}", orderDetailBean.getO_ptotal()));
        String o_discount_type = orderDetailBean.getO_discount_type();
        // The discount type arrives as a string: "1" is a discount on goods, "2" a discount on
        // freight. Any other value, or none, hides both discount rows.
        switch (String.valueOf(o_discount_type)) {
            case "1":
                llYhfs.setVisibility(View.VISIBLE);
                llYhjg.setVisibility(View.VISIBLE);
                tvYhfs.setText("商品价格");
                tvYhjg.setText(orderDetailBean.getO_discount());
                break;
            case "2":
                llYhfs.setVisibility(View.VISIBLE);
                llYhjg.setVisibility(View.VISIBLE);
                tvYhfs.setText("运费价格");
                tvYhjg.setText(orderDetailBean.getO_discount());
                break;
            default:
                llYhfs.setVisibility(View.GONE);
                llYhjg.setVisibility(View.GONE);
                break;
        }

        // The amount actually paid after the discount rows; it uses the same ¥ formatting as the
        // goods total.
        tvTotalprice2.setText(MessageFormat.format("¥{0}", orderDetailBean.getO_actual_payment()));
    }

    /**
     * Sets up the goods list and its child-click handling. Only the tv_sqtk child is acted on, and
     * its current label decides the action. The label "申请退款" opens a new refund request; any other
     * label opens the existing refund by r_id.
     */
    private void initRvAndAdapter() {
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        orderDetailAdatper = new OrderDetailAdatper();
        rvGoods.setAdapter(orderDetailAdatper);
        orderDetailAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which replaceData in setGoods
                // refreshes on each bind.
                OrderGoodsDetailBean bean = orderDetailAdatper.getData().get(position);
                if (view.getId() == R.id.tv_sqtk) {
                    String buttonStr = ((TextView) view).getText().toString();
                    if (TextUtils.equals(buttonStr, "申请退款")) {

                        Intent intent = new Intent(mActivity, RefundApplyActivity.class);
                        intent.putExtra("o_id",bean.getD_orderId());
                        intent.putExtra("d_id",bean.getD_id());
                        intent.putExtra("status",orderDetailBean.getO_status());
                        // Request code 1 is matched in onActivityResult, where RESULT_OK reloads
                        // the order so its new refund state shows.
                        startActivityForResult(intent,1);
                    } else {
                        int r_id = bean.getR_id();
                        ActivityUtils.jump2RefundDetail(mActivity, r_id);

                    }
                }
            }
        });
    }

    /**
     * The points row is always shown; its value gets the ¥ prefix even when o_integral is null.
     */
    private void setJifen() {
        String o_integral = orderDetailBean.getO_integral();
        llJf.setVisibility(View.VISIBLE);
        tvJf2.setText(MessageFormat.format("¥{0}", o_integral));
    }

    /**
     * Fills the address block. For station pickup (mode 2), a second request fetches the pickup
     * point's contact and address, sending only the token. Those views update whenever that reply
     * arrives, possibly after the rest of the bind has finished, and the freight row is hidden
     * then. Every other mode uses the order's own recipient, address and freight at once.
     */
    private void setAddress() {
        int o_distribution_mode = orderDetailBean.getO_distribution_mode();//1.平台配送2：站点自提3：快递发货4：物流配送
        if (o_distribution_mode == 2) {
            String token = SharedPrefrencesUtils.getToken(mActivity);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.putOpt("token", token);
                HttpRequest(false, ApiHelper.getInstance().indexOrderStorageRoom(AllUtils.getRequestBody(jsonObject.toString())),
                        new ApiCallBack<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                if (responseBody == null) {
                                    ToastUtil.toastShow(mActivity, "responseBody == null");
                                    return;
                                }
                                try {
                                    String json = responseBody.string();
                                    if (AllUtils.checkBean(mActivity, json)) {
                                        // optJSONObject returns null when "data" is missing or not
                                        // an object, which the next check turns into a toast
                                        // instead of an exception.
                                        JSONObject data = new JSONObject(json).optJSONObject("data");
                                        if (data == null) {
                                            ToastUtil.toastShow(mActivity, "自提地址数据为空");
                                            return;
                                        }
                                        // optString yields "" for a missing key, so an absent
                                        // phone shows the label with nothing after it.
                                        String name = data.optString("name");// 联系人姓名
                                        String phone = data.optString("phone");// 联系人电话
                                        String address = data.optString("address");// 自提地址
                                        tvName.setText(MessageFormat.format("联系人：{0}", name));
                                        tvPhone.setText(MessageFormat.format("联系电话：{0}", phone));
                                        tvAddress.setText(MessageFormat.format("自提地址：{0}", address));

                                        llYf.setVisibility(View.GONE);
                                    }
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tvName.setText(MessageFormat.format("收货人:  {0}", orderDetailBean.getO_name()));
            tvPhone.setText(orderDetailBean.getO_phone());
            // The region path and street address are joined with no separator: path "AB" and
            // address "12" give "AB12" after the label.
            tvAddress.setText(MessageFormat.format("收货地址：{0}{1}", orderDetailBean.getO_name_path(), orderDetailBean.getO_address()));
            llYf.setVisibility(View.VISIBLE);
            tvFreight2.setText(MessageFormat.format("¥{0}", orderDetailBean.getO_freight()));
        }
    }

    /**
     * Cancels the order with the body {"token": ..., "id": orderId}. When checkBean accepts the
     * reply, it broadcasts UpdateMyOrderEvent. The page stays open, and that event reaches
     * initEvent here, so initData runs and rebinds the now-cancelled order.
     */
    final void post2CancleOrder(int orderId) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            object.putOpt("id", orderId);
            HttpRequest(true, ApiHelper.getInstance().indexMemberCancelOrder(AllUtils.getRequestBody(object.toString())),
                    new ApiCallBack<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            if (AllUtils.checkBean(mActivity, baseBean)) {
                                //刷新“我的订单”列表的数据
                                RxBus.getInstance().send(new UpdateMyOrderEvent());
                            }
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
     * Back closes the page. Copy puts whatever tvDdbh currently shows on the clipboard; when the
     * order number is empty its row is hidden, so the button cannot be reached.
     */
    @OnClick({R.id.iv_back, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // 复制订单号
                String orderNum = tvDdbh.getText().toString();
                AllUtils.copyText2ClipBoard(mActivity, orderNum);
                ToastUtil.toast(mActivity, "复制成功");
                break;
        }
    }

    /**
     * Only the refund request started with code 1 is handled; any other code or result leaves the
     * page as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==1 && resultCode == RESULT_OK){
            initData();
        }
    }

    /**
     * Kept so onDestroy can end the subscription; null before initEvent and after onDestroy.
     */
    private  Disposable rxSubscription;
    /**
     * Listens for every BaseEvent and reloads only on UpdateMyOrderEvent, including events this
     * page sends itself after cancel or confirm. Events are delivered on the main thread, where
     * initData starts its request.
     */
    private void initEvent() {
        rxSubscription = RxBus.getInstance().toObservale(BaseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof UpdateMyOrderEvent) {
                        initData();
                    }
                });
    }
    /**
     * Disposing here stops later UpdateMyOrderEvents from calling initData on a destroyed
     * activity; the field is then cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        rxSubscription = null;
    }
}
