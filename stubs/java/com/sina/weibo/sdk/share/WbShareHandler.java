// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.share.WbShareHandler), which is not served by
// the registry. Written from this app's callers only: nothing is sent to Weibo; a pending share
// is answered as cancelled when the result intent is handed in.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private WeiboMultiMessage pendingMessage;

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    /**
     * Records the message; it is never sent.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        pendingMessage = message;
    }

    /**
     * A recorded share ends as cancelled.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (pendingMessage == null || callback == null) {
            return;
        }
        pendingMessage = null;
        callback.onWbShareCancel();
    }
}
