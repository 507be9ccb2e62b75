/*
 * Shows one item of the goods media pager as either a picture or a video player. The factory
 * methods store the path and an optional cover in the arguments. onCreate reads them back and
 * decides once, from the file type, whether the path is a video, and initView shows only the
 * matching view. The pager calls onShowOrHide on page changes to stop playback.
 */
package com.jalvitra.foodworld.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.MediaFile;

/**
 * One page of the goods media pager: a picture, or a video player with an optional cover.
 */
public class GoodsDetailImageVideoFragment extends BaseFragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_COVER = "cover";

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;

    private String path;
    private String coverPath;
    private boolean isVideo;

    /**
     * 图片，或没有封面的视频
     */
    public static GoodsDetailImageVideoFragment newInstance(String path) {
        // A null cover means a video page gets no poster image from Glide.
        return newInstance(path, null);
    }

    /**
     * 带封面的视频
     */
    public static GoodsDetailImageVideoFragment newInstance(String videoPath, String coverPath) {
        GoodsDetailImageVideoFragment fragment = new GoodsDetailImageVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, videoPath);
        args.putString(ARG_COVER, coverPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString(ARG_PATH);
            coverPath = getArguments().getString(ARG_COVER);
        }
        // isVideo is fixed here, before initView reads it, and never changes for this fragment.
        isVideo = MediaFile.isVideoFileType(path);
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_goods_detail_image_video;
    }

    @Override
    public void initView() {
        super.initView();
        if (isVideo) {
            ivImage.setVisibility(View.GONE);
            jzVideo.setVisibility(View.VISIBLE);
            jzVideo.setUp(path, "");
            // With a null or empty cover, the player keeps its own default poster.
            if (!TextUtils.isEmpty(coverPath)) {
                GlideApp.with(mActivity).load(coverPath).into(jzVideo.posterImageView);
            }
        } else {
            jzVideo.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            GlideApp.with(mActivity).load(path).into(ivImage);
        }
    }

    /**
     * Called by the pager for every page on each page change: a video page that is swiped away
     * stops playing.
     */
    public void onShowOrHide(boolean selected) {
        if (!selected && isVideo) {
            // releaseAllVideos is a static call on the player library, so it releases whatever
            // video is current, not only this page's.
            Jzvd.releaseAllVideos();
        }
    }
}
