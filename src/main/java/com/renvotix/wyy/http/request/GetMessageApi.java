/*
 * Requests one page of the app's sent messages. The caller chooses the page number, page size,
 * sort field and sort direction through chained setters.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetMessageApi implements IRequestApi {

    @Override
    public String getApi() {
        return "messageSend/getAppMessageSendList";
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
     * 排序字段
     */
    private String sort;
    /**
     * 排序方式
     */
    private String order;

    public GetMessageApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public GetMessageApi setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }
    public GetMessageApi setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    /**
     * sort is passed on as a raw string and nothing here checks it, so the server alone decides
     * which values it accepts.
     */
    public GetMessageApi setsort(String sort) {
        this.sort = sort;
        return this;
    }
    /**
     * If left unset, sort and order stay null, while the int page fields default to 0.
     */
    public GetMessageApi setorder(String order) {
        this.order = order;
        return this;
    }
}
