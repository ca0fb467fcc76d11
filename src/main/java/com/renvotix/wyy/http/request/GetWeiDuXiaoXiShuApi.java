/*
 * Asks messageSend/statisticsUnreadMessage for the unread-message statistics of one user, sending
 * the access token and a user id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetWeiDuXiaoXiShuApi implements IRequestApi {

    @Override
    public String getApi() {
        return "messageSend/statisticsUnreadMessage";
    }

    /**
     * 授权id
     */
    private String accessToken;

    /**
     * userId (int, optional): 用户id
     */
    private int userId;

    public GetWeiDuXiaoXiShuApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * userId is an int and is 0 unless this setter is called.
     */
    public GetWeiDuXiaoXiShuApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

}
