/*
 * Shows a paged product list fetched with the stored token, and lets the user open a product or
 * toggle it with the star. initData resets page to 1 and requests that page, and the adapter's
 * load-more callback requests the following pages. handlebody replaces the list on page 1, appends
 * on later pages, and advances page only after a page that holds items. A successful star toggle
 * reloads from page 1 through initData. The page counter is the state shared by all three request
 * paths.
 */
package com.jalvitra.foodworld.ui.wode;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.FrequentlyUserdListAdapter;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrequentlyUsedListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Number of the next page to request. It starts at 1 in initData and rises by one after each
     * page that returns items.
     */
    private int page;
    FrequentlyUserdListAdapter frequentlyUserdListAdapter;

    @Override
    public int getContentViewid() {
        return R.layout.activity_frequently_userd_list;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("常用清单");
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        frequentlyUserdListAdapter = new FrequentlyUserdListAdapter();
        rv.setAdapter(frequentlyUserdListAdapter);
        // Load-more reuses requestSearchData, which reads the current page, so each fetch follows
        // on from the last successful one.
        frequentlyUserdListAdapter.setOnLoadMoreListener(() -> requestSearchData(), rv);
        frequentlyUserdListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so the id belongs to the tapped row.
            ProductListBean productListBean = frequentlyUserdListAdapter.getData().get(position);
            int id = productListBean.getId();
            switch (view.getId()) {
                case R.id.iv_star:
                    collectOrCancleCollect(id);
                    break;
                case R.id.iv_image:
                case R.id.tv_price:
                case R.id.tv_name:
                case R.id.tv_sales:
                    ActivityUtils.jump2GoodsDetail(mActivity, id);
                    break;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Setting page before the request makes this a first-page load, which replaces the whole
        // list.
        page = 1;
        requestSearchData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void collectOrCancleCollect(int id) {
        JSONObject root = new JSONObject();
        try {
            root.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            root.putOpt("p_id", id);
            HttpRequest(true, ApiHelper.getInstance().indexProductCollection(AllUtils.getRequestBody(root.toString())), new ApiCallBack<BaseBean>() {

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onSuccess(BaseBean data) {
                    if (AllUtils.checkBean(mActivity, data)) {
                        // Reloads from page 1 so the list shows the changed state; rows appended
                        // from later pages are replaced.
                        initData();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestSearchData() {

        JSONObject root = new JSONObject();
        try {
            root.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            root.putOpt("page", page);

            // The first argument is page == 1, so only first-page requests pass true.
            HttpRequest(page == 1, ApiHelper.getInstance().indexMemberMyCollection(AllUtils.getRequestBody(root.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onFailure(Throwable t) {
                    frequentlyUserdListAdapter.loadMoreFail();
                }

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handlebody(responseBody);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void handlebody(ResponseBody responseBody) {
        try {
            // string() consumes the body, so the text is read once here and then parsed from
            // response.
            String response = responseBody.string();
            if (AllUtils.checkBean(mActivity, response)) {
                JSONObject root = new JSONObject(response);

                JSONArray dataJa = root.optJSONArray("data");
                // A missing or empty data array clears the list on page 1; on later pages it tells
                // the adapter there is nothing more to load.
                if (dataJa == null) {
                    if (page == 1) {
                        frequentlyUserdListAdapter.replaceData(new ArrayList<>());
                    } else {
                        frequentlyUserdListAdapter.loadMoreEnd();
                    }
                } else {
                    List<ProductListBean> dataBeans = AllUtils.parseString2List(dataJa.toString(), ProductListBean.class);
                    if (dataBeans.size() == 0) {
                        if (page == 1) {
                            frequentlyUserdListAdapter.replaceData(new ArrayList<>());
                        } else {
                            frequentlyUserdListAdapter.loadMoreEnd();
                        }
                    } else {
                        if (page == 1) {
                            frequentlyUserdListAdapter.replaceData(dataBeans);
                        } else {
                            frequentlyUserdListAdapter.addData(dataBeans);
                        }
                        frequentlyUserdListAdapter.loadMoreComplete();
                        // Example: page 2 returns 10 items, which are appended, loading completes
                        // and page becomes 3. Empty pages never advance the counter.
                        page += 1;
                    }
                }
            } else {
                // A response that fails checkBean also ends the load as failed, and page does not
                // change.
                frequentlyUserdListAdapter.loadMoreFail();
            }
        } catch (IOException e) {
            e.printStackTrace();
            frequentlyUserdListAdapter.loadMoreFail();
        } catch (JSONException e) {
            e.printStackTrace();
            frequentlyUserdListAdapter.loadMoreFail();
        }
    }
}
