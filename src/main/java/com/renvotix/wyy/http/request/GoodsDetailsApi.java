/*
 * Fetches one goods listing from orderAppointVo/getGoodsDetails by its id, along with the access
 * token.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GoodsDetailsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderAppointVo/getGoodsDetails";
    }

    /**
     * 授权id
     */
    private String accessToken;

    /**
     * goodsid (long, optional): 货源id
     */
    private Long goodsid;

    public GoodsDetailsApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * goodsid is a boxed Long, and this setter spells it all in lowercase. If it is never called,
     * goodsid stays null.
     */
    public GoodsDetailsApi setgoodsid(Long goodsid) {
        this.goodsid = goodsid;
        return this;
    }

}
