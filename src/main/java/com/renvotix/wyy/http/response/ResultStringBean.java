/*
 * Response carrying one string result; ResultClassBean4 inherits it unchanged.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 返回字符串结果
 */
public class ResultStringBean extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
