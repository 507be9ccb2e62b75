/*
 * Shows the tiered price rows of a product SKU, one per ladder entry, each with its price and the
 * minimum quantity that price needs.
 */
package com.jalvitra.foodworld.adapter.shouye;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.GoodsDetailBean;

import java.text.MessageFormat;

/**
 * 商品详情价格显示
 */
public class GoodsDetailWholeSaleAdpapter extends BaseQuickAdapter<GoodsDetailBean.SkuBean.SkuDataBean.LadderBean, BaseViewHolder> {

    public GoodsDetailWholeSaleAdpapter() {
        super(R.layout.item_adapter_goods_detail_whole_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.SkuBean.SkuDataBean.LadderBean item) {
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvNum = helper.getView(R.id.tv_num);
        tvPrice.setText(item.getPrice());
        // Example: a ladder entry with num 10 shows as ≥10件, and MessageFormat adds grouping to
        // numeric values, so 1000 shows as ≥1,000件.
        tvNum.setText(MessageFormat.format("≥{0}件", item.getNum()));

    }

}
