/*
 * Request for the user/login path. Its private fields hold the request parameters and are filled
 * through chained setters that each return this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 账号密码登录
 */
public final class LoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return "user/login";
    }
    private String username;
    public LoginApi setUsername(String username){
        this.username=username;
        return this;
    }
    // 2 is password login
    private int loginType;
    public LoginApi setLoginType(int loginType){
        this.loginType=loginType;
        return this;
    }
    private String password;
    public LoginApi setPassword(String password){
        this.password=password;
        return this;
    }
}
