// Stand-in for the EasyHttp library (com.hjq.http), not served on Maven Central: only the members this app calls, written from its callers.
package com.hjq.http.exception;

import java.io.IOException;

/**
 *    desc   : 请求未完成（连接失败或被取消）
 */
public final class CancelException extends IOException {

    public CancelException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
