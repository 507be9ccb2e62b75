/*
 * Shows the message center: a paged list of messages fetched with the user's token, plus two
 * entries that open NewsActivity2 filtered by type. initView builds the list: scrolling to the end
 * asks for the next page, and tapping a row goes through openMessage to the screen the message
 * points to. initData resets paging to page 1, loads it, and tells the server the messages were
 * read, then sends ShouyeUnreadMsgRefreshEvent so unread counters refresh. requestNewsData and
 * handleResponse share the page counter, which goes up only after a non-empty page arrives.
 */
package com.jalvitra.foodworld.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.NewsAdapter;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.NewsListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.ShouyeUnreadMsgRefreshEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.wode.RechargeDetailActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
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
 * 消息中心
 */

public class NewsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_tsxx)
    RelativeLayout rlTsxx;
    @BindView(R.id.rl_xtxx)
    RelativeLayout rlXtxx;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    /**
     * The login token sent with both the list request and the mark-read request.
     */
    String token;
    /**
     * The next page to request; initData resets it to 1, and handleResponse moves it forward.
     */
    private int page = 1;
    NewsAdapter newsAdapter;

    @Override
    public int getContentViewid() {
        // The token is read here, together with the layout choice, and passed to jump2Login with
        // true before the layout id is returned.
        token = SharedPrefrencesUtils.getToken(mActivity);
        Jump2LoginNoticeUtil.jump2Login(mActivity, token, true);
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("消息中心");
        initRvAndAdapter();
    }

    private void initRvAndAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The count check keeps a repeat call on the same RecyclerView from stacking another
        // decoration and doubling the gap.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds a gap of layout_dimen_30 under every item.
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
                }
            });
        }
        newsAdapter = new NewsAdapter();
        rv.setAdapter(newsAdapter);
        // The adapter calls requestNewsData when the list nears its end; handleResponse then
        // reports complete, end or fail back to the adapter.
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestNewsData();
            }
        }, rv);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openMessage(mActivity, newsAdapter.getData().get(position));
            }
        });
    }

    /**
     * Opens what a message is about. Also used by NewsActivity2.
     */
    static void openMessage(BaseActivity activity, NewsListBean newsListBean) {
        // Type 4 opens the recharge detail screen with item_id passed as the "id" extra; any type
        // other than 1 to 4 does nothing.
        int type = newsListBean.getType();
        //1订单详情 2售后详情 3富文本详情
        int item_id = newsListBean.getItem_id();
        switch (type) {
            case 1:
                ActivityUtils.jump2OrderDetail(activity, item_id);
                break;
            case 2:
                ActivityUtils.jump2RefundDetail(activity, item_id);
                break;
            case 3:
                ActivityUtils.jump2WebViewActivity(activity, "图文详情", "", item_id);
                break;
            case 4:
                Intent intent = new Intent(activity, RechargeDetailActivity.class);
                intent.putExtra("id", item_id);
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Starting again from page 1 makes handleResponse replace the adapter data instead of
        // appending to it.
        page = 1;
        requestNewsData();
        setMsgReaded();
    }

    //刷新未读消息
    private void setMsgReaded() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            HttpRequest(false,
                    ApiHelper.getInstance().indexMessageNumberOfRefreshes(AllUtils.getRequestBody(jsonObject.toString())),
                    new ApiCallBack<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {

                            // The refresh event goes out after a checked success and also on
                            // failure, but not when checkBean rejects the reply.
                            if (AllUtils.checkBean(mActivity, baseBean)) {
                                RxBus.getInstance().send(new ShouyeUnreadMsgRefreshEvent());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            RxBus.getInstance().send(new ShouyeUnreadMsgRefreshEvent());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void requestNewsData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("page", page);
            // Only the first page passes true as the first argument.
            HttpRequest(page == 1,
                    ApiHelper.getInstance().indexMessageIndex(AllUtils.getRequestBody(jsonObject.toString())),
                    new ApiCallBack<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            handleResponse(responseBody);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // A network failure marks load-more failed at any page, without
                            // changing page, so a retry asks for the same page.
                            newsAdapter.loadMoreFail();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleResponse(ResponseBody responseBody) {
        if (null == responseBody) {
            // Page 1 with no body shows an empty list and ends loading; on a later page the load
            // is marked failed, so the rows already shown stay.
            if (page == 1) {
                newsAdapter.replaceData(new ArrayList<>());
                newsAdapter.loadMoreEnd();
            } else {
                newsAdapter.loadMoreFail();
            }
            return;
        }
        try {
            String json = responseBody.string();
            if (AllUtils.checkBean(mActivity, json)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // Example: page 1 returns 10 items, so data is replaced and page becomes 2; page 2
                // then returns an empty array, so loadMoreEnd is called and page stays 2.
                if (jsonArray == null || jsonArray.length() == 0) {
                    if (page == 1) {
                        newsAdapter.replaceData(new ArrayList<NewsListBean>());
                    }
                    newsAdapter.loadMoreEnd();
                } else {
                    List<NewsListBean> newsListBeans = AllUtils.parseString2List(jsonArray.toString(), NewsListBean.class);
                    if (page == 1) {
                        newsAdapter.replaceData(newsListBeans);
                    } else {
                        newsAdapter.addData(newsListBeans);
                    }
                    newsAdapter.loadMoreComplete();
                    // page goes up only after a non-empty page arrives, so an empty or failed
                    // response leaves it pointing at the same page.
                    page++;
                }
            } else {
                if (page == 1) {
                    newsAdapter.replaceData(new ArrayList<NewsListBean>());
                    newsAdapter.loadMoreEnd();
                } else {
                    newsAdapter.loadMoreFail();
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // An unreadable body or bad JSON marks the load failed and leaves page unchanged.
            newsAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_tsxx, R.id.rl_xtxx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_tsxx:
                Intent intent1 = new Intent(mActivity, NewsActivity2.class);
                // The push-message entry opens NewsActivity2 with type 2, and the system-message
                // entry below uses type 1.
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.rl_xtxx:
                Intent intent = new Intent(mActivity, NewsActivity2.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
