/*
 * Describes a request to vehicleLicense/unboundVehicleList that asks for one page. It uses the
 * same paging fields as TransportVehicleListApi, with a different path.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 描述:运输车辆解绑添加车队列表接口
 **/
public final class UnboundVehicleListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "vehicleLicense/unboundVehicleList";
    }
    private String accessToken;
    public UnboundVehicleListApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
    /**
     * pageNumber and pageSize are ints and are not checked here. Any field that is not set is sent
     * as 0.
     */
    private int pageNumber;
    public UnboundVehicleListApi setpageNumber(int pageNumber){
        this.pageNumber=pageNumber;
        return this;
    }
    private int pageSize;
    public UnboundVehicleListApi setpageSize(int pageSize){
        this.pageSize=pageSize;
        return this;
    }
}
