// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http.model;

/**
 *    desc   : 请求体类型
 */
public enum BodyType {

    /** Form, or multipart when a parameter is a file. */
    FORM
}
