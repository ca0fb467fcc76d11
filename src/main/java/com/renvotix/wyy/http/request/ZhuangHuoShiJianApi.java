/*
 * Request for orderGoods/getNotLoadingTime that carries a token and a goods id, each set by a
 * chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class ZhuangHuoShiJianApi implements IRequestApi  {
    private String accessToken;
    /**
     * This is a boxed Long, so it stays null rather than 0 until setgoodsid is called.
     */
    private Long goodId;
    @Override
    public String getApi() {
        return "orderGoods/getNotLoadingTime";
    }
    public ZhuangHuoShiJianApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public ZhuangHuoShiJianApi setgoodsid(Long goodId) {
        this.goodId = goodId;
        return this;
    }
}
