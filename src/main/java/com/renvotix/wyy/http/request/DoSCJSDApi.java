/*
 * Holds a token, a user id and an order id for the fixed path settleDetails/saveDetails; the
 * setters chain by returning this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DoSCJSDApi implements IRequestApi {

    @Override
    public String getApi() {
        return "settleDetails/saveDetails";
    }

    private String accessToken;
    public DoSCJSDApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    private int userId;
    public DoSCJSDApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }
    /**
     * orderId is a String here, so the caller must convert a numeric id before setting it.
     */
    private String orderId;
    public DoSCJSDApi setorderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
