/*
 * Request for orderVo/getUserOrderHomeVo with the access token as its sole field, set through a
 * chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class YunDanApi  implements IRequestApi {
    private String accessToken;
    @Override
    public String getApi() {
        return "orderVo/getUserOrderHomeVo";
    }
    public YunDanApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
