/*
 * Request for orderEvaluate/getDriverEvaluateOrderId about one order; the path is fixed and the id
 * and token are fields.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetDriverEvaluateorderIdApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderEvaluate/getDriverEvaluateOrderId";
    }
    /**
     * Primitive long, so it holds 0 until setorderId runs.
     */
    private long orderId;
    private String accessToken;
    public GetDriverEvaluateorderIdApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public GetDriverEvaluateorderIdApi setorderId(long orderId) {
        this.orderId = orderId;
        return this;
    }
}
