/*
 * Shows one kind of message as a paged list, chosen by the "type" extra. getContentViewid reads
 * the type and the token before the layout is set, and initView builds the list with its spacing,
 * load-more and row-click hooks. initData starts at page 1, requestNewsData posts token and page
 * to one of two endpoints, and handleResponse fills or extends the adapter and moves page forward.
 * The page field is shared by both methods, so each load-more call sends whatever page the last
 * non-empty answer left behind.
 */
package com.jalvitra.foodworld.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.NewsAdapter;
import com.jalvitra.foodworld.bean.NewsListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一类消息的列表：type 1 系统消息，type 2 推送消息
 */
public class NewsActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read once, before the layout is set, and sent unchanged with every page request.
     */
    String token;
    private int type;
    /**
     * Next page to ask for, 1-based; with pages 1 and 2 already shown it holds 3.
     */
    private int page = 1;
    NewsAdapter newsAdapter;

    @Override
    public int getContentViewid() {
        // Any value other than 2, including a missing extra that defaults to 1, gives the system
        // list and the indexMessageIndex1 endpoint.
        type = getIntent().getIntExtra("type", 1);
        token = SharedPrefrencesUtils.getToken(mActivity);
        // Runs before the layout resource is returned, with the token just read.
        Jump2LoginNoticeUtil.jump2Login(mActivity, token, true);
        return R.layout.activity_news2;
    }

    @Override
    public void initView() {
        super.initView();
        // Type 2 gets the push title and every other type the system title, matching the endpoint
        // that requestNewsData picks.
        tvTitle.setText(type == 2 ? "推送消息" : "系统消息");
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The guard stops a second spacing decoration if initView runs again on the same list;
        // RecyclerView adds up the offsets of every decoration, so the gap would double.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every row, the last one included, gets the same bottom gap from the
                    // layout_dimen_30 dimension.
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
                }
            });
        }
        newsAdapter = new NewsAdapter();
        rv.setAdapter(newsAdapter);
        // Load-more asks for the current page, which advances only after a non-empty result.
        newsAdapter.setOnLoadMoreListener(() -> requestNewsData(), rv);
        // Rows open what the message is about, as in the message centre.
        newsAdapter.setOnItemClickListener((adapter, view, position) ->
                NewsActivity.openMessage(mActivity, newsAdapter.getData().get(position)));
    }

    @Override
    public void initData() {
        super.initData();
        // Resetting page here makes initData a full reload from the first page.
        page = 1;
        requestNewsData();
    }

    private void requestNewsData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first page shows the loading dialog; later pages depend on the adapter's
        // load-more state instead.
        HttpRequest(page == 1,
                type == 2 ? ApiHelper.getInstance().indexMessageIndex2(AllUtils.getRequestBody(jsonObject.toString()))
                        : ApiHelper.getInstance().indexMessageIndex1(AllUtils.getRequestBody(jsonObject.toString())),
                new ApiCallBack<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        handleResponse(responseBody);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network error leaves page unchanged, so a retry of load-more asks for
                        // the same page again.
                        newsAdapter.loadMoreFail();
                    }
                });
    }

    private void handleResponse(ResponseBody responseBody) {
        try {
            // string() reads the whole body, which cannot be read a second time.
            String json = responseBody.string();
            if (AllUtils.checkBean(mActivity, json)) {
                JSONArray jsonArray = new JSONObject(json).optJSONArray("data");
                // A missing data array is treated as an empty page rather than as an error.
                List<NewsListBean> list = jsonArray == null ? new ArrayList<>() : AllUtils.parseString2List(jsonArray.toString(), NewsListBean.class);
                // An empty answer stops load-more; on page 1 it also clears old rows, so a reload
                // that finds nothing shows an empty list.
                if (list.size() == 0) {
                    if (page == 1) {
                        newsAdapter.replaceData(new ArrayList<>());
                    }
                    newsAdapter.loadMoreEnd();
                } else {
                    if (page == 1) {
                        newsAdapter.replaceData(list);
                    } else {
                        newsAdapter.addData(list);
                    }
                    newsAdapter.loadMoreComplete();
                    // Example: after page 1 arrives with rows, page becomes 2, and the next
                    // load-more sends page 2.
                    page++;
                }
            } else {
                // A rejected answer keeps the rows and page as they are.
                newsAdapter.loadMoreFail();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            newsAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
