/*
 * Requests settlement details from settleDetails/getUserSettleDetails for a user id and an order
 * id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetSCJSDApi implements IRequestApi {

    @Override
    public String getApi() {
        return "settleDetails/getUserSettleDetails";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * userId (int, optional): 用户ID
     */
    private int userId;
    /**
     * orderId (string, optional): 订单ID
     */
    private String orderId;

    public GetSCJSDApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public GetSCJSDApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Here orderId is a String, while other requests in this package take an order id as an int or
     * a Long. Numeric ids must be converted to text before calling this.
     */
    public GetSCJSDApi setorderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

}
