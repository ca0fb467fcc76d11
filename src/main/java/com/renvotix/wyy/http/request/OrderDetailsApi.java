/*
 * Describes a request to msgConsulting/getmsgConsultingIdList, keyed by an access token, a user ID
 * and one consulting record ID. Each setter stores one field and returns this for chaining.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class OrderDetailsApi implements IRequestApi {
    @Override
    public String getApi() {
        return "msgConsulting/getmsgConsultingIdList";
    }
    private String accessToken;
    public OrderDetailsApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    private int userId;
    public OrderDetailsApi setUserId(int userId){
        this.userId=userId;
        return this;
    }
   
    /**
     * This ID is held as a long, so values beyond the int range fit. If no value is set, it is
     * sent as 0.
     */
    private long msgConsultingId;
    public OrderDetailsApi setMsgConsultingId(long msgConsultingId){
        this.msgConsultingId=msgConsultingId;
        return this;
    }
}
