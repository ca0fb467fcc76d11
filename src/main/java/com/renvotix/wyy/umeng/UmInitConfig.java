package com.renvotix.wyy.umeng;

import android.content.Context;

/**
 *    desc   : 友盟初始化
 */
public final class UmInitConfig {

    /**
     * Called once the user has agreed to the privacy terms. The UMeng SDK is not part of this
     * build, so there is nothing to start.
     */
    public static void init(Context context) {
    }
}
