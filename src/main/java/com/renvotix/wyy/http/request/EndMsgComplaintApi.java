/*
 * Request to msgComplaint/endMsgComplaint naming one record by id; the path is fixed and both
 * values are fields.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class EndMsgComplaintApi implements IRequestApi {
    @Override
    public String getApi() {
        return "msgComplaint/endMsgComplaint";
    }
    private String accessToken;
    public EndMsgComplaintApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    /**
     * Boxed Long, so it stays null until set, and the setter accepts null.
     */
    private Long msgConsultingId;
    public EndMsgComplaintApi setMsgConsultingId(Long msgConsultingId) {
        this.msgConsultingId = msgConsultingId;
        return this;
    }
}
