// Stand-in for the JPush Android SDK (cn.jpush.android), not served on Maven Central: only the members this app calls, written from its callers.
package cn.jpush.android.api;

import android.content.Context;

/**
 *    desc   : 推送接口（只记录状态，测试可读取）
 */
public final class JPushInterface {

    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** State of the stand-in push service. */
    public static boolean stopped;
    /** The alias set for this device, or null. */
    public static String alias;
    public static int badgeNumber;

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }
}
