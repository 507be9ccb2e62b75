/*
 * Shows the payment-success screen for the order whose id arrives as the "order_id" string extra,
 * read before the layout is set. All three clickable views go to onViewClicked: back finishes,
 * tv_ckdd opens the order detail and then finishes, and tv_fhsy sends ChangeItemEvent(0) on RxBus
 * and calls exitForeActivity with MainActivity's class name.
 */
package com.jalvitra.foodworld.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.rxbus.ChangeItemEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;

/**
 * 支付成功：查看订单或返回首页
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null when the extra is missing; it is parsed only when tv_ckdd is clicked.
     */
    private String orderId;

    @Override
    public int getContentViewid() {
        orderId = getIntent().getStringExtra("order_id");
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("支付成功");
    }

    @OnClick({R.id.iv_back, R.id.tv_ckdd, R.id.tv_fhsy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ckdd:
                // The cashier passes the order id as text; a missing or non-numeric id becomes 0,
                // which jump2OrderDetail refuses with its own toast.
                int o_id = 0;
                try {
                    o_id = Integer.parseInt(orderId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // finish() follows, so this screen is no longer on the back stack once the order
                // detail opens.
                ActivityUtils.jump2OrderDetail(mActivity, o_id);
                finish();
                break;
            case R.id.tv_fhsy:
                // The tab event with index 0 is sent before exitForeActivity is called with
                // MainActivity's name.
                RxBus.getInstance().send(new ChangeItemEvent(0));
                ActivityUtils.exitForeActivity(MainActivity.class.getName());
                break;
        }
    }
}
