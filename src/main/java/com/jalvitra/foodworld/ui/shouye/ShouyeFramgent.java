/*
 * Home tab: setup pads the header clear of the status bar, builds three lists (categories in a
 * horizontal row, zones in a three-column grid, goods in a vertical list) and subscribes to the
 * app's event bus. Data loading posts one home-page request and one unread-count request.
 * setHomeData fills the three adapters and rebuilds the promotion pager from the response, so it
 * needs the adapters that initRvAndAdapters creates. Taps switch tabs through ChangeItemEvent,
 * open goods details, the search or message screen, or a specification popup, and onDestroyView
 * ends the bus subscription.
 */
package com.jalvitra.foodworld.ui.shouye;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.MyFragmentPagerAdapter;
import com.jalvitra.foodworld.adapter.shouye.GoodsAdapter;
import com.jalvitra.foodworld.adapter.shouye.ShouyeFenleiAdapter;
import com.jalvitra.foodworld.adapter.shouye.ShouyeZhuanquAdapter;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.bean.shouye.PromotionListBean;
import com.jalvitra.foodworld.bean.shouye.ShouyeBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.ChangeItemEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.ShouyeUnreadMsgRefreshEvent;
import com.jalvitra.foodworld.ui.NewsActivity;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.ui.fenlei.FenleiFragment;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.widght.GoodsSpecificationPop;
import com.jalvitra.foodworld.widght.ViewPagerFixed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：分类、专区、促销活动、商品，顶部搜索框和消息未读数
 */
