/*
 * Fills the recommended product rows on the product detail screen with the image, name, raw price
 * text and sales count, and registers the cart icon iv_gwc for child clicks.
 */
package com.jalvitra.foodworld.adapter.shouye;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.util.GlideApp;

import java.text.MessageFormat;

/**
 * 商品详情推荐商品的adapter
 */
public class GoodsDetailRecommendGoodsAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {

    public GoodsDetailRecommendGoodsAdapter() {
        super(R.layout.item_adapter_goods_detail_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvSales = helper.getView(R.id.tv_sales);

        GlideApp.with(mContext).load(item.getP_img()).into(ivImage);
        tvName.setText(item.getP_name());
        // Unlike the cart recommendation list, no currency sign is added, so the text is shown
        // exactly as it comes.
        tvPrice.setText(item.getP_oldprice());
        // MessageFormat puts the sales value into the pattern and, if it is numeric, adds locale
        // grouping.
        tvSales.setText(MessageFormat.format("已售{0}件", item.getP_sales()));
        helper.addOnClickListener(R.id.iv_gwc);
    }
}
