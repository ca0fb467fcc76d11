/*
 * Describes a request to vehicleLicense/getDriverLicenseId that carries a token and a vehicle id,
 * each set through a chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 查询车辆营运证及品牌明细接口
 */
public final class CarDetailsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "vehicleLicense/getDriverLicenseId";
    }
    private String accessToken;
    public CarDetailsApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * vehicleId is an int, and it stays 0 if setvehicleId is never called.
     */
    private int vehicleId;
    public CarDetailsApi setvehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

}
