/*
 * Requests a page of a user's orders, filtered by state, from orderVo/getDriverOrderInfoByState.
 * The caller sets the token, user id, state filter and paging through chained setters on one
 * instance.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetSiJiDingDanListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderVo/getDriverOrderInfoByState";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * userId (int, optional): 用户id
     */
    private int userId;
    /**
     * orderStates (string, optional): 订单状态(0=下单中,10=待接单,20=待付款,30=待提货,40=待签收,50=配货中,60=装货中,70=已装车,80=待确认运费,101=待付尾款,110=已完成,111=已取消)
     */
    private String orderStates;
    /**
     * pageNumber (number, optional): 页码数
     */
    private int pageNumber;
    /**
     * pageSize (number, optional): 页面条数
     */
    private int pageSize;

    public GetSiJiDingDanListApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public GetSiJiDingDanListApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Takes state codes from the field's list as a string, for example "30" for 待提货 or "110" for
     * 已完成. The string is sent unchanged.
     */
    public GetSiJiDingDanListApi setorderStates(String orderStates) {
        this.orderStates = orderStates;
        return this;
    }

    /**
     * userId, pageNumber and pageSize are ints, so any of them left unset goes out as 0.
     */
    public GetSiJiDingDanListApi setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetSiJiDingDanListApi setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
