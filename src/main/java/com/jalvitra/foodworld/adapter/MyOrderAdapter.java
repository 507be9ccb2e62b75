/*
 * Binds each order in the user's order list to a card. The order's status picks one of seven
 * handlers, which set the state label and the text, visibility and selected flag of three shared
 * buttons. The order number, paid total and a nested goods list are then filled in, and the goods
 * list gets a fresh adapter on every bind. The three buttons only report taps through the base
 * adapter's child-click mechanism, so the screen that owns the adapter decides what each tap does.
 */
package com.jalvitra.foodworld.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.MyOrderGoodsAdapter;
import com.jalvitra.foodworld.bean.OrderBean;
import com.jalvitra.foodworld.util.ActivityUtils;

/**
 * 我的- 订单列表
 */
public class MyOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Every row inflates this one layout, which must contain tv_state, tv_ddbh, tv_heji, rv_goods
     * and btn1 to btn3, since every bind looks them up.
     */
    public MyOrderAdapter() {
        super(R.layout.item_adapter_my_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        // Rows are recycled, so each handler resets the visibility of all three buttons along with
        // their text. A status outside 1 to 7 takes the default branch, which leaves the label and
        // buttons as the previous occupant of this holder set them.
        switch (item.getO_status()) {
            case 1://待付款
                handleDaifukuan(helper, item);
                break;
            case 2://待发货
                handleDaiFahuo(helper, item);
                break;
            case 3://待收货
                handleDaishouhuo(helper, item);
                break;
            case 4://待评价
                handleDaipingjia(helper, item);
                break;
            case 5://已完成
                handeYiwancheng(helper, item);
                break;
            case 6://已取消
                handleYiquxiao(helper, item);
                break;
            case 7://交易关闭
                handleJiaoyiGuanbi(helper, item);
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_ddbh, "订单编号：" + item.getO_sn()).setText(R.id.tv_heji, item.getO_actual_payment());
        setGoods(helper, item);
        // The same ids carry different actions for different statuses: btn1 cancels an unpaid
        // order but deletes a completed one. A child-click handler therefore has to check the
        // order's status, not just the view id.
        helper.addOnClickListener(R.id.btn1).addOnClickListener(R.id.btn2).addOnClickListener(R.id.btn3);

    }

    /**
     * 交易关闭
     */
    private void handleJiaoyiGuanbi(BaseViewHolder helper, OrderBean item) {
        // Closed orders show delete and view-detail, and btn3 is hidden; only the delete button is
        // left unselected.
        TextView tvState = helper.getView(R.id.tv_state);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView btn3 = helper.getView(R.id.btn3);
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.GONE);
        tvState.setText("交易关闭");
        btn1.setText("删除订单");
        btn1.setSelected(false);
        btn2.setText("查看详情");
        btn2.setSelected(true);
    }

    /**
     * A new layout manager and goods adapter are made on each bind, so nothing from a recycled
     * row's inner list carries over. The listener captures this row's item, so tapping any of its
     * goods opens that order's detail.
     */
    private void setGoods(BaseViewHolder helper, OrderBean item) {
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        MyOrderGoodsAdapter adapter = new MyOrderGoodsAdapter();
        rvGoods.setAdapter(adapter);
        adapter.replaceData(item.getOrder_detail());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityUtils.jump2OrderDetail(mContext, item.getO_id());
            }
        });
    }

    /**
     * 处理已取消的 订单
     */
    private void handleYiquxiao(BaseViewHolder helper, OrderBean item) {
        // Cancelled orders offer view-detail and buy-again, both selected, with btn3 hidden.
        TextView tvState = helper.getView(R.id.tv_state);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView btn3 = helper.getView(R.id.btn3);
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.GONE);
        tvState.setText("已取消");
        btn1.setText("查看详情");
        btn1.setSelected(true);
        btn2.setText("再次购买");
        btn2.setSelected(true);
    }

    /**
     * 处理已完成的 订单
     */
    private void handeYiwancheng(BaseViewHolder helper, OrderBean item) {
        // Completed orders and orders awaiting receipt are the only statuses that show all three
        // buttons.
        TextView tvState = helper.getView(R.id.tv_state);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView btn3 = helper.getView(R.id.btn3);

        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);

        tvState.setText("已完成");
        btn1.setText("删除订单");
        btn1.setSelected(false);
        btn2.setText("查看详情");
        btn2.setSelected(true);
        btn3.setText("再次购买");
        btn3.setSelected(true);
    }

    /**
     * 处理待评价
     */
    private void handleDaipingjia(BaseViewHolder helper, OrderBean item) {
        // Orders awaiting review put buy-again on btn1 and the review action on btn2.
        TextView tvState = helper.getView(R.id.tv_state);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView btn3 = helper.getView(R.id.btn3);
        btn3.setVisibility(View.GONE);
        tvState.setText("待评价");
        btn1.setVisibility(View.VISIBLE);
        btn1.setText("再次购买");
        btn1.setSelected(true);
        btn2.setVisibility(View.VISIBLE);
        btn2.setText("去评价");
        btn2.setSelected(true);
    }

    /**
     * 处理待收货的  订单
     */
    private void handleDaishouhuo(BaseViewHolder helper, OrderBean item) {
        TextView tvState = helper.getView(R.id.tv_state);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView btn3 = helper.getView(R.id.btn3);
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        // Distribution mode 2 labels the order as awaiting pickup instead of awaiting delivery;
        // the buttons stay the same in both cases.
        tvState.setText(item.getO_distribution_mode() == 2 ? "待取货" : "待收货");
        btn1.setText("查看物流");
        btn1.setSelected(true);

        btn2.setText("确认收货");
        btn2.setSelected(true);
        btn3.setText("再次购买");
        btn3.setSelected(true);
    }

    /**
     * 处理待发货  订单
     */
    private void handleDaiFahuo(BaseViewHolder helper, OrderBean item) {
        // Orders awaiting shipment offer buy-again and view-detail only.
        TextView tvState = helper.getView(R.id.tv_state);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView btn3 = helper.getView(R.id.btn3);
        btn3.setVisibility(View.GONE);
        tvState.setText("待发货");
        btn1.setVisibility(View.VISIBLE);
        btn1.setText("再次购买");
        btn1.setSelected(true);
        btn2.setVisibility(View.VISIBLE);
        btn2.setText("查看详情");
        btn2.setSelected(true);

    }

    /**
     * 处理待付款  订单
     */
    private void handleDaifukuan(BaseViewHolder helper, OrderBean item) {
        TextView tvState = helper.getView(R.id.tv_state);
        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView btn3 = helper.getView(R.id.btn3);

        // Like closed and completed orders, an unpaid order leaves btn1 unselected, here for
        // cancelling, while btn2 carries the payment action.
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.GONE);

        tvState.setText("待付款");
        btn1.setText("取消订单");
        btn1.setSelected(false);

        btn2.setText("立即付款");
        btn2.setSelected(true);

    }
}
