/*
 * Describes a request to orderOrder/orderReceiving that holds a token, an order id, a description,
 * a state code and a user id, each set through a chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 改变订单状态接口
 */
public final class ChangeDingDanZhuangTaiApi  implements IRequestApi {
    @Override
    public String getApi() {
        return "orderOrder/orderReceiving";
    }
    private String accessToken;
    public ChangeDingDanZhuangTaiApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * orderId is held as a String in this request, so no numeric parsing happens here.
     */
    private String orderId;
    public ChangeDingDanZhuangTaiApi setorderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
    private String desc;
    public ChangeDingDanZhuangTaiApi setdesc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * state is a plain int with no range check here, so any value the caller passes is kept; if it
     * is never set it is 0.
     */
    private int state;
    public ChangeDingDanZhuangTaiApi setstate(int state) {
        this.state = state;
        return this;
    }

    private int userId;
    public ChangeDingDanZhuangTaiApi setuserId(int userId) {
        this.userId = userId;
        return this;
    }
}
