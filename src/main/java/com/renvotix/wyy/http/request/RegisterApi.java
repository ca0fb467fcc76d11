/*
 * Registration request for the user/regist path. Each setter stores one parameter and returns
 * this, so phone, SMS code, user type and password can all be set in one chained expression.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 用户注册
 */
public final class RegisterApi implements IRequestApi {
    @Override
    public String getApi() {
        return "user/regist";
    }
    private String phone;
    public RegisterApi setPhone(String phone){
        this.phone=phone;
        return this;
    }
    // sms code
    private String code;
    public RegisterApi setCode(String code){
        this.code=code;
        return this;
    }
    // 1 is driver
    private int userType;
    public RegisterApi setUserType(int userType){
        this.userType=userType;
        return this;
    }
    private String password;
    public RegisterApi setPassword(String password){
        this.password=password;
        return this;
    }
}
