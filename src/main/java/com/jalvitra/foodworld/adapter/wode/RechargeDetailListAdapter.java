/*
 * Binds recharge records, choosing the status text, shown time, amount and reason views by status
 * code.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.RechargeListBean;

/**
 * @description 我的- 充值明细列表 适配器
 */

public class RechargeDetailListAdapter extends BaseQuickAdapter<RechargeListBean, BaseViewHolder> {

    public RechargeDetailListAdapter() {
        super(R.layout.item_adapter_recharge_detail_list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, RechargeListBean item) {

        // Codes 1 (under review), 2 (paid out) and 3 (rejected) each set every view they use;
        // other codes match no case and leave the row's views as they were.
        switch (item.getStatus()){
            case 1://审核中
                // Under review: only the creation time is shown, and both the reason and the
                // amount are hidden.
                holder.setText(R.id.tv_title,"充值")
                        .setText(R.id.tv_status,"审核中")
                        .setText(R.id.tv_sj, item.getCreateTime())
                        .setGone(R.id.tv_yy,false)
                        .setGone(R.id.tv_je,false);
                break;
            case 2://已打款
                // Paid out: the time uses updateTime and falls back to createTime when updateTime
                // is null or empty; the amount reads +￥ and the total, e.g. +￥100.
                holder.setText(R.id.tv_title,"充值")
                        .setText(R.id.tv_status,"已打款")
                        .setText(R.id.tv_sj, TextUtils.isEmpty(item.getUpdateTime()) ? item.getCreateTime() : item.getUpdateTime())
                        .setText(R.id.tv_je,"+￥"+item.getTotal())
                        .setGone(R.id.tv_yy,false)
                        .setGone(R.id.tv_je,true);
                break;
            case 3://已拒绝
                // Rejected: the time follows the same rule, the amount is hidden, and the reason
                // line shows info after the reason prefix.
                holder.setText(R.id.tv_title,"充值")
                        .setText(R.id.tv_status,"已拒绝")
                        .setText(R.id.tv_sj, TextUtils.isEmpty(item.getUpdateTime()) ? item.getCreateTime() : item.getUpdateTime())
                        .setGone(R.id.tv_yy,true)
                        .setText(R.id.tv_yy,"原因："+item.getInfo())
                        .setGone(R.id.tv_je,false);
                break;
        }


    }
}
