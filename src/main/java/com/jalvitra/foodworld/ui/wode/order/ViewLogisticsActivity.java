/*
 * Shows the shipping status of one order. The order id from the intent is posted with the stored
 * token to the view-logistics endpoint, and the JSON reply fills a goods list plus one of three
 * panels, chosen by the order's distribution mode. getContentViewid reads the id, initData starts
 * the request, and handleBody checks the reply and picks the panel. handleLogistics and initGoods
 * inflate rows into the bound containers, and the back icon and back text both close the screen.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.LogisticsPathAdapter;
import com.jalvitra.foodworld.bean.LogisticsBean;
import com.jalvitra.foodworld.bean.OrderBean;
import com.jalvitra.foodworld.bean.OrderGoodsDetailBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewLogisticsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_multi_logistics)
    LinearLayout llMultiLogistics;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.tv_text4)
    TextView tvText4;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.tv_text5)
    TextView tvText5;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    /**
     * Order id from the intent extra "id". A value of 0 means it was not supplied, and then no
     * request is made.
     */
    private int id;

    @Override
    public int getContentViewid() {
        id = getIntent().getIntExtra("id", 0);
        // finish() only schedules the close and does not stop this method, so the layout id is
        // still returned.
        if (id == 0) {
            ToastUtil.toast(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_view_logistics;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("查看物流");
    }

    @Override
    public void initData() {
        super.initData();
        // Repeats the zero check: after the finish() above, the activity can still reach this
        // method, and without the check it would send a request with o_id 0.
        if (id == 0) {
            return;
        }
        requestData();
    }

    /**
     * Posts a JSON body holding token and o_id. All parsing is handed to handleBody; its IO and
     * JSON exceptions are only printed, leaving the screen as it was.
     */
    private void requestData() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("token", token);
            obj.putOpt("o_id", id);
            HttpRequest(true, ApiHelper.getInstance().indexMemberViewLogistics(AllUtils.getRequestBody(obj.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    try {
                        handleBody(body);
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
     * string() consumes the body, so it can be read only once. Each missing level (body, data,
     * order) shows its own numbered error toast and closes the screen. A reply that
     * AllUtils.checkBean rejects gets no further handling here.
     */
    private void handleBody(ResponseBody body) throws IOException, JSONException {
        if (body == null) {
            ToastUtil.toast(mActivity, "数据错误1");
            finish();
            return;
        }
        String json = body.string();
        if (AllUtils.checkBean(mActivity, json)) {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                ToastUtil.toast(mActivity, "数据错误2");
                finish();
                return;
            }
            JSONObject order = data.optJSONObject("order");
            if (order == null) {
                ToastUtil.toast(mActivity, "数据错误3");
                finish();
                return;
            }
            // Gson maps the order object onto OrderBean. Goods are drawn before the mode switch,
            // so they appear in every mode whenever order_detail is non-null.
            OrderBean orderBean = new Gson().fromJson(order.toString(), OrderBean.class);
            List<OrderGoodsDetailBean> goods = orderBean.getOrder_detail();
            if (goods != null) {
                initGoods(goods);
            }
            int o_distribution_mode = orderBean.getO_distribution_mode();
            // Mode picks the panel. Modes 1 and 4 show the HTML in the web view and differ only in
            // the label: 1 gives the first label, 4 the second. Mode 2 shows the pickup text
            // block, and mode 3 is handed to handleLogistics. Any other value leaves every panel's
            // visibility unchanged.
            switch (o_distribution_mode) {
                case 1:
                case 4:
                    llWeb.setVisibility(View.VISIBLE);
                    llText.setVisibility(View.GONE);
                    llMultiLogistics.setVisibility(View.GONE);
                    String logisticsHtml = data.optString("logistics");
                    tvText5.setText(o_distribution_mode == 1 ? "平台配送" : "物流配送");
                    AllUtils.initWeb(webView, mActivity, logisticsHtml);
                    webView.loadDataWithBaseURL(null, logisticsHtml, "text/html", "utf-8", null);
                    break;
                case 3:
                    handleLogistics(data);
                    break;
                case 2:
                    llWeb.setVisibility(View.GONE);
                    llText.setVisibility(View.VISIBLE);
                    llMultiLogistics.setVisibility(View.GONE);
                    // In mode 2, "logistics" must be an object with name, phone and address. If it
                    // is absent or not an object, the text panel stays visible but unfilled and a
                    // toast is shown.
                    JSONObject logistics = data.optJSONObject("logistics");
                    if (logistics != null) {
                        String name = logistics.optString("name");
                        String phone = logistics.optString("phone");
                        String address = logistics.optString("address");
                        tvText1.setText("站点自提");
                        tvText2.setText(MessageFormat.format("收货人:  {0}", name));
                        tvText3.setText(phone);
                        tvText4.setText(MessageFormat.format("说明信息：{0}", address));

                    } else {
                        ToastUtil.toast(mActivity, "自提地址为空");
                    }
                    break;
            }
        }
    }

    /**
     * Accepts "logistics" either as a single object, which is wrapped into a one-item list, or as
     * an array parsed by AllUtils.parseString2List. All three panels start hidden, and the multi
     * panel is shown only when at least one entry was found, so an absent or empty value leaves
     * nothing visible.
     */
    private void handleLogistics(JSONObject data) {
        llWeb.setVisibility(View.GONE);
        llText.setVisibility(View.GONE);
        llMultiLogistics.setVisibility(View.GONE);
        List<LogisticsBean> logisticBeanList = new ArrayList<>();
        try {
            JSONObject logisticsO = data.optJSONObject("logistics");
            if (logisticsO != null) {
                LogisticsBean logisticsBean = new Gson().fromJson(logisticsO.toString(), LogisticsBean.class);
                logisticBeanList.add(logisticsBean);
            } else {
                JSONArray logisticsA = data.optJSONArray("logistics");
                if (logisticsA != null) {
                    List<LogisticsBean> logisticsBeans = AllUtils.parseString2List(logisticsA.toString(), LogisticsBean.class);
                    if (logisticsBeans.size() > 0) {
                        logisticBeanList = logisticsBeans;
                    }
                }
            }
        } catch (Exception e) {
            // Reached when Gson throws or when size() is called on a null list. It retries the
            // array path with a null check, and the finally block then renders whatever list was
            // built.
            JSONArray logisticsA = data.optJSONArray("logistics");
            if (logisticsA != null) {
                List<LogisticsBean> logisticsBeans = AllUtils.parseString2List(logisticsA.toString(), LogisticsBean.class);
                if (logisticsBeans != null && logisticsBeans.size() > 0) {
                    logisticBeanList = logisticsBeans;
                }
            }
        } finally {
            if (logisticBeanList.size() > 0) {
                llMultiLogistics.setVisibility(View.VISIBLE);
                // Clears earlier rows so that a repeated call does not duplicate them.
                llMultiLogistics.removeAllViews();
                for (int a = 0; a < logisticBeanList.size(); a++) {
                    LogisticsBean logisticsBean = logisticBeanList.get(a);
                    // Each entry gets its own row, with a RecyclerView and its own
                    // LogisticsPathAdapter listing the path points from getData(). Inflating with
                    // a null parent means the row root's layout params are not applied.
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_mult_logistics, null, false);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvSn = view.findViewById(R.id.tv_sn);
                    tvName.setText(logisticsBean.getEname());
                    tvSn.setText(logisticsBean.getNu());
                    RecyclerView rv = view.findViewById(R.id.rv);
                    rv.setLayoutManager(new LinearLayoutManager(mActivity));
                    LogisticsPathAdapter adapter = new LogisticsPathAdapter();
                    rv.setAdapter(adapter);
                    adapter.replaceData(logisticsBean.getData());
                    llMultiLogistics.addView(view);
                }
            }
        }
    }

    /**
     * Rebuilds the goods list from scratch, one row per order detail: an image loaded through
     * Glide, then name, sku, price and quantity. For example, d_num 2 is shown as "x2".
     */
    private void initGoods(List<OrderGoodsDetailBean> goods) {
        llGoods.removeAllViews();
        for (int a = 0; a < goods.size(); a++) {
            OrderGoodsDetailBean goodsBean = goods.get(a);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_logistics_goods, null, false);
            ImageView ivImage = view.findViewById(R.id.iv_image);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvGG = view.findViewById(R.id.tv_gg);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvNum = view.findViewById(R.id.tv_num);
            GlideApp.with(mActivity).load(goodsBean.getD_img()).into(ivImage);
            tvTitle.setText(goodsBean.getD_name());
            tvGG.setText(goodsBean.getD_sku());
            tvPrice.setText(goodsBean.getD_price());
            tvNum.setText(MessageFormat.format("x{0}", goodsBean.getD_num()));
            llGoods.addView(view);
        }
    }

    /**
     * Both back controls finish the activity. The wiring is done in
     * ViewLogisticsActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
