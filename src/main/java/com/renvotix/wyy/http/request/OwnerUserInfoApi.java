/*
 * Describes a request to actualCarrier/getOwnerUserInfo, made only from an access token and a user
 * ID. Both are set through chained setters.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class OwnerUserInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "actualCarrier/getOwnerUserInfo";
    }
    private String accessToken;
    public OwnerUserInfoApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
    private int userId;
    public OwnerUserInfoApi setUserId(int userId){
        this.userId=userId;
        return this;
    }
}
