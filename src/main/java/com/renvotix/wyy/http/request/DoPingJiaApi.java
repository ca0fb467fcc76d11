/*
 * Sends four int scores for an order to orderEvaluate/saveDriverEvaluate; it carries the same
 * fields as DoPingJia1Api except evaluateId.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class DoPingJiaApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderEvaluate/saveDriverEvaluate";
    }

    private String accessToken;
    public DoPingJiaApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * orderId is a String here, while DepartureDetailApi and DistributeLeafletsApi take it as an
     * int.
     */
    private String orderId;
    public DoPingJiaApi setorderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
    /**
     * The scores are ints with no bounds check, and an unset score stays 0.
     */
    private int traffic;
    public DoPingJiaApi settraffic(int traffic) {
        this.traffic = traffic;
        return this;
    }
    private int loadingUnloading;
    public DoPingJiaApi setloadingUnloading(int loadingUnloading) {
        this.loadingUnloading = loadingUnloading;
        return this;
    }
    private int settlement;
    public DoPingJiaApi setsettlement(int settlement) {
        this.settlement = settlement;
        return this;
    }
    private int sourceGoods;
    public DoPingJiaApi setsourceGoods(int sourceGoods) {
        this.sourceGoods = sourceGoods;
        return this;
    }
}
