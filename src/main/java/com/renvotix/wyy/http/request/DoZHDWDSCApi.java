/*
 * Collects weights, a vehicle number, a position, an order id, a password and a times value for
 * orderExtend/saveOrderExtend; DoXHDWDSCApi sends a similar set to orderExtend/updateOrderExtend.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DoZHDWDSCApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderExtend/saveOrderExtend";
    }

    private String accessToken;
    public DoZHDWDSCApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * goodWeight and grossWeight are Strings and are sent as the caller formats them, with no
     * numeric check.
     */
    private String goodWeight;
    public DoZHDWDSCApi setGoodWeight(String goodWeight) {
        this.goodWeight = goodWeight;
        return this;
    }
    private String grossWeight;
    public DoZHDWDSCApi setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
        return this;
    }
    private String vehicleNum;
    public DoZHDWDSCApi setvehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }
    private String lng;
    public DoZHDWDSCApi setlng(String lng) {
        this.lng = lng;
        return this;
    }
    private String lat;
    public DoZHDWDSCApi setlat(String lat) {
        this.lat = lat;
        return this;
    }
    /**
     * orderId is a String here but a long in DoXHDWDSCApi.
     */
    private String orderId;
    public DoZHDWDSCApi setorderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
    private String password;
    public DoZHDWDSCApi setpassword(String password) {
        this.password = password;
        return this;
    }
    private String times;
    public DoZHDWDSCApi settimes(String times) {
        this.times = times;
        return this;
    }
    /**
     * transGoodWeight appears only in this class, and DoXHDWDSCApi has realGoodWeight in its
     * place.
     */
    private String transGoodWeight;
    public DoZHDWDSCApi settransGoodWeight(String transGoodWeight) {
        this.transGoodWeight = transGoodWeight;
        return this;
    }
}
