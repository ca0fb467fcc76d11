/*
 * Requests the consultation_type dictionary entries through a fixed path, and the request has no
 * fields to set.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class ConsultationTypeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "dictData/getByType/consultation_type";
    }
}
