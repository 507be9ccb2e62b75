/*
 * Lists home screen categories with an image and a name in rows of a fixed width. The width comes
 * in through the constructor and is written into each row's layout params when its holder is made,
 * so every item gets the same width however long its name is.
 */
package com.jalvitra.foodworld.adapter.shouye;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.shouye.HomeCategoryBean;
import com.jalvitra.foodworld.util.GlideApp;

public class ShouyeFenleiAdapter extends BaseQuickAdapter<HomeCategoryBean, ShouyeFenleiAdapter.MokuaiViewHolder> {
    /**
     * Width in pixels given to every item; for example, a caller that passes 216 gets items 216 px
     * wide.
     */
    int averagewidth;

    public ShouyeFenleiAdapter(int averagewidth) {
        super(R.layout.item_adapter_shou_ye_fen_lei);
        this.averagewidth = averagewidth;
    }

    @Override
    protected void convert(MokuaiViewHolder helper, HomeCategoryBean item) {
        ImageView ivItemFenlei = helper.getView(R.id.iv_item_fenlei);
        TextView tvItemFenlei = helper.getView(R.id.tv_item_fenlei);
        GlideApp.with(mContext).load(item.getImg()).into(ivItemFenlei);
        tvItemFenlei.setText(item.getName());
    }

    /**
     * The base adapter makes this holder type for each new row view, so the width is set once per
     * holder and not again on later binds.
     */
    class MokuaiViewHolder extends BaseViewHolder {
        public MokuaiViewHolder(View view) {
            super(view);
            // The item layout's own params are changed and set back, so the row view must already
            // have layout params when the holder is made.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = averagewidth;
            itemView.setLayoutParams(lp);//将布局的所有私有属性封装成一个类：LayoutParams。
        }
    }

}
