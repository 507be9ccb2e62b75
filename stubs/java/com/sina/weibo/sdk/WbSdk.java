// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.WbSdk), which is not served by the registry.
// Written from this app's callers only: Weibo is never reached.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    /**
     * Keeps the app's key data; nothing else to set up.
     */
    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
