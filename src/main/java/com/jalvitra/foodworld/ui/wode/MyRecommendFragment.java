/*
 * Shows a paged list of recommended users for one tab; the tab value is passed to newInstance and
 * sent to the server as "isbuy". initView builds the adapter and routes load-more to requestData,
 * while initData and refresh restart from page 1. requestData reads an optional date range from a
 * hosting MyRecommendActivity and posts the query, and handleBody fills or extends the adapter and
 * advances page. The fields page and currentRequestingPage are shared by these calls and together
 * keep the same page from being sent twice in a row.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.MyRecommendAdpater;
import com.jalvitra.foodworld.bean.UserBean;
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

public class MyRecommendFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    private static final String ARG_PARAM1 = "param1";

    /**
     * Tab value read from the arguments in onCreate; it stays 0 without arguments, and a value of
     * 1 also makes first-page replies push summary totals to the host activity.
     */
    private int type;
    MyRecommendAdpater myRecommendAdpater;
    /**
     * Next page to fetch, starting at 1; it is raised only in handleBody after a non-empty list
     * arrives.
     */
    private int page = 1;
    private int currentRequestingPage = 0;//当前请求的页

    public static MyRecommendFragment newInstance(int type) {
        MyRecommendFragment fragment = new MyRecommendFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        UserBean user = SharedPrefrencesUtils.getUser(mActivity);
        // Without a stored user the level stays 1, so the flag below is false and item clicks do
        // nothing.
        int m_level = 1;
        if (user != null) {
            m_level = user.getM_level();
        }
        boolean isxiaoshou = m_level == 2;//是否是销售人员
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        myRecommendAdpater = new MyRecommendAdpater(isxiaoshou);
        rv.setAdapter(myRecommendAdpater);
        // Load-more shares requestData with the first load; the page guard inside stops a second
        // trigger from re-sending the page that was just sent.
        myRecommendAdpater.setOnLoadMoreListener(() -> requestData(), rv);
        myRecommendAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isxiaoshou) {
                    UserBean userBean = myRecommendAdpater.getData().get(position);
                    Intent intent = new Intent(mActivity, CustomerOrderActivity.class);
                    intent.putExtra("id", userBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // Resetting currentRequestingPage to 0 lets page 1 pass the guard in requestData again,
        // even if page 1 was the last page asked for.
        page = 1;
        currentRequestingPage = 0;
        requestData();
    }

    /**
     * Returns an empty string when the fragment is not hosted by MyRecommendActivity, which
     * requestData treats as no start-date filter.
     */
    public String getStartTime() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MyRecommendActivity) {
            MyRecommendActivity myRecommendActivity = (MyRecommendActivity) activity;
            return myRecommendActivity.getStartTime();
        }
        return "";
    }

    public String getEndTime() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MyRecommendActivity) {
            MyRecommendActivity myRecommendActivity = (MyRecommendActivity) activity;
            return myRecommendActivity.getEndTime();
        }
        return "";
    }

    private void requestData() {
        // Skips the call when this page was the last one sent. For example, after page 2 is sent
        // and before the reply, page is still 2, so another load-more returns here. A later call
        // for the same page also returns here until initData resets the guard to 0.
        if (page == currentRequestingPage) {
            return;
        }
        currentRequestingPage = page;
        String startTime = getStartTime();
        String endTime = getEndTime();
        // A toast refuses the request when only one of the two dates is set; both empty means no
        // filter, and both set means a range.
        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtil.toast(mActivity, "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
            ToastUtil.toast(mActivity, "请选择结束时间");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            if (!TextUtils.isEmpty(startTime)) {
                jsonObject.putOpt("start_time", startTime);
            }
            // After the checks above, the two dates are either both set or both empty, so testing
            // startTime here also decides end_time.
            if (!TextUtils.isEmpty(startTime)) {
                jsonObject.putOpt("end_time", endTime);
            }
            jsonObject.putOpt("page", page);
            jsonObject.putOpt("isbuy", type);
            // The first argument is true only for page 1; a network failure marks the adapter's
            // load-more as failed.
            HttpRequest(page == 1, ApiHelper.getInstance().indexMemberMyRecommend(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);
                }

                @Override
                public void onFailure(Throwable e) {
                    myRecommendAdpater.loadMoreFail();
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
            // string() reads the whole body; checkBean then decides whether the reply counts as
            // successful, and otherwise load-more is marked failed below.
            String json = responseBody.string();
            if (AllUtils.checkBean(mActivity, json)) {
                JSONObject jsonObject = new JSONObject(json).optJSONObject("data");
                if (jsonObject == null) {
                    // A missing "data" object clears the list and shows a toast only on the first
                    // page; on later pages the method returns without touching the load-more
                    // state.
                    if (page == 1) {
                        ToastUtil.toastShow(mActivity, "数据错误");
                        myRecommendAdpater.replaceData(new ArrayList<>());
                    }
                    return;
                }
                //显示汇总金额
                if (page == 1 && type == 1) {
                    // The summary values are read as strings, empty when absent, and reach the
                    // host activity only on the first page of tab value 1.
                    String recommend = jsonObject.optString("recommend");
                    String integral_num = jsonObject.optString("integral_num");
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MyRecommendActivity) {
                        MyRecommendActivity myRecommendActivity = (MyRecommendActivity) activity;
                        myRecommendActivity.setTvSb3(recommend);
                        myRecommendActivity.setTvSb4(integral_num);
                    }
                }
                // A missing "list" and an empty one end paging the same way: page 1 shows an empty
                // list, and later pages call loadMoreEnd so no more requests are triggered.
                JSONArray data = jsonObject.optJSONArray("list");
                if (data == null) {
                    if (page == 1) {
                        myRecommendAdpater.replaceData(new ArrayList<>());
                    } else {
                        myRecommendAdpater.loadMoreEnd();
                    }
                } else {
                    List<UserBean> userBeans = AllUtils.parseString2List(data.toString(), UserBean.class);
                    if (userBeans.size() == 0) {
                        if (page == 1) {
                            myRecommendAdpater.replaceData(new ArrayList<>());
                        } else {
                            myRecommendAdpater.loadMoreEnd();
                        }
                    } else {
                        if (page == 1) {
                            myRecommendAdpater.replaceData(userBeans);
                        } else {
                            myRecommendAdpater.addData(userBeans);
                        }
                        myRecommendAdpater.loadMoreComplete();
                        // Example: page 1 returns 10 users, they replace the list, page becomes 2,
                        // and the next load-more asks for page 2 to append.
                        page++;
                    }
                }
            } else {
                myRecommendAdpater.loadMoreFail();
            }
        } catch (IOException e) {
            e.printStackTrace();
            myRecommendAdpater.loadMoreFail();
        } catch (JSONException e) {
            e.printStackTrace();
            myRecommendAdpater.loadMoreFail();
        }

    }
}
