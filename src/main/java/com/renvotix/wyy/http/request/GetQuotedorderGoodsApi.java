/*
 * Requests one page of quoted goods listings from orderAppointVo/getQuotedorderGoods, filtered by
 * a driver state string alongside the paging values.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetQuotedorderGoodsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderAppointVo/getQuotedorderGoods";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * 页码数
     */
    private int pageNumber;
    /**
     * 页面条数
     */
    private int pageSize;

    /**
     * driverState is sent exactly as given, and it stays null if setdriverState is never called.
     */
    private String  driverState;

    public GetQuotedorderGoodsApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * The int page fields are 0 unless they are set.
     */
    public GetQuotedorderGoodsApi setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }
    public GetQuotedorderGoodsApi setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetQuotedorderGoodsApi setdriverState(String driverState) {
        this.driverState = driverState;
        return this;
    }


}
