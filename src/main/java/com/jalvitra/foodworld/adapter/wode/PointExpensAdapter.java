/*
 * Binds points-spending rows with a description, a time and a signed points total.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.IntegralBean;

/**
 * @description 积分-支出明细 适配器
 */

public class PointExpensAdapter extends BaseQuickAdapter<IntegralBean, BaseViewHolder> {

    public PointExpensAdapter() {
        super(R.layout.item_adapter_point_expens);
    }

    @Override
    protected void convert(final BaseViewHolder holder, IntegralBean item) {

        TextView tv_title=holder.getView(R.id.tv_title);
        TextView tv_time=holder.getView(R.id.tv_time);
        TextView tv_num=holder.getView(R.id.tv_num);

        tv_title.setText(item.getB_info());
        tv_time.setText(item.getB_createTime());
        // The sign depends only on b_isplus: 1 yields + and anything else yields -, so isplus 1
        // with total 30 shows +30; unlike MessageFormat, %s adds no digit grouping.
        tv_num.setText(String.format("%s%s", item.getB_isplus() == 1 ? "+" : "-", item.getB_total()));
    }
}
