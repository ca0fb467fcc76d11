/*
 * Serializable holder of a vehicle's plate number and type; the plate can be set after creation,
 * while the type can only be read.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

/**
 *    desc   : 车辆信息
 */
public class VehicleInfoVo implements Serializable {

    private String vehicleNum;
    private String vehicleType;

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVehicleType() {
        return vehicleType;
    }
}
