/*
 * Describes a request to driverInfoVo/supercargo/unbindingapp that names one binding by its
 * driverCarId. It has the same shape as UnBoundDriverVehicleApi.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class UnBoundDriverEscortsApi implements IRequestApi {
    @Override
    public String getApi() {
        return "driverInfoVo/supercargo/unbindingapp";
    }
    private String accessToken;
    public UnBoundDriverEscortsApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    /**
     * Left unset, driverCarId is sent as 0, because it is a primitive int.
     */
    private int driverCarId;
    public UnBoundDriverEscortsApi setDriverCarId(int driverCarId){
        this.driverCarId=driverCarId;
        return this;
    }
}
