/*
 * Reads the image URLs and the start index from the intent before the layout is set, then pages
 * through them with a PagerAdapter that creates one PhotoView per page, loads it with Glide and
 * removes it when the pager releases it. A page-change listener, plus the line after
 * setCurrentItem, keeps the counter in "n/total" form, where n is 1-based.
 */
package com.jalvitra.foodworld.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看 imageList 中的图片，点击图片关闭
 */
public class ImagePreviewActivity extends BaseActivity {
    /**
     * Position of the list item the images belong to; only carried along.
     */
    public static final String START_ITEM_POSITION = "start_item_position";
    /**
     * Index of the image shown first.
     */
    public static final String START_IAMGE_POSITION = "start_image_position";

    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    /**
     * Never null after getContentViewid; a missing extra gives an empty list and an empty pager.
     */
    private ArrayList<String> imageList;
    private int startImagePosition;

    @Override
    public int getContentViewid() {
        imageList = getIntent().getStringArrayListExtra("imageList");
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        // Read under START_IAMGE_POSITION, defaulting to the first image.
        startImagePosition = getIntent().getIntExtra(START_IAMGE_POSITION, 0);
        return R.layout.activity_image_preview;
    }

    @Override
    public void initView() {
        super.initView();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The pages are the PhotoViews themselves, so instantiateItem returns the view it
                // adds.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(mActivity);
                GlideApp.with(mActivity).load(imageList.get(position)).into(photoView);
                // A tap on any image closes the preview.
                photoView.setOnClickListener(v -> finish());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Matches the addView in instantiateItem; the pager calls this for pages it no
                // longer keeps.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: with three images, moving to index 1 shows 2/3.
                tvPosition.setText((position + 1) + "/" + imageList.size());
            }
        });
        // setCurrentItem keeps the index inside the list, so the counter reads the item it chose.
        viewPager.setCurrentItem(startImagePosition);
        // An empty list shows no counter instead of 1/0; otherwise a start index of 2 with five
        // images shows 3/5.
        tvPosition.setText(imageList.size() == 0 ? "" : (viewPager.getCurrentItem() + 1) + "/" + imageList.size());
    }
}
