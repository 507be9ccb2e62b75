// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.auth.AuthInfo), which is not served by the
// registry. Written from this app's callers only.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app key, redirect URL and scope of the Weibo app registration.
 */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
