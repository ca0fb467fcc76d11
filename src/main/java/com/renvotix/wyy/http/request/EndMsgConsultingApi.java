/*
 * Request to msgConsulting/endMsgConsulting naming one record by id; the path is fixed and both
 * values are fields.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class EndMsgConsultingApi implements IRequestApi {
    @Override
    public String getApi() {
        return "msgConsulting/endMsgConsulting";
    }
    private String accessToken;
    public EndMsgConsultingApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    /**
     * Boxed Long, so it stays null until set, and the setter accepts null.
     */
    private Long msgConsultingId;
    public EndMsgConsultingApi setMsgConsultingId(Long msgConsultingId) {
        this.msgConsultingId = msgConsultingId;
        return this;
    }
}
