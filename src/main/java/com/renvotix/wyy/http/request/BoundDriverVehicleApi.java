/*
 * Describes a request to orderExtend/setTheDefaultVehicle that carries a token and a driver car
 * id, each set by a chained setter returning this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class BoundDriverVehicleApi implements IRequestApi {
    @Override
    public String getApi() {
        return "orderExtend/setTheDefaultVehicle";
    }
    private String accessToken;
    public BoundDriverVehicleApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }


    /**
     * driverCarId is a primitive int, so it is 0 until setDriverCarId is called.
     */
    private int driverCarId;
    public BoundDriverVehicleApi setDriverCarId(int driverCarId) {
        this.driverCarId = driverCarId;
        return this;
    }

}
