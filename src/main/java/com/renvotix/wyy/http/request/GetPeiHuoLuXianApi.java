/*
 * Reads a user's saved vehicle entry from orderVehicle/getVehicle, given the access token and a
 * user id. ModifyPeiHuoLuXianApi writes to the matching update path.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetPeiHuoLuXianApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderVehicle/getVehicle";
    }

    /**
     * 授权id
     */
    private String accessToken;

    /**
     * userId (int, optional): 用户id
     */
    private int userId;

    public GetPeiHuoLuXianApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * If this is never called, userId stays 0.
     */
    public GetPeiHuoLuXianApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
