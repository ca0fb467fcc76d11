/*
 * Request for workLicense/getWorkLicenseServiceInfo for one user. userId is a primitive int, so it
 * stays 0 unless setUserId is called before sending.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetCongYeZiGeZhengInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "workLicense/getWorkLicenseServiceInfo";
    }
    private int userId;
    private String accessToken;
    public GetCongYeZiGeZhengInfoApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public GetCongYeZiGeZhengInfoApi setUserId(int id) {
        userId = id;
        return this;
    }
}
