package com.renvotix.wyy.aop;

/**
 *    desc   : 防重复点击切面
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** 最近一次点击的时间 */
    private long mLastTime;

    /** 最近一次点击的标记 */
    private String mLastTag;

    /**
     * The woven callers (LoginActivity, SheZhiActivity) inline the advice: a click on the same
     * method with the same arguments within SingleClick.value() ms of the last accepted one is
     * dropped. They read and write the shared state through the accessors below.
     */
    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static long getLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static String getLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void setLastTime(SingleClickAspect aspect, long value) {
        aspect.mLastTime = value;
    }

    public static void setLastTag(SingleClickAspect aspect, String value) {
        aspect.mLastTag = value;
    }
}
