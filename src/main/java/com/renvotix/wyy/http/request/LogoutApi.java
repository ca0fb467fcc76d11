/*
 * Names the user/logout endpoint. The request has no fields and sends only this path.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
