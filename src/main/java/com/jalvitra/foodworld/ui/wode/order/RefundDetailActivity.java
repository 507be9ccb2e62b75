/*
 * Shows the details of one refund request. The id from the launching intent and the stored login
 * token are sent to the refund-detail endpoint, and the JSON "data" object is parsed into a
 * RefundDetailBean. baseDataSetViews then fills the fixed fields and picks which sections to show
 * from the review code. The bean is shared state: the click handler later passes it to
 * RefundLogisticsActivity. When that screen returns RESULT_OK, the data is fetched again and an
 * UpdateMyOrderEvent is sent over RxBus. The same click handler also covers back and
 * customer-service taps.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.ExpressCodeBean;
import com.jalvitra.foodworld.bean.RefundDetailBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateMyOrderEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_lxkf)
    ImageView ivLxkf;
    @BindView(R.id.tv_lxkf)
    TextView tvLxkf;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state2)
    TextView tvState2;
    @BindView(R.id.ll_shxx)
    LinearLayout llShxx;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.tv_shdh)
    TextView tvShdh;
    @BindView(R.id.tv_shdz)
    TextView tvShdz;
    @BindView(R.id.ll_tkwl)
    LinearLayout llTkwl;
    @BindView(R.id.ll_item_tkwl)
    LinearLayout llItemTkwl;
    @BindView(R.id.tv_tkdh)
    TextView tvTkdh;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    @BindView(R.id.tv_tkje)
    TextView tvTkje;
    @BindView(R.id.tv_tkjf)
    TextView tvTkjf;
    @BindView(R.id.tv_sqsj)
    TextView tvSqsj;
    @BindView(R.id.tv_tkbh)
    TextView tvTkbh;
    @BindView(R.id.ll_tkdh)
    LinearLayout llTkdh;
    @BindView(R.id.tv_thyy)
    TextView tvThyy;
    @BindView(R.id.ll_tysj)
    LinearLayout llTysj;
    @BindView(R.id.tv_tysj1)
    TextView tvTysj1;
    @BindView(R.id.tv_tysj2)
    TextView tvTysj2;
    @BindView(R.id.ll_wcsj)
    LinearLayout llWcsj;
    @BindView(R.id.tv_wcsj)
    TextView tvWcsj;
    @BindView(R.id.ll_bhyy)
    LinearLayout llBhyy;
    @BindView(R.id.tv_bhyy)
    TextView tvBhyy;

    @BindView(R.id.tv_thsm)
    TextView tvThsm;

    public static final int STATE_TUI_KUAN_ZHONG = 0;
    public static final int STATE_TIAN_XIE_WU_LIU = 1;
    public static final int STATE_SHANG_JIA_QUE_REN_ZHONG = 2;
    public static final int STATE_SHANG_BO_HUI = 3;
    public static final int STATE_CHENG_GONG = 4;

    /**
     * Refund record id from the "id" intent extra; 0 means the extra was missing and keeps
     * initData from sending a request.
     */
    private int id;

    @Override
    public int getContentViewid() {
        // A missing extra defaults to 0, which shows an error toast and calls finish. The layout
        // id is still returned, so setup goes on until the close takes effect.
        id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            ToastUtil.toast(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_refund_detail;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("退款详情");
    }

    @Override
    public void initData() {
        super.initData();
        // finish() in getContentViewid only schedules the close, so this check stops a request
        // from going out with id 0.
        if (id == 0) {
            return;
        }
        requestData();
    }

    private void requestData() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // When jump2Login returns true for this token, no request is sent.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt leaves out the "token" key when token is null instead of throwing.
            jsonObject.putOpt("token", token);
            jsonObject.put("id", id);
            HttpRequest(true, ApiHelper.getInstance().indexMemberRefundDetail(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    // The raw body is parsed only on success; nothing in this callback touches the
                    // views directly.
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

    private void handleBody(ResponseBody responseBody) {
        // A null body shows a toast and closes the screen.
        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
            finish();
            return;
        }
        try {
            // string() consumes the body, so it is read once here and the same text is used for
            // both the check and the parse.
            String responseStr = responseBody.string();
            // When checkBean returns false, nothing more happens here and the screen stays open
            // without data.
            if (AllUtils.checkBean(mActivity, responseStr)) {
                // Only the "data" object is mapped to the bean. A missing or non-object "data"
                // gives null, which closes the screen with an error toast.
                JSONObject jsonObject = new JSONObject(responseStr).optJSONObject("data");
                if (jsonObject != null) {
                    refundDetailBean = new Gson().fromJson(jsonObject.toString(), RefundDetailBean.class);
                    baseDataSetViews();
                } else {
                    ToastUtil.toastShow(mActivity, "数据错误");
                    finish();
                }
            }
        } catch (IOException | JSONException e) {
            // A failed body read and malformed JSON end the same way: an error toast and finish.
            e.printStackTrace();
            ToastUtil.toastShow(mActivity, "数据错误");
            finish();
        }
    }

    /**
     * Null until the first successful response, and replaced on each reload after the logistics
     * screen returns.
     */
    RefundDetailBean refundDetailBean;

    private void baseDataSetViews() {
        // Fields shared by every review state are filled first; the switch below only toggles
        // sections and sets their texts.
        GlideApp.with(mActivity).load(refundDetailBean.getD_img()).into(ivImage);
        tvName.setText(refundDetailBean.getD_name());
        // MessageFormat puts the spec into {0} and the quantity into {1}; a numeric argument gets
        // locale grouping, for example 1234 becomes 1,234.
        tvGg.setText(MessageFormat.format("规格：{0}     数量：{1}", refundDetailBean.getD_sku(), refundDetailBean.getD_num()));
        tvJe.setText(refundDetailBean.getD_price());
        tvTkje.setText(MessageFormat.format("￥{0}", refundDetailBean.getTotal()));
        tvTkjf.setText(refundDetailBean.getIntegral());
        tvThyy.setText(refundDetailBean.getInfo());
        tvSqsj.setText(refundDetailBean.getCreatetime());
        tvTkbh.setText(refundDetailBean.getSn());
        // status matters only under review code 2. There, 1 hides the return address and the tv_tx
        // button, and any other value shows both.
        int status = refundDetailBean.getStatus();
        int refundReview = refundDetailBean.getRefundReview();
        //已填写物流时按等待商家确认处理
        String express = refundDetailBean.getExpress();
        // Example: refundReview 2 with a non-empty express string becomes 5, so a request whose
        // logistics are already filled in shows the waiting-for-confirmation layout with tracking
        // rows instead of the fill-in button. The other review codes keep their value even when
        // express is set.
        if (!TextUtils.isEmpty(express)) {
            if (refundReview == 2) {
                refundReview = 5;
            }
        }
        // Each case sets tvState2, llShxx, llTkwl, tvTx, llTysj, llWcsj and llBhyy explicitly, so
        // a reload on the same views hides whatever the previous state showed. A code outside 1 to
        // 5 matches no case and leaves the views as they were.
        switch (refundReview) {
            case 1:
                tvState.setText("待审核");
                tvState2.setVisibility(View.GONE);
                llShxx.setVisibility(View.GONE);
                llTkwl.setVisibility(View.GONE);
                tvTx.setVisibility(View.GONE);
                llTysj.setVisibility(View.GONE);
                llWcsj.setVisibility(View.GONE);
                llBhyy.setVisibility(View.GONE);

                break;
            case 2:
                if (status == 1) {
                    tvState.setText("商家同意退款");
                    tvState2.setVisibility(View.GONE);
                    llShxx.setVisibility(View.GONE);
                    llTkwl.setVisibility(View.GONE);
                    tvTx.setVisibility(View.GONE);
                    llTysj.setVisibility(View.VISIBLE);
                    tvTysj1.setText("商家同意时间：");
                    tvTysj2.setText(refundDetailBean.getShopTime());
                    llWcsj.setVisibility(View.GONE);
                    llBhyy.setVisibility(View.GONE);
                } else {
                    tvState.setText("请退款并填写物流信息");
                    tvState2.setVisibility(View.VISIBLE);
                    tvState2.setText("商家已同意退货申请，请尽快退货");
                    llShxx.setVisibility(View.VISIBLE);
                    tvShr.setText(MessageFormat.format("收货人：{0}", refundDetailBean.getName()));
                    tvShdh.setText(refundDetailBean.getPhone());
                    tvShdz.setText(MessageFormat.format("收货地址：{0}", refundDetailBean.getAddress()));
                    llTkwl.setVisibility(View.GONE);
                    // This branch is the only place tvTx is made visible, so it is the only state
                    // that offers the logistics form.
                    tvTx.setVisibility(View.VISIBLE);
                    llTysj.setVisibility(View.VISIBLE);
                    tvTysj1.setText("商家同意时间：");
                    tvTysj2.setText(refundDetailBean.getShopTime());
                    llWcsj.setVisibility(View.GONE);
                    llBhyy.setVisibility(View.GONE);
                }
                break;
            case 3:
                tvState.setText("退款成功");
                tvState2.setVisibility(View.GONE);
                llShxx.setVisibility(View.GONE);
                llTkwl.setVisibility(View.GONE);
                tvTx.setVisibility(View.GONE);
                llTysj.setVisibility(View.VISIBLE);
                tvTysj1.setText("商家同意时间：");
                tvTysj2.setText(refundDetailBean.getShopTime());
                llWcsj.setVisibility(View.VISIBLE);
                tvWcsj.setText(refundDetailBean.getEndTime());
                llBhyy.setVisibility(View.GONE);
                break;
            case 4:
                tvState.setText("退款驳回");
                tvState2.setVisibility(View.GONE);
                llShxx.setVisibility(View.GONE);
                llTkwl.setVisibility(View.GONE);
                tvTx.setVisibility(View.GONE);
                llTysj.setVisibility(View.VISIBLE);
                // The same time row as in the other states, labelled here as the rejection time.
                tvTysj1.setText("商家驳回时间：");
                tvTysj2.setText(refundDetailBean.getShopTime());
                llWcsj.setVisibility(View.GONE);
                llBhyy.setVisibility(View.VISIBLE);
                // The reject reason is filled and shown only in this state.
                tvBhyy.setText(refundDetailBean.getReject_info());
                break;
            case 5:
                tvState.setText("等待商家确认");
                tvState2.setVisibility(View.VISIBLE);
                tvState2.setText("商家已同意退货申请，请尽快退货");
                llShxx.setVisibility(View.VISIBLE);
                tvShr.setText(MessageFormat.format("收货人：{0}", refundDetailBean.getName()));
                tvShdh.setText(refundDetailBean.getPhone());
                tvShdz.setText(MessageFormat.format("收货地址：{0}", refundDetailBean.getAddress()));
                llTkwl.setVisibility(View.VISIBLE);
                tvTkdh.setText(refundDetailBean.getRephone());
                // Cleared first so a reload does not append a second copy of the tracking rows.
                llItemTkwl.removeAllViews();
                try {
                    // express is parsed as a list of ExpressCodeBean, and each entry adds two
                    // rows: company name, then tracking number. Two entries give four rows in that
                    // order. Any exception, such as a parse failure, hides the row container and
                    // leaves the rest of this state in place.
                    List<ExpressCodeBean> expressCodes = AllUtils.parseString2List(express, ExpressCodeBean.class);
                    for (int i = 0; i < expressCodes.size(); i++) {
                        ExpressCodeBean bean = expressCodes.get(i);

                        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tui_kuan_wu_liu, null, false);
                        TextView textView = view.findViewById(R.id.tv_item);
                        textView.setText("退款物流公司：" + bean.getName());
                        llItemTkwl.addView(view);

                        view = LayoutInflater.from(mActivity).inflate(R.layout.item_tui_kuan_wu_liu, null, false);
                        textView = view.findViewById(R.id.tv_item);
                        textView.setText("退款物流单号：" + bean.getSn());
                        llItemTkwl.addView(view);
                    }
                } catch (Exception e) {
                    //可能没有
                    llItemTkwl.setVisibility(View.GONE);
                }
                tvTx.setVisibility(View.GONE);
                llTysj.setVisibility(View.VISIBLE);
                tvTysj1.setText("商家同意时间：");
                tvTysj2.setText(refundDetailBean.getShopTime());
                llWcsj.setVisibility(View.GONE);
                llBhyy.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_back,
            R.id.iv_lxkf, R.id.tv_lxkf,
            R.id.tv_tx})
    public void onViewClicked(View view) {
        // Back views close the screen, customer-service views open the chat room, and tv_tx opens
        // the logistics form.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_lxkf:
            case R.id.tv_lxkf:
                ChatUtil.jump2ChatRoom(mActivity);
                break;
            case R.id.tv_tx:
                if (refundDetailBean == null) {
                    ToastUtil.toast(mActivity, "退款信息缺失");
                }
                // Request code 1 is matched in onActivityResult. The bean goes through the intent
                // as the "bean" extra, so RefundDetailBean must be a type an Intent extra can
                // carry.
                Intent intent = new Intent(mActivity, RefundLogisticsActivity.class);
                intent.putExtra("bean", refundDetailBean);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 reloads the screen. initData runs super.initData again and
        // then refetches the detail, and the event tells RxBus subscribers that order data
        // changed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initData();
            RxBus.getInstance().send(new UpdateMyOrderEvent());
        }
    }
}
