package com.jalvitra.foodworld.adapter.wode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.OrderBean;

/**
 * @description 我的-客服中心-我的工单 适配器
 */

public class CustomerOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Each work-order row is inflated from item_adapter_customer_order.
     */
    public CustomerOrderAdapter() {
        super(R.layout.item_adapter_customer_order);
    }

    @Override
    protected void convert(final BaseViewHolder holder, OrderBean item) {

    }

}
