/*
 * Holds a token and an order id for the fixed path departure/detailsByOrderId; orderId is an int
 * and stays 0 until setOrderId is called.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class DepartureDetailApi implements IRequestApi {

    @Override
    public String getApi() {
        return "departure/detailsByOrderId";
    }

    private String accessToken;

    public DepartureDetailApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    private int orderId;

    public DepartureDetailApi setOrderId(int orderId) {
        this.orderId = orderId;
        return this;
    }
}
