// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http.config;

/**
 *    desc   : 请求接口（字段即参数）
 */
public interface IRequestApi {

    /** The path below the server's host and path. */
    String getApi();
}
