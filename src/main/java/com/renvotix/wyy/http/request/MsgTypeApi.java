/*
 * Loads the message_type dictionary entries. The type is fixed in the path, and the access token
 * is the only parameter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class MsgTypeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByType/message_type";
    }

    /**
     * 授权id
     */
    private String accessToken;

    public MsgTypeApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

}
