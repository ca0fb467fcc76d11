/*
 * Asks driverLicense/getDriverLicenseInfo for a user's driver licence record, given the access
 * token and a user id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetJiaShiZhengInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "driverLicense/getDriverLicenseInfo";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * userId (int, optional): 用户id
     */
    private int userId;

    public GetJiaShiZhengInfoApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * userId is a primitive int, so it reads 0 if this setter is never called.
     */
    public GetJiaShiZhengInfoApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
