/*
 * Shows the details of one points record passed in through the launching Intent. getContentViewid
 * reads the record from the "bean" extra before returning the layout, so the field is already set
 * when initView fills the title, signed amount, fixed status text, description, time and id; the
 * back icon closes the screen.
 */
package com.jalvitra.foodworld.ui.wode;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.IntegralBean;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ToastUtil;

public class PointsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    IntegralBean integralBean;

    @Override
    public int getContentViewid() {
        // Runs before the layout is set; the record must arrive as a Parcelable under the key
        // "bean", as PointsExpensFragment puts it.
        integralBean = getIntent().getParcelableExtra("bean");
        if (integralBean == null) {
            ToastUtil.toast(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_points_detail;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("积分详情");
        // A b_isplus of 1 gives a plus sign and any other value a minus: a total of 20 with
        // b_isplus 0 shows "-20".
        tvPrice.setText(String.format("%s%s", integralBean.getB_isplus() == 1 ? "+" : "-", integralBean.getB_total()));
        tvState.setText("交易成功");
        tvDesc.setText(integralBean.getB_info());
        tvTime.setText(integralBean.getB_createTime());
        // Concatenating with an empty string turns the id into text for setText.
        tvSn.setText(integralBean.getB_id() + "");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
