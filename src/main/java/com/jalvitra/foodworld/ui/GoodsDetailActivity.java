/*
 * Shows one product's detail page. getContentViewid reads the product id and the saved token,
 * initView sets up the list adapters, and initData sends the detail and recommendation requests.
 * Once the detail response parses, it is kept in goodsDetailBean and passed in turn to the methods
 * that fill the image/video pager, the name and sales text, the specification chips with their
 * ladder prices, the latest comment, the HTML description and the favorite icon. The add-to-cart,
 * buy, parameters, favorite, comments and share handlers all read goodsDetailBean and stop with a
 * toast while it is still null. Sharing first fetches a link from the server, then hands it to the
 * WeChat, Weibo or QQ SDK or to the clipboard; Weibo and QQ report back through onNewIntent and
 * onActivityResult.
 */
package com.jalvitra.foodworld.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.GoodsCommentsDetaliTpAdpater;
import com.jalvitra.foodworld.adapter.MyFragmentPagerAdapter;
import com.jalvitra.foodworld.adapter.shouye.GoodsDetailRecommendGoodsAdapter;
import com.jalvitra.foodworld.adapter.shouye.GoodsDetailWholeSaleAdpapter;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.bean.GoodsDetailBean;
import com.jalvitra.foodworld.bean.ShareBean;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.ChangeItemEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.MediaFile;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.FlowLayout;
import com.jalvitra.foodworld.widght.GoodsParamsPop;
import com.jalvitra.foodworld.widght.GoodsShareDialog;
import com.jalvitra.foodworld.widght.GoodsSpecificationPop;
import com.jalvitra.foodworld.widght.ViewPagerFixed;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements WbShareCallback {
    /**
     * Redirect address passed with SCOPE into the Weibo AuthInfo that share2WB builds before each
     * Weibo share.
     */
    public static final String REDIRECT_URL = "http://www.sina.com";
    /**
     * Comma-separated Weibo permission list; in this class it is used only as the scope argument
     * of that AuthInfo.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    /**
     * ButterKnife fills each annotated field with the view carrying the named id, so the layout
     * returned by getContentViewid must contain every one of these ids.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_pjsl)
    TextView tvPjsl;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yishou)
    TextView tvYishou;
    /**
     * Horizontal list of ladder rows for the currently selected specification; initWholeSaleData
     * hides it whenever no matching ladder exists.
     */
    @BindView(R.id.rv_wholesale)
    RecyclerView rvWholeSale;
    @BindView(R.id.rl_images)
    ConstraintLayout rlImage;
    @BindView(R.id.ping_jia_rb)
    RatingBar pingjiaRb;
    /**
     * Pager of image and video fragments built by initImages; the whole rlImage block is hidden
     * when there is nothing to show.
     */
    @BindView(R.id.viewpager_images)
    ViewPagerFixed viewpager;
    @BindView(R.id.root)
    RelativeLayout rlRoot;
    /**
     * Shows the page counter as "current/total", starting at 1 and updated on every page change.
     */
    @BindView(R.id.tv_vp_current_position)
    TextView tvVpCurrentPosition;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * Renders the product's HTML description from p_html.
     */
    @BindView(R.id.wb_description)
    WebView wbDescription;
    @BindView(R.id.rv_recommends)
    RecyclerView rvRecommends;

    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    /**
     * Shown instead of llSppj when the product has neither a comment count nor a comment;
     * initComment toggles the two views as opposites.
     */
    @BindView(R.id.tv_comment_null)
    TextView tvCommentNull;
    @BindView(R.id.ll_sppj)
    LinearLayout llSppj;
    /**
     * Shows the total comment count; tapping it opens the full comment list through onClick.
     */
    @BindView(R.id.tv_goods_comments)
    TextView tvGoodsComments;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    /**
     * Section holding rvRecommends; it is hidden on a failed request, a missing data array, an
     * empty list or a parse error, and shown again only by initRecommendsGoodsData.
     */
    @BindView(R.id.ll_recommend_goods)
    LinearLayout llRecommendGoods;


    /**
     * Two-column grid adapter for recommended products; item taps open another detail page and the
     * cart icon opens a specification popup for that product.
     */
    GoodsDetailRecommendGoodsAdapter recommendGoodsAdapter;


    /**
     * 商品详情需要的数据
     */
    private int id;
    /**
     * Read once in getContentViewid and used only by requestRecommentdData; the other request
     * methods read the token again, so a login made while this page is open is picked up by them
     * but not by this field.
     */
    private String token;
    /**
     * Null until the detail response parses, and replaced only by requestGoodsDetail(); the
     * favorite toggle later edits its is_collection value in place.
     */
    GoodsDetailBean goodsDetailBean;
    /**
     * Kept as a field so the share callbacks created with it can dismiss the same dialog after
     * they start sharing.
     */
    GoodsShareDialog dialog;
    MyFragmentPagerAdapter<GoodsDetailImageVideoFragment> imageAdapter;
    GoodsDetailWholeSaleAdpapter wholeSaleAdpapter;
    /**
     * Created only inside share2WB; onNewIntent forwards the Weibo result to it only after a Weibo
     * share has created it.
     */
    WbShareHandler wbShareHandler;


    @Override
    public int getContentViewid() {
        // These steps run before the layout is set: a translucent status bar, the token, and the
        // product id, whose extra defaults to 0 when missing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarColor(R.color.colorPrimary);
        token = SharedPrefrencesUtils.getToken(mActivity);
        id = getIntent().getIntExtra("id", 0);
        // An id of 0 shows an error toast and asks the activity to finish, but the layout id is
        // still returned, so setup keeps running until the activity closes.
        if (id == 0) {
            ToastUtil.toastShow(mActivity, "参数错误！");
            finish();
        }
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        // Sets the title and then prepares the list managers, adapters and listeners, so they
        // exist before any response calls replaceData.
        super.initView();
        tvTitle.setText("商品详情");
        initRvAndAdapters();
    }

    @Override
    public void initData() {
        super.initData();
        // The two requests run independently, and either may finish first; the recommendation list
        // does not depend on goodsDetailBean.
        requestGoodsDetail();
        requestRecommentdData();//推荐商品
    }

    /**
     * Loads products recommended for this id and sends the token field with it. The section is
     * filled only when the data array parses into a non-empty list; a rejected response from
     * checkBean returns without changing visibility.
     */
    private void requestRecommentdData() {
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("token", token);
            obj.putOpt("p_id", id);
            HttpRequest(true, ApiHelper.getInstance().indexProductRecommendProduct(AllUtils.getRequestBody(obj.toString())), new ApiCallBack<ResponseBody>() {

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        // ResponseBody.string() reads and closes the whole body, so the body can
                        // be read only once per response.
                        String json = responseBody.string();
                        if (!AllUtils.checkBean(mActivity, json)) {
                            return;
                        }
                        JSONObject obj = new JSONObject(json);
                        JSONArray jsonArray = obj.optJSONArray("data");
                        if (jsonArray == null) {
                            llRecommendGoods.setVisibility(View.GONE);
                        } else {
                            // The array is re-serialized to text because parseString2List takes a
                            // JSON string and a target class.
                            List<ProductListBean> productList = AllUtils.parseString2List(jsonArray.toString(), ProductListBean.class);
                            if (productList == null || productList.size() == 0) {
                                llRecommendGoods.setVisibility(View.GONE);
                            } else {
                                initRecommendsGoodsData(productList);
                            }
                        }
                    } catch (IOException | JSONException e) {
                        // IOException from reading the body and JSONException from parsing both
                        // end with the section hidden.
                        llRecommendGoods.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    llRecommendGoods.setVisibility(View.GONE);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the detail of the product this page was opened for, sending only p_id. Any missing
     * data, a null Gson result or a read/parse error closes the page, because nothing on it can be
     * shown without goodsDetailBean.
     */
    private void requestGoodsDetail() {
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("p_id", id);
            HttpRequest(true, ApiHelper.getInstance().indexProductProductDetail(AllUtils.getRequestBody(obj.toString())), new ApiCallBack<ResponseBody>() {

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        String json = responseBody.string();
                        if (!AllUtils.checkBean(mActivity, json)) {
                            return;
                        }
                        JSONObject obj = new JSONObject(json);
                        JSONObject data = obj.optJSONObject("data");
                        // optJSONObject returns null when "data" is absent or is not an object,
                        // for example an array or a string.
                        if (data == null || TextUtils.isEmpty(data.toString())) {
                            ToastUtil.toastShow(mActivity, "数据格式错误");
                            finish();
                            return;
                        }
                        // The assignment must come before the init calls below, since each of them
                        // reads goodsDetailBean instead of taking a parameter.
                        goodsDetailBean = new Gson().fromJson(data.toString(), GoodsDetailBean.class);
                        if (goodsDetailBean == null) {
                            ToastUtil.toastShow(mActivity, "数据格式错误2");
                            finish();
                            return;
                        }
                        // initSpecificationData runs after initImages and initNameAndSalesNumber
                        // but before initComment; it also fills the wholesale list by calling
                        // initWholeSaleData for the first specification value.
                        initImages();
                        initNameAndSalesNumber();
                        initSpecificationData();
                        initComment();
                        initGoodsDescImages();
                        initCollect();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ToastUtil.toastShow(mActivity, "数据解析错误");
                        finish();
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

    /**
     * Used by the cart icon on a recommended product: it requires login, fetches that product's
     * detail with the token, and opens a specification popup built from it. The id parameter
     * shadows the field, and goodsDetailBean is left untouched.
     */
    private void requestGoodsDetail(int id) {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("token", token);
            obj.putOpt("p_id", id);
            HttpRequest(true, ApiHelper.getInstance().indexProductProductDetail(AllUtils.getRequestBody(obj.toString())), new ApiCallBack<ResponseBody>() {

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        String json = responseBody.string();
                        if (!AllUtils.checkBean(mActivity, json)) {
                            return;
                        }
                        JSONObject obj = new JSONObject(json);
                        JSONObject data = obj.optJSONObject("data");
                        // Unlike the page's own detail request, errors here only show a toast,
                        // because the page already shows its own product.
                        if (data == null || TextUtils.isEmpty(data.toString())) {
                            ToastUtil.toastShow(mActivity, "数据格式错误");
                            return;
                        }
                        GoodsDetailBean bean = new Gson().fromJson(data.toString(), GoodsDetailBean.class);
                        if (bean == null) {
                            ToastUtil.toastShow(mActivity, "数据格式错误2");
                            return;
                        }
                        GoodsSpecificationPop pop = new GoodsSpecificationPop(mActivity, bean);
                        pop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                        // The window is dimmed to 0.7 while the popup is open; the dismiss
                        // listener sets it back to 1.0 however the popup closes.
                        AllUtils.backgroundAlpha(mActivity, 0.7f);
                        pop.setOnDismissListener(() -> AllUtils.backgroundAlpha(mActivity, 1.0f));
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

    /**
     * An is_collection of 1 gets the first icon and every other value gets the second, so an
     * unexpected value looks the same as 2.
     */
    private void initCollect() {
        int is_collection = goodsDetailBean.getIs_collection();//  1未收藏2已收藏
        ivCollect.setImageResource(is_collection == 1 ? R.mipmap.icon_goods_detail_start : R.mipmap.icon_good_sdetail_starte);
    }

    /**
     * 商品名称和已售
     */
    private void initNameAndSalesNumber() {
        tvName.setText(goodsDetailBean.getP_name());
        // If getP_sales returns a number, MessageFormat formats it with the locale's grouping, so
        // 12345 shows as 12,345.
        tvYishou.setText(MessageFormat.format("已售：{0}", goodsDetailBean.getP_sales()));
    }

    /**
     * 商品评价
     */
    private void initComment() {
        // Three cases follow: no count and no comment shows only the empty text; a comment present
        // shows it with its count; a count without a comment sets the count texts but hides both
        // the comment block and the empty text.
        int comment_num = goodsDetailBean.getComment_num();
        GoodsDetailBean.CommentListBean commentListBean = goodsDetailBean.getComment_list();
        if (comment_num == 0 && commentListBean == null) {
            llSppj.setVisibility(View.GONE);
            tvCommentNull.setVisibility(View.VISIBLE);
            tvPjsl.setText(MessageFormat.format("商品评价({0})", 0));
            tvCommentNull.setText("暂无商品评价");
            return;
        }
        llSppj.setVisibility(View.VISIBLE);
        tvCommentNull.setVisibility(View.GONE);
        // Math.max keeps the label from showing 0 when a comment exists: a comment_num of 0 with a
        // comment present shows 1, while 7 stays 7.
        tvPjsl.setText(MessageFormat.format("商品评价({0})", Math.max(1, comment_num)));
        tvGoodsComments.setText(MessageFormat.format("查看全部评价({0})", Math.max(1, comment_num)));
        if (commentListBean == null) {
            llSppj.setVisibility(View.GONE);
            return;
        }
        AllUtils.loadCircleTouXiangImage(mActivity, AllUtils.getRealPath(commentListBean.getM_thumb()), ivAvatar);
        tvNickName.setText(commentListBean.getM_nickname());
        pingjiaRb.setRating(commentListBean.getStar());
        tvComment.setText(commentListBean.getComment());
        // The image grid sits inside the comment block and is looked up here rather than bound,
        // and it is refilled from the comment's image list each time.
        RecyclerView rvTp = findViewById(R.id.rv_tp);
        List<String> img = commentListBean.getImg();
        if (img == null || img.size() == 0) {
            rvTp.setVisibility(View.GONE);
        } else {
            rvTp.setVisibility(View.VISIBLE);
            rvTp.setLayoutManager(new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false));
            // The count check stops a second bottom-spacing decoration from being stacked on the
            // grid if this method runs again.
            if (rvTp.getItemDecorationCount() == 0) {
                rvTp.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_15);

                    }
                });
            }
            // Each cell's size comes from AllUtils.getAveragewidth for 3 columns of the top
            // activity, matching the 3-column GridLayoutManager above.
            GoodsCommentsDetaliTpAdpater goodsCommentsDetaliTpAdpater = new GoodsCommentsDetaliTpAdpater(AllUtils.getAveragewidth(ActivityUtils.getTopActivity(), 3));
            goodsCommentsDetaliTpAdpater.replaceData(img);
            rvTp.setAdapter(goodsCommentsDetaliTpAdpater);
        }
    }

    /**
     * 商品描述中的图片
     */
    private void initGoodsDescImages() {
        // Hides the description section when p_html is null or empty; otherwise the WebView is
        // prepared with initWeb and the HTML is loaded as inline data.
        String p_html = goodsDetailBean.getP_html();
        if (TextUtils.isEmpty(p_html)) {
            llDescription.setVisibility(View.GONE);
        } else {

            llDescription.setVisibility(View.VISIBLE);
            AllUtils.initWeb(wbDescription, mActivity, p_html);

            // With a null base URL the document loads as about:blank, so images and links inside
            // p_html resolve only when they use absolute addresses.
            wbDescription.loadDataWithBaseURL(null, p_html, "text/html", "utf-8", null);
        }
    }

    /**
     * 轮播图片
     */
    private void initImages() {
        // Builds the pager list with the video first, when there is one, followed by every image.
        // For one video and three images this gives four pages and a counter of "1/4".
        List<String> imagesList = new ArrayList<>();
        String p_video = goodsDetailBean.getP_video();
        if (!TextUtils.isEmpty(p_video)) {
            // Only the video path goes through getRealPath; the image paths from getP_imgs are
            // used exactly as received.
            imagesList.add(AllUtils.getRealPath(p_video));
        }
        imagesList.addAll(goodsDetailBean.getP_imgs());
        if (imagesList.size() == 0) {
            rlImage.setVisibility(View.GONE);
            return;
        } else {
            rlImage.setVisibility(View.VISIBLE);
        }
        List<GoodsDetailImageVideoFragment> fragments = new ArrayList<>();
        for (int i = 0; i < imagesList.size(); i++) {
            String path = imagesList.get(i);
            GoodsDetailImageVideoFragment fragment;
            // Each entry is classified by its path, so an image entry whose path looks like a
            // video would also get a video fragment; a video gets its cover only when p_video_img
            // is non-empty.
            if (MediaFile.isVideoFileType(path)) {//视频
                String p_video_img = goodsDetailBean.getP_video_img();
                if (!TextUtils.isEmpty(p_video_img)) {//有封面
                    fragment = GoodsDetailImageVideoFragment.newInstance(path, AllUtils.getRealPath(p_video_img));
                } else {
                    fragment = GoodsDetailImageVideoFragment.newInstance(path);
                }
            } else {//图片
                fragment = GoodsDetailImageVideoFragment.newInstance(path);
            }
            fragments.add(fragment);
        }

        // getSupportFragmentManager ties the fragments to this activity, and they are kept in the
        // local list the page listener closes over.
        imageAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(imageAdapter);
        tvVpCurrentPosition.setText("1/" + fragments.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third page shows "3/4"; every fragment is then
                // told whether it is the visible one, so only the selected page is marked shown.
                tvVpCurrentPosition.setText((position + 1) + "/" + fragments.size());
                for (int i = 0; i < fragments.size(); i++) {
                    GoodsDetailImageVideoFragment fragment = fragments.get(i);
                    fragment.onShowOrHide(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Runs from initView before any data arrives: the wholesale list scrolls horizontally and
     * recommendations use a two-column grid, both with empty adapters that the responses later
     * fill with replaceData.
     */
    private void initRvAndAdapters() {
        rvWholeSale.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        wholeSaleAdpapter = new GoodsDetailWholeSaleAdpapter();
        rvWholeSale.setAdapter(wholeSaleAdpapter);

        rvRecommends.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        recommendGoodsAdapter = new GoodsDetailRecommendGoodsAdapter();
        rvRecommends.setAdapter(recommendGoodsAdapter);
        // The count check keeps the 40-dimension bottom spacing from being added twice if this
        // setup runs again.
        if (rvRecommends.getItemDecorationCount() == 0) {
            rvRecommends.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_40);
                }
            });
        }

        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product id comes from the adapter's current data at the tapped position, so
                // it always matches the list as last replaced.
                int p_id = recommendGoodsAdapter.getData().get(position).getId();
                ActivityUtils.jump2GoodsDetail(mActivity, p_id);
            }
        });
        recommendGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_gwc:
                        int p_id = recommendGoodsAdapter.getData().get(position).getId();
                        // Calls the overload with an argument, which shows a specification popup
                        // for the recommended product and leaves this page's product unchanged.
                        requestGoodsDetail(p_id);
                        break;
                }
            }
        });
    }

    /**
     * 批发数据
     *
     * @param symbol 符号
     */
    private void initWholeSaleData(String symbol) {
        // Finds the sku_data entry whose path equals the given symbol and shows its price ladder.
        // A missing sku, empty sku_data, no match or an empty ladder all hide the list, and only
        // the list's visibility and contents change.
        GoodsDetailBean.SkuBean skuBean = goodsDetailBean.getSku();
        if (skuBean == null) {
            rvWholeSale.setVisibility(View.GONE);
            return;
        }
        List<GoodsDetailBean.SkuBean.SkuDataBean> skuData = skuBean.getSku_data();
        if (skuData == null || skuData.size() == 0) {
            rvWholeSale.setVisibility(View.GONE);
            return;
        }
        GoodsDetailBean.SkuBean.SkuDataBean curentSkuDataBean = null;
        for (int i = 0; i < skuData.size(); i++) {
            GoodsDetailBean.SkuBean.SkuDataBean data = skuData.get(i);
            String attr_symbol_path = data.getAttr_symbol_path();
            if (TextUtils.isEmpty(attr_symbol_path)) {
                continue;
            }
            // With one spec dimension the path is the symbol itself: the first sku_data entry, in
            // list order, whose attr_symbol_path equals the symbol is taken. Entries with an
            // empty path are skipped above.
            if (TextUtils.equals(attr_symbol_path, symbol)) {
                curentSkuDataBean = data;
                break;
            }
        }

        if (curentSkuDataBean == null) {
            rvWholeSale.setVisibility(View.GONE);
            return;
        }
        // The ladder belongs to the matched entry only; choosing another chip calls this method
        // again and replaces the rows.
        List<GoodsDetailBean.SkuBean.SkuDataBean.LadderBean> ladder = curentSkuDataBean.getLadder();
        if (ladder == null || ladder.size() == 0) {
            rvWholeSale.setVisibility(View.GONE);
        } else {
            rvWholeSale.setVisibility(View.VISIBLE);
            // replaceData swaps the whole row list, so rows from the previously selected
            // specification never remain.
            wholeSaleAdpapter.replaceData(ladder);
        }
    }

    /**
     * The section is made visible here because the failure paths in requestRecommentdData hide it.
     */
    private void initRecommendsGoodsData(List<ProductListBean> productList) {
        llRecommendGoods.setVisibility(View.VISIBLE);
        recommendGoodsAdapter.replaceData(productList);
    }

    /**
     * Builds one row for the single sku_key: its name as the title and one chip per sku_value
     * entry, added in list order. The first chip is preselected and its ladder is shown; a missing
     * key or an empty value list hides the whole block.
     */
    private void initSpecificationData() {
        //规格数据
        LinearLayout llSpecification = findViewById(R.id.ll_specification);
        GoodsDetailBean.SkuBean skuBean = goodsDetailBean.getSku();
        if (skuBean == null) {
            llSpecification.setVisibility(View.GONE);
        } else {
            GoodsDetailBean.SkuBean.SkuKeyBean skuKey = skuBean.getSku_key();
            List<GoodsDetailBean.SkuBean.SkuValueBean> skuValue = skuBean.getSku_value();
            if (skuKey == null || skuValue == null || skuValue.size() == 0) {
                llSpecification.setVisibility(View.GONE);
            } else {
                // Clearing first means a rebuild replaces the row instead of adding a second one.
                llSpecification.removeAllViews();
                // Inflating without a parent means the layout_* attributes on the row's root are
                // not applied when it is added below.
                View childView = LayoutInflater.from(mActivity).inflate(R.layout.item_pop_goods_specification, null, false);
                TextView tvTitle = childView.findViewById(R.id.tv_title);
                tvTitle.setText(skuKey.getAttr_name());
                FlowLayout flowLayoutSpecification = childView.findViewById(R.id.flowlayout_specification);
                for (GoodsDetailBean.SkuBean.SkuValueBean data : skuValue) {
                    View flowItem = View.inflate(mActivity, R.layout.item_flow_goods_detail_specification, null);
                    TextView tvFlow = flowItem.findViewById(R.id.tv_flow);
                    // Clears every chip and every is_checked flag, then marks this chip and its
                    // entry. The chip's index in the FlowLayout matches its skuValue index because
                    // chips are added in list order: tapping the third chip gives index 2 and
                    // skuValue.get(2).getSymbol().
                    tvFlow.setOnClickListener(v -> {
                        //点击以后其他都不可选中
                        int childCount = flowLayoutSpecification.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            flowLayoutSpecification.getChildAt(i).setSelected(false);
                            skuValue.get(i).setIs_checked(false);
                        }
                        tvFlow.setSelected(true);
                        int indexOfChild = flowLayoutSpecification.indexOfChild(flowItem);
                        GoodsDetailBean.SkuBean.SkuValueBean skuValueBean = skuValue.get(indexOfChild);
                        skuValueBean.setIs_checked(true);
                        String symbol = skuValueBean.getSymbol();
                        initWholeSaleData(symbol);
                    });
                    tvFlow.setText(data.getAttr_value());
                    flowLayoutSpecification.addView(flowItem);
                }
                // Index 0 exists here because the check above has already excluded an empty
                // skuValue list.
                flowLayoutSpecification.getChildAt(0).setSelected(true);
                skuValue.get(0).setIs_checked(true);
                llSpecification.addView(childView);
                initWholeSaleData(skuValue.get(0).getSymbol());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_gwc, R.id.tv_gwc, R.id.tv_ljgm, R.id.tv_share, R.id.ll_collect, R.id.ll_params, R.id.ll_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_gwc:
                //去购物车页面
                RxBus.getInstance().send(new ChangeItemEvent(3));
                ActivityUtils.exitForeActivity(MainActivity.class.getName());
                break;
            case R.id.tv_gwc:
            // Add-to-cart and buy share one path: both require the loaded detail and a login, then
            // open the same specification popup for this product.
            case R.id.tv_ljgm:
                if (goodsDetailBean == null) {
                    ToastUtil.toastShow(mActivity, "数据错误1");
                    return;
                }
                String token = SharedPrefrencesUtils.getToken(mActivity);
                if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
                    return;
                }
                GoodsSpecificationPop pop = new GoodsSpecificationPop(mActivity, goodsDetailBean);
                pop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                AllUtils.backgroundAlpha(mActivity, 0.7f);
                pop.setOnDismissListener(() -> AllUtils.backgroundAlpha(mActivity, 1.0f));
                break;
            case R.id.tv_share:
                if (goodsDetailBean == null) {
                    ToastUtil.toast(mActivity, "商品信息未初始化完毕，请稍后再试");
                    return;
                }
                String token1 = SharedPrefrencesUtils.getToken(mActivity);
                if (Jump2LoginNoticeUtil.jump2Login(mActivity, token1, false)) {
                    return;
                }
                // Each choice starts its share and then dismisses the dialog through the field,
                // which is why the dialog is stored before the callbacks can run.
                dialog = new GoodsShareDialog(mActivity, goodsDetailBean, new GoodsShareDialog.OnShareClick() {
                    @Override
                    public void onShareWx() {
                        share2WX();
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareWb() {
                        share2WB();
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareQQ() {
                        share2QQ();
                        dialog.dismiss();
                    }

                    @Override
                    public void copyPath() {
                        copyUrlPath();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.ll_collect:
                if (goodsDetailBean == null) {
                    ToastUtil.toastShow(mActivity, "数据错误");
                    return;
                }
                collectOrCancleCollect();
                break;
            case R.id.ll_params:
                if (goodsDetailBean == null) {
                    ToastUtil.toastShow(mActivity, "数据错误");
                    return;
                }
                // sgParams adds a row only when its text is non-empty, so fields left blank are
                // left out of the popup.
                List<Pair<String, String>> childList = new ArrayList<>();
                sgParams(childList, "品牌", goodsDetailBean.getP_brand());
                sgParams(childList, "产品类别", goodsDetailBean.getP_leibie());
                sgParams(childList, "是否进口", goodsDetailBean.getP_isjinkou());

                sgParams(childList, "原产地", goodsDetailBean.getP_yuanchan());
                sgParams(childList, "商品条形码", goodsDetailBean.getP_codes());

                sgParams(childList, "保质期", goodsDetailBean.getP_shelf_life());
                sgParams(childList, "生产厂家", goodsDetailBean.getP_name_of_factory());
                // Storage mode 1, 2 and 3 map to the three labels; any other value maps to an
                // empty string, so that row is skipped.
                sgParams(childList, "储存条件", goodsDetailBean.getP_storage_mode() == 1 ? "常温" : goodsDetailBean.getP_storage_mode() == 2
                        ? "冷藏" : goodsDetailBean.getP_storage_mode() == 3 ? "冷冻" : "");

                sgParams(childList, "等级", goodsDetailBean.getP_garde());
                sgParams(childList, "规格", goodsDetailBean.getP_baozhuang());

                sgParams(childList, "生产日期", goodsDetailBean.getP_shengchan());
                sgParams(childList, "售卖方式", goodsDetailBean.getP_shoumai());
                sgParams(childList, "特产", goodsDetailBean.getP_techan());
                sgParams(childList, "原料和配料", goodsDetailBean.getP_ingredient_list());
                // The "kg" suffix makes this text non-empty in every case, so the weight row is
                // always listed.
                sgParams(childList, "净重（规格）", goodsDetailBean.getP_weight() + "kg");

                sgParams(childList, "生产许可证编号", goodsDetailBean.getP_production_license());

                sgParams(childList, "货号", goodsDetailBean.getP_huohao());
                // The same getP_baozhuang value is listed under two labels, here and under the
                // specification label above.
                sgParams(childList, "包装规格", goodsDetailBean.getP_baozhuang());
                GoodsParamsPop goodsParamsPop = new GoodsParamsPop(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, childList);
                goodsParamsPop.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                AllUtils.backgroundAlpha(mActivity, 0.7f);
                goodsParamsPop.setOnDismissListener(() -> AllUtils.backgroundAlpha(mActivity, 1.0f));

                break;
            case R.id.ll_kf:
                ChatUtil.jump2ChatRoom(mActivity);
                break;

        }
    }

    /**
     * 分享链接到剪切板
     */
    private void copyUrlPath() {
        // Asks the server for this product's share link and copies it to the clipboard as plain
        // text. The login check runs after the id is added to params, so a user who is not logged
        // in sends no request.
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsDetailBean.getId());
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        params.put("token", SharedPrefrencesUtils.getToken(mActivity));
        HttpRequest(true, ApiHelper.getInstance().indexProductShareing(params), new ApiCallBack<BeanParseBean<ShareBean>>() {

            @Override
            public void onSuccess(BeanParseBean<ShareBean> beanParseBean) {
                if (!AllUtils.checkBean(mActivity, beanParseBean)) {
                    return;
                }
                ShareBean data = beanParseBean.getData();
                if (data == null) {
                    return;
                }
                //获取剪贴板管理器：
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建普通字符型ClipData
                String content = data.getLink();
                //将ClipData内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", content);
                // setPrimaryClip replaces whatever the clipboard held before.
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtil.toast(mActivity, "复制成功");
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.toast(mActivity, "分享数据错误2");
            }
        });

    }

    //分享2微博
    private void share2WB() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsDetailBean.getId());
        params.put("token", SharedPrefrencesUtils.getToken(mActivity));
        HttpRequest(true, ApiHelper.getInstance().indexProductShareing(params), new ApiCallBack<BeanParseBean<ShareBean>>() {

            @Override
            public void onSuccess(BeanParseBean<ShareBean> beanParseBean) {
                if (!AllUtils.checkBean(mActivity, beanParseBean)) {
                    return;
                }
                try {
                    ShareBean data = beanParseBean.getData();
                    if (data == null) {
                        return;
                    }
                    WbSdk.install(mActivity,
                            new AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", REDIRECT_URL, SCOPE));//初始化微博官方提供的类
                    wbShareHandler = new WbShareHandler(mActivity);
                    wbShareHandler.registerApp();
                    String url = data.getLink();
                    WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();//初始化微博的分享消息

                    TextObject mTextObject = new TextObject();
                    // Title and link are joined with no separator, so a title "Tea" and link L
                    // post as "Tea" followed directly by L.
                    mTextObject.text = data.getTitle() + url;
                    mTextObject.title = "食界集采";
                    mTextObject.actionUrl = data.getLink();
                    weiboMultiMessage.textObject = mTextObject;

                    ImageObject imageObject = new ImageObject();
                    // The shared image is always the app logo resource, never the product image.
                    Bitmap decodeResource = BitmapFactory
                    .decodeResource(getResources(), R.mipmap.icon_logo);
                    imageObject.setImageObject(decodeResource);
                    weiboMultiMessage.imageObject = imageObject;
                    //调用微博提供的方法发送微博消息
                    wbShareHandler.shareMessage(weiboMultiMessage, true);
                } catch (Exception e) {
                    Log.e("sodofsdf", "exception:" + e);
                }

            }


            @Override
            public void onFailure(Throwable e) {
                ToastUtil.toast(mActivity, "分享数据错误2");
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (wbShareHandler != null) {
            wbShareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    //分享2微信
    private void share2WX() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsDetailBean.getId());
        params.put("token", SharedPrefrencesUtils.getToken(mActivity));
        HttpRequest(true, ApiHelper.getInstance().indexProductShareing(params), new ApiCallBack<BeanParseBean<ShareBean>>() {

            @Override
            public void onSuccess(BeanParseBean<ShareBean> beanParseBean) {
                if (!AllUtils.checkBean(mActivity, beanParseBean)) {
                    return;
                }
                ShareBean data = beanParseBean.getData();
                if (data == null) {
                    ToastUtil.toast(mActivity, "分享数据错误");
                    return;
                }
                if (!MyApplication.getWeixinApi().isWXAppInstalled()) {
                    ToastUtil.toast(mActivity, "您还没有安装微信");
                    return;
                }
                /**
                 * 拉起微信
                 */
                //初始化一个WXWebpageObject对象，填写分享的链接：
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = data.getLink();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "食界集采";
                msg.description = data.getTitle();
                /**
                 * 图片进行解码  获取字节   压缩图片
                 */
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);
                // Passing true recycles the logo bitmap once it is encoded, so thumb must not be
                // used after this line.
                msg.thumbData = bmpToByteArray(thumb, true);
                /**
                 * 	构造一个唯一标识
                 */
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is "webpage" followed by the current time in milliseconds, which
                // gives each request its own id.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                MyApplication.getWeixinApi().sendReq(req);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.toast(mActivity, "分享数据错误2");
            }
        });

    }

    private static String buildTransaction(final String type) {
        // A null type yields only the millisecond digits; any other type is used as the prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect on the
     * bytes. Recycling happens only after compress, since a recycled bitmap can no longer be
     * encoded.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Set only in share2QQ and read in onActivityResult, so the QQ result reaches the same
     * listener the share used; it stays null until a QQ share.
     */
    private IUiListener mIUiListener;

    //分享QQ
    private void share2QQ() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsDetailBean.getId());
        params.put("token", SharedPrefrencesUtils.getToken(mActivity));
        HttpRequest(true, ApiHelper.getInstance().indexProductShareing(params), new ApiCallBack<BeanParseBean<ShareBean>>() {

            @Override
            public void onSuccess(BeanParseBean<ShareBean> beanParseBean) {
                if (!AllUtils.checkBean(mActivity, beanParseBean)) {
                    return;
                }
                ShareBean data = beanParseBean.getData();
                if (data == null) {
                    ToastUtil.toast(mActivity, "分享数据错误");
                    return;
                }
                mIUiListener = new MyShareListener();
                // The application context is passed instead of this activity.
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.mContext);
                String mAppName = "食界集采";
                String titleUrl = data.getLink();
                String imageUrl = data.getImage();
                String mTitle = "食界集采";
                String mComment = data.getTitle();
                Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, mTitle);
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mComment);
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, titleUrl);
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mAppName);
                mTencent.shareToQQ(mActivity, params, mIUiListener);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.toast(mActivity, "分享数据错误2");
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the Tencent SDK; share request codes with the three
        // listed QQ result codes are also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_API) {
            if (resultCode == com.tencent.connect.common.Constants.REQUEST_QQ_SHARE
                    || resultCode == com.tencent.connect.common.Constants.REQUEST_QZONE_SHARE
                    || resultCode == com.tencent.connect.common.Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }

    }

    /**
     * Static, so it holds no reference to the activity; its three callbacks do nothing.
     */
    private static class MyShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    //收藏与取消收藏
    private void collectOrCancleCollect() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("token", token);
            obj.putOpt("p_id", id);
            HttpRequest(true, ApiHelper.getInstance().indexProductCollection(AllUtils.getRequestBody(obj.toString())), new ApiCallBack<BaseBean>() {

                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (!AllUtils.checkBean(mActivity, baseBean)) {
                        return;
                    }
                    // Updating goodsDetailBean as well as the icon keeps the next toggle reading
                    // the current state rather than the state loaded with the page.
                    if (goodsDetailBean.getIs_collection() == 1) {//未收藏
                        goodsDetailBean.setIs_collection(2);
                        ivCollect.setImageResource(R.mipmap.icon_good_sdetail_starte);
                    } else {//已收藏
                        goodsDetailBean.setIs_collection(1);
                        ivCollect.setImageResource(R.mipmap.icon_goods_detail_start);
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

    @OnClick(R.id.tv_goods_comments)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_comments:
                if (goodsDetailBean == null) {
                    ToastUtil.toastShow(mActivity, "数据错误");
                    return;
                }
                Intent intent = new Intent(mActivity, GoodsCommentsDetailActivity.class);
                intent.putExtra("id", goodsDetailBean.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Appends the name/text pair only when the text is neither null nor empty, and returns the
     * same list it was given.
     */
    private List<Pair<String, String>> sgParams(List<Pair<String, String>> childList, String name, String content) {
        if (!TextUtils.isEmpty(content)) {
            childList.add(new Pair(name, content));
        }
        return childList;
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the press, for example to leave full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops video playback when this page leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }
}
