/*
 * Describes a quote request to driverQuotationRecord/addQuotationRecordIterate. It carries the
 * same fields and setters as AddQuotationRecordApi, except that a user id takes the place of the
 * vehicle id. Each setter stores one value and returns this for chaining.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * Unlike AddQuotationRecordApi, this class is public but not final, so it can be subclassed.
 */
public class AddQuotationRecordNewApi implements IRequestApi {
    @Override
    public String getApi() {
        return "driverQuotationRecord/addQuotationRecordIterate";
    }
    private String accessToken;
    public AddQuotationRecordNewApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * Both ids are longs and stay 0 until they are set; the string fields stay null.
     */
    private long quotationRecordId;
    public AddQuotationRecordNewApi setquotationRecordId(long quotationRecordId) {
        this.quotationRecordId = quotationRecordId;
        return this;
    }
    private long goodsId;
    public AddQuotationRecordNewApi setgoodsId(long goodsId) {
        this.goodsId = goodsId;
        return this;
    }
    /**
     * The two prices and the weight are separate doubles; nothing here computes one from the
     * others, so the caller passes each one.
     */
    private double freightUnitPrice;
    public AddQuotationRecordNewApi setfreightUnitPrice(double freightUnitPrice) {
        this.freightUnitPrice = freightUnitPrice;
        return this;
    }
    private double freightTotalPrice;
    public AddQuotationRecordNewApi setfreightTotalPrice(double freightTotalPrice) {
        this.freightTotalPrice = freightTotalPrice;
        return this;
    }
    private double transGoodWeight;
    public AddQuotationRecordNewApi settransGoodWeight(double transGoodWeight) {
        this.transGoodWeight = transGoodWeight;
        return this;
    }
    /**
     * volume and piece are strings, so the caller formats them before passing them; they are not
     * parsed here.
     */
    private String volume;
    public AddQuotationRecordNewApi setvolume(String volume) {
        this.volume = volume;
        return this;
    }
    private String piece;
    public AddQuotationRecordNewApi setpiece(String piece) {
        this.piece = piece;
        return this;
    }
    private String remarks;
    public AddQuotationRecordNewApi setremarks(String remarks) {
        this.remarks = remarks;
        return this;
    }
    private String loadingTime;
    public AddQuotationRecordNewApi setloadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
        return this;
    }
    /**
     * userId is a primitive int, so it is 0 when setUserId is never called.
     */
    private int userId;
    public AddQuotationRecordNewApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
