/*
 * Loads the dictionary entries of type payment_method_type. The type is fixed in the path, and
 * only the access token is set.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetJieSuanFangShiApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByType/payment_method_type";
    }

    /**
     * 授权id
     */
    private String accessToken;

    public GetJieSuanFangShiApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

}
