/*
 * Search results screen built on CuxiaoActivity, whose list, adapter and sort modes it reuses with
 * the activity_cu_xiao layout. The keyword comes from the "search_str" extra; requestSearchData
 * posts keyword, page and sort, and handlebody parses the product list into the adapter. The page
 * field is shared state: initData resets it to 1 for each new sort, handlebody advances it after a
 * non-empty page, and the success callback compares it to drop stale answers.
 */
package com.jalvitra.foodworld.ui.shouye;

import android.text.TextUtils;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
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

/**
 * 搜索结果：按关键字分页列出商品，可按综合/价格/销量排序
 */
public class ShouyeSearchResultActivity extends CuxiaoActivity {

    private String search_str;
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    @Override
    public int getContentViewid() {
        search_str = getIntent().getStringExtra("search_str");
        // finish() only asks for the screen to close and does not end this method, so the layout
        // is still returned.
        if (TextUtils.isEmpty(search_str)) {
            ToastUtil.toastShow(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_cu_xiao;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(search_str);
        // Load-more asks for the current page, which advances only after a non-empty result.
        searchResultAdapter.setOnLoadMoreListener(() -> requestSearchData(), rvSearchResult);
    }

    @Override
    public void initData() {
        // A new sort starts again from the first page.
        page = 1;
        super.initData();
    }

    /**
     * Sends the keyword, the page and at most one sort key (sales or price, 1 ascending, 2
     * descending); 综合 sends neither.
     */
    @Override
    protected void requestSearchData() {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonobject.putOpt("keyword", search_str);
            jsonobject.putOpt("page", page);
            if (current_search_mode == search_mode_sales_volume_up) {//销量升序
                jsonobject.putOpt("sales", 1);
            } else if (current_search_mode == search_mode_sales_volume_down) {//销量降序
                jsonobject.putOpt("sales", 2);
            }
            if (current_search_mode == search_mode_price_up) {//价格升序
                jsonobject.putOpt("price", 1);
            } else if (current_search_mode == search_mode_price_down) {//价格降序
                jsonobject.putOpt("price", 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An answer for an older sort or page is dropped.
        final int requestedMode = current_search_mode;
        final int requestedPage = page;
        // Example: choosing a price sort while page 3 is loading sets page back to 1 and changes
        // the mode, so the page-3 answer fails the check in onSuccess and is discarded. The first
        // argument is true only for the first page.
        HttpRequest(page == 1, ApiHelper.getInstance().indexIndexProductList(AllUtils.getRequestBody(jsonobject.toString())), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                if (requestedMode != current_search_mode || requestedPage != page) return;
                handlebody(body);
            }

            @Override
            public void onFailure(Throwable e) {
                // On a failed first page the list is emptied so results of an earlier sort are
                // not left showing.
                if (page == 1) {
                    searchResultAdapter.replaceData(new ArrayList<>());
                }
                // page stays unchanged here, so the next load-more asks for the same page again.
                searchResultAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void handlebody(ResponseBody body) {
        try {
            String bodyString = body.string();
            if (AllUtils.checkBean(mActivity, bodyString)) {
                // checkBean is given the raw string; a missing data array counts as an empty page.
                JSONArray jsonArray = new JSONObject(bodyString).optJSONArray("data");
                List<ProductListBean> list = jsonArray == null ? new ArrayList<>() : AllUtils.parseString2List(jsonArray.toString(), ProductListBean.class);
                // Example: page 1 returning 10 products replaces the list and moves page to 2; if
                // page 2 then returns none, loadMoreEnd stops further loading and page stays 2.
                if (list.size() == 0) {
                    if (page == 1) {
                        searchResultAdapter.replaceData(new ArrayList<>());
                    }
                    searchResultAdapter.loadMoreEnd();
                } else {
                    if (page == 1) {
                        searchResultAdapter.replaceData(list);
                    } else {
                        searchResultAdapter.addData(list);
                    }
                    searchResultAdapter.loadMoreComplete();
                    page++;
                }
            } else {
                // A rejected response empties the list only on the first page; later pages keep
                // what was already loaded.
                if (page == 1) {
                    searchResultAdapter.replaceData(new ArrayList<>());
                }
                searchResultAdapter.loadMoreFail();
            }
        } catch (IOException | JSONException e) {
            // A read or parse error leaves the list and page as they were.
            e.printStackTrace();
            searchResultAdapter.loadMoreFail();
        }
    }
}
