/*
 * Describes a request to vehicleLicense/transportOrderVehicleList whose only value is the access
 * token. It has no paging fields.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class TransportOrderVehicleListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "vehicleLicense/transportOrderVehicleList";
    }

    private String accessToken;

    public TransportOrderVehicleListApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
