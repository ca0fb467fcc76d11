// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http;

import android.util.Log;

/**
 *    desc   : 网络请求日志
 */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    public static void print(String log) {
        print(TAG, log);
    }

    public static void print(String tag, String log) {
        // Log refuses a null message, callers pass values that may be null
        Log.d(tag, String.valueOf(log));
    }
}
