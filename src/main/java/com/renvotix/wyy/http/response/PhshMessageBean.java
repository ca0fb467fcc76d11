/*
 * Push message extra holding only a newsType string; it is not a BaseBean.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 推送消息附加字段
 */
public class PhshMessageBean {

    // "1" to "5"
    private String newsType;

    public String getNewsType() {
        return newsType;
    }
}
