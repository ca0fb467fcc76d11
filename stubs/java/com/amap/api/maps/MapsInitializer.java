// Stand-in for the AMap SDK (com.amap.api), not served on Maven Central: only the members this app calls, written from its callers.
package com.amap.api.maps;

import android.content.Context;

/**
 *    desc   : 地图 SDK 隐私合规状态
 */
public final class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
