/*
 * Fetches the dictionary entries of type description_good; the type is fixed in the path, and only
 * the token is a field.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GetDescriptionGoodApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByType/description_good";
    }

    private String accessToken;
    public GetDescriptionGoodApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
}
