/*
 * Describes a request to driverUser/getAffiliatedVo that carries a token and a user id, each set
 * through a chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   :  获取司机下实名, 车队长下车辆分组, 承运人下车队(车队长)分组, 货主下承运人分组
 */
public final class AffiliatedVoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "driverUser/getAffiliatedVo";
    }

    private String accessToken;
    public AffiliatedVoApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * userId is a String here, while several other requests in this package hold it as an int.
     */
    private String userId;
    public AffiliatedVoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
