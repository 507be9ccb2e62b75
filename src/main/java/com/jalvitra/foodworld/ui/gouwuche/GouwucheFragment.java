/*
 * Shows the shopping cart screen: it loads the cart and a grid of recommended products from the
 * server with the stored token and shows them in two RecyclerViews. Each quantity, selection,
 * select-all or delete action is posted to the server, and a successful reply is followed by
 * requestShopingCarData, so the list shows the server's state and not local edits. A quantity
 * change sets c_id and itemPostion first, so the next handleShoppingCartBody updates only that
 * row's price; every load clears this one-row mode again. An UpdateShoppingCartEvent on RxBus also
 * reloads the cart, and onDestroyView disposes that subscription. Selection flags use 2 for
 * selected and 1 for not selected.
 */
package com.jalvitra.foodworld.ui.gouwuche;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.gouwuche.ShopingCartAdapter;
import com.jalvitra.foodworld.adapter.gouwuche.ShopingCartRecommendGoodsAdapter;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.GoodsDetailBean;
import com.jalvitra.foodworld.bean.ShopingCarBean;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.interfaces.GoodsNumberChangeListner;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.ChangeItemEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateShoppingCartEvent;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.RecyclerViewAnimUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.GoodsSpecificationPop;
import com.jalvitra.foodworld.widght.Tishi2Dialog;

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

