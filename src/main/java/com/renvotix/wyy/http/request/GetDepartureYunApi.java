/*
 * Paged request for departure/orderHaveMonth. It has the same token, page-size and page-number
 * fields as the details request, and only the path differs.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public class GetDepartureYunApi implements IRequestApi {

    @Override
    public String getApi() {
        return "departure/orderHaveMonth";
    }

    private String accessToken;
    public GetDepartureYunApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    /**
     * Primitive ints with no range check; unset paging values stay 0.
     */
    private int pageSize;
    public GetDepartureYunApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    private int pageNumber;
    public GetDepartureYunApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }
}
