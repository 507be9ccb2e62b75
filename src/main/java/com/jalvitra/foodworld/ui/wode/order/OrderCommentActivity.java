/*
 * Lets the user rate, describe and attach photos to each product of the order passed in the
 * intent, then submits every review in one request. One inflated row and one CommentBean are
 * created per order detail, in the same order. Row index i, commentBeans index i and the i-th
 * entry of each submitted array therefore all describe the same product. Photo picking is routed
 * back to the row that opened it through the shared tpAdatper field. Submitting first uploads the
 * paths in each row's CommentBean.img, collecting the returned data by row index, and sends the
 * reviews only once every pending upload has succeeded; with no photos at all it sends them at
 * once.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.FeedBackTpAdatper;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.OrderBean;
import com.jalvitra.foodworld.bean.OrderGoodsDetailBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.http.FileApi;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateMyOrderEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.GlideEngine;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Order read from the intent extra "bean"; the code checks it for null before each use.
     */
    OrderBean bean;
    /**
     * One entry per order detail, appended in display order; checkImages and postData read it by
     * index.
     */
    private List<CommentBean> commentBeans = new ArrayList<>();

    @Override
    public int getContentViewid() {
        bean = getIntent().getParcelableExtra("bean");
        // finish() only schedules the close, so the layout id is still returned and later setup
        // may still run; baseBeanSetContent repeats these checks for that case.
        if (bean == null){
            finish();
        }else{
            List<OrderGoodsDetailBean> orderGoodsDetailBeans = bean.getOrder_detail();
            if (orderGoodsDetailBeans == null || orderGoodsDetailBeans.size() == 0){
                finish();
            }
        }
        return R.layout.activity_order_comment;
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("发布评价");

        baseBeanSetContent();
    }

    private void baseBeanSetContent() {
        if (bean == null){
            return;
        }
        List<OrderGoodsDetailBean> orderGoodsDetailBeans = bean.getOrder_detail();
        if (orderGoodsDetailBeans == null || orderGoodsDetailBeans.size() == 0){
            return;
        }

        llContent.removeAllViews();
        for (int i = 0; i < orderGoodsDetailBeans.size(); i++) {
            OrderGoodsDetailBean orderGoodsDetailBean = orderGoodsDetailBeans.get(i);

            // Each row's listeners capture this bean, so typing, rating or picking in one row
            // updates only that row's entry.
            CommentBean commentBean = new CommentBean();
            commentBean.p_id = orderGoodsDetailBean.getD_productId();
            commentBean.sn = bean.getO_sn();
            commentBean.sku = orderGoodsDetailBean.getD_sku();
            commentBean.num = orderGoodsDetailBean.getD_num();

            commentBeans.add(commentBean);

            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_order_comment, null, false);

            ImageView ivImage = inflate.findViewById(R.id.iv_image);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvPrice = inflate.findViewById(R.id.tv_price);
            TextView tvNum = inflate.findViewById(R.id.tv_num);

            RatingBar ratingBar = inflate.findViewById(R.id.ping_jia_rb);
            TextView tvDesc = inflate.findViewById(R.id.tv_desc);
            EditText etComment = inflate.findViewById(R.id.et_comment);

            RecyclerView rvComment = inflate.findViewById(R.id.rv);

            //填充内容
            GlideApp.with(mActivity).load(orderGoodsDetailBean.getD_img()).into(ivImage);
            tvTitle.setText(orderGoodsDetailBean.getD_name());
            tvPrice.setText(orderGoodsDetailBean.getD_price());
            tvNum.setText(MessageFormat.format("{0}", orderGoodsDetailBean.getD_num()));
            // Starts at 5 with the matching label, so a row whose bar the user never touches is
            // sent as five stars.
            commentBean.info = 5;
            tvDesc.setText("非常好");

            etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    commentBean.text = s.toString();
                }
            });

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only user changes are handled; setRating(1) below calls this listener again
                    // with fromUser false, so it does not loop.
                    if (fromUser) {
                        // The cast truncates, so a half-step rating such as 3.5 would be stored as
                        // 3, and none of the whole-number branches below would change the label.
                        commentBean.info = (int)rating;
                        // Zero stars is not shown; the bar is pushed back to one star, which is
                        // what is sent.
                        if (rating == 0) {
                            commentBean.info = 1;
                            ratingBar.setRating(1);
                            tvDesc.setText("非常差");
                        }

                        if (rating == 1.0f) {
                            tvDesc.setText("非常差");
                        } else if (rating == 2.0f) {
                            tvDesc.setText("差");
                        } else if (rating == 3.0f) {
                            tvDesc.setText("一般");
                        } else if (rating == 4.0f) {
                            tvDesc.setText("好");
                        } else if (rating == 5.0f) {
                            tvDesc.setText("非常好");
                        }
                    }
                }
            });

            // Cell width is three column widths from the helper, minus a fixed dimension, split
            // three ways; e.g. a helper width of 300 and a dimension of 210 give 900 - 210 = 690,
            // and 230 per cell.
            int layoutWidth = AllUtils.getAveragewidth(mActivity, 3) * 3 - getResources().getDimensionPixelSize(R.dimen.layout_dimen_210);
            int itemWidth = layoutWidth / 3;

            rvComment.setLayoutManager(new GridLayoutManager(OrderCommentActivity.this,3, RecyclerView.VERTICAL,false));
            // The adapter holds path strings for this row, where an empty string is the add slot;
            // it also gets this row's CommentBean.
            FeedBackTpAdatper tpAdatper = new FeedBackTpAdatper(itemWidth);
            tpAdatper.setCommentBean(commentBean);
            //设置间隔
            rvComment.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds fixed bottom spacing under every grid cell.
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
                }
            });
            rvComment.setAdapter(tpAdatper);
            tpAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String data = tpAdatper.getData().get(position);
                    // Only the empty add slot opens the picker; tapping an existing photo does
                    // nothing here.
                    if (TextUtils.isEmpty(data)){
                        // Records which row opened the picker so onActivityResult fills that row
                        // and not another.
                        OrderCommentActivity.this.tpAdatper = tpAdatper;
                        // The row's current non-empty paths are preselected, so the picker returns
                        // the whole new selection rather than just additions.
                        List<LocalMedia> imagelist = new ArrayList<>();
                        List<String> list = tpAdatper.getData();
                        for (int j = 0; j < list.size(); j++) {
                            String path = list.get(j);
                            if (!TextUtils.isEmpty(path)) {
                                LocalMedia media = new LocalMedia();
                                media.setPath(path);
                                imagelist.add(media);
                            }
                        }
                        // Request code 1 is the one onActivityResult checks; at most five images
                        // may be chosen.
                        PictureSelector.create(OrderCommentActivity.this.mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .selectionMedia(imagelist)
                                .maxSelectNum(5)
                                .isWithVideoImage(false)
                                .isWeChatStyle(true)
                                .isCamera(true)
                                .previewImage(true)
                                .compress(false)
                                .previewVideo(false)
                                .videoMaxSecond(60)
                                .forResult(1);
                    }
                }
            });

            tpAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped entry is removed and the list redrawn.
                    tpAdatper.remove(position);
                    tpAdatper.notifyDataSetChanged();
                    List<String> data = tpAdatper.getData();
                    // Ensures an add slot is at the end; e.g. five photos with no slot, minus one,
                    // leave four photos ending in a path, so "" is appended.
                    if (data.size() == 0 || !TextUtils.isEmpty(data.get(data.size() - 1))){
                        tpAdatper.getData().add("");
                        tpAdatper.notifyDataSetChanged();
                    }
                }
            });

            // Each row starts with only the add slot.
            List<String> list = new ArrayList<>();
            list.add("");
            tpAdatper.replaceData(list);

            // Rows are added in the same order as commentBeans, which onSaveInstanceState and
            // onRestoreInstanceState rely on.
            llContent.addView(inflate);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            if (resultCode == RESULT_OK){
                if (data != null){
                    List<String> images = new ArrayList<>();
                    images.clear();
                    // The result is the full selection, since current photos were preselected, so
                    // it replaces the row's list instead of adding to it.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < list.size(); i++) {
                        // Each picked item is turned into a file path by
                        // AllUtils.getPickedFilePath.
                        images.add(AllUtils.getPickedFilePath(list.get(i)));
                    }
                    tpAdatper.replaceData(images);

                    // The add slot comes back only below the limit; e.g. three picks give four
                    // entries, five picks give five entries and no slot.
                    if (images.size() < 5) {
                        tpAdatper.addData("");
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The row whose picker is open is kept, so that a screen rebuilt by the system meanwhile
        // hands the photos to that row's new adapter.
        for (int i = 0; i < llContent.getChildCount(); i++) {
            // Compares adapter identity to find the row whose picker is open; no row matches while
            // tpAdatper is null, so nothing is saved.
            if (((RecyclerView) llContent.getChildAt(i).findViewById(R.id.rv)).getAdapter() == tpAdatper) {
                outState.putInt("tpRow", i);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Relies on the rows having been rebuilt in the same order before this runs, so the saved
        // index points at that row's new adapter.
        if (savedInstanceState.containsKey("tpRow")) {
            tpAdatper = (FeedBackTpAdatper) ((RecyclerView) llContent.getChildAt(savedInstanceState.getInt("tpRow")).findViewById(R.id.rv)).getAdapter();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_qr:
                checkImages();
                break;
        }
    }

    /**
     * Row indices whose upload has been started but has not yet succeeded.
     */
    List<Integer> imgPostion = new ArrayList<>();
    /**
     * Row index to the data string returned by that row's upload.
     */
    Map<Integer,String> postedImageMap = new HashMap<>();
    /**
     * Adapter of the row whose picker was opened last; onActivityResult writes into it.
     */
    FeedBackTpAdatper tpAdatper;
    private void checkImages(){
        // Both are reset so that a repeated submit starts every upload over.
        imgPostion.clear();
        postedImageMap.clear();
        boolean hasImage = false;
        for (int i = 0; i < commentBeans.size(); i++) {
            CommentBean commentBean = commentBeans.get(i);
            String img = commentBean.img;

            if (!TextUtils.isEmpty(img)){
                // img holds a list, parsed by AllUtils; a row counts only if its first path is
                // non-empty.
                List<String> imgs = AllUtils.parseString2List(img, String.class);
                if (imgs.size() > 0 && !TextUtils.isEmpty(imgs.get(0))){
                    // The row is marked pending before its upload starts, so the success handler
                    // can find and remove it.
                    imgPostion.add(i);
                    postImage(imgs,i);
                    hasImage = true;
                }
            }
        }
        // No row has photos, so the reviews are sent at once.
        if (!hasImage){
            postData();
        }
    }

    /**
     * Uploads one row's non-empty paths in a single request; row is the row index the returned
     * data is stored under.
     */
    private void postImage(List<String> imgs, int row) {
        // Empty entries are skipped, so e.g. ["a", "b", ""] uploads two files in one request.
        List<File> newfiles = new ArrayList<>();
        for (int j = 0; j < imgs.size(); j++) {
            String imgPath = imgs.get(j);
            if (!TextUtils.isEmpty(imgPath)){
                newfiles.add(new File(imgPath));
            }
        }

        HttpRequest(true, new FileApi().uploadImage(newfiles,SharedPrefrencesUtils.getToken(mActivity)), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if (AllUtils.checkBean(mActivity,json)){
                        JSONObject jsonObject = new JSONObject(json);
                        String dataString = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(dataString)){
                            // The data string is stored first, so that it is already in the map
                            // when postData runs below.
                            postedImageMap.put(row,dataString);
                            for (int j = 0; j < imgPostion.size(); j++) {
                                // get(j) returns an Integer, and comparing it with the int row
                                // unboxes it, so values are compared.
                                if (imgPostion.get(j) == row){
                                    imgPostion.remove(j);
                                    break;
                                }
                            }
                            // Reviews go out only when the last pending row answers; a row whose
                            // upload fails stays pending, so postData is not reached until the
                            // user submits again, which restarts all uploads.
                            if (imgPostion.size() == 0){
                                postData();
                            }
                        }else{
                            // Empty returned data also leaves the row pending.
                            ToastUtil.toastShow(mActivity, "数据上传出错啦~~");
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    ToastUtil.toastShow(mActivity, "数据上传出错啦~~");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.toastShow(mActivity, "数据上传出错啦~~");
            }
        });
    }

    private void postData() {
        // Rows with an uploaded result get that data as url; all others get an empty string.
        for (int i = 0; i < commentBeans.size(); i++) {
            CommentBean commentBean = commentBeans.get(i);
            if (postedImageMap.containsKey(i)){
                commentBean.url = postedImageMap.get(i);
            }else{
                commentBean.url = "";
            }
        }

        JSONObject jsonObject = new JSONObject();

        JsonArray info = new JsonArray();
        JsonArray p_ids = new JsonArray();
        JsonArray text = new JsonArray();
        JsonArray imgs = new JsonArray();
        JsonArray sn = new JsonArray();
        JsonArray sku = new JsonArray();
        JsonArray num = new JsonArray();

        // Builds parallel arrays in row order, so index i of info, p_ids, text, imgs, sn, sku and
        // num all belong to the same product.
        for (int i = 0; i < commentBeans.size(); i++) {
            CommentBean commentBean = commentBeans.get(i);
            info.add(commentBean.info);
            p_ids.add(commentBean.p_id);
            text.add(commentBean.text);
            imgs.add(commentBean.url);
            sn.add(commentBean.sn);
            sku.add(commentBean.sku);
            num.add(commentBean.num);
        }

        try {
            jsonObject.put("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("info", info);
            jsonObject.putOpt("p_ids", p_ids);
            jsonObject.putOpt("text", text);
            jsonObject.putOpt("imgs", imgs);
            jsonObject.putOpt("sn", sn);
            jsonObject.putOpt("sku", sku);
            jsonObject.putOpt("num", num);

            HttpRequest(true, ApiHelper.getInstance().indexProductComment(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)){
                        ToastUtil.toast(mActivity, baseBean.getMsg());
                        // Sends an UpdateMyOrderEvent on RxBus before closing the screen.
                        RxBus.getInstance().send(new UpdateMyOrderEvent());
                        finish();
                    }
                }

                // A failed request adds nothing here; the screen stays open with the user's input.
                @Override
                public void onFailure(Throwable e) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-product review state, filled from the order detail and then edited through the row's
     * listeners.
     */
    public static class CommentBean{
        /**
         * Star rating sent to the server; 5 until changed, and 1 when the user drags to zero.
         */
        public int info;
        public int p_id;
        public String text;
        /**
         * Local photo paths as one string, parsed into a list in checkImages.
         */
        public String img;
        /**
         * Data string returned by the upload for this row, or empty; this is what is sent under
         * "imgs".
         */
        public String url;
        public String sn;
        public String sku;
        public int num;

        @Override
        public String toString() {
            return "CommentBean{" +
                    "info=" + info +
                    ", p_id=" + p_id +
                    ", text='" + text + '\'' +
                    ", img='" + img + '\'' +
                    ", url='" + url + '\'' +
                    ", sn='" + sn + '\'' +
                    ", sku='" + sku + '\'' +
                    ", num=" + num +
                    '}';
        }
    }
}
