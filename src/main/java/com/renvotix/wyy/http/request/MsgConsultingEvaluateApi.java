/*
 * Rates a consulting message at msgConsulting/msgConsultingevaluate. It sends the access token,
 * the message id as a boxed Long, and a level.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class MsgConsultingEvaluateApi implements IRequestApi {

    @Override
    public String getApi() {
        return "msgConsulting/msgConsultingevaluate";
    }

    /**
     * 授权id
     */
    private String accessToken;

    /**
     * msgConsultingId (long, optional): 投诉与咨询消息id
     */
    private Long msgConsultingId;
    /**
     * level (int, optional): 等级：0=好，1=良好，2=一般，3差
     */
    private int level;

    public MsgConsultingEvaluateApi setAccessToken(String accessToken){
        this.accessToken = accessToken;
        return this;
    };

    public MsgConsultingEvaluateApi setMsgConsultingId(Long msgConsultingId) {
        this.msgConsultingId = msgConsultingId;
        return this;
    }

    /**
     * level uses the scale on the field, for example 1 for 良好. Being an int, it defaults to 0, the
     * top grade, when this setter is not called.
     */
    public MsgConsultingEvaluateApi setLevel(int level) {
        this.level = level;
        return this;
    }

}
