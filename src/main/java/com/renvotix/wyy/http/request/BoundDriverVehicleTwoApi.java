/*
 * Describes a request to orderExtend/setTheDefaultVehicleTwo that carries a token and a driver car
 * id through chained setters.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class BoundDriverVehicleTwoApi implements IRequestApi {
    /**
     * The fields match BoundDriverVehicleApi; only the path returned here differs.
     */
    @Override
    public String getApi() {
        return "orderExtend/setTheDefaultVehicleTwo";
    }
    private String accessToken;
    public BoundDriverVehicleTwoApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }


    private int driverCarId;
    public BoundDriverVehicleTwoApi setDriverCarId(int driverCarId) {
        this.driverCarId = driverCarId;
        return this;
    }

}
