// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.api.ImageObject), which is not served by the
// registry. Written from this app's callers only.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
