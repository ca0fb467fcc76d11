/*
 * Describes a request to appversion/checkVersion that sends the current version code and an app
 * key. The token and both values are set through chained setters.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *   描述:检查APP最新版本号
 **/
public class UpdateAppApi implements IRequestApi {
    @Override
    public String getApi() {
        return "appversion/checkVersion";
    }

    private String accessToken;
    public UpdateAppApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    //版本号
    private String versionCode;
    public UpdateAppApi setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    //项目
    private String appKey;
    public UpdateAppApi setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

}
