/*
 * Fetches a user's ID card record from idCard/getIdCarDInfo, taking the access token and a user
 * id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class IdCardInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "idCard/getIdCarDInfo";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     *  userId (int, optional): 用户id
     */
    private int userId;

    public IdCardInfoApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * userId is a primitive int and is 0 until this setter is called.
     */
    public IdCardInfoApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

}
