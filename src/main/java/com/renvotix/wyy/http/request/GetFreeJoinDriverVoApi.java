/*
 * Paged request for actualCarrier/getFreeJoinDriverVo. A caller sets the token, page number and
 * page size, and each setter returns this for chaining.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetFreeJoinDriverVoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "actualCarrier/getFreeJoinDriverVo";
    }
    /**
     * Plain ints with no range or base check here, so whether numbering starts at 0 or 1 is left
     * to the caller; unset values stay 0.
     */
    private int pageSize;
    private int pageNumber;
    private String accessToken;
    public GetFreeJoinDriverVoApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public GetFreeJoinDriverVoApi setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }
    public GetFreeJoinDriverVoApi setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
