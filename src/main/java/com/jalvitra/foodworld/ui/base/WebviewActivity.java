/*
 * Loads HTML into a WebView from one of two sources chosen by intent extras: a non-empty "code"
 * fetches agreement text, and otherwise a non-zero "id" fetches a notice whose data object holds
 * title and content. getContentViewid reads the extras and calls finish() when neither is given,
 * initView shows the caller's title, and initData picks the request. Both requests end in
 * showHtml, which prepares the WebView through AllUtils.initWeb before loading the markup.
 */
package com.jalvitra.foodworld.ui.base;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页内容：有 code 时显示该协议的内容，有 id 时显示该公告（图文详情）
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * May be null, which leaves the title empty until a notice supplies one.
     */
    private String title;
    private String code;
    /**
     * 0 means no notice id.
     */
    private int id;

    @Override
    public int getContentViewid() {
        // Each extra is present only when the caller set it.
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        id = getIntent().getIntExtra("id", 0);
        // finish() only schedules the close; the layout is still returned, and initData's two
        // checks are then both false, so no request is sent.
        if (TextUtils.isEmpty(code) && id == 0) {
            ToastUtil.toastShow(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(title);
    }

    @Override
    public void initData() {
        super.initData();
        // code wins when both extras are set.
        if (!TextUtils.isEmpty(code)) {
            requestAgreement();
        } else if (id != 0) {
            requestNoticeDetail();
        }
    }

    private void requestAgreement() {
        // code travels as a call argument, not in a JSON body as the notice id does.
        HttpRequest(true, ApiHelper.getInstance().indexLoginUserAgreement(code), new ApiCallBack<BeanParseBean<String>>() {
            @Override
            public void onSuccess(BeanParseBean<String> bean) {
                if (AllUtils.checkBean(mActivity, bean)) {
                    showHtml(bean.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    private void requestNoticeDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest(true, ApiHelper.getInstance().indexIndexNoticeDetail(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // string() reads the whole body, which cannot be read a second time.
                    String json = responseBody.string();
                    if (AllUtils.checkBean(mActivity, json)) {
                        // optJSONObject gives null when data is absent or is not an object, which
                        // the next check reports.
                        JSONObject data = new JSONObject(json).optJSONObject("data");
                        if (data == null) {
                            ToastUtil.toastShow(mActivity, "数据格式错误");
                            return;
                        }
                        // Without a title from the caller the notice's own title is shown.
                        if (TextUtils.isEmpty(title)) {
                            tvTitle.setText(data.optString("title"));
                        }
                        // optString never returns null, so a notice without content still reaches
                        // showHtml as text.
                        showHtml(data.optString("content"));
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
    }

    private void showHtml(String html) {
        // A null body, which getData() can return on the agreement path, is shown as an empty
        // page.
        if (html == null) {
            html = "";
        }
        AllUtils.initWeb(webView, mActivity, html);
        // A null base URL leaves relative links in the markup with no base to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
