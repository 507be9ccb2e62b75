// Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener), which is not served by the
// registry. Written from this app's callers only.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
