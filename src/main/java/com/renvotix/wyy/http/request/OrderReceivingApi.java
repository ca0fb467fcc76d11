/*
 * Describes a request to orderOrder/orderReceiving that sends an order ID, a state code, a
 * password, a location and a driver ID. All the setters store one value and return this for
 * chaining.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *   描述:订单接单接口
 **/
public final class OrderReceivingApi implements IRequestApi {
    @Override
    public String getApi() {
        return "orderOrder/orderReceiving";
    }
    private String accessToken;
    public OrderReceivingApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    private int orderId;
    public OrderReceivingApi setorderId(int orderId){
        this.orderId=orderId;
        return this;
    }
   
    /**
     * state is a bare int with no named constants here. Left unset, it is sent as 0.
     */
    private int state;
    public OrderReceivingApi setstate(int state){
        this.state=state;
        return this;
    }
   
    private String password;
    public OrderReceivingApi setpassword(String password){
        this.password=password;
        return this;
    }

    /**
     * Longitude and latitude are strings here, while UpdateUserLocationApi holds them as doubles.
     * Callers must format them as text first.
     */
    private String lng;
    public OrderReceivingApi setlng(String lng){
        this.lng=lng;
        return this;
    }

    private String lat;
    public OrderReceivingApi setlat(String lat){
        this.lat=lat;
        return this;
    }

    /**
     * driverId is a String in this class, while ScanApi and ScanDriverApi take it as an int.
     */
    public String driverId;
    public OrderReceivingApi setdriverId(String driverId){
        this.driverId=driverId;
        return this;
    }

}
