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
 * 搜索结果：按关键字分页列出商品，可按综合/价格/销量排序
 */
public class ShouyeSearchResultActivity extends BaseActivity {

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
    private String search_str;
    private int page = 1;

    @Override
    public int getContentViewid() {
        search_str = getIntent().getStringExtra("search_str");
        if (TextUtils.isEmpty(search_str)) {
            ToastUtil.toastShow(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_cu_xiao;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(search_str);
        initSearchResultRvAndAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        // A new sort starts again from the first page.
        page = 1;
        requestSearchData();
    }

    GoodsAdapter searchResultAdapter;

    private void initSearchResultRvAndAdapter() {
        rvSearchResult.setLayoutManager(new LinearLayoutManager(mActivity));
        searchResultAdapter = new GoodsAdapter();
        rvSearchResult.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductListBean productListBean = searchResultAdapter.getData().get(position);
                ActivityUtils.jump2GoodsDetail(mActivity, productListBean.getId());
            }
        });
        searchResultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_gwc) {
                ProductListBean bean = searchResultAdapter.getData().get(position);
                requestGoodsDetail(bean.getId());
            }
        });
        // Load-more asks for the current page, which advances only after a non-empty result.
        searchResultAdapter.setOnLoadMoreListener(() -> requestSearchData(), rvSearchResult);
    }

    private int search_mode_total = 1;
    private int search_mode_price_up = 2;
    private int search_mode_price_down = 3;
    private int search_mode_sales_volume_up = 4;
    private int search_mode_sales_volume_down = 5;
    private int current_search_mode = 1;//当前筛选模式

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_price, R.id.tv_sales_volume, R.id.tv_zonghe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_zonghe:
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
                if (current_search_mode == search_mode_price_down) {//降序
                    //改成升序
                    current_search_mode = search_mode_price_up;
                    ivPriceShang.setImageResource(R.mipmap.icon_shang_blue);
                    ivPriceXia.setImageResource(R.mipmap.icon_xia);
                } else {//其他情况改成降序
                    current_search_mode = search_mode_price_down;
                    ivPriceShang.setImageResource(R.mipmap.icon_shang);
                    ivPriceXia.setImageResource(R.mipmap.icon_xia_blue);
                }
                tvPrice.setTextColor(Color.parseColor("#01A5FE"));
                tvZonghe.setTextColor(Color.parseColor("#666666"));
                tvSalesVolume.setTextColor(Color.parseColor("#666666"));
                ivSalesVolumeShang.setImageResource(R.mipmap.icon_shang);
                ivSalesVolumeXia.setImageResource(R.mipmap.icon_xia);
                initData();
                break;
            case R.id.tv_sales_volume:
                if (current_search_mode == search_mode_sales_volume_down) {//降序
                    //改成升序
                    current_search_mode = search_mode_sales_volume_up;
                    ivSalesVolumeShang.setImageResource(R.mipmap.icon_shang_blue);
                    ivSalesVolumeXia.setImageResource(R.mipmap.icon_xia);
                } else {//其他情况改成降序
                    current_search_mode = search_mode_sales_volume_down;
                    ivSalesVolumeShang.setImageResource(R.mipmap.icon_shang);
                    ivSalesVolumeXia.setImageResource(R.mipmap.icon_xia_blue);
                }
                tvSalesVolume.setTextColor(Color.parseColor("#01A5FE"));
                tvZonghe.setTextColor(Color.parseColor("#666666"));
                tvPrice.setTextColor(Color.parseColor("#666666"));
                ivPriceShang.setImageResource(R.mipmap.icon_shang);
                ivPriceXia.setImageResource(R.mipmap.icon_xia);
                initData();
                break;
        }
    }

    /**
     * Sends the keyword, the page and at most one sort key (sales or price, 1 ascending, 2
     * descending); 综合 sends neither.
     */
    private void requestSearchData() {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonobject.putOpt("keyword", search_str);
            jsonobject.putOpt("page", page);
            if (current_search_mode == search_mode_sales_volume_up) {//销量升序
                jsonobject.putOpt("sales", 1);
            } else if (current_search_mode == search_mode_sales_volume_down) {//销量降序
                jsonobject.putOpt("sales", 2);
            }
            if (current_search_mode == search_mode_price_up) {//价格升序
                jsonobject.putOpt("price", 1);
            } else if (current_search_mode == search_mode_price_down) {//价格降序
                jsonobject.putOpt("price", 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An answer for an older sort or page is dropped.
        final int requestedMode = current_search_mode;
        final int requestedPage = page;
        HttpRequest(page == 1, ApiHelper.getInstance().indexIndexProductList(AllUtils.getRequestBody(jsonobject.toString())), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody resultBean) {
                if (requestedMode != current_search_mode || requestedPage != page) return;
                handlebody(resultBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // On a failed first page the list is emptied so results of an earlier sort are
                // not left showing.
                if (page == 1) {
                    searchResultAdapter.replaceData(new ArrayList<>());
                }
                searchResultAdapter.loadMoreFail();
            }
        });
    }

    private void handlebody(ResponseBody resultBean) {
        try {
            String bodyString = resultBean.string();
            if (AllUtils.checkBean(mActivity, bodyString)) {
                JSONArray jsonArray = new JSONObject(bodyString).optJSONArray("data");
                List<ProductListBean> list = jsonArray == null ? new ArrayList<>() : AllUtils.parseString2List(jsonArray.toString(), ProductListBean.class);
                if (list.size() == 0) {
                    if (page == 1) {
                        searchResultAdapter.replaceData(new ArrayList<>());
                    }
                    searchResultAdapter.loadMoreEnd();
                } else {
                    if (page == 1) {
                        searchResultAdapter.replaceData(list);
                    } else {
                        searchResultAdapter.addData(list);
                    }
                    searchResultAdapter.loadMoreComplete();
                    page++;
                }
            } else {
                if (page == 1) {
                    searchResultAdapter.replaceData(new ArrayList<>());
                }
                searchResultAdapter.loadMoreFail();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            searchResultAdapter.loadMoreFail();
        }
    }

    /**
     * 获取商品详情
     */
    private void requestGoodsDetail(int p_id) {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.putOpt("token", token);
            jsonobject.putOpt("p_id", p_id);
            HttpRequest(true, ApiHelper.getInstance().indexProductProductDetail(AllUtils.getRequestBody(jsonobject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody resultBean) {
                    try {
                        String bodyString = resultBean.string();
                        if (AllUtils.checkBean(mActivity, bodyString)) {
                            JSONObject dataJSONObject = new JSONObject(bodyString).optJSONObject("data");
                            if (dataJSONObject == null) {
                                ToastUtil.toastShow(mActivity, "数据格式错误");
                                return;
                            }
                            GoodsDetailBean goodsDeatailBean = new Gson().fromJson(dataJSONObject.toString(), GoodsDetailBean.class);
                            if (goodsDeatailBean == null) {
                                ToastUtil.toastShow(mActivity, "数据格式错误2");
                                return;
                            }
                            GoodsSpecificationPop pop = new GoodsSpecificationPop(mActivity, goodsDeatailBean);
                            pop.showAtLocation(rlHead, Gravity.BOTTOM, 0, 0);
                            AllUtils.backgroundAlpha(mActivity, 0.7f);
                            pop.setOnDismissListener(() -> AllUtils.backgroundAlpha(mActivity, 1f));
                        }
                    } catch (IOException | JSONException e) {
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
