/*
 * Gathers an order id, a driver id, a state code, a password and a position for the fixed path
 * orderOrder/orderReceiving; each setter overwrites one field and returns this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DistributeLeafletsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderOrder/orderReceiving";
    }

    private String accessToken;
    public DistributeLeafletsApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    private int orderId;
    public DistributeLeafletsApi setorderId(int orderId) {
        this.orderId = orderId;
        return this;
    }
    private int driverId;
    public DistributeLeafletsApi setdriverId(int driverId) {
        this.driverId = driverId;
        return this;
    }
    /**
     * state is a plain int that stays 0 when setState is skipped, so a 0 cannot be told apart from
     * an unset value.
     */
    private int state;
    public DistributeLeafletsApi setState(int state) {
        this.state = state;
        return this;
    }
    private String password;
    public DistributeLeafletsApi setpassword(String password) {
        this.password = password;
        return this;
    }
    /**
     * lng and lat are Strings, so the caller decides their number format, and no range or numeric
     * check happens here.
     */
    private String lng;
    public DistributeLeafletsApi setlng(String lng) {
        this.lng = lng;
        return this;
    }
    private String lat;
    public DistributeLeafletsApi setlat(String lat) {
        this.lat = lat;
        return this;
    }
}
