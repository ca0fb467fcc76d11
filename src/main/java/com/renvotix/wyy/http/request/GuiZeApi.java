/*
 * Requests the platform rules list from platformRules/getPlatformRulesList. The access token, set
 * through the chained setter, is its only parameter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GuiZeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "platformRules/getPlatformRulesList";
    }

    /**
     * 授权id
     */
    private String accessToken;

    public GuiZeApi setAccessToken(String accessToken){
        this.accessToken = accessToken;
        return this;
    }

}
