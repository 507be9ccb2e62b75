/*
 * Drives a three-level category screen. requestCategoryData fills the level-1 list, and
 * selectClass1 or a level-1 click passes one entry to setClass2Data, which sets categoryId, resets
 * page to 1 and calls requestGoodsData. A level-2 click sets categoryId directly, and load-more
 * reuses the current categoryId and page, which handleGoodsBody advances after each non-empty
 * page. Since every path shares categoryId and page, each request keeps a copy of both and drops
 * its answer if either has changed. The home tab can name a level-1 category through the static
 * class1IdToShow, read when the categories arrive or when this tab becomes visible.
 */
package com.jalvitra.foodworld.ui.fenlei;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.fenlei.Class1Adpater;
import com.jalvitra.foodworld.adapter.fenlei.Class2Adapter;
import com.jalvitra.foodworld.adapter.fenlei.Class3Adapter;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.bean.CateGory3Bean;
import com.jalvitra.foodworld.bean.Category1Bean;
import com.jalvitra.foodworld.bean.Category2Bean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.ShouyeUnreadMsgRefreshEvent;
import com.jalvitra.foodworld.ui.NewsActivity;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.ui.shouye.shouyeSearchActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.widght.GoodsSpecificationPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类：左侧一级分类，上方二级分类，下方所选分类的商品
 */
