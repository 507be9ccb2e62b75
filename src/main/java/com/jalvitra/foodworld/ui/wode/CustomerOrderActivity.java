/*
 * Loads one referred member's orders a page at a time into a RecyclerView. initData resets page to
 * 1 and calls requestData, and the adapter's load-more callback calls requestData again with
 * whatever page is current. requestData posts the token, member id and page. handleBody then
 * either replaces the list (page 1) or appends to it, and advances page. On failures the code
 * reaches without an empty body, it reports loadMoreFail and leaves page unchanged, so the next
 * attempt asks for the same page.
 */
package com.jalvitra.foodworld.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.CustomerOrderAdapter;
import com.jalvitra.foodworld.bean.OrderBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged orders of one referred member (extra "id", the member's int id), opened by sales staff
 * from MyRecommendFragment.
 */
public class CustomerOrderActivity extends BaseActivity {

    /**
     * Member id from the "id" extra. 0 means the extra was absent, because getIntExtra returns
     * that default.
     */
    private int id;
    /**
     * Next page to request, counted from 1. It advances only after a non-empty page.
     */
    private int page = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    CustomerOrderAdapter customerOrderAdapter;

    @Override
    public int getContentViewid() {
        id = getIntent().getIntExtra("id", 0);
        // finish only schedules the activity to close, so this method still returns the layout,
        // and initData guards against id 0 on its own.
        if (id == 0) {
            ToastUtil.toastShow(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_customer_order;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("客户订单");
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        customerOrderAdapter = new CustomerOrderAdapter();
        rv.setAdapter(customerOrderAdapter);
        // Load-more asks for the current page, which handleBody has already moved past the last
        // page shown: after pages 1 and 2 load, page is 3.
        customerOrderAdapter.setOnLoadMoreListener(() -> requestData(), rv);
    }

    @Override
    public void initData() {
        super.initData();
        if (id == 0) return;
        // Back to 1 so the response replaces the list rather than appending to it.
        page = 1;
        requestData();
    }

    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("id", id);
            jsonObject.putOpt("page", page);
            HttpRequest(true, ApiHelper.getInstance().indexMemberCustomerOrder(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);
                }

                @Override
                public void onFailure(Throwable e) {
                    // On a network failure the adapter leaves its loading state and page stays the
                    // same, so a retry requests that page again.
                    customerOrderAdapter.loadMoreFail();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            customerOrderAdapter.loadMoreFail();
        }
    }

    private void handleBody(ResponseBody responseBody) {
        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
            return;
        }
        try {
            // string() consumes the body, so it is read only once, here.
            String json = responseBody.string();
            if (AllUtils.checkBean(mActivity, json)) {
                JSONArray data = new JSONObject(json).optJSONArray("data");
                // A missing "data" array becomes an empty list and takes the empty-page branch
                // below.
                List<OrderBean> orderBeans = data == null ? new ArrayList<>() : AllUtils.parseString2List(data.toString(), OrderBean.class);
                // An empty page clears the list on page 1 and ends load-more on later pages.
                if (orderBeans.size() == 0) {
                    if (page == 1) {
                        customerOrderAdapter.replaceData(new ArrayList<>());
                    } else {
                        customerOrderAdapter.loadMoreEnd();
                    }
                } else {
                    if (page == 1) {
                        customerOrderAdapter.replaceData(orderBeans);
                    } else {
                        customerOrderAdapter.addData(orderBeans);
                    }
                    customerOrderAdapter.loadMoreComplete();
                    // page advances only after a non-empty page: if page 2 returns orders, they
                    // are appended and the next load-more asks for page 3.
                    page++;
                }
            } else {
                // When checkBean rejects the response, the load is marked failed without advancing
                // page.
                customerOrderAdapter.loadMoreFail();
            }
        } catch (IOException e) {
            e.printStackTrace();
            customerOrderAdapter.loadMoreFail();
        } catch (JSONException e) {
            e.printStackTrace();
            customerOrderAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
