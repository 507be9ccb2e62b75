/*
 * Lists the user's orders for one status filter, given through newInstance, and pages them from
 * the server: initData restarts at page 1, and load-more calls requestData with the page that
 * handleBody advanced after the last good reply. The page and isRequestingPage fields are shared
 * by these methods and keep the same page from being requested twice at once, and they drop
 * replies that arrive after a restart. The buttons on each order card are told apart by view id
 * and by their current label text, and they lead to cancel, delete, pay, confirm receipt, review,
 * logistics, detail or buy-again actions. A successful cancel or delete posts an
 * UpdateMyOrderEvent on RxBus, and every instance subscribed in initEvent reloads from page 1 when
 * it sees one.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.MyOrderAdapter;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.OrderBean;
import com.jalvitra.foodworld.bean.OrderGoodsDetailBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateMyOrderEvent;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ConfirmReceiptUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.TishiNotitleDialog;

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
 * 我的订单fragment
 */
public class MyOrderFragment extends BaseFragment {
    /**
     * Pull-to-refresh container around the order list rv.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    MyOrderAdapter myOrderAdapter;
    /**
     * Subscription to RxBus events; it is disposed in onDestroyView.
     */
    private Disposable rxSubscription;
    /**
     * 1        全部
     * 2   待付款
     * 3   待发货
     * 4   待收货
     * 5   待评价
     * 6   已完成
     * 7   已取消
     *
     * 接口订单状态说明
     * 1、待付款
     * 2、待发货
     * 3、待收货
     * 4、待评价
     */
    public static final int type_quan_bu = 1;
    /**
     * requestData turns these tab types into the server's status codes by subtracting one:
     * type_dai_fa_huo (3) sends "status": 2. type_quan_bu sends no status, and so do types 6 and
     * 7, because the switch there has no case for them.
     */
    public static final int type_dai_fu_kuan = 2;
    public static final int type_dai_fa_huo = 3;
    public static final int type_dai_shou_huo = 4;
    public static final int type_dai_ping_jia = 5;
    public static final int type_yi_wan_cheng = 6;
    public static final int type_yi_qu_xiao = 7;


    /**
     * Key under which newInstance stores the order type in the fragment arguments.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays 0 when the fragment has no arguments, and 0 matches no case in requestData, so no
     * status filter is sent.
     */
    private int type;


