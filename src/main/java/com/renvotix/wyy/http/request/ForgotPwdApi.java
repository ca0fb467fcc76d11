/*
 * Request to user/forgetByMobile. Its fields carry a mobile number, a verification code, the new
 * password and a strength label, and each setter stores its argument unchanged and returns this
 * for chaining.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class ForgotPwdApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/forgetByMobile";
    }
    /**
     * Stored as given, with no hashing or strength check here, so passStrength is whatever value
     * the caller worked out.
     */
    private String password;
    private String passStrength;
    private String code;
    private String mobile;
    private String accessToken;
    public ForgotPwdApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public ForgotPwdApi setpassword(String password) {
        this.password = password;
        return this;
    }
    public ForgotPwdApi setpassStrength(String passStrength) {
        this.passStrength = passStrength;
        return this;
    }
    public ForgotPwdApi setcode(String code) {
        this.code = code;
        return this;
    }
    public ForgotPwdApi setmobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
