// Stand-in for the AMap SDK (com.amap.api), not served on Maven Central: only the members this app calls, written from its callers.
package com.amap.api.location;

/**
 *    desc   : 定位结果回调（在主线程）
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
