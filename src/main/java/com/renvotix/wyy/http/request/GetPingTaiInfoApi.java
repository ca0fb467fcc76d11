/*
 * Fetches the customer-service settings from setting/customerService, taking the access token and
 * a user id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetPingTaiInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "setting/customerService";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * 虚拟用户id
     */
    private String userId;

    public GetPingTaiInfoApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Here userId is a String, unlike the int user ids elsewhere, so it has no default of 0 and
     * stays null when unset.
     */
    public GetPingTaiInfoApi setuserId(String userId) {
        this.userId = userId;
        return this;
    }

}
