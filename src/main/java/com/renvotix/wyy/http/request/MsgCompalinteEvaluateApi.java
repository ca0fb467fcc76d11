/*
 * Submits a rating for a consulting message to msgConsulting/msgConsultingevaluate, the same path
 * MsgConsultingEvaluateApi uses. It sends the access token, a boxed Long message id and a level.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class MsgCompalinteEvaluateApi implements IRequestApi {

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

    public MsgCompalinteEvaluateApi setAccessToken(String accessToken){
        this.accessToken = accessToken;
        return this;
    };

    public MsgCompalinteEvaluateApi setMsgConsultingId(Long msgConsultingId) {
        this.msgConsultingId = msgConsultingId;
        return this;
    }

    /**
     * level follows the scale on the field, from 0 best to 3 worst, for example setLevel(2) for
     * 一般. An unset level goes out as 0.
     */
    public MsgCompalinteEvaluateApi setLevel(int level) {
        this.level = level;
        return this;
    }

}
