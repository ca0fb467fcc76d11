/*
 * Request for driverQuotationRecord/driverQuotationState for one order-goods id; the path is
 * fixed, and the id and token are fields.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DriverQuotationStateApi implements IRequestApi {

    @Override
    public String getApi() {
        return "driverQuotationRecord/driverQuotationState";
    }
    /**
     * Primitive long, so it holds 0 until setorderGoodsId runs.
     */
    private long orderGoodsId;

    private String accessToken;
    public DriverQuotationStateApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }

    public DriverQuotationStateApi setorderGoodsId(long orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
        return this;
    }
}
