/*
 * Fetches the details of one entrusted order from pcOrderEntrusted/getEntrustedDetails, given the
 * access token and entrustedId.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GoodsOrderDetailsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "pcOrderEntrusted/getEntrustedDetails";
    }

    /**
     * 授权id
     */
    private String accessToken;

    /**
     * entrustedId (long, optional): 委托单id
     */
    private long entrustedId;

    public GoodsOrderDetailsApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * entrustedId is a primitive long, so unlike the Long ids elsewhere it cannot be null, and it
     * reads 0 when unset.
     */
    public GoodsOrderDetailsApi setEntrustedId(long entrustedId) {
        this.entrustedId = entrustedId;
        return this;
    }
}
