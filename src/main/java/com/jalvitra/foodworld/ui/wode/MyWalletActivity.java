/*
 * Shows the wallet screen: a title, the balance, and two MyWalletFragment tabs (type 0 and 1) in a
 * ViewPagerFixed driven by a CommonTabLayout. initView first shows the balance cached in the
 * stored user and builds the tab entries from a string array. It then creates the fragments and
 * the pager adapter and links tab and pager selection both ways. Each onResume refetches the
 * member record, saves it and replaces the shown balance, so returning from the recharge screen
 * shows the new value.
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

public class MyWalletActivity extends BaseActivity {
    /**
     * Pager pages in tab order; initFragment fills this list once, before the adapter is created
     * over it.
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
     * One entry per title in R.array.my_wallet, both icon arguments 0.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @Override
    public int getContentViewid() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的钱包");
        UserBean user = SharedPrefrencesUtils.getUser(mActivity);
        // The cached total is shown at once, so the field is filled before the refetch started in
        // onResume answers.
        if (user != null) {
            tvTotal.setText(user.getM_total());
        }
        String[] tabTitle = createTabTitle();
        for (int i = 0; i < tabTitle.length; i++) {
            mTabEntities.add(new TabEntity(tabTitle[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        initFragment();
        // initFragment must have run before this line, because the adapter is built over the
        // fragments list.
        pagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Tab taps move the pager and page swipes move the tab, so position i in one stays matched
        // with position i in the other.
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
        // Starts on the first tab, which holds the type 0 fragment.
        tabLayout.setCurrentTab(0);
    }

    @OnClick({R.id.iv_back, R.id.tv_cz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cz:
                startActivity(new Intent(mActivity, RechargeOfBanlanceActivity.class));
                break;
        }
    }

    protected String[] createTabTitle() {
        return getResources().getStringArray(R.array.my_wallet);
    }

    private void initFragment() {
        // Index 0 gets type 0 and index 1 gets type 1, matching tab positions 0 and 1.
        fragments.add(MyWalletFragment.newInstance(0));
        fragments.add(MyWalletFragment.newInstance(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, such as coming back from
        // recharging.
        requestData();
    }

    private void requestData() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // When this check returns true, no request is sent and the shown balance is left as it is.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            HttpRequest(false, ApiHelper.getInstance().indexMemberMember(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        String json = responseBody.string();
                        // The stored user and the balance change only when checkBean accepts the
                        // reply, "data" is an object and Gson yields a bean; in any other case,
                        // including IO or JSON errors, both stay unchanged.
                        if (AllUtils.checkBean(mActivity, json, false)) {
                            JSONObject jsonObject = new JSONObject(json).optJSONObject("data");
                            if (jsonObject != null) {
                                Gson gson = new Gson();
                                UserBean userBean = gson.fromJson(jsonObject.toString(), UserBean.class);
                                if (userBean != null) {
                                    SharedPrefrencesUtils.saveUser(mActivity, userBean);
                                    tvTotal.setText(userBean.getM_total());
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
