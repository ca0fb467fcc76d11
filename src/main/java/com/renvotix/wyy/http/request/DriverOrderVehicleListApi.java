/*
 * Request for vehicleLicense/driverOrderVehicleList whose only field is the access token, so a
 * caller sets just that before sending.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DriverOrderVehicleListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "vehicleLicense/driverOrderVehicleList";
    }
    private String accessToken;
    public DriverOrderVehicleListApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
}
