/*
 * Describes a request to send an SMS for a mobile number change, together with a captcha code and
 * its ID. Unlike the other classes here, the path depends on a field.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class SendEditMobileSmsApi implements IRequestApi {
    @Override
    public String getApi() {
        // The path is rebuilt from Mobile each time this runs, so setMobile must come first. For
        // example, "123" gives common/captcha/sendEditMobileSms/123, while an unset value appends
        // the text null.
        return "common/captcha/sendEditMobileSms/" + Mobile;
    }
    private String Mobile;
    public SendEditMobileSmsApi setMobile(String Mobile){
        this.Mobile=Mobile;
        return this;
    }
    private String code;
    public SendEditMobileSmsApi setCode(String code){
        this.code=code;
        return this;
    }
    private String captchaId;
    public SendEditMobileSmsApi setCaptchaId(String captchaId){
        this.captchaId=captchaId;
        return this;
    }
}
