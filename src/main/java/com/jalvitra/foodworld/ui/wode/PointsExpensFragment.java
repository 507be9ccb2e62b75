/*
 * Shows a paged list of the logged-in user's points records and opens a detail screen when one is
 * tapped. initData asks for page 1, and later pages are fetched when the adapter's load-more
 * listener fires at the end of the list. Every request posts the stored token, the current page
 * and a type of -1 to the points list endpoint. handleBody replaces the list for page 1 or appends
 * for later pages, and advances page only after a non-empty result. The adapter's load-more state
 * (complete, end or fail) is set from each response.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.PointIncomeAdatper;
import com.jalvitra.foodworld.bean.IntegralBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.util.ActivityUtils;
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

public class PointsExpensFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Next page to request, starting at 1; it grows only after a page that returned records, so a
     * failed load retries the same page.
     */
    private int page = 1;
    PointIncomeAdatper expensAdatper;

    @Override
    public int getResourceId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        expensAdatper = new PointIncomeAdatper(new ArrayList<>());
        rv.setAdapter(expensAdatper);
        expensAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralBean bean = expensAdatper.getData().get(position);
                // Records of type 2 belong to an order: b_item_id is parsed as the order id and
                // the order detail opens instead; parseInt throws on a non-numeric id.
                if (bean.getB_type() == 2) {
                    ActivityUtils.jump2OrderDetail(mActivity, Integer.parseInt(bean.getB_item_id()));
                } else {
                    Intent intent = new Intent(mActivity, PointsDetailActivity.class);
                    // Passed under "bean", the key PointsDetailActivity reads.
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
            }
        });
        // Called by the adapter when the list scrolls to its end; passing rv ties the listener to
        // this RecyclerView.
        expensAdatper.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        }, rv);
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        try {
            jsonObject.putOpt("token", token);
            jsonObject.put("page", page);
            jsonObject.put("type", -1);
            // The first argument is true only for the first page.
            HttpRequest(page == 1, ApiHelper.getInstance().indexMemberIntegralList(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);
                }

                @Override
                public void onFailure(Throwable e) {
                    // A network failure marks load-more as failed so the same page can be asked
                    // for again.
                    expensAdatper.loadMoreFail();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleBody(ResponseBody responseBody) {
        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
            return;
        }
        try {
            // string() reads the whole body once and can throw IOException, which is caught below.
            String responseMsg = responseBody.string();
            // checkBean decides whether the response counts as a success; on false, load-more is
            // marked failed and nothing is parsed.
            if (!AllUtils.checkBean(mActivity, responseMsg)) {
                expensAdatper.loadMoreFail();
                return;
            }
            JSONObject jsonObject = new JSONObject(responseMsg);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // A missing "data" array and an empty one are treated alike: on page 1 the list is
            // cleared, on later pages load-more ends.
            if (jsonArray == null) {
                if (page == 1) {
                    expensAdatper.replaceData(new ArrayList<>());
                } else {
                    expensAdatper.loadMoreEnd();
                }
                return;
            }
            List<IntegralBean> integralBeans = AllUtils.parseString2List(jsonArray.toString(), IntegralBean.class);
            if (integralBeans.size() == 0) {
                if (page == 1) {
                    expensAdatper.replaceData(new ArrayList<>());
                } else {
                    expensAdatper.loadMoreEnd();
                }
                return;
            }
            // Example: a first response with 10 records replaces the list and moves page to 2; a
            // second with 10 appends and moves page to 3; an empty third ends load-more and page
            // stays 3.
            if (page == 1) {
                expensAdatper.replaceData(integralBeans);
            } else {
                expensAdatper.addData(integralBeans);
            }
            expensAdatper.loadMoreComplete();
            page++;
        } catch (IOException e) {
            e.printStackTrace();
            expensAdatper.loadMoreFail();
        } catch (JSONException e) {
            e.printStackTrace();
            expensAdatper.loadMoreFail();
        }
    }
}
