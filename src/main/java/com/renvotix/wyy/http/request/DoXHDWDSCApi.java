/*
 * Collects weights, a vehicle number, a position, a times value and an order id for
 * orderExtend/updateOrderExtend, while DoZHDWDSCApi sends a similar set to
 * orderExtend/saveOrderExtend.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DoXHDWDSCApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderExtend/updateOrderExtend";
    }

    private String accessToken;
    public DoXHDWDSCApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * The weights are Strings, so their number format is the caller's choice, and nothing here
     * parses or checks them.
     */
    private String grossWeight;
    public DoXHDWDSCApi setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
        return this;
    }
    private String goodWeight;
    public DoXHDWDSCApi setGoodWeight(String goodWeight) {
        this.goodWeight = goodWeight;
        return this;
    }
    private String vehicleNum;
    public DoXHDWDSCApi setvehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }
    private String lng;
    public DoXHDWDSCApi setlng(String lng) {
        this.lng = lng;
        return this;
    }
    private String lat;
    public DoXHDWDSCApi setlat(String lat) {
        this.lat = lat;
        return this;
    }
    private String times;
    public DoXHDWDSCApi settimes(String times) {
        this.times = times;
        return this;
    }
    /**
     * A long here, while DoZHDWDSCApi takes orderId as a String.
     */
    private long orderId;
    public DoXHDWDSCApi setorderId(long orderId) {
        this.orderId = orderId;
        return this;
    }
    private String password;
    /**
     * realGoodWeight is the field this class has where DoZHDWDSCApi has transGoodWeight.
     */
    private String realGoodWeight;
    public DoXHDWDSCApi setrealGoodWeight(String realGoodWeight) {
        this.realGoodWeight = realGoodWeight;
        return this;
    }
}
