/*
 * Shows second-level category names and marks one of them, whose position is kept in index, as
 * selected; setIndex changes that position and redraws every row.
 */
package com.jalvitra.foodworld.adapter.fenlei;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.Category2Bean;

public class Class2Adapter extends BaseQuickAdapter<Category2Bean, BaseViewHolder> {
    /**
     * Position of the selected entry, 0 at the start.
     */
    private int index = 0;

    public Class2Adapter() {
        super(R.layout.item_adapter_class2);
    }

    public void setIndex(int index){
        this.index = index;
        // Redraws all rows rather than just two, so the row that was selected before also loses
        // its mark.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Category2Bean item) {
        TextView tvFlow = helper.getView(R.id.tv_flow);
        tvFlow.setText(item.getName());
        /**
         * 设置当点击的时候背景随之改变的效果
         */
        tvFlow.setSelected(helper.getAdapterPosition()==index);
    }
}
