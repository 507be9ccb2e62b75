/*
 * Binds each customer-center work-order row from an OrderBean: the order number, paid total and a
 * status label go into the row's text views. The order's detail lines appear in a nested
 * RecyclerView, which is filled by a new MyOrderGoodsAdapter on every bind.
 */
package com.jalvitra.foodworld.adapter.wode;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.OrderBean;

/**
 * @description 我的-客服中心-我的工单 适配器
 */

public class CustomerOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public CustomerOrderAdapter() {
        super(R.layout.item_adapter_customer_order);
    }

    @Override
    protected void convert(final BaseViewHolder holder, OrderBean item) {
        // Index 0 is blank so status codes 1 to 7 map straight onto labels, e.g. status 3 shows
        // the awaiting-receipt label; the range check below turns 0, negatives and 8 or more into
        // an empty label.
        String[] states = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消", "交易关闭"};
        holder.setText(R.id.tv_ddbh, "订单编号：" + item.getO_sn()).setText(R.id.tv_heji, item.getO_actual_payment())
                .setText(R.id.tv_state, item.getO_status() > 0 && item.getO_status() < states.length ? states[item.getO_status()] : "");
        RecyclerView rvGoods = holder.getView(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        MyOrderGoodsAdapter goodsAdapter = new MyOrderGoodsAdapter();
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.replaceData(item.getOrder_detail());
    }

}
