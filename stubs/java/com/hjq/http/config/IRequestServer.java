// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http.config;

/**
 *    desc   : 服务器配置
 */
public interface IRequestServer {

    /** Bare host, ending in "/". */
    String getHost();

    /** Path under the host, ending in "/". */
    String getPath();
}
