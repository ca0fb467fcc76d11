/*
 * Puts the phone number at the end of the sms path; setphone must run before getApi, or the string
 * concatenation ends the path in "null".
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class CodeLoginApi implements IRequestApi {

    @Override
    public String getApi() {
        return "common/captcha/sendLoginSms/" + phone;
    }

    private String phone;

    public CodeLoginApi setphone(String phone) {
        this.phone = phone;
        return this;
    }
}
