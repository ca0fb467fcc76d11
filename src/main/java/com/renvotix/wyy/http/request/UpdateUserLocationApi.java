/*
 * Describes a request to userLogin/updateUserLogin that reports a location. The request holds
 * numeric coordinates and the province, city, area and address names as text.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class UpdateUserLocationApi implements IRequestApi {
    @Override
    public String getApi() {
        return "userLogin/updateUserLogin";
    }
    private String accessToken;
    public UpdateUserLocationApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    /**
     * lng and lat are doubles, so a request without setLng or setLat sends 0.0 rather than leaving
     * the value out.
     */
    private double lng;
    public UpdateUserLocationApi setLng(double lng){
        this.lng=lng;
        return this;
    }
   
    private double lat;
    public UpdateUserLocationApi setLat(double lat){
        this.lat=lat;
        return this;
    }
   
    /**
     * The four name fields are independent strings. Any of them may stay null, and nothing here
     * keeps them consistent with the coordinates.
     */
    private String provinceName;
    public UpdateUserLocationApi setProvinceName(String provinceName){
        this.provinceName=provinceName;
        return this;
    }
   
    private String cityName;
    public UpdateUserLocationApi setCityName(String cityName){
        this.cityName=cityName;
        return this;
    }
   
    private String areaName;
    public UpdateUserLocationApi setAreaName(String areaName){
        this.areaName=areaName;
        return this;
    }
   
    private String addressName;
    public UpdateUserLocationApi setAddressName(String addressName){
        this.addressName=addressName;
        return this;
    }
}
