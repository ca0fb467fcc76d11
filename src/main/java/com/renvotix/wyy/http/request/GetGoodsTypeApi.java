/*
 * Fetches the dictionary entries of type good_type; the type is fixed in the path, so the only
 * field is the token.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetGoodsTypeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByType/good_type";
    }
    private String accessToken;

    public GetGoodsTypeApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
}
