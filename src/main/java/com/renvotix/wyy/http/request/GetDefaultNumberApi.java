/*
 * Request for orderExtend/getsTheInitialDefaultLicensePlate; it takes no argument beyond the
 * access token.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GetDefaultNumberApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderExtend/getsTheInitialDefaultLicensePlate";
    }

    private String accessToken;
    public GetDefaultNumberApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }

}
