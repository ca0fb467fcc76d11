/*
 * Describes a request to user/modifyPass that holds a token, the current password, a new password
 * and a strength value, each set by a chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 修改密碼接口
 */
public final class ChangePwdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "user/modifyPass";
    }
    private String accessToken;
    public ChangePwdApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    private String password;
    public ChangePwdApi setpassword(String password) {
        this.password = password;
        return this;
    }
    private String newPass;
    public ChangePwdApi setnewPass(String newPass) {
        this.newPass = newPass;
        return this;
    }
    /**
     * passStrength is a string that the caller supplies already computed; nothing here derives it
     * from newPass.
     */
    private String passStrength;
    public ChangePwdApi setpassStrength(String passStrength) {
        this.passStrength = passStrength;
        return this;
    }
}
