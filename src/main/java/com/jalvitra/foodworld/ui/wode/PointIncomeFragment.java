/*
 * Loads the user's points records of type 1 page by page into a list, and opens
 * PointsDetailActivity for a tapped record. initData resets page to 1 and loads it. The adapter's
 * load-more callback calls requestData again with the current page. handleBody replaces the list
 * for page 1, appends for later pages, and moves page forward only after a non-empty page. The
 * page counter is shared between building each request and handling its reply.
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

public class PointIncomeFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    PointIncomeAdatper incomeAdatper;
    /**
     * The next page to request, counting from 1. It moves forward only after a page returns
     * records, so a failed or empty load leaves it pointing at the same page.
     */
    private int page = 1;

    @Override
    public int getResourceId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        incomeAdatper = new PointIncomeAdatper(new ArrayList<IntegralBean>());
        rv.setAdapter(incomeAdatper);
        incomeAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, PointsDetailActivity.class);
                // The tapped record itself is passed as the "bean" extra, taken from the adapter's
                // current data at that position.
                intent.putExtra("bean", incomeAdatper.getData().get(position));
                startActivity(intent);
            }
        });
        // Binding the listener to rv lets the adapter call requestData when the list is scrolled
        // to its end.
        incomeAdatper.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        }, rv);
    }

    @Override
    public void initData() {
        super.initData();
        page = 1;
        requestData();
    }

    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        try {
            jsonObject.putOpt("token", token);
            jsonObject.put("page", page);
            jsonObject.put("type", 1);
            // The first argument is true only when page is 1, so a fresh load and a load-more call
            // differ in that flag.
            HttpRequest(page == 1, ApiHelper.getInstance().indexMemberIntegralList(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failed request puts the adapter's load-more footer into its failed state
                    // and leaves page unchanged.
                    incomeAdatper.loadMoreFail();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleBody(ResponseBody responseBody) {
        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
        } else {
            try {
                String json = responseBody.string();
                if (AllUtils.checkBean(mActivity, json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray data = jsonObject.optJSONArray("data");
                    // A missing or empty data array clears the list on page 1 and ends load-more
                    // on later pages. For example, an empty page 3 calls loadMoreEnd and page
                    // stays 3.
                    if (data == null) {
                        if (page == 1) {
                            incomeAdatper.replaceData(new ArrayList<IntegralBean>());
                        } else {
                            incomeAdatper.loadMoreEnd();
                        }
                    } else {
                        List<IntegralBean> list = AllUtils.parseString2List(data.toString(), IntegralBean.class);
                        if (list.size() == 0) {
                            if (page == 1) {
                                incomeAdatper.replaceData(new ArrayList<IntegralBean>());
                            } else {
                                incomeAdatper.loadMoreEnd();
                            }
                        } else {
                            // For example, page 1 with 10 records replaces the list and page
                            // becomes 2, so the next scroll to the end requests page 2 and appends
                            // its records.
                            if (page == 1) {
                                incomeAdatper.replaceData(list);
                            } else {
                                incomeAdatper.addData(list);
                            }
                            incomeAdatper.loadMoreComplete();
                            page++;
                        }
                    }
                } else {
                    // A reply whose status checkBean rejects is handled like a network failure, so
                    // load-more can be tried again.
                    incomeAdatper.loadMoreFail();
                }
            } catch (IOException e) {
                e.printStackTrace();
                incomeAdatper.loadMoreFail();
            } catch (JSONException e) {
                e.printStackTrace();
                incomeAdatper.loadMoreFail();
            }
        }
    }
}
