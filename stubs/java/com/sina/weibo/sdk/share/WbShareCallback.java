// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.share.WbShareCallback), which is not served
// by the registry. Written from this app's callers only.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
