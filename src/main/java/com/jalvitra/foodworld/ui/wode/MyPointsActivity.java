/*
 * Builds the screen in initView. It puts the cached balance into tvTotal, takes tab entries from
 * createTabTitle and fragments from initFragment, and sets a pager over those fragments. One
 * listener moves the pager when a tab is chosen, and another moves the tab when the pager is
 * swiped. onResume then calls requestData. Unless Jump2LoginNoticeUtil.jump2Login returns true,
 * requestData fetches the member record, saves it as the cached user and puts its m_integral into
 * tvTotal.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.MyFragmentPagerAdapter;
import com.jalvitra.foodworld.bean.TabEntity;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分: the point balance and two tabs, PointIncomeFragment (收入) and PointsExpensFragment
 * (支出). The balance is shown from the cached user and refreshed from the server on every resume.
 */
public class MyPointsActivity extends BaseActivity {
    /**
     * Pager pages in order. Index i must hold the fragment for tab i.
     */
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    MyFragmentPagerAdapter<BaseFragment> pagerAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    /**
     * One entry per tab title, in the same order as fragments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @Override
    public int getContentViewid() {
        return R.layout.activity_my_points;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的积分");
        UserBean user = SharedPrefrencesUtils.getUser(mActivity);
        // With no cached user, the balance keeps the layout's text until requestData succeeds.
        if (user != null) {
            tvTotal.setText(user.getM_integral());
        }
        // The tab order must match the fragments added in initFragment.
        String[] tabTitle = createTabTitle();
        for (int i = 0; i < tabTitle.length; i++) {
            mTabEntities.add(new TabEntity(tabTitle[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        initFragment();
        // The adapter reads the fragments list, so initFragment must run before this line.
        pagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates the tab. With the tab listener above, the two stay on the same
                // index whichever one moves first.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first tab, 收入.
        tabLayout.setCurrentTab(0);
    }

    @OnClick({R.id.iv_back, R.id.tv_gz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gz://积分规则
                startActivity(new Intent(mActivity, PointsRuleActivity.class));
                break;
        }
    }

    /**
     * The array length sets the tab count, so it must stay equal to the number of fragments that
     * initFragment adds.
     */
    protected String[] createTabTitle() {
        return new String[]{"收入", "支出"};
    }

    /**
     * The order here fixes the page order: 收入 first, 支出 second.
     */
    private void initFragment() {
        fragments.add(new PointIncomeFragment());
        fragments.add(new PointsExpensFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from PointsRuleActivity or any other screen fetches
        // the balance again.
        requestData();
    }

    private void requestData() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // When jump2Login returns true, the request is skipped and the shown balance is left as it
        // is.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            HttpRequest(false, ApiHelper.getInstance().indexMemberMember(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        String json = responseBody.string();
                        if (AllUtils.checkBean(mActivity, json, false)) {
                            // optJSONObject yields null when "data" is absent or is not an object,
                            // and then nothing is updated.
                            JSONObject data = new JSONObject(json).optJSONObject("data");
                            if (data != null) {
                                // Parsed from the data object alone, not from the whole response.
                                UserBean userBean = new Gson().fromJson(data.toString(), UserBean.class);
                                // The fresh user replaces the cached one, so other screens read
                                // the same values.
                                if (userBean != null) {
                                    SharedPrefrencesUtils.saveUser(mActivity, userBean);
                                    tvTotal.setText(userBean.getM_integral());
                                }
                            }
                        }
                    } catch (IOException e) {
                        // Read or parse errors are only logged, and tvTotal and the cached user
                        // keep their old values.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed refresh changes nothing, and the cached balance stays shown.
                @Override
                public void onFailure(Throwable e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
