/*
 * Fetches dictionary entries whose type is read from stored settings each time getApi runs.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;
import com.renvotix.wyy.utils.MMKVUtils;

public final class GetCheXingApi implements IRequestApi {

    @Override
    public String getApi() {
        // Read on every call, so a value stored later under "leixing" changes the next path:
        // stored "abc" gives dictData/getByType/abc.
        String type = MMKVUtils.decodeString("leixing");
        return "dictData/getByType/"+type;
    }
    private String accessToken;

    public GetCheXingApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
}
