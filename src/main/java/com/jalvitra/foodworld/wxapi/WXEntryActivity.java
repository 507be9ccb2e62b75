/*
 * Receives the intent that WeChat opens after a login request and hands the result on. Nothing is
 * shown; each entry point processes the intent and finishes.
 */
package com.jalvitra.foodworld.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.WeiXinEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen for the login authorisation. A SendAuth response is handed to
 * LoginActivity as WeiXinEvent("login", resp) on RxBus; the screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent decodes the SDK intent and calls back onReq or onResp on this activity.
        MyApplication.getWeixinApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent() returns the reply that just arrived rather
        // than the one that first started the activity.
        setIntent(intent);
        MyApplication.getWeixinApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only login-authorisation replies are forwarded; other response types are dropped.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            RxBus.getInstance().send(new WeiXinEvent("login", baseResp));
        }
    }
}
