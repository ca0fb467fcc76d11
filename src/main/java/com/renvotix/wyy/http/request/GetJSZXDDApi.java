/*
 * Fetches one order's details from orderVo/getOrderVoInfo, keyed by the access token and an order
 * id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetJSZXDDApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderVo/getOrderVoInfo";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * orderId (long, optional): 该订单的id
     */
    private Long orderId;

    public GetJSZXDDApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * orderId is a boxed Long, so if this setter is never called it stays null rather than 0.
     */
    public GetJSZXDDApi setorderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }
}
