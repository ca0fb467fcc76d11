package com.renvotix.wyy.aop;

/**
 *    desc   : 网络检测切面
 */
public class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    /**
     * The woven callers (BrowserActivity) inline the advice: when the network is known to be
     * down they toast R.string.common_network_hint and skip the method. They only fetch the
     * aspect instance here.
     */
    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }
}
