/*
 * Holds a token, a user id and a password for the fixed path oauth2/confirmPassword; each setter
 * stores one value and returns this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DoYanZhengMiMaApi implements IRequestApi {

    @Override
    public String getApi() {
        return "oauth2/confirmPassword";
    }

    private String accessToken;
    public DoYanZhengMiMaApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    private int userId;
    public DoYanZhengMiMaApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }
    /**
     * The password String is stored as given, and nothing here checks or transforms it.
     */
    private String password;
    public DoYanZhengMiMaApi setpassword(String password) {
        this.password = password;
        return this;
    }
}
