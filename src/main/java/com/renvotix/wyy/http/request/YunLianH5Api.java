/*
 * Request for yunlian/url/h5Trace that carries an access token and an order number. Both setters
 * return this, so they can be chained in either order.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class YunLianH5Api  implements IRequestApi {
    private String accessToken;
    private  String orderNo;
    @Override
    public String getApi() {
        return "yunlian/url/h5Trace";
    }
    public YunLianH5Api setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    public YunLianH5Api setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

}
