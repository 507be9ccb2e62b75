// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.api.TextObject), which is not served by the
// registry. Written from this app's callers only.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
