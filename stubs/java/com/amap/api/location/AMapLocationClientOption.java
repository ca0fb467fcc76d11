// Stand-in for the AMap SDK (com.amap.api), not served on Maven Central: only the members this app calls, written from its callers.
package com.amap.api.location;

/**
 *    desc   : 定位参数（接受调用方的设置；替身总是做一次设备定位）
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum GeoLanguage {
        DEFAULT
    }

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    public void setGeoLanguage(GeoLanguage geoLanguage) {
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setWifiScan(boolean wifiScan) {
    }

    public void setNeedAddress(boolean needAddress) {
    }
}
