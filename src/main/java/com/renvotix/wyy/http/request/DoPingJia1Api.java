/*
 * Sends four int scores for an order to orderEvaluate/saveDriverEvaluate, the same path
 * DoPingJiaApi uses; the only difference is the extra long evaluateId field.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DoPingJia1Api implements IRequestApi {

    @Override
    public String getApi() {
        return "orderEvaluate/saveDriverEvaluate";
    }

    private String accessToken;
    public DoPingJia1Api setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    private String orderId;
    public DoPingJia1Api setorderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
    /**
     * The four scores are ints with no range check here, and any score left unset is 0.
     */
    private int traffic;
    public DoPingJia1Api settraffic(int traffic) {
        this.traffic = traffic;
        return this;
    }
    private int loadingUnloading;
    public DoPingJia1Api setloadingUnloading(int loadingUnloading) {
        this.loadingUnloading = loadingUnloading;
        return this;
    }
    private int settlement;
    public DoPingJia1Api setsettlement(int settlement) {
        this.settlement = settlement;
        return this;
    }
    private int sourceGoods;
    public DoPingJia1Api setsourceGoods(int sourceGoods) {
        this.sourceGoods = sourceGoods;
        return this;
    }
    /**
     * A long that defaults to 0 when setevaluateId is not called.
     */
    private long evaluateId;
    public DoPingJia1Api setevaluateId(long evaluateId) {
        this.evaluateId = evaluateId;
        return this;
    }
}
