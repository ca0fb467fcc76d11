/*
 * Describes a request to user/changeMobile that carries a token, a mobile number and a code
 * through chained setters.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 更换手机接口
 */
public final class ChangeMobileApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/changeMobile";
    }
    private String accessToken;
    public  ChangeMobileApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }


    private String mobile;
    /**
     * The parameter is capitalised, so the plain assignment reaches the field without a this
     * prefix.
     */
    public  ChangeMobileApi setmobile(String Mobile) {
        mobile = Mobile;
        return this;
    }
    private String code;
    public  ChangeMobileApi setcode(String code) {
        this.code = code;
        return this;
    }
}
