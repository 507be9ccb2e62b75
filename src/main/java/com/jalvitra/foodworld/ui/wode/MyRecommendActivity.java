/*
 * Shows the stored user's avatar and invitation code, and hosts two tabbed MyRecommendFragment
 * pages that share one date range held in the start and end labels. initView loads the user,
 * builds the tabs from a string array, creates the fragments and keeps the tabs and the pager in
 * step through two listeners. Clicks on the range chooser, the date labels, the search button and
 * the copy button all go through onViewClicked. The range chooser and search paths refresh every
 * fragment, while the date pickers only rewrite a label. getStartTime and getEndTime expose the
 * range and turn the placeholder text into an empty string.
 */
package com.jalvitra.foodworld.ui.wode;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.MyFragmentPagerAdapter;
import com.jalvitra.foodworld.bean.JsonBean;
import com.jalvitra.foodworld.bean.TabEntity;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.DateFormatUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyRecommendActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_sb1)
    TextView tvSb1;
    @BindView(R.id.tv_sb3)
    TextView tvSb3;
    @BindView(R.id.ll_sb1)
    LinearLayout llSb1;
    @BindView(R.id.tv_sb2)
    TextView tvSb2;
    @BindView(R.id.tv_sb4)
    TextView tvSb4;
    @BindView(R.id.ll_sb2)
    LinearLayout llSb2;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tv_ks)
    TextView tvKs;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_yaoqingma)
    TextView tvYaoqingma;
    @BindView(R.id.tv_fz)
    TextView tvFz;
    /**
     * Invitation code taken from the stored user. It stays null when no user is stored, and the
     * copy click treats that as a missing code.
     */
    private String yaoqingma;
    /**
     * Pages in tab order. Index i must match tab i, so this list and the my_recommend array must
     * have the same length.
     */
    List<MyRecommendFragment> fragments = new ArrayList<>();
    MyFragmentPagerAdapter<MyRecommendFragment> pagerAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的推荐");

        // With no stored user, the avatar and the code label keep their layout defaults.
        UserBean user = SharedPrefrencesUtils.getUser(mActivity);
        if (user != null) {
            AllUtils.loadCircleTouXiangImage(mActivity, user.getM_thumb(), ivAvatar);
            yaoqingma = user.getM_invitation_code();
            tvYaoqingma.setText(MessageFormat.format("邀请码：{0}", yaoqingma));
        }

        String[] tabTitle = createTabTitle();
        for (int i = 0; i < tabTitle.length; i++) {
            mTabEntities.add(new TabEntity(tabTitle[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        // Fragments are added before the adapter is built, so the pager sees both pages from the
        // start.
        initFragment();

        pagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Tab taps move the pager and page swipes move the tab, so either control keeps the other
        // in step.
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setCurrentTab(0);
    }

    /**
     * One shared handler for six views. tv_ss has no field and is bound here only for its clicks.
     */
    @OnClick({R.id.iv_back, R.id.tv_fz, R.id.tv_ss, R.id.tv_ks, R.id.tv_js, R.id.tv_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_1:
                // The option names are also the keys matched in setSearchTime. Renaming one here
                // without changing that switch leaves the dates unchanged, but the pages still
                // refresh.
                final List<JsonBean> options1Items = new ArrayList<>();
                JsonBean all = new JsonBean();
                all.setName("全部");
                JsonBean week = new JsonBean();
                week.setName("近一周");
                JsonBean month = new JsonBean();
                month.setName("近一月");
                options1Items.add(all);
                options1Items.add(week);
                options1Items.add(month);
                HideSoftInput(view.getWindowToken());
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the index into options1Items; for example, 1 picks the
                        // one-week entry.
                        final String opt1 = options1Items.get(options1).getName();
                        setSearchTime(opt1);
                        tv1.setText(opt1);
                    }
                }).isDialog(false)
                        .setTitleBgColor(ResourcesCompat.getColor(getResources(), R.color.bg, null))
                        .setCancelColor(Color.parseColor("#333333"))
                        .setSubmitColor(Color.parseColor("#08ADF0"))
                        .setItemVisibleCount(7)
                        .setTextColorCenter(getResources().getColor(R.color.color_333333))
                        .setTextColorOut(getResources().getColor(R.color.color_999999))
                        .setLineSpacingMultiplier(2f)
                        .build();
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
            case R.id.tv_fz:
                // Catches both the null left by a missing user and an empty code.
                if (TextUtils.isEmpty(yaoqingma)) {
                    ToastUtil.toastShow(mActivity, "未获取到邀请码");
                    return;
                }
                AllUtils.copyText2ClipBoard(mActivity, yaoqingma);
                ToastUtil.toast(mActivity, "复制成功");
                break;
            case R.id.tv_ss:
                // Search reloads every page with whatever range the labels currently hold.
                if (fragments != null) {
                    for (int i = 0; i < fragments.size(); i++) {
                        fragments.get(i).refresh();
                    }
                }
                break;
            case R.id.tv_ks:
                showSelectTime(1);
                break;
            case R.id.tv_js:
                showSelectTime(2);
                break;
        }
    }

    /**
     * The null check covers calls made after unbind, which sets this field to null. In that case
     * the text is dropped.
     */
    public void setTvSb3(String str) {
        if (tvSb3 != null)
            tvSb3.setText(str);
    }

    public void setTvSb4(String str) {
        if (tvSb4 != null)
            tvSb4.setText(str);
    }

    /**
     * The placeholder label means no start date was chosen, so it is reported as an empty string.
     * getEndTime does the same for the end label.
     */
    public String getStartTime() {
        String str = tvKs.getText().toString();
        return TextUtils.equals(str, "请选择开始日期") ? "" : str;
    }

    public String getEndTime() {
        String str = tvJs.getText().toString();
        return TextUtils.equals(str, "请选择结束日期") ? "" : str;
    }

    /**
     * 根据选择的时间刷新列表
     */
    private void setSearchTime(String title) {
        // A title that matches no case changes no label, but it still reaches the refresh below.
        switch (title) {
            case "全部":
                tvKs.setText("请选择开始日期");
                tvJs.setText("请选择结束日期");
                break;
            case "近一周":
                long time = System.currentTimeMillis();
                // The trailing L makes the product a long. One day is 86,400,000 ms, so a week is
                // 604,800,000 ms. In the 30-day case, 2,592,000,000 would exceed the int maximum
                // of 2,147,483,647 without the L.
                String ks = DateFormatUtil.formatDateYm(new Date(time - (1000 * 60 * 60 * 24 * 7L)));
                String js = DateFormatUtil.formatDateYm(new Date(time));
                tvKs.setText(ks);
                tvJs.setText(js);
                break;
            case "近一月":
                long time1 = System.currentTimeMillis();
                String ks1 = DateFormatUtil.formatDateYm(new Date(time1 - (1000 * 60 * 60 * 24 * 30L)));
                String js1 = DateFormatUtil.formatDateYm(new Date(time1));
                tvKs.setText(ks1);
                tvJs.setText(js1);
                break;
        }
        // Runs after the labels change, so anything that reads the range through getStartTime or
        // getEndTime during the refresh already sees the new dates.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).refresh();
            }
        }
    }

    /**
     * type 1 writes the start label and type 2 the end label; any other value shows the picker but
     * ignores the choice. Only the year, month and day wheels are shown. Picking a date does not
     * refresh the pages; that waits for the search click or the range chooser.
     */
    public void showSelectTime(final int type) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    tvKs.setText(DateFormatUtil.formatDateYm(date));
                } else if (type == 2) {
                    tvJs.setText(DateFormatUtil.formatDateYm(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .setTitleBgColor(ResourcesCompat.getColor(getResources(), R.color.bg, null))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#08ADF0"))
                .setItemVisibleCount(4)
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setLineSpacingMultiplier(2f)
                .build();
        pvTime.show();
    }

    /**
     * Protected so that a subclass can supply other titles. The count must still match the pages
     * added in initFragment.
     */
    protected String[] createTabTitle() {
        return getResources().getStringArray(R.array.my_recommend);
    }

    private void initFragment() {
        // Tab 0 gets argument 2 and tab 1 gets argument 1, so swapping these lines swaps which
        // list each tab shows.
        fragments.add(MyRecommendFragment.newInstance(2));
        fragments.add(MyRecommendFragment.newInstance(1));
    }

    /**
     * The layout whose ids the binding class looks up.
     */
    @Override
    public int getContentViewid() {
        return R.layout.activity_my_recommend;
    }
}
