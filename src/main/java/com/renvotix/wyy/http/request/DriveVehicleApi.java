/*
 * Holds a token and a long vehicle id for the fixed path actualCarrier/driveVehicle; vehicleId
 * stays 0 if setvehicleId is not called.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DriveVehicleApi implements IRequestApi {

    @Override
    public String getApi() {
        return "actualCarrier/driveVehicle";
    }

    private String accessToken;
    public DriveVehicleApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    private long vehicleId;
    public DriveVehicleApi setvehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }
}
