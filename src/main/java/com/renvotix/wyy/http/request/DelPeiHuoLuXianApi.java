/*
 * Carries a token, a user id and a record id for the fixed path orderVehicle/delVehicleById; each
 * setter overwrites one field and returns this for chaining.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DelPeiHuoLuXianApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderVehicle/delVehicleById";
    }

    private String accessToken;
    public DelPeiHuoLuXianApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    private int userId;
    /**
     * This setter is spelled setuserId with a lower-case u, unlike setUserId in the other request
     * classes; the id below stays 0 if setid is skipped.
     */
    public DelPeiHuoLuXianApi setuserId(int userId) {
        this.userId = userId;
        return this;
    }
    private int id;
    public DelPeiHuoLuXianApi setid(int id) {
        this.id = id;
        return this;
    }
}
