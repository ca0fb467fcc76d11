/*
 * Requests the entries for one complaint message from msgComplaint/getmsgComplaintIdList, for a
 * user id and a complaint message id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class MsgComplaintIdListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "msgComplaint/getmsgComplaintIdList";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * userId (int, optional): 用户id
     */
    private int userId;
    /**
     * msgComplaintId (long, optional): 投诉与咨询消息id
     */
    private long msgComplaintId;

    public MsgComplaintIdListApi setAccessToken(String accessToken){
        this.accessToken = accessToken;
        return this;
    }

    public MsgComplaintIdListApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * msgComplaintId is a primitive long, while the evaluation requests take a boxed Long. If it
     * is never set, it is sent as 0 here.
     */
    public MsgComplaintIdListApi setmsgComplaintId(long msgComplaintId) {
        this.msgComplaintId = msgComplaintId;
        return this;
    }

}
