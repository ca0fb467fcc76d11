/*
 * Requests one page of customer messages in a second-level category from
 * msgCustMess/getMsgCustMessIdList, given the access token, the category id and the paging values.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class MsgCustMessldContent implements IRequestApi {

    @Override
    public String getApi() {
        return "msgCustMess/getMsgCustMessIdList";
    }

    /**
     * 授权id
     */
    private String accessToken;

    /**
     * msgCustCategoryId (int, optional): 客户消息的二级id
     */
    private int msgCustCategoryId;
    /**
     * 页码数
     */
    private int pageNumber;
    /**
     * 页面条数
     */
    private int pageSize;

    public MsgCustMessldContent setAccessToken(String accessToken){
        this.accessToken = accessToken;
        return this;
    }

    /**
     * msgCustCategoryId selects the category to list. Like the page ints, it defaults to 0 when
     * its setter is not called.
     */
    public MsgCustMessldContent setmsgCustCategoryId(int msgCustCategoryId) {
        this.msgCustCategoryId = msgCustCategoryId;
        return this;
    }

    /**
     * pageNumber and pageSize are sent exactly as set, and nothing here checks them for zero or
     * negative values.
     */
    public MsgCustMessldContent setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public MsgCustMessldContent setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
