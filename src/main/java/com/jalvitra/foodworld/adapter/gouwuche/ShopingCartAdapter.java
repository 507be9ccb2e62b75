/*
 * Shows shopping cart lines and reports quantity changes to a GoodsNumberChangeListner after a
 * one-second pause, so quick taps on the amount control send one change. Each row's item doubles
 * as the Handler token, so a new change cancels only that row's pending commit. detach cancels
 * every pending commit and drops the handler.
 */
package com.jalvitra.foodworld.adapter.gouwuche;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.ShopingCarBean;
import com.jalvitra.foodworld.interfaces.GoodsNumberChangeListner;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.widght.AmountViewShopingCart;

public class ShopingCartAdapter extends BaseQuickAdapter<ShopingCarBean, BaseViewHolder> {
    GoodsNumberChangeListner listner;
    /**
     * Created on the thread that builds the adapter and used to hold back quantity commits; set to
     * null by detach.
     */
    Handler handler;

    public ShopingCartAdapter(GoodsNumberChangeListner listner) {
        super(R.layout.item_shoping_cart);
        this.listner = listner;
        handler = new Handler();
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ShopingCarBean item) {
        final ImageView ivCheck = helper.getView(R.id.iv_check);
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvGuige = helper.getView(R.id.tv_guige);
        TextView tvPrice = helper.getView(R.id.tv_price);
        AmountViewShopingCart amountView = helper.getView(R.id.amount_view);
        // The minimum is set before the row's amount, so the control never allows a quantity below
        // 1.
        amountView.setMinAmount(1);

        GlideApp.with(mContext).load(item.getP_img()).into(ivImage);
        tvTitle.setText(item.getP_name());
        tvGuige.setText(item.getSku_name());
        tvPrice.setText("￥" + item.getC_price());
        amountView.setAmount(item.getC_num());
        amountView.setSelection();
        // A c_issel of 2 means the line is checked, and any other value leaves it unchecked.
        ivCheck.setSelected(item.getC_issel() == 2);//选中是2
        helper.addOnClickListener(R.id.iv_check);
        amountView.setOnAmountChangeListener(new AmountViewShopingCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, final int amount, int oldAmount) {
                // 数量变化后延迟1秒再提交，同一行连续变化只提交最后一次（以该行的item为token）
                handler.removeCallbacksAndMessages(item);
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        // If the count ends up back at the stored value, for example 3 then 4 then
                        // back to 3, nothing is stored and the listener is not called.
                        if (item.getC_num() == amount) {
                            return;
                        }
                        item.setC_num(amount);
                        if (listner != null) {
                            // The position is read when the delayed task runs, not when the count
                            // changed.
                            listner.onChange(helper.getAdapterPosition(), amount, item.getC_id());
                        }
                    }
                }, item, SystemClock.uptimeMillis() + 1000);
            }
        });
        helper.addOnClickListener(R.id.iv_image).addOnClickListener(R.id.tv_title);
    }


    public void detach() {
        if(handler!=null){
            // A null token removes every pending commit for all rows, so changes from the last
            // second before this call are never sent.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
