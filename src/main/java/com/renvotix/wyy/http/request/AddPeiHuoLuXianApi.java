/*
 * Describes a request to orderVehicle/publicVehicle built by chaining setters: a token, a driver
 * user id, begin and end area codes, goods and vehicle types, vehicle length, free-text content
 * and dispatch.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 配货线路接口
 */
public final class AddPeiHuoLuXianApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderVehicle/publicVehicle";
    }
    /**
     * Every setter returns this, so calls can be chained in any order; a field that is never set
     * stays null, or 0 for driverUserId.
     */
    private String accessToken;
    public AddPeiHuoLuXianApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    private int driverUserId;
    public AddPeiHuoLuXianApi setdriverUserId(int driverUserId) {
        this.driverUserId = driverUserId;
        return this;
    }

    /**
     * The area codes are plain strings with no format check here, so the request holds whatever
     * text the caller passes.
     */
    private String beginAreaCode;
    public AddPeiHuoLuXianApi setbeginAreaCode(String beginAreaCode) {
        this.beginAreaCode = beginAreaCode;
        return this;
    }

    private String endAreaCode;
    public AddPeiHuoLuXianApi setendAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
        return this;
    }

    private String goodType;
    public AddPeiHuoLuXianApi setgoodType(String goodType) {
        this.goodType = goodType;
        return this;
    }

    private String vehicleType;
    public AddPeiHuoLuXianApi setvehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
        return this;
    }

    /**
     * vehicleLength is also a string, so the caller passes it already formatted rather than as a
     * number.
     */
    private String vehicleLength;
    public AddPeiHuoLuXianApi setvehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
        return this;
    }

    private String content;
    public AddPeiHuoLuXianApi setcontent(String content) {
        this.content = content;
        return this;
    }

    private String dispatch;
    public AddPeiHuoLuXianApi setdispatch(String dispatch) {
        this.dispatch = dispatch;
        return this;
    }
}
