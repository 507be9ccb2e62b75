/*
 * Shows a paged list of refund records fetched with the token stored in shared preferences. Each
 * row can open its detail screen or act on it through buttons. initView sets the title, builds the
 * list and subscribes to RxBus. initData resets to page 1 and requests, and the adapter's
 * load-more callback requests later pages. handleBody parses each response, replaces or appends
 * rows and advances page. Cancel and delete post to the server and on success send
 * UpdateMyOrderEvent, which the subscription turns back into a reload from page 1; onDestroy
 * disposes that subscription.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.RefundListAdapter;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.RefundListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateMyOrderEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.TishiNotitleDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundListActvitiy extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Next page to request. At 1 a response replaces the list and at any higher value it appends;
     * the value only advances after a non-empty page.
     */
    private int page = 1;
    RefundListAdapter refundListAdapter;
    /**
     * RxBus subscription, kept so that onDestroy can dispose it.
     */
    private Disposable rxSubscription;

    @Override
    public int getContentViewid() {
        // This list layout must contain iv_back, tv_back, tv_title and rv, because the binding
        // looks each of them up as required.
        return R.layout.activity_frequently_userd_list;
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("退款/售后");

        initRvAndAdapter();

        initEvent();
    }

    private void initEvent() {
        // Delivery is moved to the main thread. Only UpdateMyOrderEvent triggers a reload from
        // page 1; other BaseEvent types arrive here but are ignored.
        rxSubscription = RxBus.getInstance().toObservale(BaseEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(baseEvent -> {
            if (baseEvent instanceof UpdateMyOrderEvent){
                initData();
            }
        });
    }

    private void initRvAndAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The guard stops a second call from stacking another decoration and doubling the gap.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item, including the last one, gets a bottom gap of layout_dimen_30
                    // pixels.
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
                }
            });
        }
        refundListAdapter = new RefundListAdapter();
        rv.setAdapter(refundListAdapter);

        // Load-more asks for the current page value, which handleBody has already moved to the
        // next page after the last success.
        refundListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                try {
                    requestData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, rv);

        refundListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens the detail screen with the record's id, the same id that the
            // "退款详情" button passes.
            ActivityUtils.jump2RefundDetail(mActivity, refundListAdapter.getData().get(position).getId());
        });

        refundListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RefundListBean refundListBean = refundListAdapter.getData().get(position);
                // The action is chosen by the button's visible text, not by the record's fields,
                // so these strings must match exactly what the adapter writes on btn1, btn2 and
                // btn3; any other text does nothing.
                switch (view.getId()) {
                    case R.id.btn1:
                        String btn1Text = ((TextView) view).getText().toString();
                        if (TextUtils.equals(btn1Text, "删除订单")) {
                            new TishiNotitleDialog(mActivity, "确定删除该订单吗", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    post2DelOrder(refundListBean.getId());
                                }
                            }).show();
                        } else if (TextUtils.equals(btn1Text, "申请退款")) {
                            // "申请退款" passes the record's d_orderId and d_id to RefundApplyActivity
                            // as the extras "o_id" and "d_id".
                            Intent intent = new Intent(mActivity, RefundApplyActivity.class);
                            intent.putExtra("o_id", refundListBean.getD_orderId());
                            intent.putExtra("d_id", refundListBean.getD_id());
                            startActivity(intent);
                        } else if (TextUtils.equals(btn1Text, "再次购买")) {
                            if (refundListBean == null) {
                                ToastUtil.toast(mActivity, "参数错误，无法跳转");
                            } else {
                                ActivityUtils.jump2PostOrderDirect(mActivity, refundListBean.getD_productId(),
                                        refundListBean.getD_num(), refundListBean.getD_sku_id());
                            }
                        }
                        break;
                    // btn2 has no branch of its own and falls through, so btn2 and btn3 share the
                    // same label checks.
                    case R.id.btn2:

                    case R.id.btn3:
                        String btntext = ((TextView) view).getText().toString();
                        if (TextUtils.equals(btntext, "退款详情")) {
                            ActivityUtils.jump2RefundDetail(mActivity, refundListBean.getId());
                        } else if (TextUtils.equals(btntext, "删除订单")) {
                            new TishiNotitleDialog(mActivity, "确定删除该订单吗", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    post2DelOrder(refundListBean.getId());
                                }
                            }).show();
                        } else if (TextUtils.equals(btntext, "取消退款")) {
                            quxiaoTuikuan(refundListBean);
                        }
                        break;
                }

            }
        });

        OverScrollDecoratorHelper.setUpOverScroll(rv, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    private void quxiaoTuikuan(RefundListBean refundListBean) {
        // A JSONException while filling the object is only logged, and the request is still sent
        // with whatever fields were added before it.
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.putOpt("token", SharedPrefrencesUtils.getToken(MyApplication.mContext));
            // t_id is the refund record's id and d_id comes from getD_id; both are taken from the
            // tapped row.
            requestObject.putOpt("t_id", refundListBean.getId());
            requestObject.putOpt("d_id", refundListBean.getD_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequest(true, ApiHelper.getInstance().orderCancleRefund(AllUtils.getRequestBody(requestObject.toString())), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // On a response that checkBean accepts, the list is refreshed indirectly:
                // UpdateMyOrderEvent reaches initEvent, which calls initData. Otherwise the
                // server's own message is shown.
                if (AllUtils.checkBean(mActivity, baseBean)) {
                    RxBus.getInstance().send(new UpdateMyOrderEvent());
                    ToastUtil.toast(mActivity, "取消成功");
                }else{
                    ToastUtil.toast(mActivity,baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.toast(mActivity, "服务器错误");
            }
        });
    }

    private void post2DelOrder(int orderId) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            requestObject.putOpt("id", orderId);
            // Delete sends only the record id. On success the same event-driven refresh runs, and
            // onFailure leaves the list as it is.
            HttpRequest(true, ApiHelper.getInstance().indexMemberDelRefund(AllUtils.getRequestBody(requestObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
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
        // Resetting page to 1 makes the next response replace the whole list instead of appending
        // to it.
        page = 1;

        try {
            requestData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestData() throws JSONException {
        JSONObject requestObject = new JSONObject();
        requestObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
        requestObject.putOpt("page", page);

        // The first argument is true only for the page-1 request; load-more pages pass false. Any
        // request failure marks the adapter's load-more as failed, which lets the same page be
        // requested again.
        HttpRequest(page == 1, ApiHelper.getInstance().indexMemberRefundList(AllUtils.getRequestBody(requestObject.toString())), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                handleBody(body);
            }

            @Override
            public void onFailure(Throwable e) {
                refundListAdapter.loadMoreFail();
            }
        });
    }

    /**
     * For a null or empty data array, page 1 clears the list and later pages end paging. Non-empty
     * data replaces rows on page 1 or appends them after it, then completes the load and
     * increments page. For example, 10 rows on the first response replace the list and set page to
     * 2; if page 2 then returns an empty array, loadMoreEnd is called and page stays 2.
     */
    private void handleBody(ResponseBody body) {
        if (body == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
        } else {
            try {
                // string() reads the whole body in one go; that raw text goes to checkBean first
                // and is parsed as JSON only if checkBean accepts it.
                String responseString = body.string();
                if (AllUtils.checkBean(mActivity, responseString)) {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray == null) {
                        if (page == 1) {
                            refundListAdapter.replaceData(new ArrayList<>());
                        } else {
                            refundListAdapter.loadMoreEnd();
                        }
                    } else {
                        List<RefundListBean> refundList = AllUtils.parseString2List(dataArray.toString(), RefundListBean.class);
                        if (refundList.size() == 0) {
                            if (page == 1) {
                                refundListAdapter.replaceData(new ArrayList<>());
                            } else {
                                refundListAdapter.loadMoreEnd();
                            }
                        } else {
                            if (page == 1) {
                                refundListAdapter.replaceData(refundList);
                            } else {
                                refundListAdapter.addData(refundList);
                            }
                            refundListAdapter.loadMoreComplete();
                            page++;
                        }
                    }
                } else {
                    // A response rejected by checkBean, a read error and malformed JSON all end in
                    // loadMoreFail and leave page unchanged, so a retry asks for the same page.
                    refundListAdapter.loadMoreFail();
                }
            } catch (IOException e) {
                e.printStackTrace();
                refundListAdapter.loadMoreFail();
            } catch (JSONException e) {
                e.printStackTrace();
                refundListAdapter.loadMoreFail();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back views close the screen; the binding sends their debounced clicks here.
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing stops a later UpdateMyOrderEvent from calling initData on a destroyed
        // activity; the checks skip a subscription that was never created or has already ended.
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        rxSubscription = null;
    }
}
