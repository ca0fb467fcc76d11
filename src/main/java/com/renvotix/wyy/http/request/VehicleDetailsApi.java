/*
 * Request for vehicleLicense/getDriverLicenseIdAll that carries a token and a vehicle id, filled
 * by chained setters.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final  class VehicleDetailsApi implements IRequestApi {
    private String accessToken;
    /**
     * This is a primitive int, so it stays 0 until setvehicleId is called.
     */
    private int vehicleId;


    @Override
    public String getApi() {
        return "vehicleLicense/getDriverLicenseIdAll";
    }
    public VehicleDetailsApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    public VehicleDetailsApi setvehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }
}
