/*
 * Fills each third-level product row with the image loaded from p_img, the name and the p_oldprice
 * text as given, and registers the iv_gwc view for child clicks.
 */
package com.jalvitra.foodworld.adapter.fenlei;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.CateGory3Bean;
import com.jalvitra.foodworld.util.GlideApp;

public class Class3Adapter extends BaseQuickAdapter<CateGory3Bean, BaseViewHolder> {

    public Class3Adapter() {
        super(R.layout.item_class_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateGory3Bean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvDanwei = helper.getView(R.id.tv_danwei);

        GlideApp.with(mContext).load(item.getP_img()).into(ivImage);
        tvTitle.setText(item.getP_name());
        tvPrice.setText(item.getP_oldprice());
        // Taps on iv_gwc go to the adapter's item-child click listener, not to the row's item
        // click, so the list screen can tell a cart tap from a row tap.
        helper.addOnClickListener(R.id.iv_gwc);
    }
}
