/*
 * Request for actualCarrier/getApplyJoinInvoiceVo with one text field, namePhone, plus the token.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetApplyJoinInvoiceVoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "actualCarrier/getApplyJoinInvoiceVo";
    }
    /**
     * Passed through as a single string; this class neither splits nor checks it, and it stays
     * null if setnamePhone is never called.
     */
    private String namePhone;
    private String accessToken;
    public GetApplyJoinInvoiceVoApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public GetApplyJoinInvoiceVoApi setnamePhone(String namePhone) {
        this.namePhone = namePhone;
        return this;
    }
}
