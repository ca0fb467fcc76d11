package com.renvotix.wyy.http.model;

import okhttp3.MediaType;

/**
 *    desc   : 请求内容类型
 */
public final class ContentType {

    /** Json */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
}
