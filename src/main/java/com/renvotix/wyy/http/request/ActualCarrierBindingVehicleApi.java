/*
 * Describes one request to actualCarrier/bindingVehicle that carries a token, a transport driver
 * id and a vehicle id, each set through a chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 实际承运人动态绑定车辆接口
 */
public final class ActualCarrierBindingVehicleApi implements IRequestApi {

    @Override
    public String getApi() {
        return "actualCarrier/bindingVehicle";
    }
    /**
     * The fields are never read inside the class, so their values leave only through whatever
     * reads this object's fields; ids that are never set stay 0.
     */
    private String accessToken;
    private int transportDriverId;
    private int vehicleId;

    public ActualCarrierBindingVehicleApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public ActualCarrierBindingVehicleApi settransportDriverId(int transportDriverId) {
        this.transportDriverId = transportDriverId;
        return this;
    }

    public ActualCarrierBindingVehicleApi setvehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }
}
