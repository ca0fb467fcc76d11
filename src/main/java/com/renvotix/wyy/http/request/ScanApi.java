/*
 * Describes a request to pcOrderEntrusted/genScanCodeOrder that carries a driver, a password, an
 * entrusted ID and a location. ScanDriverApi holds the same fields and differs only in its path.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class ScanApi implements IRequestApi {
    @Override
    public String getApi() {
        return "pcOrderEntrusted/genScanCodeOrder";
    }
    private String accessToken;
    public ScanApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
    /**
     * The driver ID is an int here, so a request built without setdriverId sends 0.
     */
    private int driverId;
    public ScanApi setdriverId(int driverId){
        this.driverId=driverId;
        return this;
    }
    private String password;
    public ScanApi setpassword(String password){
        this.password=password;
        return this;
    }
    private String entrustedId;
    public ScanApi setentrustedId(String entrustedId){
        this.entrustedId=entrustedId;
        return this;
    }
    /**
     * lng and lat are kept as strings and passed on unchanged. This class does not parse or check
     * them.
     */
    private String lng;
    public ScanApi setlng(String lng){
        this.lng=lng;
        return this;
    }
    private String lat;
    public ScanApi setlat(String lat){
        this.lat=lat;
        return this;
    }
}
