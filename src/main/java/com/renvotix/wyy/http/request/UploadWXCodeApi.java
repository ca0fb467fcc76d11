/*
 * Request for driverUser/updateWechatCode that carries a token and a file id string, both filled
 * by chained setters. It does not implement IRequestType, so unlike the upload requests it names
 * no body type of its own.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final   class UploadWXCodeApi implements IRequestApi {
    private String accessToken;
    private String wechatMoneyCodePicFileId;
    @Override
    public String getApi() {
        return "driverUser/updateWechatCode";
    }
    public UploadWXCodeApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    public UploadWXCodeApi setWechatMoneyCodePicFileId(String wechatMoneyCodePicFileId) {
        this.wechatMoneyCodePicFileId = wechatMoneyCodePicFileId;
        return this;
    }
}
