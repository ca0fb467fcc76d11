/*
 * Describes a quote request to driverQuotationRecord/addQuotationRecord. It holds a token, quote
 * and goods ids, unit and total freight prices, a weight, volume, piece, remarks, loading time and
 * a vehicle id. Each value is set by a chained setter that returns this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 添加司机抢单货源报价记录
 */
public final class AddQuotationRecordApi implements IRequestApi {

    @Override
    public String getApi() {
        return "driverQuotationRecord/addQuotationRecord";
    }
    private String accessToken;
    public AddQuotationRecordApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * Both ids are longs, while vehicleId is an int; numbers that are never set stay 0 and strings
     * stay null.
     */
    private long quotationRecordId;
    public AddQuotationRecordApi setquotationRecordId(long quotationRecordId) {
        this.quotationRecordId = quotationRecordId;
        return this;
    }
    private long goodsId;
    public AddQuotationRecordApi setgoodsId(long goodsId) {
        this.goodsId = goodsId;
        return this;
    }
    /**
     * The unit price, total price and weight are independent doubles; nothing here derives one
     * from another, so the caller supplies each value.
     */
    private double freightUnitPrice;
    public AddQuotationRecordApi setfreightUnitPrice(double freightUnitPrice) {
        this.freightUnitPrice = freightUnitPrice;
        return this;
    }
    private double freightTotalPrice;
    public AddQuotationRecordApi setfreightTotalPrice(double freightTotalPrice) {
        this.freightTotalPrice = freightTotalPrice;
        return this;
    }
    private double transGoodWeight;
    public AddQuotationRecordApi settransGoodWeight(double transGoodWeight) {
        this.transGoodWeight = transGoodWeight;
        return this;
    }
    /**
     * volume and piece are strings, so they are passed already formatted and are not parsed here.
     */
    private String volume;
    public AddQuotationRecordApi setvolume(String volume) {
        this.volume = volume;
        return this;
    }
    private String piece;
    public AddQuotationRecordApi setpiece(String piece) {
        this.piece = piece;
        return this;
    }
    private String remarks;
    public AddQuotationRecordApi setremarks(String remarks) {
        this.remarks = remarks;
        return this;
    }
    /**
     * loadingTime is a plain string with no format check here.
     */
    private String loadingTime;
    public AddQuotationRecordApi setloadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
        return this;
    }
    /**
     * setVehicleId starts with a capital V, unlike the other setters, so callers must use that
     * exact name.
     */
    private int vehicleId;
    public AddQuotationRecordApi setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }
}
