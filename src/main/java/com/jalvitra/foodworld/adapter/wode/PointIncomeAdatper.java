/*
 * Lists points records using two layouts chosen by each IntegralBean's item type. TYPE_DOWN_BY
 * rows use the income layout with avatar, nickname, signed total and time. TYPE_NORMAL rows use
 * the spending layout with description, time and signed total. The initial list comes through the
 * constructor, and convert branches on the holder's view type.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.IntegralBean;
import com.jalvitra.foodworld.util.AllUtils;

import java.util.List;

public class PointIncomeAdatper extends BaseMultiItemQuickAdapter<IntegralBean, BaseViewHolder> {

    public PointIncomeAdatper(List<IntegralBean> data) {
        super(data);
        // 1: 收入, 2: 支出
        addItemType(IntegralBean.TYPE_DOWN_BY, R.layout.item_adapter_point_income);
        addItemType(IntegralBean.TYPE_NORMAL, R.layout.item_adapter_point_expens);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final IntegralBean item) {
        int itemViewType = helper.getItemViewType();
        // tv_num and tv_time are looked up before the switch, so both registered layouts are read
        // through these same ids.
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_time = helper.getView(R.id.tv_time);
        switch (itemViewType) {
            case IntegralBean.TYPE_DOWN_BY:
                ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                TextView tv_name = helper.getView(R.id.tv_name);
                AllUtils.loadCircleTouXiangImage(mContext,AllUtils.getRealPath(item.getM_thumb()),iv_avatar);
                tv_name.setText(item.getM_nickname());
                // Same sign rule as the other case: b_isplus 1 prints + and any other value prints
                // -, e.g. total 5 with isplus 0 prints -5.
                tv_num.setText(String.format("%s%s", item.getB_isplus() == 1 ? "+" : "-", item.getB_total()));
                tv_time.setText(item.getB_createTime());
                break;
            case IntegralBean.TYPE_NORMAL:
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.getB_info());
                tv_time.setText(item.getB_createTime());
                tv_num.setText(String.format("%s%s", item.getB_isplus() == 1 ? "+" : "-", item.getB_total()));
                break;
        }
    }


}
