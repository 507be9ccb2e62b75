/*
 * Shows a points-rules screen: it sets the title, fills the body text view with a fixed block of
 * text, and the back icon closes the activity.
 */
package com.jalvitra.foodworld.ui.wode;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.ui.base.BaseActivity;

public class PointsRuleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bound to the view with id tv_, whose text initView fills.
     */
    @BindView(R.id.tv_)
    TextView tv;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("积分规则");
        tv.setText("浣溪沙\n" +
                "[宋] 李清照\n"+
                "髻子伤春慵更梳。晚风庭院落梅初。淡云来往月疏疏。玉鸭熏炉闲瑞脑，朱樱斗帐掩流苏。通犀还解辟寒无。");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContentViewid() {
        return R.layout.activity_points_rule;
    }
}
