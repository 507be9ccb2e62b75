/*
 * Shows the goods of one promotion, whose id arrives as the "id" intent extra, and lets the user
 * re-sort the list by default order, price or sales volume. initView builds the list and its click
 * handlers, and initData then posts the id and the sort mode to the promotion list endpoint.
 * handlebody turns the reply into ProductListBean rows, or into an empty list on any failure. Each
 * tap on a sort header updates current_search_mode and the header highlighting, then calls
 * initData again. Tapping a row's cart icon checks login, fetches that product's detail and opens
 * a specification popup over a dimmed window.
 */
package com.jalvitra.foodworld.ui.shouye;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.shouye.GoodsAdapter;
import com.jalvitra.foodworld.bean.GoodsDetailBean;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.GoodsSpecificationPop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述：促销活动
 */
public class CuxiaoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price_shang)
    ImageView ivPriceShang;
    @BindView(R.id.iv_price_xia)
    ImageView ivPriceXia;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.iv_sales_volume_shang)
    ImageView ivSalesVolumeShang;
    @BindView(R.id.iv_sales_volume_xia)
    ImageView ivSalesVolumeXia;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    private String token;
    /**
     * Promotion id read from the intent; it is sent as "id" with every list request.
     */
    private int id;

    @Override
    public int getContentViewid() {
        // A missing "id" extra falls back to -1, which counts as invalid: the user gets a toast
        // and the activity is asked to finish.
        id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            ToastUtil.toastShow(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_cu_xiao;
    }

    @Override
    public void initView() {
        // The adapter must exist before initData runs, because the request callbacks write into
        // it.
        super.initView();
        tvTitle.setText("促销商品");
        initSearchResultRvAndAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        requestSearchData();
    }


    /**
     * Created in initView. Every request outcome replaces its whole data set, so positions always
     * index the latest result.
     */
    GoodsAdapter searchResultAdapter;

    private void initSearchResultRvAndAdapter() {
        rvSearchResult.setLayoutManager(new LinearLayoutManager(mActivity));
        searchResultAdapter = new GoodsAdapter();
        rvSearchResult.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which handlebody last replaced.
                ProductListBean productListBean = searchResultAdapter.getData().get(position);
                ActivityUtils.jump2GoodsDetail(mActivity, productListBean.getId());
            }
        });
        searchResultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the cart icon is handled here; child clicks on any other view of the row do
            // nothing.
            if (view.getId() == R.id.iv_gwc) {
                ProductListBean bean = searchResultAdapter.getData().get(position);
                requestGoodsDetail(bean.getId());
            }
        });

    }

    /**
     * Sort modes: 1 is the default order, 2 and 3 are price ascending and descending, and 4 and 5
     * are sales ascending and descending. current_search_mode holds exactly one of them, and
     * requestSearchData maps it onto request fields.
     */
    private int search_mode_total = 1;
    protected int search_mode_price_up = 2;

    protected int search_mode_price_down = 3;
    protected int search_mode_sales_volume_up = 4;
    protected int search_mode_sales_volume_down = 5;
    protected int current_search_mode = search_mode_total;//当前筛选模式

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_price,  R.id.tv_sales_volume, R.id.tv_zonghe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_zonghe:
                // Tapping the default header while already in default mode returns at once, with
                // no new request.
                if (current_search_mode == search_mode_total) {//之前就是综合
                    return;
                } else {//之前不是综合
                    current_search_mode = search_mode_total;
                    tvZonghe.setTextColor(Color.parseColor("#01A5FE"));
                    tvPrice.setTextColor(Color.parseColor("#666666"));
                    tvSalesVolume.setTextColor(Color.parseColor("#666666"));
                    ivPriceShang.setImageResource(R.mipmap.icon_shang);
                    ivPriceXia.setImageResource(R.mipmap.icon_xia);
                    ivSalesVolumeShang.setImageResource(R.mipmap.icon_shang);
                    ivSalesVolumeXia.setImageResource(R.mipmap.icon_xia);
                    initData();
                }
                break;
            case R.id.tv_price:
                // Price toggles: only when it is already descending does it become ascending, and
                // every other mode, price ascending included, goes to descending. From the default
                // mode, the first tap gives 3, the second gives 2 and the third gives 3 again.
                if (current_search_mode == search_mode_price_down) {//降序
                    //改成升序
                    current_search_mode = search_mode_price_up;
                    tvPrice.setTextColor(Color.parseColor("#01A5FE"));
                    tvZonghe.setTextColor(Color.parseColor("#666666"));
                    tvSalesVolume.setTextColor(Color.parseColor("#666666"));
                    // The highlighted up arrow marks ascending. All other arrows are reset so that
                    // only one arrow is highlighted at a time.
                    ivPriceShang.setImageResource(R.mipmap.icon_shang_blue);
                    ivPriceXia.setImageResource(R.mipmap.icon_xia);
                    ivSalesVolumeShang.setImageResource(R.mipmap.icon_shang);
                    ivSalesVolumeXia.setImageResource(R.mipmap.icon_xia);
                } else {//其他情况改成降序
                    current_search_mode = search_mode_price_down;
                    tvPrice.setTextColor(Color.parseColor("#01A5FE"));
                    tvZonghe.setTextColor(Color.parseColor("#666666"));
                    tvSalesVolume.setTextColor(Color.parseColor("#666666"));
                    ivPriceShang.setImageResource(R.mipmap.icon_shang);
                    ivPriceXia.setImageResource(R.mipmap.icon_xia_blue);
                    ivSalesVolumeShang.setImageResource(R.mipmap.icon_shang);
                    ivSalesVolumeXia.setImageResource(R.mipmap.icon_xia);
                }
                // Re-runs the list request with the new mode. This is reached from both branches,
                // so each price tap reloads the list.
                initData();
                break;
            case R.id.tv_sales_volume:
                // Same toggle as price: descending becomes ascending, and any other mode becomes
                // descending (5).
                if (current_search_mode == search_mode_sales_volume_down) {//降序
                    //改成升序
                    current_search_mode = search_mode_sales_volume_up;
                    tvSalesVolume.setTextColor(Color.parseColor("#01A5FE"));
                    tvZonghe.setTextColor(Color.parseColor("#666666"));
                    tvPrice.setTextColor(Color.parseColor("#666666"));
                    ivPriceShang.setImageResource(R.mipmap.icon_shang);
                    ivPriceXia.setImageResource(R.mipmap.icon_xia);
                    ivSalesVolumeShang.setImageResource(R.mipmap.icon_shang_blue);
                    ivSalesVolumeXia.setImageResource(R.mipmap.icon_xia);
                } else {//其他情况改成降序
                    current_search_mode = search_mode_sales_volume_down;
                    tvSalesVolume.setTextColor(Color.parseColor("#01A5FE"));
                    tvZonghe.setTextColor(Color.parseColor("#666666"));
                    tvPrice.setTextColor(Color.parseColor("#666666"));
                    ivPriceShang.setImageResource(R.mipmap.icon_shang);
                    ivPriceXia.setImageResource(R.mipmap.icon_xia);
                    ivSalesVolumeShang.setImageResource(R.mipmap.icon_shang);
                    ivSalesVolumeXia.setImageResource(R.mipmap.icon_xia_blue);
                }
                initData();
                break;
        }
    }

    protected void requestSearchData() {

        JSONObject jsonobject = new JSONObject();
        try {
            // The id is always sent. A sort key is added only when the mode matches it, so the
            // default mode sends the id alone.
            jsonobject.putOpt("id", id);

            // Sales uses 1 for ascending and 2 for descending. For example, mode 5 gives {"id":
            // id, "sales": 2}.
            if (current_search_mode == search_mode_sales_volume_up) {//销量升序
                jsonobject.putOpt("sales", 1);
            } else if (current_search_mode == search_mode_sales_volume_down) {//销量降序
                jsonobject.putOpt("sales", 2);
            }
            // Price uses the same 1/2 coding. Since the mode is a single value, at most one of
            // "sales" and "price" is ever present.
            if (current_search_mode == search_mode_price_up) {//价格升序
                jsonobject.putOpt("price", 1);
            } else if (current_search_mode == search_mode_price_down) {//价格降序
                jsonobject.putOpt("price", 2);
            }

            // The JSON is wrapped into a request body by AllUtils.getRequestBody, and handlebody
            // deals with the reply.
            HttpRequest(true, ApiHelper.getInstance().indexIndexPromotionList(AllUtils.getRequestBody(jsonobject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    handlebody(body);
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failed request empties the list, so rows from the previous sort are not
                    // left on screen.
                    searchResultAdapter.replaceData(new ArrayList<>());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void handlebody(ResponseBody body) {
        try {
            // ResponseBody.string() consumes the body, so it is read once and the string is
            // reused.
            String bodyString = body.string();
            // Whenever AllUtils.checkBean rejects the reply, the list is emptied instead.
            if (AllUtils.checkBean(mActivity, bodyString)) {
                JSONObject jsonObject = new JSONObject(bodyString);
                // optJSONArray returns null when "data" is missing or is not an array, and that
                // case also shows an empty list.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray == null) {
                    searchResultAdapter.replaceData(new ArrayList<>());
                } else {
                    List<ProductListBean> list = AllUtils.parseString2List(jsonArray.toString(), ProductListBean.class);
                    // An empty parsed array gives a fresh empty list, which has the same visible
                    // result as the other failure paths.
                    if (list.size() == 0) {
                        searchResultAdapter.replaceData(new ArrayList<>());

                    } else {
                        searchResultAdapter.replaceData(list);
                    }

                }
            } else {
                searchResultAdapter.replaceData(new ArrayList<>());
            }


        } catch (IOException e) {
            // A read failure also empties the list.
            e.printStackTrace();
            searchResultAdapter.replaceData(new ArrayList<>());
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON also empties the list.
            searchResultAdapter.replaceData(new ArrayList<>());
        }
    }

    /**
     * 获取商品详情
     */
    private void requestGoodsDetail(int p_id) {
        // The token is read fresh on each cart tap, so a login made since the screen opened is
        // picked up.
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // When jump2Login returns true, no detail request is sent.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.putOpt("token", token);
            // The detail request carries the login token and the tapped product's id as "p_id".
            jsonobject.putOpt("p_id", p_id);
            HttpRequest(true, ApiHelper.getInstance().indexProductProductDetail(AllUtils.getRequestBody(jsonobject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    try {
                        String bodyString = body.string();
                        if (AllUtils.checkBean(mActivity, bodyString)) {
                            JSONObject jsonobject = new JSONObject(bodyString);
                            JSONObject dataJSONObject = jsonobject.optJSONObject("data");
                            // optJSONObject returns null when "data" is absent or is not an
                            // object, which is shown as a format error.
                            if (dataJSONObject == null) {
                                ToastUtil.toastShow(mActivity, "数据格式错误");
                                return;
                            } else if (TextUtils.isEmpty(dataJSONObject.toString())) {
                                ToastUtil.toastShow(mActivity, "数据格式错误");
                                return;
                            } else {
                                // Gson maps the "data" object onto GoodsDetailBean, which the
                                // specification popup is built from.
                                GoodsDetailBean goodsDeatailBean = new Gson().fromJson(dataJSONObject.toString(), GoodsDetailBean.class);
                                if (goodsDeatailBean == null) {
                                    ToastUtil.toastShow(mActivity, "数据格式错误2");
                                    return;
                                }
                                GoodsSpecificationPop pop = new GoodsSpecificationPop(mActivity, goodsDeatailBean);
                                // The popup is shown at the bottom of the window, with rlHead
                                // supplying the window to attach to.
                                pop.showAtLocation(rlHead, Gravity.BOTTOM, 0, 0);
                                // The window is dimmed to 0.7 alpha while the popup is open, and
                                // the dismiss listener restores full opacity.
                                AllUtils.backgroundAlpha(mActivity, 0.7f);
                                pop.setOnDismissListener(() -> AllUtils.backgroundAlpha(mActivity, 1f));
                            }
                        }
                    } catch (IOException | JSONException e) {
                        // Read or parse failures of the detail reply end in a toast, with no
                        // popup.
                        e.printStackTrace();
                        ToastUtil.toastShow(mActivity, "数据解析错误");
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
}
