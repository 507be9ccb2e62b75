package com.jalvitra.foodworld.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.ImagePreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AllUtils {

    /**
     * JSON body for a Retrofit @Body parameter.
     */
    public static RequestBody getRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Same as checkBean(context, json, true).
     */
    public static boolean checkBean(Context context, String json) {
        return checkBean(context, json, true);
    }

    /**
     * Parses the raw body as the envelope. An empty or unparseable body is a failure with no
     * message.
     *
     * @param showMsg 失败时是否提示服务器返回的msg
     */
    public static boolean checkBean(Context context, String json, boolean showMsg) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        BaseBean bean;
        try {
            bean = new Gson().fromJson(json, BaseBean.class);
        } catch (Exception e) {
            return false;
        }
        return checkBean(context, bean, showMsg, true);
    }

    /**
     * Same as checkBean(context, bean, true, true).
     */
    public static boolean checkBean(Context context, BaseBean bean) {
        return checkBean(context, bean, true, true);
    }

    /**
     * Code 1 is success. Code -1 opens the login screen when jump2Login is set. Any other code
     * toasts the server msg when showMsg is set and the msg is not empty. A null bean is a failure.
     */
    public static boolean checkBean(Context context, BaseBean bean, boolean showMsg, boolean jump2Login) {
        if (bean == null) {
            return false;
        }
        int code = bean.getCode();
        if (code == 1) {
            return true;
        }
        if (code == -1) {
            //需要登录
            if (jump2Login) {
                Context ctx = context != null ? context : ActivityUtils.getTopActivity();
                if (ctx != null) {
                    ActivityUtils.jump2LoginActivity(ctx);
                }
            }
        } else if (showMsg && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.toastShow(context, bean.getMsg());
        }
        return false;
    }

    /**
     * Parses a JSON array. Empty text or a JSON null gives an empty list, never null; malformed
     * JSON throws.
     */
    public static <T> List<T> parseString2List(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 保留两位小数, rounding half up: 2.5 gives "2.50", 3.456 gives "3.46".
     */
    public static String decimalFormat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "0.00";
        }
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 设置页面的透明度
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * A server-relative path is joined to the API base URL; a full http(s) URL is returned as it
     * is; empty input returns "".
     */
    public static String getRealPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = ApiHelper.get_url();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return base.endsWith("/") ? base + path : base + "/" + path;
    }

    /**
     * The file of a picture picked with PictureSelector. From SDK 29 on, its path is a content
     * address and the file is in realPath; entries the app builds itself have only a path.
     */
    public static String getPickedFilePath(LocalMedia media) {
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    /**
     * 加载圆形头像, with the app logo as placeholder and on error.
     */
    public static void loadCircleTouXiangImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).circleCrop().into(imageView);
    }

    /**
     * Screen width in px divided by columns.
     */
    public static int getAveragewidth(Context context, int columns) {
        Context ctx = context != null ? context : MyApplication.mContext;
        return ctx.getResources().getDisplayMetrics().widthPixels / columns;
    }

    /**
     * Screen width in px.
     */
    public static int getDisplayWidth() {
        return MyApplication.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取状态栏高度，获取失败时为0
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 大陆手机号: 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 复制到剪贴板
     */
    public static void copyText2ClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * versionName of this app, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Prepares a WebView for the caller's loadDataWithBaseURL of html: JavaScript on,
     * MyWebViewClient (images fit the width, links stay inside), and the jsCallJavaObj bridge. A
     * tapped image opens ImagePreviewActivity on the img src URLs of html, at the tapped one.
     */
    public static void initWeb(WebView webView, final Activity activity, String html) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new MyWebViewClient());

        final ArrayList<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(html)) {
            Matcher matcher = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
            while (matcher.find()) {
                imageList.add(matcher.group(1));
            }
        }
        webView.addJavascriptInterface(new JsCallJavaObj() {
            @JavascriptInterface
            @Override
            public void showBigImg(int position) {
                if (activity == null || imageList.size() == 0) {
                    return;
                }
                int start = Math.max(0, Math.min(position, imageList.size() - 1));
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imageList", imageList);
                intent.putExtra(ImagePreviewActivity.START_ITEM_POSITION, 0);
                intent.putExtra(ImagePreviewActivity.START_IAMGE_POSITION, start);
                activity.startActivity(intent);
            }
        }, "jsCallJavaObj");
    }
}
