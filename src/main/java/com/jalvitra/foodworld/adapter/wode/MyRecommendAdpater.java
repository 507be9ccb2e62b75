/*
 * Binds recommended-user rows with nickname, account and a circular avatar whose path goes through
 * AllUtils.getRealPath before loading.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.util.AllUtils;

/**
 * @description 我的- 推荐用户适配器
 */

public class MyRecommendAdpater extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    /**
     * Fixed at construction; when true every row shows iv_arrow, and when false every row hides
     * it.
     */
    boolean isXiaoshou;

    public MyRecommendAdpater(boolean isXiaoshou) {
        super(R.layout.item_adpater_my_recommend);
        this.isXiaoshou = isXiaoshou;
    }

    @Override
    protected void convert(final BaseViewHolder holder, UserBean item) {
        // setGone makes the view visible for true and removes it from layout for false.
        holder.setGone(R.id.iv_arrow,isXiaoshou);
        holder.setText(R.id.tv_name, item.getM_nickname()).setText(R.id.tv_phone, item.getM_account());
        ImageView iv_image = holder.getView(R.id.iv_image);
        AllUtils.loadCircleTouXiangImage(mContext,AllUtils.getRealPath(item.getM_thumb()),iv_image);
    }
}
