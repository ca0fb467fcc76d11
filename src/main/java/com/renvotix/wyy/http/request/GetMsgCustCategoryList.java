package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * Takes only the token. There are no paging fields, unlike the other msg list requests.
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

    public GetMsgCustCategoryList setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

}
