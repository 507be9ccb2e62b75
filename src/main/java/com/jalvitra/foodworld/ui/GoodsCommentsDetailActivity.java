/*
 * Shows every review of one goods item, one page at a time. getContentViewid reads the goods id,
 * initView sets up the list and its load-more hook, and initData starts from page 1.
 * requestCommentsData posts p_id and page, and handleBody either replaces the list (page 1) or
 * appends the parsed reviews. page is the shared cursor: it names the page still to be fetched and
 * grows only after a non-empty reply.
 */
package com.jalvitra.foodworld.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.GoodsCommentsDetaliTpAdpater;
import com.jalvitra.foodworld.bean.GoodsDetailBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品的全部评价，分页加载
 */
public class GoodsCommentsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * 商品id
     */
    private int id;
    private int page = 1;
    CommentsAdapter commentsAdapter;
    /**
     * Width of one picture cell: the screen width over the 3 grid columns.
     */
    private int tpWidth;

    @Override
    public int getContentViewid() {
        // An id of 0 means the extra was missing. finish() is requested, but the layout id is
        // still returned.
        id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            ToastUtil.toastShow(mActivity, "参数错误！");
            finish();
        }
        return R.layout.activity_goods_comments_detail;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("商品评价");
        // Each CommentsAdapter row reads tpWidth, so it is set here before the adapter is
        // attached.
        tpWidth = AllUtils.getAveragewidth(mActivity, 3);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The count check adds the bottom-gap decoration once, even if initView runs again on the
        // same RecyclerView; otherwise the gaps would stack.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
                }
            });
        }
        commentsAdapter = new CommentsAdapter();
        rv.setAdapter(commentsAdapter);
        // Load-more asks for the current page, which advances only after a non-empty result.
        commentsAdapter.setOnLoadMoreListener(() -> requestCommentsData(), rv);
    }

    @Override
    public void initData() {
        super.initData();
        // Resetting to page 1 makes the next reply replace the list instead of appending to it.
        page = 1;
        requestCommentsData();
    }

    private void requestCommentsData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("p_id", id);
            jsonObject.putOpt("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first argument to HttpRequest is true only for the first page's request.
        HttpRequest(page == 1, ApiHelper.getInstance().indexProductProductComment(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                handleBody(responseBody);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request marks load-more as failed and leaves page unchanged, so a retry
                // asks for the same page again.
                commentsAdapter.loadMoreFail();
            }
        });
    }

    private void handleBody(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            // A reply that checkBean rejects is handled like a failed request.
            if (AllUtils.checkBean(mActivity, json)) {
                JSONArray data = new JSONObject(json).optJSONArray("data");
                // A missing data array counts as an empty page.
                List<GoodsDetailBean.CommentListBean> list = data == null ? new ArrayList<>() : AllUtils.parseString2List(data.toString(), GoodsDetailBean.CommentListBean.class);
                // An empty reply on page 1 clears the list (the goods has no reviews). On any page
                // it ends load-more, so no further pages are requested.
                if (list.size() == 0) {
                    if (page == 1) {
                        commentsAdapter.replaceData(new ArrayList<>());
                    }
                    commentsAdapter.loadMoreEnd();
                } else {
                    if (page == 1) {
                        commentsAdapter.replaceData(list);
                    } else {
                        commentsAdapter.addData(list);
                    }
                    commentsAdapter.loadMoreComplete();
                    // Example: page 1 returns reviews, so page becomes 2 and the next load-more
                    // asks for page 2. If page 3 then comes back empty, loading ends and page
                    // stays at 3.
                    page++;
                }
            } else {
                commentsAdapter.loadMoreFail();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            commentsAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * One review: avatar, nickname, stars, text and a 3-column picture grid (the grid's adapter
     * opens the picture preview).
     */
    class CommentsAdapter extends BaseQuickAdapter<GoodsDetailBean.CommentListBean, BaseViewHolder> {

        CommentsAdapter() {
            super(R.layout.item_goods_comments_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailBean.CommentListBean item) {
            AllUtils.loadCircleTouXiangImage(mContext, AllUtils.getRealPath(item.getM_thumb()), helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_nick_name, item.getM_nickname())
                    .setText(R.id.tv_comment, item.getComment());
            RatingBar pingjiaRb = helper.getView(R.id.ping_jia_rb);
            pingjiaRb.setRating(item.getStar());
            RecyclerView rvTp = helper.getView(R.id.rv_tp);
            List<String> img = item.getImg();
            // Rows are recycled, so a review without pictures must hide the grid explicitly;
            // otherwise a reused row would keep showing the previous review's pictures.
            if (img == null || img.size() == 0) {
                rvTp.setVisibility(View.GONE);
                return;
            }
            rvTp.setVisibility(View.VISIBLE);
            // A new layout manager and picture adapter are created on every bind, so a recycled
            // row's grid always shows the current review's images at the shared tpWidth.
            rvTp.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            GoodsCommentsDetaliTpAdpater tpAdpater = new GoodsCommentsDetaliTpAdpater(tpWidth);
            tpAdpater.replaceData(img);
            rvTp.setAdapter(tpAdpater);
        }
    }
}
