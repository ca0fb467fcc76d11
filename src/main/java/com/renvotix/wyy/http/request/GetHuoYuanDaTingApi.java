/*
 * Builds a paged, filtered query for goods listings at orderAppointVo/getDriverGoodInfo. The
 * caller chains the setters on one instance and passes it to the EasyHttp client, which takes the
 * path from getApi and the parameter values from the fields. Each setter returns the same object,
 * so the calls can come in any order.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetHuoYuanDaTingApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderAppointVo/getDriverGoodInfo";
    }

    /**
     * 授权id
     */
    private String accessToken;

    /**
     * 起始区县
     */
    private String beginAreaCode;
    /**
     * 目的地区县
     */
    private String endAreaCode;
    /**
     * 货品名称
     */
    private String goodType;
    /**
     * 车型（空数据时为全部车型的解析方式）
     */
    private String vehicleType;
    /**
     *（车长范围：1（2-4米）2（5-7米）3（8-12米）4（13-15米）5（17.5米）6（12.5米）7（40尺）8（45尺）9（16.5米）10（9.6米））
     */
    private String vehicleLength;
    /**
     * 页码数
     */
    private int pageNumber;
    /**
     * 页面条数
     */
    private int pageSize;

    /**
     * Stores the access token and returns this. Every other setter in this class works the same
     * way, storing one value and returning the same object.
     */
    public GetHuoYuanDaTingApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public GetHuoYuanDaTingApi setbeginAreaCode(String beginAreaCode) {
        this.beginAreaCode = beginAreaCode;
        return this;
    }
    public GetHuoYuanDaTingApi setendAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
        return this;
    }
    public GetHuoYuanDaTingApi setgoodType(String goodType) {
        this.goodType = goodType;
        return this;
    }
    public GetHuoYuanDaTingApi setvehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
        return this;
    }
    /**
     * Takes the range code as text, for example "3" for the 8-12 m band in the field's list.
     */
    public GetHuoYuanDaTingApi setvehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
        return this;
    }
    /**
     * pageNumber and pageSize are ints, so a page setter that is never called leaves 0 in the
     * request.
     */
    public GetHuoYuanDaTingApi setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }
    public GetHuoYuanDaTingApi setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
