/*
 * Home-page search screen: the user types or taps a keyword chip, the keyword is handed to
 * SharedPrefrencesUtils.saveSousuoJilu, the server-side history is refetched, and a non-empty
 * keyword opens ShouyeSearchResultActivity. initData fills two chip rows, recommended keywords
 * from one request and the stored user's history from another. Each row is rebuilt only on a
 * response that passes AllUtils.checkBean. changeUiBySearchLenght is the shared path for the
 * search button, chip taps and clearing the input, and each call to it refetches history. A
 * confirmation dialog can empty the history on the server, after which the list reloads.
 */
package com.jalvitra.foodworld.ui.shouye;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.widght.FlowLayout;
import com.jalvitra.foodworld.widght.Tishi2Dialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 首页搜索界面
 * </pre>
 */
public class shouyeSearchActivity extends BaseActivity {
    @BindView(R.id.flowlayout_rm)
    FlowLayout flowlayoutRm;
    @BindView(R.id.ll_rm)
    LinearLayout llRm;
    @BindView(R.id.flowlayout_ls)
    FlowLayout flowlayoutLs;
    @BindView(R.id.ll_ls)
    LinearLayout llLs;
    @BindView(R.id.ll_flow)
    LinearLayout llFlow;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delte_history)
    ImageView ivDelteHistory;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_top_search)
    LinearLayout llTopSearch;

    private boolean isFristResume = true;

    @Override
    public int getContentViewid() {
        return R.layout.activity_shouye_search;
    }

    @Override
    public void initView() {
        super.initView();
        // With an empty input this only saves the empty string, refetches history and hides the
        // keyboard; no results screen opens.
        changeUiBySearchLenght();
        //监听上方输入框
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the box reacts, and typing alone does not search; a chip putting
                // its non-empty keyword into the box does not re-enter here.
                if (s.length() == 0) {
                    changeUiBySearchLenght();
                }
            }
        });
    }

    /**
     * 首次onResume时跳过，历史记录已在initData中加载；之后每次返回时刷新历史记录
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
            return;
        }
        initHistorySearchData();
    }

    @Override
    public void initData() {
        super.initData();
        initRecommondSearchData();
        initHistorySearchData();
    }

    /**
     * 已登录时从服务器加载历史搜索记录
     */
    private void initHistorySearchData() {
        // Without a token no request is sent and the history row keeps its current chips.
        if (TextUtils.isEmpty(SharedPrefrencesUtils.getToken(mActivity))) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            // The token is the only field of the JSON request body.
            HttpRequest(false, ApiHelper.getInstance().indexMemberHistorySearch(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    String json;
                    try {
                        json = responseBody.string();

                        if (AllUtils.checkBean(mActivity, json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // A missing "data" array leaves existing chips untouched, while a
                            // present but empty array clears them; deleteHistory relies on this to
                            // empty the row.
                            if (jsonArray != null) {
                                flowlayoutLs.removeAllViews();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each history entry is an object whose "content" string is
                                    // the keyword; blank keywords get no chip.
                                    final String keyword = jsonArray.optJSONObject(i).optString("content");
                                    if (TextUtils.isEmpty(keyword)) {
                                        continue;
                                    }
                                    View inflateView = View.inflate(mActivity, R.layout.item_flow, null);
                                    final TextView tvFlowItem = inflateView.findViewById(R.id.tv_flowitem);
                                    // Tapping a chip puts its keyword in the input and runs the
                                    // search path, which opens the results for that keyword.
                                    tvFlowItem.setOnClickListener(v -> {
                                        etSearch.setText(keyword);
                                        changeUiBySearchLenght();
                                    });
                                    tvFlowItem.setText(keyword);
                                    flowlayoutLs.addView(inflateView);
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

    private void initRecommondSearchData() {
        // Unlike the history request, this one sends no body and no token, so recommendations load
        // whether or not a token is stored.
        HttpRequest(false, ApiHelper.getInstance().indexLoginUserAgreement(), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                String json;
                try {
                    json = responseBody.string();

                    if (AllUtils.checkBean(mActivity, json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null) {
                            flowlayoutRm.removeAllViews();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Recommended entries are plain strings, not objects, and unlike
                                // the history row, empty strings are not skipped here.
                                final String keyword = jsonArray.optString(i);
                                View inflateView = View.inflate(mActivity, R.layout.item_flow, null);
                                final TextView tvFlowItem = inflateView.findViewById(R.id.tv_flowitem);
                                tvFlowItem.setOnClickListener(v -> {
                                    etSearch.setText(keyword);
                                    changeUiBySearchLenght();
                                });
                                tvFlowItem.setText(keyword);
                                flowlayoutRm.addView(inflateView);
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
    }

    @OnClick({R.id.tv_search, R.id.iv_delte_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The search button runs the same path as a chip tap; an empty input opens
                // nothing.
                changeUiBySearchLenght();
                break;
            case R.id.iv_delte_history:
                //清空搜索历史，先弹窗提醒
                new Tishi2Dialog(mActivity, "确认清空历史记录？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHistory();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to empty the history for the stored token, then reloads the list after a
     * checked success so the row matches the server state.
     */
    private void deleteHistory() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            HttpRequest(true, ApiHelper.getInstance().indexMemberEmptyHistorySearch(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (AllUtils.checkBean(mActivity, bean)) {
                        initHistorySearchData();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据搜索条件的变化而改变UI界面
     */
    private void changeUiBySearchLenght() {
        // Example: input "noodles" is saved, history is refetched, the keyboard hides and
        // ShouyeSearchResultActivity starts with extra search_str = "noodles"; an empty input runs
        // the same steps except the last.
        String searchStr = etSearch.getText().toString();
        llFlow.setVisibility(View.VISIBLE);

        //保存本次搜索的历史记录
        SharedPrefrencesUtils.saveSousuoJilu(mActivity, searchStr);
        // History is refetched on every call, so each search or clear costs one request when a
        // token is stored.
        initHistorySearchData();
        // The keyboard is hidden in every case, including an empty input.
        HideSoftInput(etSearch.getWindowToken());
        if (!TextUtils.isEmpty(searchStr)) {
            Intent intent = new Intent(mActivity, ShouyeSearchResultActivity.class);
            intent.putExtra("search_str", searchStr);
            startActivity(intent);
        }
    }
}
