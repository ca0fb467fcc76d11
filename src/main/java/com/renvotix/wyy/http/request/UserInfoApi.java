/*
 * Request for userLogin/userInfoVo whose only parameter is the access token, set through a setter
 * that returns this for chaining.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final   class UserInfoApi implements IRequestApi {
    private String accessToken;
    @Override
    public String getApi() {
        return "userLogin/userInfoVo";
    }
    public UserInfoApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
