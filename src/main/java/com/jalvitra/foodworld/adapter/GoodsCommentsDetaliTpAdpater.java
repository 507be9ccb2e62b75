/*
 * Shows a comment's image URLs as square cells and opens ImagePreviewActivity when one is tapped.
 * The constructor sets the cell side and installs the click listener once; convert sizes each
 * bound cell and then loads its URL.
 */
package com.jalvitra.foodworld.adapter;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.ui.base.ImagePreviewActivity;
import com.jalvitra.foodworld.util.GlideApp;

import java.util.ArrayList;

/**
 * @description 商品评价图片适配器
 * Square cells of the given side length; tapping a picture opens the preview of all pictures of
 * the comment at that picture.
 */
public class GoodsCommentsDetaliTpAdpater extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Side of each cell in pixels, used for both width and height.
     */
    int averagewidth;

    public GoodsCommentsDetaliTpAdpater(int averagewidth) {
        super(R.layout.item_goods_comments_detail_tp);
        this.averagewidth = averagewidth;
        setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            // Copies the list, so the preview keeps the pictures as they were at tap time.
            intent.putStringArrayListExtra("imageList", new ArrayList<>(getData()));
            intent.putExtra(ImagePreviewActivity.START_ITEM_POSITION, 0);
            // The tapped index; e.g. tapping the third picture sends 2.
            intent.putExtra(ImagePreviewActivity.START_IAMGE_POSITION, position);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        // The inflated item view must already have LayoutParams. They are reused and set back so
        // that recycled cells also get the new size.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = averagewidth;
        lp.height = averagewidth;
        holder.itemView.setLayoutParams(lp);
        ImageView ivTp = holder.getView(R.id.iv_tp);
        GlideApp.with(mContext)
                .load(url)
                .into(ivTp);
    }
}
