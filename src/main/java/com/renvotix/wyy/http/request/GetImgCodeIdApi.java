/*
 * Names the captcha init endpoint and carries no fields, so the request sends only this path.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetImgCodeIdApi implements IRequestApi {

    @Override
    public String getApi() {
        return "common/captcha/init/";
    }

    public GetImgCodeIdApi() {
    }
}
