package com.jalvitra.foodworld.rxbus;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * A WeChat response handed from the WeChat callback activity to the waiting screen; action
 * "login" carries a SendAuth.Resp.
 */
public class WeiXinEvent extends BaseEvent {

    private String action;
    private BaseResp baseResp;

    public WeiXinEvent(String action, BaseResp baseResp) {
        this.action = action;
        this.baseResp = baseResp;
    }

    public String getAction() {
        return action;
    }

    public BaseResp getBaseResp() {
        return baseResp;
    }
}
