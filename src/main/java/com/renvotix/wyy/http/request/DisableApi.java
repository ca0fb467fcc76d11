/*
 * Holds a user id and a token for the fixed path user/admin/appdisable/; the path ends in a slash
 * and is not built from userId, which travels as an ordinary field.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class DisableApi implements IRequestApi {

    private int userId;
    public DisableApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "user/admin/appdisable/";
    }

    private String accessToken;
    public DisableApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
