/*
 * Lists the home screen's recommended category areas, each with an image loaded from its img value
 * and a name. The holder type only passes the row view to the base holder, so each item keeps the
 * width set in its layout file.
 */
package com.jalvitra.foodworld.adapter.shouye;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.shouye.RecommendCategoryBean;
import com.jalvitra.foodworld.util.GlideApp;

public class ShouyeZhuanquAdapter extends BaseQuickAdapter<RecommendCategoryBean, ShouyeZhuanquAdapter.MokuaiViewHolder> {
    int averagewidth;

    public ShouyeZhuanquAdapter(int averagewidth) {
        super(R.layout.item_adapter_zhuan_qu);
        this.averagewidth = averagewidth;
    }

    @Override
    protected void convert(MokuaiViewHolder helper, RecommendCategoryBean item) {
        ImageView ivItemZhuanqu = helper.getView(R.id.iv_item_zhuanqu);
        TextView tvItemZhuanqu = helper.getView(R.id.tv_item_zhuanqu);
        GlideApp.with(mContext).load(item.getImg()).into(ivItemZhuanqu);
        tvItemZhuanqu.setText(item.getName());
    }

    /**
     * The holder adds no state or sizing of its own, unlike the category list holder, which sets a
     * fixed item width.
     */
    class MokuaiViewHolder extends BaseViewHolder {
        public MokuaiViewHolder(View view) {
            super(view);
        }
    }

}
