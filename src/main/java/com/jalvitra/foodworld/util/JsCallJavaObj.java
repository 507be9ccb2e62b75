/*
 * Receiver for image taps in a web page: MyWebViewClient's script calls showBigImg with the
 * zero-based index of the tapped img element.
 */
package com.jalvitra.foodworld.util;

public interface JsCallJavaObj {
    public void showBigImg(int position);
}
