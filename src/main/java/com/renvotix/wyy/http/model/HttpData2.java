/*
 * Response envelope that adds a string result to the base code and message.
 */
package com.renvotix.wyy.http.model;

import com.renvotix.wyy.http.response.BaseBean;

/**
 *    desc   : 统一接口数据结构（result 为字符串）
 */
public class HttpData2<T> extends BaseBean {

    /** 数据 */
    private String result;

    public String getResult() {
        return result;
    }
}