public class FenleiFragment extends BaseFragment {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.rv_class1)
    RecyclerView rvClass1;
    @BindView(R.id.rv_class2)
    RecyclerView rvClass2;
    @BindView(R.id.rv_class3)
    RecyclerView rvClass3;

    /**
     * Adapters for the level-1 list, the level-2 strip and the goods list; created in initView and
     * used by every request callback.
     */
    Class1Adpater class1Adpater;
    Class2Adapter class2Adapter;
    Class3Adapter class3Adapter;
    /**
     * Category whose goods are listed; 0 while none is known.
     */
    private int categoryId;
    /**
     * Level-1 category that the home tab asked to show when this tab is shown next; 0 when none.
     */
    public static int class1IdToShow;
    /**
     * Next goods page, 1-based; every category change resets it to 1.
     */
    private int page = 1;
    /**
     * Bus subscription made in initView and disposed in onDestroyView, so each new view subscribes
     * exactly once.
     */
    private Disposable rxSubscription;

    @Override
    public int getResourceId() {
        return R.layout.fragment_fen_lei;
    }

    @Override
    public void initView() {
        super.initView();
        initRvAndAdapters();
        initEvent();
    }

    private void initRvAndAdapters() {
        rvClass1.setLayoutManager(new LinearLayoutManager(mActivity));
        class1Adpater = new Class1Adpater();
        rvClass1.setAdapter(class1Adpater);
        // A level-1 row shows its level-2 categories, the first one selected.
        class1Adpater.setOnItemClickListener((adapter, view, position) -> {
            // The highlight moves before the goods request, so the row shows as selected even if
            // that request fails.
            class1Adpater.setIndex(position);
            setClass2Data(class1Adpater.getData().get(position));
        });

        // Level 2 scrolls horizontally, as a strip above the goods.
        rvClass2.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        class2Adapter = new Class2Adapter();
        rvClass2.setAdapter(class2Adapter);
        class2Adapter.setOnItemClickListener((adapter, view, position) -> {
            class2Adapter.setIndex(position);
            // A level-2 click keeps the level-1 selection and changes only the goods category.
            categoryId = class2Adapter.getData().get(position).getId();
            page = 1;
            requestGoodsData();
        });

        rvClass3.setLayoutManager(new LinearLayoutManager(mActivity));
        class3Adapter = new Class3Adapter();
        rvClass3.setAdapter(class3Adapter);
        // A goods row opens the detail screen for that row's id.
        class3Adapter.setOnItemClickListener((adapter, view, position) ->
                ActivityUtils.jump2GoodsDetail(mActivity, class3Adapter.getData().get(position).getId()));
        class3Adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the iv_gwc child reacts; it passes this fragment, the goods id and llHead to
            // GoodsSpecificationPop.requestAndShow.
            if (view.getId() == R.id.iv_gwc) {
                GoodsSpecificationPop.requestAndShow(this, class3Adapter.getData().get(position).getId(), llHead);
            }
        });
        // Load-more asks for the current page, which advances only after a non-empty result.
        class3Adapter.setOnLoadMoreListener(() -> requestGoodsData(), rvClass3);
    }

    /**
     * The tab bar sends ShouyeUnreadMsgRefreshEvent when this tab is chosen, so the message count
     * of the head is fetched again.
     */
    private void initEvent() {
        // With subscribeOn(io) and observeOn(main), the count request always starts on the main
        // thread, whatever thread sent the event.
        rxSubscription = RxBus.getInstance().toObservale(BaseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEvent -> {
                    // Other BaseEvent types on the bus are ignored here.
                    if (baseEvent instanceof ShouyeUnreadMsgRefreshEvent) {
                        requestMessageCount(tvNews);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        requestCategoryData();
        // The badge is also fetched when the view first loads, not only on tab events.
        requestMessageCount(tvNews);
    }

    private void requestCategoryData() {
        // The category request sends an empty JSON object as its body.
        JSONObject jsonObject = new JSONObject();
        HttpRequest(true, ApiHelper.getInstance().indexCategoryIndex(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BeanParseBean<Category1Bean>>() {
            @Override
            public void onSuccess(BeanParseBean<Category1Bean> bean) {
                // A failed check, null data or a null category list leaves the level-1 list as it
                // was.
                if (AllUtils.checkBean(mActivity, bean) && bean.getData() != null && bean.getData().getCategory_list() != null) {
                    List<Category1Bean.CategoryListBean> list = bean.getData().getCategory_list();
                    class1Adpater.replaceData(list);
                    // selectClass1 reads list.get(index), so it must not run on an empty list.
                    if (list.size() > 0) {
                        selectClass1();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The size check covers a request made before categories arrive; in that case the
        // selectClass1 call in requestCategoryData uses the pending id when the list lands.
        if (!hidden && class1IdToShow != 0 && class1Adpater.getData().size() > 0) {
            selectClass1();
        }
    }

    /**
     * Selects the level-1 category whose id the home tab asked for, or the first one when none
     * has that id.
     */
    private void selectClass1() {
        List<Category1Bean.CategoryListBean> list = class1Adpater.getData();
        // Defaults to the first entry when no id matches or none was asked for.
        int index = 0;
        // The loop does not stop at a match, so with duplicate ids the last one wins; for ids 5,
        // 7, 9 and class1IdToShow 7 the index is 1, and for 8 it stays 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == class1IdToShow) {
                index = i;
            }
        }
        // Cleared so later visits to the tab keep the user's own choice.
        class1IdToShow = 0;
        class1Adpater.setIndex(index);
        // setClass2Data also resets page and requests goods, so this always starts a fresh goods
        // list.
        setClass2Data(list.get(index));
    }

    /**
     * Shows the children of a level-1 category and lists the goods of the first child, or of the
     * level-1 category itself when it has none.
     */
    private void setClass2Data(Category1Bean.CategoryListBean class1Bean) {
        // Null children are treated as none.
        List<Category2Bean> children = class1Bean.getChildren() == null ? new ArrayList<>() : class1Bean.getChildren();
        class2Adapter.replaceData(children);
        // Index 0 is set even when the list is empty; the strip is then hidden below.
        class2Adapter.setIndex(0);
        rvClass2.setVisibility(children.size() == 0 ? View.GONE : View.VISIBLE);
        // Example: a level-1 entry with id 3 and no children lists category 3's goods; with
        // children 11 and 12 it lists 11's.
        categoryId = children.size() == 0 ? class1Bean.getId() : children.get(0).getId();
        page = 1;
        requestGoodsData();
    }

    private void requestGoodsData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null token is left out of the body, since putOpt skips null values.
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("category_id", categoryId);
            jsonObject.putOpt("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The category asked for is remembered, so a late answer for another category is dropped.
        final int requestedId = categoryId;
        // requestedPage drops a second answer for the same page: once one answer has advanced
        // page, the other no longer matches. Example: the user moves from category 4 to 6 while
        // page 1 of 4 loads, categoryId is then 6, and 4's answer is ignored.
        final int requestedPage = page;
        // Only page 1 shows the loading dialog; later pages depend on the adapter's load-more
        // state.
        HttpRequest(page == 1, ApiHelper.getInstance().indexCategoryCategoryProduct(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                if (requestedId != categoryId || requestedPage != page) return;
                handleGoodsBody(responseBody);
            }

            @Override
            public void onFailure(Throwable e) {
                // The rows stay, and page is unchanged, so load-more can ask for the same page
                // again.
                class3Adapter.loadMoreFail();
            }
        });
    }

    private void handleGoodsBody(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            if (AllUtils.checkBean(mActivity, json)) {
                JSONArray data = new JSONObject(json).optJSONArray("data");
                // A missing data array counts as an empty page.
                List<CateGory3Bean> list = data == null ? new ArrayList<>() : AllUtils.parseString2List(data.toString(), CateGory3Bean.class);
                // An empty page stops load-more; on page 1 it also clears the previous category's
                // goods.
                if (list.size() == 0) {
                    if (page == 1) {
                        class3Adapter.replaceData(new ArrayList<>());
                    }
                    class3Adapter.loadMoreEnd();
                } else {
                    if (page == 1) {
                        class3Adapter.replaceData(list);
                    } else {
                        class3Adapter.addData(list);
                    }
                    class3Adapter.loadMoreComplete();
                    // Example: after pages 1 and 2 of category 11 arrive, page is 3, and the next
                    // load-more sends page 3 for 11.
                    page++;
                }
            } else {
                // A rejected page 1 also clears the list, so goods of the previous category do not
                // stay under the new one.
                if (page == 1) {
                    class3Adapter.replaceData(new ArrayList<>());
                }
                class3Adapter.loadMoreFail();
            }
        } catch (IOException | JSONException e) {
            // Read or parse errors keep the shown rows and the current page.
            e.printStackTrace();
            class3Adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.tv_search, R.id.tv_news})
    public void onViewClicked(View view) {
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
        // super sends DESTROY_VIEW and clears the bound views; disposing right after stops bus
        // events from calling requestMessageCount with a tvNews that is now null.
        super.onDestroyView();
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        // Nulled so that the next view's initEvent starts from no subscription.
        rxSubscription = null;
    }
}
