/*
 * Describes a request to user/smsLogin made from a mobile number and an SMS code. It carries no
 * access token.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class SmsLoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return "user/smsLogin";
    }
    private String mobile;
    public SmsLoginApi setMobile(String mobile){
        this.mobile=mobile;
        return this;
    }
    private String code;
    public SmsLoginApi setCode(String code){
        this.code=code;
        return this;
    }
}
