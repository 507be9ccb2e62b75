/*
 * Shows first-level category names as a list with one selected row, whose position is kept in
 * index; setIndex moves the selection and redraws every row, so both the old and the new row
 * change their look.
 */
package com.jalvitra.foodworld.adapter.fenlei;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.Category1Bean;

public class Class1Adpater extends BaseQuickAdapter<Category1Bean.CategoryListBean, BaseViewHolder> {
    /**
     * Position of the selected row; it starts at 0, so the first row is selected before any click.
     */
    private int index = 0;

    public Class1Adpater() {
        super(R.layout.item_class_1);
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void convert(BaseViewHolder helper, Category1Bean.CategoryListBean item) {
        TextView tvClass1 = helper.getView(R.id.tv_class1);
        tvClass1.setText(item.getName());
        /**
         * 设置当点击的时候背景随之改变的效果
         */
        int position = helper.getAdapterPosition();
        // On the selected row the text view is set to selected and iv_select is passed true to
        // setGone; every other row gets false for both.
        tvClass1.setSelected(position == index);
        helper.setGone(R.id.iv_select,position == index);
    }
}
