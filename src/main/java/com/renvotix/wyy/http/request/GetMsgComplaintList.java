/*
 * Requests one page of complaint messages from msgComplaint/getMsgComplaintList, using the access
 * token, a page number and a page size.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GetMsgComplaintList implements IRequestApi {

    @Override
    public String getApi() {
        return "msgComplaint/getMsgComplaintList";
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

    public GetMsgComplaintList setAccessToken(String accessToken){
        this.accessToken = accessToken;
        return this;
    }

    /**
     * The page fields are ints, so a request built without these calls carries 0 for both of them.
     */
    public GetMsgComplaintList setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetMsgComplaintList setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
