/*
 * Keeps every navigation inside the same WebView and, after each page finishes, injects two
 * scripts: one shrinks images to the page width, the other makes each image report its index to
 * the native jsCallJavaObj object.
 */
package com.jalvitra.foodworld.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) { //网页加载结束
        super.onPageFinished(view, url);
        imgReset(view);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the app handled the URL, so it is not passed to another
        // app.
        view.loadUrl(url);//所有的链接都在本webview打开
        return true;
    }

    //处理图片大小,设置图片点击的监听方法,供页面调用
    private void imgReset(WebView view) {
        // Max width 100% with auto height scales a 1200-pixel-wide image down to a 400-pixel-wide
        // page while keeping its proportions; smaller images keep their size.
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
        setWebImageClick(view);
    }

    /**
     * let gives each handler its own i, so with three images tapping the second calls
     * showBigImg(1); with var every handler would pass 3. The page needs an object registered as
     * jsCallJavaObj, and images added after the page finishes get no handler.
     */
    private void setWebImageClick(WebView view) {
        //原生方法绑定到web页面中的JS方法
        view.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(let i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(i);" +
                "}}})()");
    }
}
