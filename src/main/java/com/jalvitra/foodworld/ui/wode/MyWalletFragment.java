/*
 * Shows one tab of the wallet's paged bill list; the tab is chosen by the int passed to
 * newInstance. initView builds the adapter, opens BillDetailActivity with the clicked entry's
 * b_id, and routes load-more to requestData, while initData restarts at page 1. requestData posts
 * the token, the page and a type derived from the tab. handleBody then replaces or appends the
 * returned entries and advances page.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.MyWalletAdapter;
import com.jalvitra.foodworld.bean.WalletListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    private static final String ARG_PARAM1 = "param1";

    /**
     * Tab index from the arguments; MyWalletActivity creates one fragment with 0 and one with 1.
     */
    private int type;
    MyWalletAdapter myWalletAdapter;
    /**
     * Next page to ask for; initData resets it to 1, and only a non-empty reply raises it.
     */
    private int page = 1;

    public static MyWalletFragment newInstance(int type) {
        MyWalletFragment fragment = new MyWalletFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        myWalletAdapter = new MyWalletAdapter();
        rv.setAdapter(myWalletAdapter);
        myWalletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it matches what is on screen
                // after a replace or an append.
                WalletListBean walletListBean = myWalletAdapter.getData().get(position);
                Intent intent = new Intent(mActivity, BillDetailActivity.class);
                intent.putExtra("id", walletListBean.getB_id());
                startActivity(intent);
            }
        });
        // Load-more reuses requestData with the current page value.
        myWalletAdapter.setOnLoadMoreListener(() -> requestData(), rv);
    }

    @Override
    public void initData() {
        super.initData();
        page = 1;
        requestData();
    }

    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("page", page);
            // Tab 0 sends type 1 and any other tab sends -1; for example, newInstance(1) sends -1.
            jsonObject.putOpt("type", type == 0 ? 1 : -1);
            // The first argument is true here for the first page and for load-more alike.
            HttpRequest(true, ApiHelper.getInstance().indexMemberMyWallet(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);
                }

                @Override
                public void onFailure(Throwable e) {
                    myWalletAdapter.loadMoreFail();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed JSON build ends in loadMoreFail, the same as a network failure.
            myWalletAdapter.loadMoreFail();
        }
    }

    private void handleBody(ResponseBody responseBody) {
        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
            return;
        }
        try {
            String json = responseBody.string();
            if (AllUtils.checkBean(mActivity, json)) {
                // Here "data" is read directly as the entry array; if it is missing or not an
                // array, optJSONArray gives null and paging ends as for an empty page.
                JSONArray data = new JSONObject(json).optJSONArray("data");
                if (data == null) {
                    if (page == 1) {
                        myWalletAdapter.replaceData(new ArrayList<>());
                    } else {
                        myWalletAdapter.loadMoreEnd();
                    }
                } else {
                    List<WalletListBean> walletListBeans = AllUtils.parseString2List(data.toString(), WalletListBean.class);
                    // An empty page 1 clears the list, while an empty later page calls loadMoreEnd
                    // so no further pages are requested.
                    if (walletListBeans.size() == 0) {
                        if (page == 1) {
                            myWalletAdapter.replaceData(new ArrayList<>());
                        } else {
                            myWalletAdapter.loadMoreEnd();
                        }
                    } else {
                        if (page == 1) {
                            myWalletAdapter.replaceData(walletListBeans);
                        } else {
                            myWalletAdapter.addData(walletListBeans);
                        }
                        myWalletAdapter.loadMoreComplete();
                        // Example: page 2 returns 15 entries, they are appended, and page becomes
                        // 3 for the next load-more.
                        page++;
                    }
                }
            } else {
                // A reply rejected by checkBean, or an IO or JSON error below, marks load-more as
                // failed without changing page, so the next load-more asks for the same page
                // again.
                myWalletAdapter.loadMoreFail();
            }
        } catch (IOException e) {
            e.printStackTrace();
            myWalletAdapter.loadMoreFail();
        } catch (JSONException e) {
            e.printStackTrace();
            myWalletAdapter.loadMoreFail();
        }
    }
}
