/*
 * Wallet entry detail screen: getContentViewid reads the id extra, initData posts it with the
 * login token to the wallet-info endpoint, and handleBody parses the answer's data object into a
 * WalletListBean and fills the text views. An empty id finishes the screen and skips the request,
 * and a rejected or unreadable response leaves the views unfilled.
 */
package com.jalvitra.foodworld.ui.wode;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.WalletListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;
import java.text.MessageFormat;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情: loads the wallet entry of the "id" extra (the String b_id of a MyWalletFragment row)
 * and shows its amount, balances, time and related order.
 */
public class BillDetailActivity extends BaseActivity {

    private String id;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_after)
    TextView tvAfter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.ll_oid)
    LinearLayout llOid;
    @BindView(R.id.tv_oid)
    TextView tvOid;

    @Override
    public int getContentViewid() {
        id = getIntent().getStringExtra("id");
        // finish() only asks for the screen to close and does not end this method, so the layout
        // is still returned; initData repeats the empty check.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.toastShow(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("账单详情");
    }

    @Override
    public void initData() {
        super.initData();
        // Stops on the empty id that getContentViewid already reported, so no request is sent for
        // a closing screen.
        if (TextUtils.isEmpty(id)) return;
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips null values, so a missing token simply leaves that key out.
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("id", id);
            // The request is built inside the try, so if a putOpt call throws JSONException
            // nothing is sent.
            HttpRequest(true, ApiHelper.getInstance().indexMemberWalletInfo(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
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

    private void handleBody(ResponseBody responseBody) {
        // A null body is reported with a toast naming that condition.
        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
            return;
        }
        try {
            // The text is read once and reused for both checkBean and the JSON parse.
            String json = responseBody.string();
            if (AllUtils.checkBean(mActivity, json)) {
                // optJSONObject yields null when data is missing or not an object, which is
                // reported as 数据错误.
                JSONObject data = new JSONObject(json).optJSONObject("data");
                if (data == null) {
                    ToastUtil.toastShow(mActivity, "数据错误");
                    return;
                }
                // Gson maps the data object onto WalletListBean. Example: b_isplus 1 and b_total
                // 25 show "+￥25", while b_isplus 0 shows "-￥25".
                WalletListBean bean = new Gson().fromJson(data.toString(), WalletListBean.class);
                // b_isplus 1 gives "+", any other value "-", as in the wallet list.
                tvJe.setText(MessageFormat.format("{0}￥{1}", bean.getB_isplus() == 1 ? "+" : "-", bean.getB_total()));
                tvInfo.setText(bean.getB_info());
                tvBefore.setText(MessageFormat.format("￥{0}", bean.getB_before()));
                tvAfter.setText(MessageFormat.format("￥{0}", bean.getB_after()));
                tvTime.setText(bean.getB_createTime());
                // The serial-number row shows the entry's own b_id.
                tvSn.setText(bean.getB_id());
                // The related-order row is shown only for entries that belong to an order.
                String oid = bean.getB_oid();
                // Both an empty oid and the string "0" mean no order, so either hides the row.
                if (TextUtils.isEmpty(oid) || TextUtils.equals(oid, "0")) {
                    llOid.setVisibility(View.GONE);
                } else {
                    llOid.setVisibility(View.VISIBLE);
                    tvOid.setText(oid);
                }
            }
        } catch (IOException e) {
            // Read or parse errors are only printed; the views keep their layout text.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the back icon is wired to close the screen; tvBack has no click handler here.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
