/*
 * Collects feedback text plus up to five picked images and submits them. The grid adapter holds
 * local image paths, with an empty string as the add-image slot kept at the end. Tapping that slot
 * opens the picture picker, and onActivityResult rebuilds the list from its result; a child click
 * removes one path and restores the slot if needed. Submitting requires text, then either posts
 * the feedback directly or first uploads every non-empty path in checkImage and passes the
 * returned data string to submitFeedback. initData uses the adapter made in initRvAndAdapter, so
 * initView must have run first.
 */
package com.jalvitra.foodworld.ui.wode.shezhi;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.FeedBackTpAdatper;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.http.FileApi;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideEngine;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户反馈界面
 */
public class UserFeedbackActivity extends BaseActivity {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Grid data: local image paths, where an empty string is the add-image placeholder expected as
     * the last entry.
     */
    FeedBackTpAdatper tpAdatper;

    /**
     * Buffer cleared and refilled on each picker result before it is handed to replaceData.
     */
    private List<String> urls = new ArrayList<>();
    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("用户反馈");
        initRvAndAdapter();

    }
    private void initRvAndAdapter() {
       // 每行3列，图片宽度扣除边距后均分
        rv.setLayoutManager(new GridLayoutManager(this,3,RecyclerView.VERTICAL,false));
        // Cell size is (getAveragewidth(mActivity, 3) * 3 - layout_dimen_120) / 3 with integer
        // division; if the average width were 360 px and the dimension 120 px, each cell gets
        // (1080 - 120) / 3 = 320 px.
        tpAdatper = new FeedBackTpAdatper((AllUtils.getAveragewidth(mActivity,3)*3-getResources().getDimensionPixelSize(R.dimen.layout_dimen_120))/3);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only a bottom gap of layout_dimen_30 is set, so rows are spaced apart while
                // columns get no extra offset.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
            }
        });
        rv.setAdapter(tpAdatper);
        tpAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(tpAdatper.getData().get(position)))//只有为“”的时候才去选择，否则只有点击删除按钮才能删除
                {
                    // The current real paths become LocalMedia entries so the picker opens with
                    // them already selected; its result then replaces the whole list rather than
                    // adding to it.
                    List<LocalMedia> localMedias = new ArrayList<>();

                    List<String> list = tpAdatper.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i))) {//屏蔽为空的
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(list.get(i));
                            localMedias.add(localMedia);
                        }
                    }
                    // Images only, at most 5, with the camera allowed; request code 1 is the one
                    // onActivityResult checks for.
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMedia(localMedias)
                            .maxSelectNum(5)
                            .isWithVideoImage(false)
                            .isWeChatStyle(true)
                            .isCamera(true)
                            .previewImage(true)
                            .previewVideo(false)
                            .videoMaxSecond(60)
                            .forResult(1);

                }
            }
        });
        tpAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the entry at the clicked position, then checks whether the placeholder
                // still exists.
                tpAdatper.getData().remove(position);
                tpAdatper.notifyDataSetChanged();

                List<String> list = tpAdatper.getData();
                // With five images there is no slot, so removing one leaves four paths and the
                // last one is not empty, so "" is added back; with two paths plus "", removing a
                // path leaves the slot last and nothing is added.
                if (list.size() == 0 || !TextUtils.isEmpty(list.get(list.size() - 1))) {
                    tpAdatper.getData().add("");//没有增加的占位符时，添加占位符
                    tpAdatper.notifyDataSetChanged();
                }

            }
        });




    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 1 changes the grid; cancelling the picker keeps the
        // current images.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            urls.clear();
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < localMedias.size(); i++) {
                urls.add(AllUtils.getPickedFilePath(localMedias.get(i)));
            }
            tpAdatper.replaceData(urls);
            // A full grid of 5 shows no add slot; for example 2 picks give two paths followed by
            // "".
            if(urls.size() < 5){
                tpAdatper.addData("");
            }
        }

    }

    @OnClick({R.id.iv_back,  R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tj://提交
                String content = etContent.getText().toString();
                // Because the placeholder stays last, an empty first entry means no image has been
                // picked.
                String stringCheckImg = tpAdatper.getData().get(0);

                // Text is required even when images are attached.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastShow(mActivity, "请输入您的意见");
                    return;
                }
                if (TextUtils.isEmpty(stringCheckImg))//没有图片
                {
                    // Without images the feedback is sent at once with no upload and no img field.
                    submitFeedback("");
                    return;
                } else
                    checkImage();

                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A list holding only the placeholder shows an empty grid with just the add slot.
        List<String> data = new ArrayList<>();
        data.add("");//添加占位符
        tpAdatper.replaceData(data);
    }

    @Override
    public int getContentViewid() {
        return R.layout.activity_user_feed_back;
    }
    /**
     * Called after a successful submit to return the screen to its starting state.
     */
    private void clearData()
    {
        initData();
        etContent.setText("");
    }
    /**
     * 先上传图片，成功后再提交反馈
     */
    private void checkImage() {
        // Repeats the first-slot check so this method never starts an upload with no images.
        String stringCheckImg = tpAdatper.getData().get(0);
        if (TextUtils.isEmpty(stringCheckImg)) {
            ToastUtil.toastShow(mActivity, "请选择图片");
            return;
        }

        List<File> files = new ArrayList<>();
        List<String> imgUrls = tpAdatper.getData();
        // Skips the placeholder, so only real files go into the single upload request.
        for (String imgUrl : imgUrls) {
            if (!TextUtils.isEmpty(imgUrl)) {
                files.add(new File(imgUrl));
            }
        }
        // The upload sends the stored token with all files; feedback is submitted only from this
        // success path.
        HttpRequest(true, new FileApi().uploadImage(files, SharedPrefrencesUtils.getToken(mActivity)), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // The data field is read only when checkBean accepts the raw JSON, and that
                    // string becomes the feedback's img value.
                    if (AllUtils.checkBean(mActivity, json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        String data = jsonObject.optString("data");
                        // An empty data value shows an error toast and sends no feedback.
                        if (!TextUtils.isEmpty(data))
                            submitFeedback(data);
                        else
                            ToastUtil.toastShow(mActivity, "数据上传出错啦~~");
                    }
                } catch (IOException e) {
                    // Read and parse errors are only printed; no feedback is sent and no message
                    // is shown.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
    /**
     * Builds a JSON body with the token, the text read from etContent at send time and, when url
     * is non-empty, img, then posts it through indexMemberFeedback.
     */
    private void submitFeedback(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("info", etContent.getText().toString());
            if (!TextUtils.isEmpty(url)) {
                jsonObject.putOpt("img", url);
            }
            HttpRequest(true, ApiHelper.getInstance().indexMemberFeedback(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                        // When checkBean accepts the response, the server's message is shown and
                        // the form is reset via clearData.
                        if (AllUtils.checkBean(mActivity, baseBean)) {
                            ToastUtil.toastShow(mActivity, baseBean.getMsg());
                            clearData();
                        }
                }
                @Override
                public void onFailure(Throwable e) {

                }
            });
        } catch (JSONException e) {
            // A JSONException while building the body stops the request before it is sent.
            e.printStackTrace();
        }

    }
}
