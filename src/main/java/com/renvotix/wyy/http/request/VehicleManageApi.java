/*
 * Request for orderExtend/getInformationAboutAllVehicles. It takes the access token as its only
 * parameter, set by a chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class VehicleManageApi implements IRequestApi {

    private String accessToken;
    @Override
    public String getApi() {
        return "orderExtend/getInformationAboutAllVehicles";
    }

    public VehicleManageApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
