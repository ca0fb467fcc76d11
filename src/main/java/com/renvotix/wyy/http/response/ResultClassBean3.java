/*
 * Response whose result is an int count; an absent count reads 0.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 返回数字结果(未读消息数)
 */
public class ResultClassBean3 extends BaseBean {

    private int result;

    public int getResult() {
        return result;
    }
}
