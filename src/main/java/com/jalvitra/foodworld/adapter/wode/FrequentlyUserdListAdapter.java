/*
 * Binds frequently-bought product rows with a Glide-loaded image, the name, the old-price field as
 * the price text and a sales-count line. Five child views report taps to the adapter's child-click
 * listener, which tells them apart by view id.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.util.GlideApp;

import java.text.MessageFormat;

/**
 * @description 我的-经常购买列表 适配器
 */

public class FrequentlyUserdListAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {

    public FrequentlyUserdListAdapter() {
        super(R.layout.item_adapter_frequently_user_list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ProductListBean item) {

        ImageView iv_image = holder.getView(R.id.iv_image);

        TextView tv_name = holder.getView(R.id.tv_name);

        TextView tv_price = holder.getView(R.id.tv_price);

        TextView tv_sales = holder.getView(R.id.tv_sales);

        GlideApp.with(mContext).load(item.getP_img()).into(iv_image);

        tv_name.setText(item.getP_name());
        tv_price.setText(item.getP_oldprice());
        // MessageFormat fills {0} with the sales value; if that value is numeric it is
        // locale-formatted with grouping, so 1234 shows as 1,234.
        tv_sales.setText(MessageFormat.format("已售{0}件", item.getP_sales()));

        // The star view gets no data here and only forwards taps.
        holder.addOnClickListener(R.id.iv_image)
                .addOnClickListener(R.id.tv_sales)
                .addOnClickListener(R.id.tv_price)
                .addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.iv_star);
    }
}
