package com.renvotix.wyy.other;

import android.os.SystemClock;

/**
 *    desc   : 防双击判断工具类
 */
public final class DoubleClickHelper {

    /** 双击的间隔（毫秒） */
    private static final long INTERVAL = 1500;

    /** Uptime of the previous call; one step back so the very first call is never a double click */
    private static long sLastTime = -INTERVAL;

    /**
     * 是否是双击（与上一次调用的间隔小于 1.5 秒）
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - sLastTime < INTERVAL;
        sLastTime = now;
        return doubleClick;
    }
}
