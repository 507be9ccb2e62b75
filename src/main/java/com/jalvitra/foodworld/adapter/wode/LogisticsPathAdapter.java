/*
 * Binds the tracking steps of a shipment: each step's text is parsed as HTML and shown with its
 * time. The row at adapter position 0 is tinted blue and every other row is dark gray.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.LogisticsBean;

/**
 * @description 物流路径 适配器
 */

public class LogisticsPathAdapter extends BaseQuickAdapter<LogisticsBean.DataBean, BaseViewHolder> {

    public LogisticsPathAdapter() {
        super(R.layout.item_adapter_logistics_path);
    }

    @Override
    protected void convert(final BaseViewHolder holder, LogisticsBean.DataBean item) {

        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);

        tv_content.setText(Html.fromHtml(item.getContext()));
        tv_time.setText(item.getFtime());
        // Both branches set a color because rows are reused; without the else branch, a view that
        // once showed the first row would stay blue.
        if (holder.getAdapterPosition() == 0) {
            tv_content.setTextColor(Color.parseColor("#249FE5"));
            tv_time.setTextColor(Color.parseColor("#249FE5"));
        } else {
            tv_content.setTextColor(Color.parseColor("#333333"));
            tv_time.setTextColor(Color.parseColor("#333333"));
        }

    }
}
