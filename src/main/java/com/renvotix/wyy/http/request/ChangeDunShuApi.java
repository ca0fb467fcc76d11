/*
 * Describes a request to orderOrder/uploadOrderInfo that carries a token, an order id, a user id,
 * two weights and an order amount, each set by a chained setter that returns this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *  修改订单吨数接口
 */
public final class ChangeDunShuApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderOrder/uploadOrderInfo";
    }

    private String accessToken;
    public ChangeDunShuApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    private String orderId;
    public ChangeDunShuApi setorderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * userId is an int and stays 0 unless setuserId is called.
     */
    private int userId;
    public ChangeDunShuApi setuserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * The two weights and the amount are independent doubles; nothing here derives one from
     * another, so the caller supplies each one.
     */
    private double transGoodWeight;
    public ChangeDunShuApi settransGoodWeight(double transGoodWeight) {
        this.transGoodWeight = transGoodWeight;
        return this;
    }

    private double realGoodWeight;
    public ChangeDunShuApi setrealGoodWeight(double realGoodWeight) {
        this.realGoodWeight = realGoodWeight;
        return this;
    }

    private double realOrderAmt;
    public ChangeDunShuApi setrealOrderAmt(double realOrderAmt) {
        this.realOrderAmt = realOrderAmt;
        return this;
    }
}
