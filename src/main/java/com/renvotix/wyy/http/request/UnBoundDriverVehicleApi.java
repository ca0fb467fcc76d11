/*
 * Describes a request to orderExtend/TheTruckDriverUntiesTheVehicle that names one binding by its
 * driverCarId. It has the same shape as UnBoundDriverEscortsApi.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class UnBoundDriverVehicleApi implements IRequestApi {
    @Override
    public String getApi() {
        return "orderExtend/TheTruckDriverUntiesTheVehicle";
    }
    private String accessToken;
    public UnBoundDriverVehicleApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    /**
     * Left unset, driverCarId is sent as 0, because it is a primitive int.
     */
    private int driverCarId;
    public UnBoundDriverVehicleApi setDriverCarId(int driverCarId){
        this.driverCarId=driverCarId;
        return this;
    }
}
