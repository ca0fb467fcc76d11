/*
 * Request for vehicleLicense/getVehicleLicenseInfo for one user. userId is a primitive int, so it
 * is 0 unless setUserId is called.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetCLRZApi implements IRequestApi {

    @Override
    public String getApi() {
        return "vehicleLicense/getVehicleLicenseInfo";
    }
    private int userId;
    private String accessToken;
    public GetCLRZApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public GetCLRZApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
