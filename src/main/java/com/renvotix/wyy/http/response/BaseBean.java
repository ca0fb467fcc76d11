package com.renvotix.wyy.http.response;

import java.io.Serializable;

/**
 *    desc   : 接口返回基类
 */
public class BaseBean implements Serializable {

    // 200 ok, 401 login gone, 500 server error
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
