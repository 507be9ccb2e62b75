/*
 * Hosts the app's main screen: a bottom bar of five tabs, with one fragment container whose
 * fragments are created on first visit, cached and then only hidden or shown. initView sets up the
 * tab fragment array, opens tab 0, subscribes to the RxBus, and starts chat and push setup;
 * initData then asks the server for the unread-message count and puts it on the launcher icon
 * badge. Tab changes come from clicks and from ChangeItemEvent on the bus. Every tab change goes
 * through setPosition, then setFragmentChange, which share fragmentList and currentIndex. The bus
 * subscription lives until onDestroy disposes it.
 */
package com.jalvitra.foodworld.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.ChangeItemEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.ShouyeUnreadMsgRefreshEvent;
import com.jalvitra.foodworld.rxbus.UpdateKefuUnreadMsgCountEvent;
import com.jalvitra.foodworld.rxbus.UpdatePushMessageCount;
import com.jalvitra.foodworld.rxbus.UpdateShoppingCartEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.ui.fenlei.FenleiFragment;
import com.jalvitra.foodworld.ui.gouwuche.GouwucheFragment;
import com.jalvitra.foodworld.ui.shouye.ShouyeFramgent;
import com.jalvitra.foodworld.ui.wode.WodeFragment;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.TagAliasOperatorHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  主页，包含所有页面
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindViews({R.id.shou_ye_btn, R.id.fen_lei_btn, R.id.ke_fu_btn, R.id.gou_wu_che_btn, R.id.wo_de_btn})
    List<TextView> textViews;
    @BindViews({R.id.shou_ye_iv, R.id.fen_lei_iv, R.id.ke_fu_iv, R.id.gou_wu_che_iv, R.id.wo_de_iv})
    List<ImageView> imageViews;
    @BindViews({R.id.shou_ye_ll, R.id.fen_lei_ll, R.id.ke_fu_ll, R.id.gou_wu_che_ll, R.id.wo_de_ll})
    List<LinearLayout> lLs;
    /**
     * Holds one fragment per tab position (0..4); an entry stays null until that tab is first
     * opened, and is then kept for the life of the activity.
     */
    private BaseFragment[] fragmentList;
    // 上次点击返回键时刻
    private long exitTime = 0;
    /**
     * The bus subscription made in initEvent; onDestroy disposes it so events stop reaching this
     * activity after it is destroyed.
     */
    private Disposable rxSubscription;
    /**
     * -1 means no fragment is shown yet, so setFragmentChange has nothing to hide on its first
     * call.
     */
    private int currentIndex = -1;//当前index
    @Override
    public int getContentViewid() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears the saved fragment state under this key, so a recreated activity does not get
        // back its old fragments; they would not be in fragmentList, which initView always builds
        // empty.
        outState.putParcelable("android:support:fragments", null);
    }
    /**
     *  两次返回键退出程序
     */
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 is 1500
        // ms later and finishes; a press at 12500 instead is 2500 ms later, so it shows the toast
        // again and stores 12500.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
    @Override
    public void initView() {
        super.initView();
        ActivityUtils.exitForeActivity(this.getClass().getName());
        // The array must exist before setPosition(0), because setFragmentChange indexes it
        // straight away.
        fragmentList = new BaseFragment[5];
        setPosition(0);//第一次进来默认到首页
        initEvent();
        ChatUtil.initChat(mActivity);
        initJPush();
    }

    private void initJPush() {
        // With no stored user, push setup is skipped and the push state is left as it is.
        UserBean userBean = SharedPrefrencesUtils.getUser(mActivity);
        if (userBean == null) {
            return;
        }
        String account = userBean.getM_account();
        // Only m_ispush == 2 keeps push on; any other value stops it for this device and returns
        // before an alias is set.
        if (userBean.getM_ispush() != 2) {// 不接收推送
            JPushInterface.stopPush(mActivity);
            return;
        }else {
            // Push may have been stopped by an earlier login with push off, so it is resumed
            // before the alias is set.
            if(JPushInterface.isPushStopped(MyApplication.mContext)){
                JPushInterface.resumePush(MyApplication.mContext);
            }
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
            tagAliasBean.alias = account;
            tagAliasBean.isAliasAction = true;
            // Binds the account as this device's push alias, so pushes can be sent to this user.
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }
    }

    /**
     * Marks tab position selected and every other tab deselected, then switches the fragment.
     * position must be 0..4 to stay inside the five bound views and fragmentList.
     */
    public void setPosition(int position) {
        // The count of textViews bounds the loop for imageViews too; both lists are bound in the
        // same five-tab order, so index i is the same tab in each.
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setSelected(i==position);
            imageViews.get(i).setSelected(i==position);
        }
        setFragmentChange(position);
    }

    @OnClick({R.id.shou_ye_ll, R.id.fen_lei_ll, R.id.ke_fu_ll, R.id.gou_wu_che_ll, R.id.wo_de_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            // Home (0) and category (1) both send ShouyeUnreadMsgRefreshEvent before switching, so
            // listeners refresh their unread counts.
            case R.id.fen_lei_ll:
                RxBus.getInstance().send(new ShouyeUnreadMsgRefreshEvent());
                setPosition(1);
                break;
            case R.id.gou_wu_che_ll:
                setPosition(3);
                break;
            case R.id.ke_fu_ll:
                // The customer-service tab opens the chat room and does not change the selected
                // tab or the fragment.
                ChatUtil.jump2ChatRoom(mActivity);
                break;
            case R.id.shou_ye_ll:
                RxBus.getInstance().send(new ShouyeUnreadMsgRefreshEvent());
                setPosition(0);
                break;
            case R.id.wo_de_ll:
                setPosition(4);
                break;
        }
    }

    /**
     * 页面fragment切换
     */

    private void setFragmentChange(int pos) {
        // Sent before the same-tab check, so tapping the cart tab while it is already shown still
        // sends the cart refresh.
        if (pos == 3) {
            RxBus.getInstance().send(new UpdateShoppingCartEvent());
        }
        if (pos == currentIndex) {// 当前选项卡
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        BaseFragment baseFragment = fragmentList[pos];
        // First visit to this position: the fragment is built, cached and added to the container
        // once; later visits reuse it with only hide and show.
        if (baseFragment == null) {
            switch (pos) {
                case 0:// 首页
                    baseFragment = new ShouyeFramgent();
                    break;
                case 1:// 分类
                    baseFragment = new FenleiFragment();
                    break;
                case 2:
                    break;
                case 3:// 购物车
                    baseFragment = new GouwucheFragment();
                    break;
                case 4:// 我的
                    baseFragment = new WodeFragment();
                    break;
            }
            fragmentList[pos] = baseFragment;
            ft.add(R.id.fragment_container, fragmentList[pos]);
        }
        // The outgoing fragment is hidden, not removed, so its views and state remain for when its
        // tab is chosen again.
        if (currentIndex != -1) {
            ft.hide(fragmentList[currentIndex]);
            fragmentList[currentIndex].setUserVisibleHint(false);
        }
        // Each tab sets its own status bar colour; position 2 uses the cart's colour.
        switch (pos) {
            case 0:// 首页
                setStatusBarColor(R.color.translucent);
                break;
            case 1:// 分类
                setStatusBarColor(R.color.color_F8F7F6);
                break;
            case 2:
            case 3:// 购物车
                setStatusBarColor(R.color.colorPrimary);
                break;
            case 4:// 我的
                setStatusBarColor(R.color.translucent);
                break;
        }
        ft.show(fragmentList[pos]);
        fragmentList[pos].setUserVisibleHint(true);
        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved, for example when a delayed bus event arrives; the fragment state is lost and
        // no exception is thrown.
        ft.commitAllowingStateLoss();
        currentIndex = pos;
        // MyApplication.isInMainPage is true only while the home tab (0) is showing.
        if (pos == 0) {
            MyApplication.isInMainPage = true;
        } else {
            MyApplication.isInMainPage = false;
        }
    }

    @Override
    public void initData() {
        super.initData();
        requestAppMessageCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
      获取首页消息条数，更新桌面数量
     */
    private void requestAppMessageCount() {
        // The request body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        HttpRequest(false,
                ApiHelper.getInstance().indexMessageCountNum(AllUtils.getRequestBody(jsonObject.toString())),
                new ApiCallBack<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String json = responseBody.string();
                                if (AllUtils.checkBean(mActivity, json)) {
                                    JSONObject jsonObject1 = new JSONObject(json);
                                    // optInt gives 0 when "data" is missing or not numeric, so the
                                    // badge is then set to 0.
                                    int messageCount = jsonObject1.optInt("data");
                                    ShortcutBadger.applyCount(MyApplication.mContext, messageCount);
                                    // The return keeps the badge just set from being removed
                                    // below; any other outcome, such as a null body or a failed
                                    // checkBean, falls through to removeCount.
                                    return;
                                }
                            } catch (IOException | JSONException e) {
                                // After an IO or JSON error the badge is left unchanged, because
                                // the method returns before removeCount.
                                e.printStackTrace();
                                return;
                            }
                        }
                        ShortcutBadger.removeCount(MyApplication.mContext);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ShortcutBadger.removeCount(MyApplication.mContext);
                    }
                });
    }

    private void initEvent() {
        // Takes every BaseEvent from the bus; subscribers run on the main thread because they
        // touch views and fragments. Event types not tested below are ignored.
        rxSubscription = RxBus.getInstance().toObservale(BaseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEvent -> {
                    if (baseEvent instanceof ChangeItemEvent) {
                        tianzhuanByEvent(baseEvent);
                    } else if (baseEvent instanceof UpdateKefuUnreadMsgCountEvent) {
                        UpdateKefuUnreadMsgCountEvent event = (UpdateKefuUnreadMsgCountEvent) baseEvent;
                        // lLs index 2 is the customer-service tab, so its unread chat count is
                        // shown as a badge on that tab's layout.
                        setBadge(lLs.get(2), event.count, 17, 2.5f);
                    } else if (baseEvent instanceof UpdatePushMessageCount) {
                        // A push-count change re-reads the server count and updates the launcher
                        // badge.
                        requestAppMessageCount();

                    }
                });
    }

    //切换
    public void tianzhuanByEvent(BaseEvent baseEvent) {
        // The cast is outside the try, so a BaseEvent that is not a ChangeItemEvent throws
        // ClassCastException here.
        ChangeItemEvent changeItemEvent = (ChangeItemEvent) baseEvent;
        try {
            // The switch runs 200 ms later on the thread that calls this method (the main thread
            // when it comes from initEvent). If posting throws, the catch posts this same method
            // again after 200 ms.
            new Handler().postDelayed(() -> setPosition(changeItemEvent.getItem_postion()),200);
        } catch (Exception e) {
            new Handler().postDelayed(() -> tianzhuanByEvent(baseEvent),200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
    }

}
