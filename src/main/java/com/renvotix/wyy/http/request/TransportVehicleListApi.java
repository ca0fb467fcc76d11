/*
 * Describes a request to vehicleLicense/transportVehicleList that asks for one page of vehicles.
 * The page is chosen by pageNumber and pageSize.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 描述:运输车辆添加车队列表接口
 **/
public final class TransportVehicleListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "vehicleLicense/transportVehicleList";
    }

    private String accessToken;

    public TransportVehicleListApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Both paging fields are ints with no check in this class. Any value that is not set is sent
     * as 0.
     */
    private int pageNumber;

    public TransportVehicleListApi setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    private int pageSize;

    public TransportVehicleListApi setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
