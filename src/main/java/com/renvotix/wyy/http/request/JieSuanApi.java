/*
 * Saves a settlement review for one order to settleDetails/saveDetails. The request carries the
 * order id, a review status string and a refusal reason, all set through chained setters.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class JieSuanApi implements IRequestApi {

    @Override
    public String getApi() {
        return "settleDetails/saveDetails";
    }

    /**
     * 授权id
     */
    private String accessToken;

    /**
     * orderId (int, optional): 订单id
     */
    private int orderId;

    /**
     * toExamine (string, optional): 审核状态
     */
    private String toExamine;

    /**
     * 拒绝原因
     */
    private String refuseDesc;

    public JieSuanApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * orderId is an int here, so a caller holding a Long id must narrow it first.
     */
    public JieSuanApi setorderId(int orderId) {
        this.orderId = orderId;
        return this;
    }
    /**
     * toExamine is sent as free text, and no value is checked or limited in this class.
     */
    public JieSuanApi settoExamine(String toExamine) {
        this.toExamine = toExamine;
        return this;
    }
    /**
     * refuseDesc stays null unless this setter is called.
     */
    public JieSuanApi setrefuseDesc(String refuseDesc) {
        this.refuseDesc = refuseDesc;
        return this;
    }
}
