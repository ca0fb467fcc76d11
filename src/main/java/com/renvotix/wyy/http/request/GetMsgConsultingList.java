/*
 * Requests one page of consulting messages from msgConsulting/getMsgConsultingList, using the
 * access token, a page number and a page size.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GetMsgConsultingList implements IRequestApi {

    @Override
    public String getApi() {
        return "msgConsulting/getMsgConsultingList";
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

    public GetMsgConsultingList setAccessToken(String accessToken){
        this.accessToken = accessToken;
        return this;
    }

    /**
     * The page fields are ints, so a request built without these calls carries 0 for both of them.
     */
    public GetMsgConsultingList setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetMsgConsultingList setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
