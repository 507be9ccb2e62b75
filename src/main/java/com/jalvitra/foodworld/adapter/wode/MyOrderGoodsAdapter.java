/*
 * Binds one product line of an order with its image, name, SKU text, unit price and quantity;
 * CustomerOrderAdapter nests it inside each order row.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.OrderGoodsDetailBean;
import com.jalvitra.foodworld.util.GlideApp;

/**
 * @description 我的订单-商品 适配器
 */

public class MyOrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsDetailBean, BaseViewHolder> {

    public MyOrderGoodsAdapter() {
        super(R.layout.item_adapter_my_order_goods);
    }

    @Override
    protected void convert(final BaseViewHolder holder, OrderGoodsDetailBean item) {

        ImageView iv_image = holder.getView(R.id.iv_image);

        GlideApp.with(mContext).load(item.getD_img()).into(iv_image);

        // The quantity is turned into text with + ""; an int passed directly would select
        // BaseViewHolder's setText overload that takes a string resource id.
        holder.setText(R.id.tv_title, item.getD_name())
                .setText(R.id.tv_guige, item.getD_sku())
                .setText(R.id.tv_price, (item.getD_price()))
                .setText(R.id.tv_num, item.getD_num() + "");
    }
}
