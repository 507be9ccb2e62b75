// Stand-in for the JPush push SDK (cn.jpush.android.api.NotificationMessage), which is not served
// by the registry. Written for the app's push receiver.
package cn.jpush.android.api;

/**
 * An arrived notification: its title, text and extras (a JSON object string).
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
