/*
 * Loads the bank_card_type dictionary entries. The type is part of the fixed path, so the access
 * token is the only value supplied.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetKaiHuBanksApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByType/bank_card_type";
    }

    /**
     * 授权id
     */
    private String accessToken;

    public GetKaiHuBanksApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

}
