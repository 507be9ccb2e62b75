/*
 * Binds each home product row with its image, name, price text with no currency sign and a sales
 * line, and registers iv_gwc for child clicks.
 */
package com.jalvitra.foodworld.adapter.shouye;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.util.GlideApp;

public class GoodsAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvNum = helper.getView(R.id.tv_num);

        GlideApp.with(mContext).load(item.getP_img()).into(ivImage);
        tvName.setText(item.getP_name());
        tvPrice.setText(item.getP_oldprice());
        // String joining puts the value in as it is, so a large number has no group separators,
        // unlike the MessageFormat used in the other product lists.
        tvNum.setText("已售" + item.getP_sales() + "件");
        // The cart icon sends its taps to the item-child click listener, so the screen must handle
        // iv_gwc there to add the product.
        helper.addOnClickListener(R.id.iv_gwc);
    }
}
