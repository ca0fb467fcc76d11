/*
 * Describes a request to pcOrderEntrusted/genDriverScanCodeOrder. Its fields and setters match
 * ScanApi one for one, so choosing between the two classes selects only the endpoint path.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class ScanDriverApi implements IRequestApi {
    @Override
    public String getApi() {
        return "pcOrderEntrusted/genDriverScanCodeOrder";
    }
    private String accessToken;
    public ScanDriverApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    private int driverId;
    public ScanDriverApi setdriverId(int driverId){
        this.driverId=driverId;
        return this;
    }
   
    private String password;
    public ScanDriverApi setpassword(String password){
        this.password=password;
        return this;
    }
   
    /**
     * entrustedId is a String, whereas the driver ID is an int. Mixing up the two types will not
     * compile.
     */
    private String entrustedId;
    public ScanDriverApi setentrustedId(String entrustedId){
        this.entrustedId=entrustedId;
        return this;
    }
   
    private String lng;
    public ScanDriverApi setlng(String lng){
        this.lng=lng;
        return this;
    }
   
    private String lat;
    public ScanDriverApi setlat(String lat){
        this.lat=lat;
        return this;
    }
}
