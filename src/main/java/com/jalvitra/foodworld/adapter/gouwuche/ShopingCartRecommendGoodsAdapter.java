/*
 * Lists recommended products in the cart screen with square images sized from the screen width,
 * and shows the name, a price with a currency sign and the sales count. Image size is set each
 * time a row is bound, after the base class has filled the row's content.
 */
package com.jalvitra.foodworld.adapter.gouwuche;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;

import java.text.MessageFormat;

/**
 * 商品列表的adapter
 */
public class ShopingCartRecommendGoodsAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {

    public ShopingCartRecommendGoodsAdapter() {
        super(R.layout.item_shoping_cart_recommend_goods);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base call runs convert first, and the image is resized after it on every bind.
        super.onBindViewHolder(holder, position);
        ImageView ivImage = holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        int windowWidth = AllUtils.getDisplayWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.layout_dimen_126);
        // Two images share the width left after taking the dimension away, rounded down. Example:
        // with a display 1080 px wide and the dimension at 126 px, each image is (1080 - 126) / 2
        // = 477 px square.
        int goodsImageSize = windowWidth / 2;
        layoutParams.width = layoutParams.height = goodsImageSize;
        ivImage.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvSales = helper.getView(R.id.tv_sales);

        GlideApp.with(mContext).load(item.getP_img()).into(ivImage);
        tvName.setText(item.getP_name());
        tvPrice.setText("¥" + item.getP_oldprice());
        // If p_sales is a number, MessageFormat formats it for the locale with grouping, for
        // example 12345 shows as 12,345.
        tvSales.setText(MessageFormat.format("已售{0}件", item.getP_sales()));

        helper.addOnClickListener(R.id.iv_gwc);
    }
}
