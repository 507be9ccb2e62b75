/*
 * Binds the goods lines of one order's detail: image, name, spec, price and quantity. It also
 * binds a refund button whose visibility depends on the order status passed through setType and on
 * the line's refund state.
 */
package com.jalvitra.foodworld.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.OrderGoodsDetailBean;
import com.jalvitra.foodworld.util.GlideApp;

public class OrderDetailAdatper extends BaseQuickAdapter<OrderGoodsDetailBean, BaseViewHolder> {

    public OrderDetailAdatper() {
        super(R.layout.item_adapter_order_detail);
    }
    /**
     * Stays 0 until setType is called, which hides every refund button. Set it before binding
     * data, because setType does not rebind rows already shown.
     */
    private int type;
    public void setType(int type){
        this.type = type;
    }
    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsDetailBean item) {
        //  1 待付款 2代发货 3待收货 4待评价 5 已完成  6 已取消 7交易关闭
        helper.setGone(R.id.tv_sqtk,type > 1 && type < 6 && type != 3);
        // The button shows only when the status is 2, 4 or 5 and d_refund is 1 to 3. For example,
        // status 4 with d_refund 2 shows pending review, while any other d_refund hides the button
        // whatever the status.
        switch (item.getD_refund()){
            case 1:
                helper.setText(R.id.tv_sqtk,"申请退款");
                break;
            case 2:
                helper.setText(R.id.tv_sqtk,"待审核");
                break;
            case 3:
                helper.setText(R.id.tv_sqtk,"退款成功");
                break;
            default:
                helper.setGone(R.id.tv_sqtk,false);
                break;

        }
        ImageView iv = helper.getView(R.id.iv_image);
        GlideApp.with(mContext).load(item.getD_img()).into(iv);
        // The quantity is concatenated into a string because passing an int to setText would pick
        // the string-resource overload.
        helper.setText(R.id.tv_title,item.getD_name())
                .setText(R.id.tv_guige,item.getD_sku())
                .setText(R.id.tv_price,item.getD_price())
                .setText(R.id.tv_num,""+ item.getD_num())
               ;
        helper.addOnClickListener(R.id.tv_sqtk);

    }
}
