/*
 * Requests one page of customer-message categories from msgCustMess/getMsgCustCategoryList, given
 * an access token and the page values.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * Paged like the other msg list requests.
 */
public class GetMsgCustCategoryList implements IRequestApi {

    @Override
    public String getApi() {
        return "msgCustMess/getMsgCustCategoryList";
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

    public GetMsgCustCategoryList setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Unlike the sibling list requests, these setters use a capital P (setPageNumber,
     * setPageSize), and callers must match that spelling.
     */
    public GetMsgCustCategoryList setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    /**
     * A page setter that is never called leaves its int field at 0.
     */
    public GetMsgCustCategoryList setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

}
