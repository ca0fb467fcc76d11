// Stand-in for the AMap SDK (com.amap.api), not served on Maven Central: only the members this app calls, written from its callers.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 *    desc   : 定位结果（系统定位加上 extras 中的地址文字）
 */
public class AMapLocation extends Location {

    private final int mErrorCode;

    /** A fix; city, district, province and address come from the fix's extras when present. */
    AMapLocation(Location location) {
        super(location);
        mErrorCode = 0;
    }

    /** No fix. */
    AMapLocation(int errorCode) {
        super("amap");
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getProvince() {
        return extra("province");
    }

    public String getCity() {
        return extra("city");
    }

    public String getDistrict() {
        return extra("district");
    }

    public String getAddress() {
        return extra("address");
    }

    private String extra(String key) {
        Bundle extras = getExtras();
        String value = extras == null ? null : extras.getString(key);
        return value == null ? "" : value;
    }
}