public class ShouyeFramgent extends BaseFragment {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.rv_fenlei)
    RecyclerView rvFenlei;
    @BindView(R.id.rv_zhuanqu)
    RecyclerView rvZhuanqu;
    @BindView(R.id.vp_cuxiao)
    ViewPagerFixed vpCuxiao;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * Created once in initRvAndAdapters and afterwards only refilled by setHomeData.
     */
    ShouyeFenleiAdapter fenleiAdapter;
    ShouyeZhuanquAdapter zhuanquAdapter;
    GoodsAdapter goodsAdapter;
    /**
     * Bus subscription held from initEvent until onDestroyView disposes it.
     */
    private Disposable rxSubscription;

    @Override
    public int getResourceId() {
        return R.layout.fragment_shou_ye;
    }

    @Override
    public void initView() {
        // After the base setup only the top padding of llHead changes, to the status bar height
        // plus layout_dimen_10; left, right and bottom keep their layout values.
        super.initView();
        // The home tab runs under a translucent status bar, so the head is pushed below it.
        llHead.setPadding(llHead.getPaddingLeft(),
                AllUtils.getStatusBarHeight(mActivity) + getResources().getDimensionPixelSize(R.dimen.layout_dimen_10),
                llHead.getPaddingRight(), llHead.getPaddingBottom());
        initRvAndAdapters();
        initEvent();
    }

    private void initRvAndAdapters() {
        // Five category icons fill the screen width; more scroll sideways.
        rvFenlei.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        fenleiAdapter = new ShouyeFenleiAdapter(AllUtils.getAveragewidth(mActivity, 5));
        rvFenlei.setAdapter(fenleiAdapter);
        // Categories and zones are browsed on the category tab, which shows the tapped category.
        fenleiAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped category's id is left in a static field of FenleiFragment before the tab
            // switch, so it has to be set before the event is sent.
            FenleiFragment.class1IdToShow = fenleiAdapter.getData().get(position).getId();
            RxBus.getInstance().send(new ChangeItemEvent(1));
        });

        // Zones are tiles, three to a row.
        rvZhuanqu.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Nested scrolling is turned off for the zone grid, as for the goods list below, so these
        // lists do not start nested scrolls with a scrolling parent.
        rvZhuanqu.setNestedScrollingEnabled(false);
        zhuanquAdapter = new ShouyeZhuanquAdapter(AllUtils.getAveragewidth(mActivity, 3));
        rvZhuanqu.setAdapter(zhuanquAdapter);
        // A zone tap switches to the category tab without setting class1IdToShow, so that tab gets
        // whichever id was left there.
        zhuanquAdapter.setOnItemClickListener((adapter, view, position) -> RxBus.getInstance().send(new ChangeItemEvent(1)));

        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        rvGoods.setNestedScrollingEnabled(false);
        goodsAdapter = new GoodsAdapter();
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((adapter, view, position) ->
                ActivityUtils.jump2GoodsDetail(mActivity, goodsAdapter.getData().get(position).getId()));
        // Only the cart icon of a goods row reacts; the row's goods id is handed to
        // GoodsSpecificationPop together with this fragment and llHead.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_gwc) {
                GoodsSpecificationPop.requestAndShow(this, goodsAdapter.getData().get(position).getId(), llHead);
            }
        });
    }

    /**
     * The unread count is fetched again whenever a ShouyeUnreadMsgRefreshEvent arrives, for
     * example after the message centre marked the messages read.
     */
    private void initEvent() {
        // Events are observed on the main thread because requestMessageCount is handed tvNews, a
        // view; every other event type is ignored.
        rxSubscription = RxBus.getInstance().toObservale(BaseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEvent -> {
                    if (baseEvent instanceof ShouyeUnreadMsgRefreshEvent) {
                        requestMessageCount(tvNews);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        requestHomeData();
        // The unread count is fetched once here and again on each refresh event from initEvent.
        requestMessageCount(tvNews);
    }

    private void requestHomeData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt adds nothing when the token is null, so the request then goes without a token
            // key.
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest(true, ApiHelper.getInstance().indexIndexHomePage(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BeanParseBean<ShouyeBean>>() {
            @Override
            public void onSuccess(BeanParseBean<ShouyeBean> bean) {
                // Nothing changes when checkBean rejects the response or data is null; the lists
                // keep their current rows.
                if (AllUtils.checkBean(mActivity, bean) && bean.getData() != null) {
                    setHomeData(bean.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    private void setHomeData(ShouyeBean shouyeBean) {
        // A null list from the server becomes an empty one, so that section is emptied instead of
        // keeping rows from an earlier load.
        fenleiAdapter.replaceData(shouyeBean.getCategory() == null ? new ArrayList<>() : shouyeBean.getCategory());
        zhuanquAdapter.replaceData(shouyeBean.getRecommend_category() == null ? new ArrayList<>() : shouyeBean.getRecommend_category());
        goodsAdapter.replaceData(shouyeBean.getProduct_list() == null ? new ArrayList<>() : shouyeBean.getProduct_list());

        // One page per promotion; each page opens that promotion's goods.
        List<ShouyeViewPagerFragment> fragments = new ArrayList<>();
        if (shouyeBean.getPromotion_list() != null) {
            for (PromotionListBean promotionListBean : shouyeBean.getPromotion_list()) {
                fragments.add(ShouyeViewPagerFragment.newInstance(promotionListBean));
            }
        }
        // With no promotions the pager is hidden, yet it still gets a fresh adapter on each call,
        // which replaces the pages of any earlier load.
        vpCuxiao.setVisibility(fragments.size() == 0 ? View.GONE : View.VISIBLE);
        vpCuxiao.setAdapter(new MyFragmentPagerAdapter<>(getChildFragmentManager(), fragments));
    }

    @OnClick({R.id.tv_search, R.id.tv_news})
    public void onViewClicked(View view) {
        // Both ids are bound to this method by the binding class; the switch picks the screen to
        // open.
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(mActivity, shouyeSearchActivity.class));
                break;
            case R.id.tv_news:
                startActivity(new Intent(mActivity, NewsActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops bus events from calling requestMessageCount after the view is gone;
        // nulling the field makes a repeated call do nothing.
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        rxSubscription = null;
    }
}
