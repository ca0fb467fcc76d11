/*
 * Request that sends a registration SMS. The phone number is appended to the path, and the class
 * has no token field.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "common/captcha/sendRegistSms/" + phone;
    }
    /**
     * getApi reads phone, so setPhone must come first; code and captchaId play no part in the
     * path.
     */
    private String phone;
    private String code;
    private String captchaId;
    public GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
    public GetCodeApi setCode(String code) {
        this.code = code;
        return this;
    }
    public GetCodeApi setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }
}