public class GouwucheFragment extends BaseFragment {
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.rv_gwc)
    RecyclerView rvGwc;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.rv_recommends)
    RecyclerView rvRecommends;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Both adapters are built in initRvAndAdapter; the cart adapter is detached and set to null in
     * onDestroyView and rebuilt on the next initView.
     */
    ShopingCartAdapter shopingCartAdapter;
    ShopingCartRecommendGoodsAdapter recommendGoodsAdapter;
    private Disposable rxSubscription;
    /**
     * Holds -1 unless a quantity change is waiting for its reload; otherwise it is the adapter
     * index of the changed row.
     */
    private int itemPostion = -1;// 局部刷新购物车的item；
    /**
     * A non-zero value switches the next cart load from replacing the whole list to patching one
     * row; zero means full replace.
     */
    private int c_id;// 局部刷新购物车的id
    /**
     * Holds the server's select-all state: 2 when all rows are selected, 1 otherwise, and 0 until
     * a load has supplied it, which cartSelctionAll rejects.
     */
    private int sel = 0;// 全选判断标记

    @Override
    public int getResourceId() {
        return R.layout.fragment_gou_wu_che;
    }

    @Override
    public void initView() {
        super.initView();
        initRvAndAdapter();
        initEvent();
        // The spinner is stopped at once rather than when the requests finish, and initData
        // reloads both the cart and the recommendations.
        srl.setOnRefreshListener(() -> {
            srl.setRefreshing(false);
            initData();
        });
    }

    private void initRvAndAdapter() {
        rvGwc.setLayoutManager(new LinearLayoutManager(mActivity));
        // The amount argument is not used; setCartNum sends the bean's own c_num, so the count
        // sent is whatever the bean holds when onChange runs. A stale position that throws is
        // swallowed, and nothing is sent.
        shopingCartAdapter = new ShopingCartAdapter(new GoodsNumberChangeListner() {
            @Override
            public void onChange(int position, int amount, int cId) {
                try {
                    ShopingCarBean cartBean = shopingCartAdapter.getData().get(position);
                    setCartNum(cartBean, cId, position);
                } catch (Exception ignored) {
                }
            }
        });
        rvGwc.setAdapter(shopingCartAdapter);
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(rvGwc);
        // The title and image open the product page by c_pid. The check icon asks the server to
        // flip the row's selection, and the row changes only after the reload.
        shopingCartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopingCarBean bean = shopingCartAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_title:// 商品标题
                case R.id.iv_image:// 商品图片
                    ActivityUtils.jump2GoodsDetail(mActivity, bean.getC_pid());
                    break;
                case R.id.iv_check:// 是否选中
                    setSingleChecked(bean);
                    break;
            }
        });

        rvRecommends.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
        recommendGoodsAdapter = new ShopingCartRecommendGoodsAdapter();
        rvRecommends.setAdapter(recommendGoodsAdapter);
        // Adding the decoration only when none exists keeps repeated setup from stacking extra
        // bottom gaps.
        if (rvRecommends.getItemDecorationCount() == 0) {
            rvRecommends.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every recommendation cell gets the same bottom gap, so both grid columns
                    // stay aligned.
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_40);
                }
            });
        }
        rvRecommends.setNestedScrollingEnabled(false);
        // 商品点击
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = recommendGoodsAdapter.getData().get(position).getId();// 商品id
                ActivityUtils.jump2GoodsDetail(mActivity, id);
            }
        });
        // 加入购物车
        recommendGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cart icon in a cell reacts. The product detail is fetched first because
                // the spec popup needs the full GoodsDetailBean.
                if (view.getId() == R.id.iv_gwc) {
                    int id = recommendGoodsAdapter.getData().get(position).getId();// 商品id
                    requestGoodsDetail(id);
                }
            }
        });
    }

    /**
     * Events may be posted from any thread; observeOn moves handling to the main thread because
     * the reload touches views. Other BaseEvent types are ignored.
     */
    private void initEvent() {
        //注册接受消息
        rxSubscription = RxBus.getInstance().toObservale(BaseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEvent -> {
                    //判断触发的是哪一个事件
                    if (baseEvent instanceof UpdateShoppingCartEvent) {
                        requestShopingCarData();
                    }
                });
    }

    /**
     * The cart and recommendation requests run independently, and neither waits for the other.
     */
    @Override
    public void initData() {
        super.initData();
        requestShopingCarData();
        requestRecommentdData();
    }

    /**
     * 修改购物车商品数量
     *
     * @param cartBean
     * @param cId
     * @param itemPostion
     */
    private void setCartNum(ShopingCarBean cartBean, int cId, int itemPostion) {
        JSONObject jsonObject = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("c_id", cartBean.getC_id());
            jsonObject.putOpt("num", cartBean.getC_num());
            HttpRequest(false, ApiHelper.getInstance().indexCartSetCartNum(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (AllUtils.checkBean(mActivity, bean, false, true)) {
                        // These must be set before requestShopingCarData, since
                        // handleShoppingCartBody reads them to choose the one-row update.
                        GouwucheFragment.this.c_id = cId;
                        GouwucheFragment.this.itemPostion = itemPostion;
                        requestShopingCarData();
                    } else {
                        if (!TextUtils.isEmpty(bean.getMsg()) && !bean.getMsg().contains("失败")) {
                            ToastUtil.toast(mActivity, bean.getMsg());
                        }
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

    /**
     * 获取购物车列表
     */
    private void requestShopingCarData() {
        JSONObject jsonObject = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            jsonObject.putOpt("token", token);
            HttpRequest(false, ApiHelper.getInstance().indexCartCartList(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    handleShoppingCartBody(body);
                }

                @Override
                public void onFailure(Throwable e) {
                    c_id = 0;
                    itemPostion = -1;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            c_id = 0;
            itemPostion = -1;
        }
    }

    /**
     * Reads the body once as a string, checks it with checkBean, then updates the header before
     * the list. sel and the total are applied even when the cart is empty, so the header matches
     * the server in every case.
     */
    private void handleShoppingCartBody(ResponseBody body) {
        try {
            String json = body.string();
            if (AllUtils.checkBean(mActivity, json)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    ToastUtil.toastShow(mActivity, "购物车数据错误");
                    return;
                }
                sel = data.optInt("sel");// 全选状态
                // Only sel == 2 shows the all-selected icon; 1 and 0 both show it unselected.
                ivCheck.setSelected(sel == 2);//是否全选
                String tot = data.optString("tot");
                tvTotal.setText("￥" + tot);//总价
                JSONArray list = data.optJSONArray("list");//获取商品列表数据；
                // A missing or empty list array is treated the same as a list that parses to
                // nothing.
                if (list == null || list.length() == 0) {
                    // The stale rows are cleared as well as hidden, so delete and checkout see an
                    // empty list, and one-row mode ends so the next load replaces the list.
                    c_id = 0;
                    itemPostion = -1;
                    shopingCartAdapter.replaceData(new ArrayList<>());
                    rvGwc.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                List<ShopingCarBean> shoppingCartEntities = AllUtils.parseString2List(list.toString(), ShopingCarBean.class);
                if (shoppingCartEntities == null || shoppingCartEntities.size() == 0) {
                    c_id = 0;
                    itemPostion = -1;
                    shopingCartAdapter.replaceData(new ArrayList<>());
                    rvGwc.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    rvGwc.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    // In one-row mode only the price is copied from the same index of the new
                    // list, and the row keeps its local quantity. For example, with itemPostion 3
                    // the price of new item 3 is set on adapter row 3 and only row 3 is redrawn.
                    // If itemPostion is -1, nothing changes. If the lists differ in length, the
                    // error is swallowed and the row is left as it was.
                    if (c_id == 0) {
                        shopingCartAdapter.replaceData(shoppingCartEntities);
                    } else {
                        if (itemPostion != -1) {
                            ShopingCarBean shopingCarBeanCurrent = shopingCartAdapter.getData().get(itemPostion);
                            try {
                                shopingCarBeanCurrent.setC_price(shoppingCartEntities.get(itemPostion).getC_price());
                                shopingCartAdapter.notifyItemChanged(itemPostion);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // One-row mode is used for a single load only. It is cleared here, on the
                    // empty lists above and on errors.
                    c_id = 0;
                    itemPostion = -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            c_id = 0;
            itemPostion = -1;
        }
    }

    /**
     * 推荐商品
     */
    private void requestRecommentdData() {
        JSONObject jsonObject = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        try {
            jsonObject.putOpt("token", token);
            HttpRequest(true, ApiHelper.getInstance().indexProductRecommendProduct(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    try {
                        String json = body.string();
                        if (AllUtils.checkBean(mActivity, json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray data = jsonObject.optJSONArray("data");
                            if (data == null) {
                                rvRecommends.setVisibility(View.GONE);
                                return;
                            }
                            List<ProductListBean> lists = AllUtils.parseString2List(data.toString(), ProductListBean.class);
                            if (lists == null || lists.size() == 0) {
                                rvRecommends.setVisibility(View.GONE);
                            } else {
                                initRecommendsGoodsData(lists);
                            }
                        }
                    } catch (IOException | JSONException e) {
                        rvRecommends.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    rvRecommends.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the grid visible again, since an earlier empty or failed load may have hidden it.
     */
    private void initRecommendsGoodsData(List<ProductListBean> lists) {
        rvRecommends.setVisibility(View.VISIBLE);
        recommendGoodsAdapter.replaceData(lists);
    }

    /**
     * The icon and its label both trigger select-all. Delete gathers the ids of rows whose c_issel
     * is 2 and asks for confirmation before deleting. The go-shopping button only posts
     * ChangeItemEvent(0) on RxBus.
     */
    @OnClick({R.id.iv_check, R.id.tv_check, R.id.tv_js, R.id.tv_delete, R.id.tv_qgw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
            case R.id.tv_check:
                cartSelctionAll();
                break;
            case R.id.tv_js:
                prepare2JumpPostOrder();
                break;
            case R.id.tv_delete:
                String token = SharedPrefrencesUtils.getToken(mActivity);
                // When jump2Login returns true, the handler stops there and no ids are gathered.
                if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
                    return;
                }
                List<ShopingCarBean> shopingCarLits = shopingCartAdapter.getData();
                if (shopingCarLits.size() == 0) {
                    return;
                }
                // The ids are taken at click time, and the dialog deletes that set even if the
                // list reloads while it is open.
                List<Integer> selectedIdLists = new ArrayList<>();
                for (int i = 0; i < shopingCarLits.size(); i++) {
                    ShopingCarBean shopingCarBean = shopingCarLits.get(i);
                    if (shopingCarBean.getC_issel() == 2) {
                        selectedIdLists.add(shopingCarBean.getC_id());
                    }
                }
                if (selectedIdLists.size() == 0) {
                    ToastUtil.toastShow(mActivity, "请选择商品");
                    return;
                }
                Tishi2Dialog tishi2Dialog = new Tishi2Dialog(mActivity, "确认删除？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCart(selectedIdLists);
                    }
                });
                tishi2Dialog.show();
                break;
            case R.id.tv_qgw:
                RxBus.getInstance().send(new ChangeItemEvent(0));
                break;
        }
    }

    /**
     * 准备跳转至下单页面
     */
    private void prepare2JumpPostOrder() {
        List<ShopingCarBean> shopingCarLits = shopingCartAdapter.getData();
        if (shopingCarLits.size() == 0) {
            ToastUtil.toastShow(mActivity, "您的购物车空空如也呢~");
            return;
        }
        List<Integer> selectedIdLists = new ArrayList<>();
        for (int i = 0; i < shopingCarLits.size(); i++) {
            ShopingCarBean bean = shopingCarLits.get(i);
            if (bean.getC_issel() == 2) {
                selectedIdLists.add(bean.getC_id());
            }
        }
        if (selectedIdLists.size() == 0) {
            ToastUtil.toastShow(mActivity, "请选择商品");
            return;
        }
        ActivityUtils.jump2PostOrderFromShoppingCart(mActivity, selectedIdLists);
    }

    /**
     * 批量删除购物车
     *
     * @param selectedIdList
     */
    private void deleteCart(List<Integer> selectedIdList) {
        JSONObject jsonObject = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        try {
            jsonObject.putOpt("token", token);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectedIdList.size(); i++) {
                stringBuilder.append(selectedIdList.get(i)).append(",");
            }
            String ids = stringBuilder.substring(0, stringBuilder.length() - 1);
            jsonObject.putOpt("ids", ids);
            HttpRequest(true, ApiHelper.getInstance().indexCartDelCart(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (AllUtils.checkBean(mActivity, bean)) {
                        requestShopingCarData();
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

    /**
     * 商品单个选中和取消选中
     *
     * @param bean
     */
    private void setSingleChecked(ShopingCarBean bean) {
        JSONObject jsonObject = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("c_id", bean.getC_id());
            int c_issel = bean.getC_issel();
            jsonObject.putOpt("c_issel", c_issel == 1 ? 2 : 1);
            HttpRequest(false, ApiHelper.getInstance().indexCartCartSelection(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (AllUtils.checkBean(mActivity, bean)) {
                        requestShopingCarData();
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

    /**
     * 全选和取消全选
     */
    private void cartSelctionAll() {
        JSONObject jsonObject = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        if (sel <= 0) {
            ToastUtil.toastShow(mActivity, "全选数据有误");
            return;
        }
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("sel", sel == 1 ? 2 : 1);
            HttpRequest(true, ApiHelper.getInstance().indexCartCartSelectionAll(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (AllUtils.checkBean(mActivity, bean)) {
                        requestShopingCarData();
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

    /**
     * 获取商品详情
     *
     * @param p_id
     */
    private void requestGoodsDetail(int p_id) {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("p_id", p_id);
            HttpRequest(true, ApiHelper.getInstance().indexProductProductDetail(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    try {
                        String json = body.string();
                        if (AllUtils.checkBean(mActivity, json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                            // Each bad payload gets its own toast text, so a missing data object
                            // and a Gson null result can be told apart.
                            if (dataJsonObject == null || TextUtils.isEmpty(dataJsonObject.toString())) {
                                ToastUtil.toastShow(mActivity, "数据格式错误");
                                return;
                            }
                            GoodsDetailBean goodsDetailBean = new Gson().fromJson(dataJsonObject.toString(), GoodsDetailBean.class);
                            if (goodsDetailBean == null) {
                                ToastUtil.toastShow(mActivity, "数据格式错误2");
                                return;
                            }
                            GoodsSpecificationPop goodsSpecificationPop = new GoodsSpecificationPop(mActivity, goodsDetailBean);
                            goodsSpecificationPop.showAtLocation(rlTopbar, Gravity.BOTTOM, 0, 0);
                            AllUtils.backgroundAlpha(mActivity, 0.70f);
                            goodsSpecificationPop.setOnDismissListener(() -> AllUtils.backgroundAlpha(mActivity, 1.0f));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ToastUtil.toastShow(mActivity, "数据解析错误");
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

    /**
     * The subscription is disposed here because it outlives the view and would otherwise call
     * requestShopingCarData against views that no longer exist. Setting it to null lets the next
     * initView subscribe again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rxSubscription != null && !rxSubscription.isDisposed())
            rxSubscription.dispose();
        rxSubscription = null;
        if (shopingCartAdapter != null) {
            shopingCartAdapter.detach();
            shopingCartAdapter = null;
        }
    }
}
