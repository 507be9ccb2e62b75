/*
 * Binds the goods of an order being placed, each row with a quantity stepper. Stepper changes are
 * debounced through a Handler shared by all rows. Each change that survives is written into the
 * row's bean and reported to the constructor's listener with the row position, the new amount and
 * the bean's c_id.
 */
package com.jalvitra.foodworld.adapter;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.PostOrderBean;
import com.jalvitra.foodworld.interfaces.GoodsNumberChangeListner;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.widght.AmountViewShopingCart;

public class PostOrderGoodsAdapter extends BaseQuickAdapter<PostOrderBean.ProductBean, BaseViewHolder> {
    GoodsNumberChangeListner listner;

    public PostOrderGoodsAdapter(GoodsNumberChangeListner listner) {
        super(R.layout.item_adapter_post_order_goods);
        this.listner = listner;
        // The no-argument Handler binds to the constructing thread's Looper, so the adapter has to
        // be built on a thread that has one.
        handler = new Handler();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostOrderBean.ProductBean item) {
        ImageView iv = helper.getView(R.id.iv_image);
        GlideApp.with(mContext).load(item.getP_img()).into(iv);
        // A non-empty ladder price is shown in place of the base price.
        helper.setText(R.id.tv_name, item.getP_name())
                .setText(R.id.tv_price, TextUtils.isEmpty(item.getP_price_ladder()) ? item.getP_price() : item.getP_price_ladder())
                .setText(R.id.tv_guige, "规格：" + item.getSku());
        AmountViewShopingCart amountView = helper.getView(R.id.amount_view);
        amountView.setMinAmount(1);
        int num = item.getP_num();
        // A quantity of 0 or less is set to 1 in the bean as well, so the stored value matches the
        // stepper's minimum before any later change is compared with it.
        if (num <= 0) {
            item.setP_num(1);
            num = 1;

        }
        amountView.setAmount(num);
        amountView.clearFocus();//清除焦点
        amountView.setOnAmountChangeListener(new AmountViewShopingCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, final int amount, final int oldAmount) {
                // This debounces the change per row: the row's bean is the callback's token, so a
                // change cancels only that row's pending callback. Within 1000 ms, only the latest
                // change of each row is delivered.
                handler.removeCallbacksAndMessages(item);
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        // Example: the stored quantity is 2, and the user steps to 3 and back to 2
                        // within the second. Only the second change runs, finds 2 already stored,
                        // and reports nothing.
                        if (item.getP_num() == amount) {
                            return;
                        }
                        item.setP_num(amount);
                        if (listner != null) {
                            // The position is read when the callback runs, not when the change was
                            // made.
                            listner.onChange(helper.getAdapterPosition(), amount, item.getC_id());
                            Log.e("osodfsdf", "onchage:" + amount);
                        }
                    }
                }, item, SystemClock.uptimeMillis() + 1000L);

            }
        });
    }

    Handler handler;
}
