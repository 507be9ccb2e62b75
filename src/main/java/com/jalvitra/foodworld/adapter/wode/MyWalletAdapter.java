/*
 * Binds wallet transaction rows with a time, a description and a signed amount.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.WalletListBean;

import java.text.MessageFormat;

/**
 * @description 钱包-明细 适配器
 */

public class MyWalletAdapter extends BaseQuickAdapter<WalletListBean, BaseViewHolder> {

    public MyWalletAdapter() {
        super(R.layout.item_adapter_my_wallet);
    }

    @Override
    protected void convert(final BaseViewHolder holder, WalletListBean item) {


        TextView tv_title =holder.getView(R.id.tv_title);
        TextView tv_je =holder.getView(R.id.tv_je);
        TextView tv_time =holder.getView(R.id.tv_time);


        tv_time.setText(item.getB_createTime());
        tv_title.setText(item.getB_info());
        // b_isplus equal to 1 gives a plus sign and any other value gives a minus, e.g. isplus 0
        // with total 12.5 prints -￥12.5; MessageFormat adds locale grouping if the total is a
        // number.
        tv_je.setText(MessageFormat.format("{0}￥{1}",item.getB_isplus()==1?"+":"-", item.getB_total()));



    }
}