    public MyOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type 订单类型
     * @return A new instance of fragment MyOrderFragment.
     */
    public static MyOrderFragment newInstance(int type) {
        // The type goes into the arguments Bundle rather than a constructor parameter, because the
        // framework recreates fragments through the empty constructor and gives back the stored
        // arguments.
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reloads from page 1 through initData.
        initData();//订单状态修改，及时更新
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void initView() {
        super.initView();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than after the reply arrives; the reload
                // itself goes through initData, which resets paging to page 1.
                srl.setRefreshing(false);
                initData();
            }
        });
        initRvAndadapter();
        initEvent();
    }

    private void initRvAndadapter() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        myOrderAdapter = new MyOrderAdapter();
        rv.setAdapter(myOrderAdapter);

        // The check keeps a second run from stacking another spacing decoration on the same
        // RecyclerView; the one decoration gives each order card a bottom gap of layout_dimen_30.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
                }
            });
        }

        myOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page handleBody last advanced to; the guard in requestData
                // ignores this while that page is still in flight.
                requestData();
            }
        }, rv);
        myOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            //item点击
            int o_id = myOrderAdapter.getData().get(position).getO_id();
            ActivityUtils.jump2OrderDetail(mActivity,o_id);
        });
        myOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean bean = myOrderAdapter.getData().get(position);
                // The same label can appear on different buttons, so btn1, btn2 and btn3 each
                // check their own set of labels; a label with no branch does nothing.
                switch (view.getId()) {
                    case R.id.btn1:
                    {
                        //左边按钮
                        String text = ((TextView) view).getText().toString();
                        // Cancel and delete only send their request after the user confirms in the
                        // dialog; the order id is read from the adapter when the dialog button is
                        // pressed.
                        if (TextUtils.equals(text, "取消订单")) {
                            new TishiNotitleDialog(mActivity, "确定取消该订单吗", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    post2CancleOrder(myOrderAdapter.getData().get(position).getO_id());
                                }
                            }).show();
                        } else if (TextUtils.equals(text, "查看物流")) {
                            Intent intent = new Intent(mActivity, ViewLogisticsActivity.class);
                            intent.putExtra("id", bean.getO_id());
                            startActivity(intent);
                        } else if (TextUtils.equals(text, "删除订单")) {
                            new TishiNotitleDialog(mActivity, "确定删除该订单吗", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    post2DelOrder(myOrderAdapter.getData().get(position).getO_id());
                                }
                            }).show();
                        }else if(TextUtils.equals("查看详情",text)){
                            // 查看详情
                            int o_id = myOrderAdapter.getData().get(position).getO_id();
                            ActivityUtils.jump2OrderDetail(mActivity,o_id);
                        }
                        else if (TextUtils.equals("再次购买", text)) {
                            //再次购买
                            OrderBean orderBean = myOrderAdapter.getData().get(position);
                            if(orderBean==null){
                                ToastUtil.toast(mActivity, "参数错误，无法跳转");
                                return;
                            }
                            // A non-empty c_id sends the user to checkout from the cart entries it
                            // names; otherwise only the first item of order_detail is reordered
                            // directly with its product id, quantity and sku id.
                            String c_id = orderBean.getC_id();
                            if (!TextUtils.isEmpty(c_id)) {
                                //跳转订单可结算页面
                                ActivityUtils.jump2PostOrderFromShoppingCart(mActivity, c_id);
                            } else {
                                //直接下单
                                List<OrderGoodsDetailBean> order_detail = orderBean.getOrder_detail();
                                // A null or empty item list leaves nothing to reorder, so a toast
                                // is shown and no screen opens.
                                if (order_detail != null && order_detail.size() > 0) {
                                    OrderGoodsDetailBean goodsBean = order_detail.get(0);
                                    ActivityUtils.jump2PostOrderDirect(mActivity,goodsBean.getD_productId(),goodsBean.getD_num(),goodsBean.getD_sku_id());
                                } else {
                                    ToastUtil.toast(mActivity, "参数错误，无法跳转");
                                }
                            }
                        }

                    }
                    break;
                    case R.id.btn2:
                    {
                        //右边按钮
                        String text = ((TextView) view).getText().toString();
                        if (TextUtils.equals("去评价", text)) {
                            //订单评价
                            Intent intent = new Intent(mActivity, OrderCommentActivity.class);
                            // The whole OrderBean is passed in the intent for the review screen.
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        } else if (TextUtils.equals("再次购买", text)) {
                            //再次购买
                            OrderBean orderBean = myOrderAdapter.getData().get(position);
                            if(orderBean==null){
                                ToastUtil.toast(mActivity, "参数错误，无法跳转");
                                return;
                            }
                            String c_id = orderBean.getC_id();
                            if (!TextUtils.isEmpty(c_id)) {
                                //跳转订单可结算页面
                                ActivityUtils.jump2PostOrderFromShoppingCart(mActivity, c_id);
                            } else {
                                //直接下单
                                List<OrderGoodsDetailBean> order_detail = orderBean.getOrder_detail();
                                if (order_detail != null && order_detail.size() > 0) {
                                    OrderGoodsDetailBean goodsBean = order_detail.get(0);
                                    ActivityUtils.jump2PostOrderDirect(mActivity,goodsBean.getD_productId(),goodsBean.getD_num(),goodsBean.getD_sku_id());
                                } else {
                                    ToastUtil.toast(mActivity, "参数错误，无法跳转");
                                }
                            }

                        } else if (TextUtils.equals("确认收货", text)) {
                            //确认收货
                            OrderBean orderBean = myOrderAdapter.getData().get(position);
                            // The order id is passed as a string along with the actual payment
                            // amount; on success the list reloads from page 1 so the order's new
                            // status shows, and a failure changes nothing here.
                            ConfirmReceiptUtil.confirm(mActivity, orderBean.getO_id() + "", orderBean.getO_actual_payment(), new ConfirmReceiptUtil.OnConfirmResultListener() {
                                @Override
                                public void onSuccess() {
                                    initData();
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else if (TextUtils.equals("立即付款", text)) {
                            //去付款
                            ActivityUtils.jump2CashierActivity(mActivity,myOrderAdapter.getData().get(position).getO_id()+"");
                        }else if (TextUtils.equals("查看详情", text)) {
                            // 查看详情
                            int o_id = myOrderAdapter.getData().get(position).getO_id();
                            ActivityUtils.jump2OrderDetail(mActivity,o_id);
                        }
                    }
                    break;
                    case R.id.btn3: {
                        //最右侧按钮
                        String text = ((TextView) view).getText().toString();
                        // The rightmost button handles only the buy-again label, with the same
                        // cart-or-direct choice as the other two buttons.
                        if (TextUtils.equals("再次购买", text)) {
                            //再次购买
                            OrderBean orderBean = myOrderAdapter.getData().get(position);
                            if(orderBean==null){
                                ToastUtil.toast(mActivity, "参数错误，无法跳转");
                                return;
                            }
                            String c_id = orderBean.getC_id();
                            if (!TextUtils.isEmpty(c_id)) {
                                //跳转订单可结算页面
                                ActivityUtils.jump2PostOrderFromShoppingCart(mActivity, c_id);
                            } else {
                                //直接下单
                                List<OrderGoodsDetailBean> order_detail = orderBean.getOrder_detail();
                                if (order_detail != null && order_detail.size() > 0) {
                                    OrderGoodsDetailBean goodsBean = order_detail.get(0);
                                    ActivityUtils.jump2PostOrderDirect(mActivity,goodsBean.getD_productId(),goodsBean.getD_num(),goodsBean.getD_sku_id());
                                } else {
                                    ToastUtil.toast(mActivity, "参数错误，无法跳转");
                                }
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 删除订单
     */
    private void post2DelOrder(int orderId) {
        // The request body is a JSON object holding the stored token and the order id.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            object.putOpt("id", orderId);
            HttpRequest(true, ApiHelper.getInstance().indexMemberDelOrder(AllUtils.getRequestBody(object.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        // The list is not edited here; the event makes each subscribed order
                        // fragment reload, so every tab drops the deleted order. A failed check or
                        // a network failure leaves the list as it is.
                        RxBus.getInstance().send(new UpdateMyOrderEvent());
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
     * 取消订单
     */
    private void post2CancleOrder(int orderId) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            object.putOpt("id", orderId);
            // Same body and follow-up as the delete request, sent to the cancel endpoint.
            HttpRequest(true, ApiHelper.getInstance().indexMemberCancelOrder(AllUtils.getRequestBody(object.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        // The cancelled order may move between filters, so every tab reloads
                        // through the event rather than this list being patched.
                        RxBus.getInstance().send(new UpdateMyOrderEvent());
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

    @Override
    public void initData() {
        super.initData();
        // Resetting isRequestingPage to 0 clears the in-flight guard, so the page 1 request below
        // is sent even while an older request is still pending.
        page = 1;
        isRequestingPage = 0;
        requestData();
    }

    /**
     * Next page to request; handleBody advances it only after a reply with at least one order, and
     * initData sets it back to 1.
     */
    private int page = 0;
    /**
     * Page of the request now in flight, or 0 when none is pending.
     */
    private int isRequestingPage = 0;

    private void requestData() {
        // 同一页已在请求中则不重复请求
        if (isRequestingPage == page) return;
        isRequestingPage = page;
        JSONObject object = new JSONObject();
        String token = SharedPrefrencesUtils.getToken(mActivity);
        try {
            object.putOpt("token", token);
            object.put("page", page);
            switch (type) {
                case type_quan_bu:
                    break;
                case type_dai_fu_kuan:
                    object.put("status", 1);
                    break;
                case type_dai_fa_huo:
                    object.put("status", 2);
                    break;
                case type_dai_shou_huo:
                    object.put("status", 3);
                    break;
                case type_dai_ping_jia:
                    object.put("status", 4);
                    break;
            }

            final int requestedPage = page;
            // The first argument is true only for page 1, matching the true passed by the cancel
            // and delete requests, while load-more pages pass false.
            HttpRequest(page == 1, ApiHelper.getInstance().indexMemberMyOrderList(AllUtils.getRequestBody(object.toString()))
                    , new ApiCallBack<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            // A reply to a request made before a refresh restarted at page 1 is
                            // dropped, so it is never taken for the new page.
                            if (requestedPage != page) return;
                            // The request is over, so this page may be asked for again.
                            isRequestingPage = 0;
                            handleBody(responseBody);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (requestedPage != page) return;
                            // A failed page may be asked for again by the next load-more.
                            isRequestingPage = 0;
                            // page is not advanced, so the next load-more asks for the same page
                            // again.
                            myOrderAdapter.loadMoreFail();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void handleBody(ResponseBody responseBody) {
        if (responseBody == null) {
            // The toast shows the raw check text, and the adapter's load-more state is left
            // unchanged.
            ToastUtil.toastShow(mActivity, "responseBody == null");
            return;
        }
        try {
            // string() reads the whole body and may throw IOException, which ends in loadMoreFail
            // below.
            String json = responseBody.string();
            // A reply that fails this check counts as a failed load, and page stays where it was.
            if (AllUtils.checkBean(mActivity, json)) {
                JSONObject object = new JSONObject(json);
                JSONArray data = object.optJSONArray("data");
                // A missing data array is handled the same as an empty one: page 1 clears the list
                // and shows no orders, and a later page ends load-more.
                if (null == data) {
                    if (page == 1) {
                        myOrderAdapter.replaceData(new ArrayList<OrderBean>());
                    } else {
                        myOrderAdapter.loadMoreEnd();
                    }
                } else {
                    List<OrderBean> list = AllUtils.parseString2List(data.toString(), OrderBean.class);
                    if (list.size() == 0) {
                        if (page == 1) {
                            myOrderAdapter.replaceData(new ArrayList<OrderBean>());
                        } else {
                            myOrderAdapter.loadMoreEnd();
                        }
                    } else {
                        // Page 1 replaces the list and later pages append to it. Example: page 1
                        // returns 10 orders, the list shows those 10 and page becomes 2, so the
                        // next load-more asks for page 2.
                        if (page == 1) {
                            myOrderAdapter.replaceData(list);
                        } else {
                            myOrderAdapter.addData(list);
                        }
                        myOrderAdapter.loadMoreComplete();
                        // The page is advanced only here, after a non-empty reply, so an empty or
                        // failed page is never skipped.
                        page++;
                    }
                }
            } else {
                myOrderAdapter.loadMoreFail();
            }
        } catch (IOException e) {
            e.printStackTrace();
            myOrderAdapter.loadMoreFail();
        } catch (JSONException e) {
            e.printStackTrace();
            myOrderAdapter.loadMoreFail();
        }
    }

    private void initEvent() {
        // Events come from the io scheduler but are observed on the main thread, because initData
        // ends up changing the adapter. Only UpdateMyOrderEvent triggers a reload, and other
        // BaseEvent types are ignored.
        rxSubscription = RxBus.getInstance().toObservale(BaseEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseEvent -> {
            if (baseEvent instanceof UpdateMyOrderEvent) {
                initData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the subscription stops bus events from reloading into a view that no longer
        // exists; the field is then set to null so that a fresh subscription can take its place.
        if (null != rxSubscription && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        rxSubscription = null;
    }

    @Override
    public int getResourceId() {
        // The layout has to contain the srl and rv views bound above.
        return R.layout.fragment_srl_rv;
    }
}
