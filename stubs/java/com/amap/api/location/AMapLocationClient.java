// Stand-in for the AMap SDK (com.amap.api), not served on Maven Central: only the members this app calls, written from its callers.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 *    desc   : 定位客户端（报告系统 LocationManager 的最近一次定位）
 */
public class AMapLocationClient {

    /** Error code when there is no fix or no permission to read it. */
    private static final int ERROR_NO_FIX = 12;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    /** Callers are ready for it to throw, as the SDK's could. */
    public AMapLocationClient(Context context) throws Exception {
        mContext = context.getApplicationContext();
    }

    /** Accepted: every start makes one fix. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /** Reports one fix (GPS first, then network) on the main thread. */
    public void startLocation() {
        AMapLocation result;
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            result = location != null ? new AMapLocation(location) : new AMapLocation(ERROR_NO_FIX);
        } catch (SecurityException e) {
            result = new AMapLocation(ERROR_NO_FIX);
        }
        AMapLocation fix = result;
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(fix);
            }
        });
    }

    public void onDestroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
