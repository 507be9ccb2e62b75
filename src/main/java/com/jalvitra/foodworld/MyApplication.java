package com.jalvitra.foodworld;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

/**
 * The application. onCreate sets mContext before anything else runs, then starts push.
 */
public class MyApplication extends Application {

    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    public static Context mContext;

    /**
     * True exactly while MainActivity shows the home tab.
     */
    public static boolean isInMainPage;

    private static IWXAPI weixinApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * The WeChat API, created and registered with the app id on first use.
     */
    public static synchronized IWXAPI getWeixinApi() {
        if (weixinApi == null) {
            weixinApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APP_ID, true);
            weixinApi.registerApp(WEIXIN_APP_ID);
        }
        return weixinApi;
    }
}
