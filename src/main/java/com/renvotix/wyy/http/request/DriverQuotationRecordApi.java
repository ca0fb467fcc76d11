/*
 * Request for driverQuotationRecord/driverQuotationRecord keyed by an order-goods id; the path is
 * fixed and both values travel as fields.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DriverQuotationRecordApi implements IRequestApi {

    @Override
    public String getApi() {
        return "driverQuotationRecord/driverQuotationRecord";
    }
    /**
     * Primitive long, so it holds 0 until setorderGoodsId runs.
     */
    private long orderGoodsId;

    private String accessToken;
    public DriverQuotationRecordApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }

    public DriverQuotationRecordApi setorderGoodsId(long orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
        return this;
    }
}
