/*
 * Shows the user's orders as five swipeable pages, one MyOrderFragment per order filter, under a
 * tab strip whose titles come from the my_order string array. The tab at index i and
 * fragments.get(i) stand for the same filter, so the array order has to follow the order in
 * initFragment. Two listeners keep the tab strip and the ViewPager in step in both directions. The
 * page opened first comes from the "position" intent extra.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.MyFragmentPagerAdapter;
import com.jalvitra.foodworld.bean.TabEntity;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    MyFragmentPagerAdapter<BaseFragment> pagerAdapter;
    List<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //当前默认第几页
    private int default_position = 0;

    @Override
    public int getContentViewid() {
        //动态获取默认进入哪页
        default_position = getIntent().getIntExtra("position", 0);
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的订单");
        // Each title becomes one TabEntity with both icon ids 0, so the tabs show text only.
        String[] mTabClassify=createTabTitle();
        for (int i = 0; i < mTabClassify.length; i++) {
            mTabEntities.add(new TabEntity(mTabClassify[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        initFragment();
        // The pager shows the fragments list as built by initFragment, so the list has to be
        // filled before this line.
        pagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Selecting a tab moves the pager; tapping a tab that is already selected does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping the pager moves the tab highlight, the reverse of the tab listener above.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both widgets are set to the same index, so the tab and the page agree on first display.
        tabLayout.setCurrentTab(default_position);
        viewPager.setCurrentItem(default_position);
        // ViewPager keeps up to five pages on each side of the current one, so with five pages
        // none of them is destroyed while swiping and each keeps its loaded list.
        viewPager.setOffscreenPageLimit(5);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The order here fixes which filter each tab index opens: 0 all, 1 awaiting payment, 2
     * awaiting shipping, 3 awaiting receipt, 4 awaiting review.
     */
    private void initFragment() {
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.type_quan_bu));
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.type_dai_fu_kuan));
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.type_dai_fa_huo));
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.type_dai_shou_huo));
        fragments.add(MyOrderFragment.newInstance(MyOrderFragment.type_dai_ping_jia));
    }

    /**
     * 需要展示的tab 类型
     */
    protected String[] createTabTitle() {
        // The array length sets how many tabs are created in initView.
        return getResources().getStringArray(R.array.my_order);
    }
}
