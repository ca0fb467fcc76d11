/*
 * Loads the loading_unloading_mode dictionary entries. The type is fixed in the path, so only the
 * access token is set on the request.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetZhuangXieFangShiApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByType/loading_unloading_mode";
    }

    /**
     * 授权id
     */
    private String accessToken;

    public GetZhuangXieFangShiApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

}
