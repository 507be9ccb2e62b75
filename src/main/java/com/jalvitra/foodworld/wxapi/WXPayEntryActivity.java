/*
 * Takes WeChat Pay's callback intent and turns it into one of two RxBus strings. Nothing is shown,
 * and the activity finishes right after each intent is handled.
 */
package com.jalvitra.foodworld.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen for WeChat Pay. The result reaches CashierActivity as the string
 * "winxin_pay_ok" (paid) or "winxin_pay_cancel" (anything else) on RxBus; the screen closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK decodes the intent and reports the outcome through onResp.
        MyApplication.getWeixinApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest callback when the activity is reused.
        setIntent(intent);
        MyApplication.getWeixinApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as paid. Cancelled and failed payments, like any other non-zero
            // errCode, send the same cancel string.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                RxBus.getInstance().send("winxin_pay_ok");
            } else {
                RxBus.getInstance().send("winxin_pay_cancel");
            }
        }
    }
}
