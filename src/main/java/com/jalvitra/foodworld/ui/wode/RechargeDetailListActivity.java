/*
 * Shows the member's recharge records as a paged list and opens a detail screen for a tapped row.
 * initData resets page to 1 and calls requestData, which posts the token and the current page. The
 * adapter's load-more hook calls requestData again with whatever page currently holds. handleBody
 * parses the reply's data array: page 1 replaces the list and later pages append. page advances
 * only after a page that has rows, so a failed or empty load leaves the page number where it was.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.RechargeDetailListAdapter;
import com.jalvitra.foodworld.bean.RechargeListBean;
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

public class RechargeDetailListActivity extends BaseActivity {
    /**
     * Next page to request, counting from 1. It is reset in initData and incremented in handleBody
     * only after a page with rows has been shown; for example, after pages 1 and 2 have loaded it
     * holds 3.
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

    RechargeDetailListAdapter listAdapter;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("充值明细");
        initRvAndAdapter();
    }



    private void initRvAndAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter = new RechargeDetailListAdapter();
        rv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, RechargeDetailActivity.class);
                // Reads the id from the adapter's current data at the tapped position and passes
                // it to RechargeDetailActivity under the key "id".
                intent.putExtra("id", listAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // Load-more fires when the list reaches its end and reuses page, which handleBody has
        // already advanced past the last loaded page.
        listAdapter.setOnLoadMoreListener(() -> requestData(), rv);
    }

    @Override
    public void initData() {
        super.initData();
        // Resetting page before the request makes handleBody treat the reply as a first page, so
        // it replaces the list instead of appending to it.
        page = 1;
        requestData();

    }

    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("page", page);
            HttpRequest(true, ApiHelper.getInstance().indexMemberRechargeList(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);

                }

                @Override
                public void onFailure(Throwable e) {
                    // Marks the load as failed so the adapter's load-more can be retried; page
                    // stays unchanged.
                    listAdapter.loadMoreFail();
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
            // ResponseBody.string() reads the body to its end and closes it, so the body is
            // consumed only once, here.
            String json = responseBody.string();
            // checkBean judges from the raw JSON whether the reply counts as success; any other
            // reply marks the load as failed.
            if (AllUtils.checkBean(mActivity, json)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A missing data array is handled like an empty one: on page 1 the list is
                // cleared, and on later pages paging ends.
                if (jsonArray == null) {
                    if (page == 1) {
                        listAdapter.replaceData(new ArrayList<>());
                    } else {
                        listAdapter.loadMoreEnd();
                    }
                } else {
                    List<RechargeListBean> rechargeListBeans = AllUtils.parseString2List(jsonArray.toString(), RechargeListBean.class);
                    if (rechargeListBeans.size() == 0) {
                        //加载完毕了
                        if (page == 1) {
                            listAdapter.replaceData(new ArrayList<>());
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    } else {
                        //有数据
                        if (page == 1) {
                            listAdapter.replaceData(rechargeListBeans);
                        } else {
                            listAdapter.addData(rechargeListBeans);
                        }
                        // Marks this page done, then advances page so the next load-more asks for
                        // the following one; for example, after page 1 with rows, page becomes 2.
                        listAdapter.loadMoreComplete();
                        page++;

                    }
                }
            } else {
                listAdapter.loadMoreFail();
            }
        } catch (IOException e) {
            e.printStackTrace();
            listAdapter.loadMoreFail();
        } catch (JSONException e) {
            e.printStackTrace();
            listAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentViewid() {
        return R.layout.activity_recharge_detail;
    }
}
