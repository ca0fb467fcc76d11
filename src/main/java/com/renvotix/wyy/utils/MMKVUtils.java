package com.renvotix.wyy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *    desc   : 键值存储工具类
 */
public final class MMKVUtils {

    /** MMKV ships only Android native libraries, so the values live in SharedPreferences */
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void encode(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static void encode(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }

    /**
     * null when the key was never stored
     */
    public static String decodeString(String key) {
        return sPreferences.getString(key, null);
    }

    /**
     * 0 when the key was never stored
     */
    public static int decodeInt(String key) {
        return sPreferences.getInt(key, 0);
    }

    public static void removeKey(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
