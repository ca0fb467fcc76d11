// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/**
 *    desc   : 请求体类型
 */
public interface IRequestType {

    BodyType getType();
}
