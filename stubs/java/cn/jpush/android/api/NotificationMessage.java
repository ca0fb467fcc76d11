// Stand-in for the JPush Android SDK (cn.jpush.android), not served on Maven Central: only the members this app calls, written from its callers.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 *    desc   : 通知消息
 */
public class NotificationMessage implements Serializable {

    public String notificationTitle;
    public String notificationContent;
    /** JSON text of the extras, or null. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
