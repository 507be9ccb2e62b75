/*
 * Binds refund rows: the status text and up to three action buttons depend on the refund review
 * code, and every row gets its product image, order number, item details and refund amounts. All
 * three buttons forward taps to one child-click listener. Because a button's label changes with
 * the code (btn2 is details in codes 1, 2 and 4 but delete in code 3), a handler needs the item's
 * review code as well as the button id.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.RefundListBean;
import com.jalvitra.foodworld.util.GlideApp;

/**
 * @description 我的-退款列表 适配器
 */

public class RefundListAdapter extends BaseQuickAdapter<RefundListBean, BaseViewHolder> {

    public RefundListAdapter() {
        super(R.layout.item_adapter_refund_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RefundListBean item) {

        TextView tv_state = holder.getView(R.id.tv_state);
        TextView btn1 = holder.getView(R.id.btn1);
        TextView btn2 = holder.getView(R.id.btn2);
        TextView btn3 = holder.getView(R.id.btn3);

        // All buttons start hidden on every bind, so a reused row never keeps buttons from its
        // previous item; each case then reveals only the buttons it labels, and a code outside 1
        // to 4 leaves all three hidden.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);

        /*
            退货审核状态
            1：待审核
            2:同意
            3:成功
            4:驳回
        * */
        switch (item.getRefundReview()) {
            // Pending review: buy again, refund details and cancel refund.
            case 1:
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                tv_state.setText("待审核");
                btn1.setText("再次购买");
                btn2.setText("退款详情");
                btn3.setText("取消退款");
                break;
            // Approved: only two buttons are shown, so btn3 stays hidden from the reset above.
            case 2:
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                tv_state.setText("同意");
                btn1.setText("再次购买");
                btn2.setText("退款详情");
                break;
            // Succeeded: btn2 deletes the order and btn3 opens details, the reverse of the
            // rejected case.
            case 3:
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                tv_state.setText("成功");
                btn1.setText("再次购买");
                btn2.setText("删除订单");
                btn3.setText("退款详情");
                break;
            // Rejected: btn1 becomes apply for refund instead of buy again.
            case 4:
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                tv_state.setText("驳回");
                btn1.setText("申请退款");
                btn2.setText("退款详情");
                btn3.setText("删除订单");
                break;
        }

        ImageView iv_image =  holder.getView(R.id.iv_image);
        GlideApp.with(mContext).load(item.getD_img()).into(iv_image);

        // Both tv_refund_price and tv_heji show getTotal; the quantity gets "" + so setText
        // receives text rather than an int read as a resource id.
        holder.setText(R.id.tv_ddbh, "订单编号：" + item.getSn())
                .setText(R.id.tv_title, item.getD_name())
                .setText(R.id.tv_guige, (item.getD_sku()))
                .setText(R.id.tv_price, item.getD_price())
                .setText(R.id.tv_num, "" + item.getD_num())
                .setText(R.id.tv_refund_price, item.getTotal())
                .setText(R.id.tv_refund_jifen, item.getIntegral())
                .setText(R.id.tv_heji, (item.getTotal()));

        holder.addOnClickListener(R.id.btn1)
                .addOnClickListener(R.id.btn2)
                .addOnClickListener(R.id.btn3);

    }
}
