/*
 * Requests the dictionary entries of type incidentals. The type is part of the path, so the access
 * token is the only field.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GetIncidentalsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByType/incidentals";
    }

    public GetIncidentalsApi() {
    }

    /**
     * 授权id
     */
    private String accessToken;

    public GetIncidentalsApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

}
