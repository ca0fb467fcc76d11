package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * Request for idCard/getIdCarDInfo for one user. userId is a primitive int, so it stays 0 unless
 * setUserId is called first.
 */
public final class GetCardInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "idCard/getIdCarDInfo";
    }
    private int userId;
    private String accessToken;
    public GetCardInfoApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public GetCardInfoApi setUserId(int id) {
        userId = id;
        return this;
    }
}
