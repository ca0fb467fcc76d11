/*
 * Request that asks for a reset code, with the phone number placed into the path rather than only
 * into a field.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class ForgotPwdCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        // setPhone must run before getApi. With phone "123" the path is
        // common/captcha/sendforgetResetSmsCode/123; if phone is unset, the path ends in "null".
        return "common/captcha/sendforgetResetSmsCode/" + phone;
    }
    private String phone;
    private String accessToken;
    public ForgotPwdCodeApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public ForgotPwdCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
