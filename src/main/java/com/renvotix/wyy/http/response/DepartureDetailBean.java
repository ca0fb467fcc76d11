/*
 * Holds the detail response for one departure record. The outer bean carries a single Result, and
 * Result is a flat set of private fields, each reached through a getter and setter pair with no
 * logic, validation or conversion. Most amounts, weights, times and distances are kept as Strings,
 * so any arithmetic or formatting is left to the code that reads them, while cargoDamage and
 * goodsUnitPrice are doubles. Three lists hang off Result for miscellaneous, fuel and toll
 * entries. No state is shared between instances and no call order is required: a getter returns
 * whatever was last set, or the field's default.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * getCode, which OnTokenInvalid compares with 401, is inherited from BaseBean; this class adds
 * only the result payload.
 */
public class DepartureDetailBean extends BaseBean implements Serializable{

    /**
     * Null until setResult is called, so callers that chain getResult().getX() must handle a
     * response that carries no result.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer DepartureDetailBean, unlike the inner
     * result class in MyEvaluteBean. It implements Serializable, and Java serialization also walks
     * the list fields, so every element placed in them must be serializable or writing the object
     * throws NotSerializableException.
     */
    public static class Result implements Serializable{

        /**
         * A primitive int, so it reads 0 rather than null when no id has been set, and that cannot
         * be told apart from a real id of 0.
         */
        private int id;
        private String beginAddress;
        private String endAddress;
        private String loadingTime;
        private String dischargeTime;
        /**
         * The weight fields are Strings, so a value such as "12.5" must be parsed by the reader,
         * and an absent value stays null rather than 0.
         */
        private String transGrossWeight;
        private String transGoodWeight;
        private String realGoodWeight;
        /**
         * A double, while cargoDamagePrice below is a String, so the two need different handling:
         * this one defaults to 0.0 and cannot be null, and the price can be null.
         */
        private double cargoDamage;
        private String cargoDamagePrice;
        private String driverName;
        private String driverEscorts;
        private String profit;
        private String etcMoney;
        private String companyUreaMoney;
        private String companyUreaLiters;
        private String invoicingCompany;
        /**
         * distance is a separate field from distanceStart and distanceEnd and is not computed from
         * them here, so setting one does not update the other.
         */
        private String distanceStart;
        private String distanceEnd;
        private String vehicleNum;
        private String vehicleType;
        private String vehicleState;
        private String goodSubType;
        /**
         * Not derived from driverUnitPrice; each is set on its own, and nothing here keeps the
         * total consistent with the unit price.
         */
        private String driverTotalPrice;
        /**
         * The show, solid and real price fields are independent Strings, and nothing here chooses
         * between them, so which one is displayed is decided by the caller.
         */
        private String showUnitPrice;
        private String showTotalPrice;
        private String invoicingType;
        private String solidTotalPrice;
        /**
         * Stored as Strings only; nothing here loads or checks the referenced files.
         */
        private String idCardFontPicFileId;
        private String idCardBackPicFileId;
        private String bankPicFileId;
        private String realTotalPrice;
        private String distance;
        /**
         * wname, wbankNo, bankBranch and wphone are kept exactly as set, with no format check.
         */
        private String wname;
        private String wbankNo;
        private String bankBranch;
        private String wphone;
        private String infoDept;
        private String expenditure;
        private String infoFee;
        private String dispatcher;//调度
        /**
         * A double, unlike the String unit prices, so it defaults to 0.0 when never set, and
         * binary rounding applies: for example, 0.1 is not held exactly.
         */
        private double goodsUnitPrice;
        /**
         * state is a free String with no set of allowed values checked here, and reason travels
         * alongside it with no link between them enforced.
         */
        private String state;
        private String reason;

        /**
         * Lists are null until set, and the getters hand back the stored reference itself, so
         * changes made through a returned list are visible in this Result.
         */
        private List<MiscellaneousList> miscellaneousList;
        private List<FuelVOS> fuelVOS;
        private List<TollsVOS> tollsVOS;

        public String getExpenditure() {
            return expenditure;
        }

        public void setExpenditure(String expenditure) {
            this.expenditure = expenditure;
        }

        public String getInfoDept() {
            return infoDept;
        }

        public void setInfoDept(String infoDept) {
            this.infoDept = infoDept;
        }

        public String getDistanceStart() {
            return distanceStart;
        }

        public void setDistanceStart(String distanceStart) {
            this.distanceStart = distanceStart;
        }

        public String getDistanceEnd() {
            return distanceEnd;
        }

        public void setDistanceEnd(String distanceEnd) {
            this.distanceEnd = distanceEnd;
        }

        public String getInvoicingCompany() {
            return invoicingCompany;
        }

        public void setInvoicingCompany(String invoicingCompany) {
            this.invoicingCompany = invoicingCompany;
        }

        public String getCompanyUreaMoney() {
            return companyUreaMoney;
        }

        public void setCompanyUreaMoney(String companyUreaMoney) {
            this.companyUreaMoney = companyUreaMoney;
        }

        public String getCompanyUreaLiters() {
            return companyUreaLiters;
        }

        public void setCompanyUreaLiters(String companyUreaLiters) {
            this.companyUreaLiters = companyUreaLiters;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getEtcMoney() {
            return etcMoney;
        }

        public void setEtcMoney(String etcMoney) {
            this.etcMoney = etcMoney;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInvoicingType() {
            return invoicingType;
        }

        public void setInvoicingType(String invoicingType) {
            this.invoicingType = invoicingType;
        }

        public String getDispatcher() {
            return dispatcher;
        }

        public void setDispatcher(String dispatcher) {
            this.dispatcher = dispatcher;
        }

        public String getShowUnitPrice() {
            return showUnitPrice;
        }

        public void setShowUnitPrice(String showUnitPrice) {
            this.showUnitPrice = showUnitPrice;
        }

        public String getShowTotalPrice() {
            return showTotalPrice;
        }

        public void setShowTotalPrice(String showTotalPrice) {
            this.showTotalPrice = showTotalPrice;
        }

        public String getSolidTotalPrice() {
            return solidTotalPrice;
        }

        public void setSolidTotalPrice(String solidTotalPrice) {
            this.solidTotalPrice = solidTotalPrice;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverEscorts() {
            return driverEscorts;
        }

        public void setDriverEscorts(String driverEscorts) {
            this.driverEscorts = driverEscorts;
        }

        public String getVehicleState() {
            return vehicleState;
        }

        public void setVehicleState(String vehicleState) {
            this.vehicleState = vehicleState;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getDischargeTime() {
            return dischargeTime;
        }

        public void setDischargeTime(String dischargeTime) {
            this.dischargeTime = dischargeTime;
        }

        public String getBeginAddress() {
            return beginAddress;
        }

        public void setBeginAddress(String beginAddress) {
            this.beginAddress = beginAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public String getTransGrossWeight() {
            return transGrossWeight;
        }

        public void setTransGrossWeight(String transGrossWeight) {
            this.transGrossWeight = transGrossWeight;
        }

        public String getTransGoodWeight() {
            return transGoodWeight;
        }

        public void setTransGoodWeight(String transGoodWeight) {
            this.transGoodWeight = transGoodWeight;
        }

        public String getRealGoodWeight() {
            return realGoodWeight;
        }

        public void setRealGoodWeight(String realGoodWeight) {
            this.realGoodWeight = realGoodWeight;
        }

        public double getCargoDamage() {
            return cargoDamage;
        }

        public void setCargoDamage(double cargoDamage) {
            this.cargoDamage = cargoDamage;
        }

        public double getGoodsUnitPrice() {
            return goodsUnitPrice;
        }

        public void setGoodsUnitPrice(double goodsUnitPrice) {
            this.goodsUnitPrice = goodsUnitPrice;
        }

        public String getCargoDamagePrice() {
            return cargoDamagePrice;
        }

        public void setCargoDamagePrice(String cargoDamagePrice) {
            this.cargoDamagePrice = cargoDamagePrice;
        }

        public String getInfoFee() {
            return infoFee;
        }

        public void setInfoFee(String infoFee) {
            this.infoFee = infoFee;
        }

        public String getGoodSubType() {
            return goodSubType;
        }

        public void setGoodSubType(String goodSubType) {
            this.goodSubType = goodSubType;
        }

        /**
         * These accessors come before the field's declaration, which Java allows because field
         * position within a class does not affect access from methods.
         */
        public String getDriverUnitPrice() {
            return driverUnitPrice;
        }

        public void setDriverUnitPrice(String driverUnitPrice) {
            this.driverUnitPrice = driverUnitPrice;
        }

        /**
         * Declared apart from the other fields, but like them it starts null.
         */
        private String driverUnitPrice;

        public String getDriverTotalPrice() {
            return driverTotalPrice;
        }

        public void setDriverTotalPrice(String driverTotalPrice) {
            this.driverTotalPrice = driverTotalPrice;
        }

        public String getIdCardFontPicFileId() {
            return idCardFontPicFileId;
        }

        public void setIdCardFontPicFileId(String idCardFontPicFileId) {
            this.idCardFontPicFileId = idCardFontPicFileId;
        }

        public String getIdCardBackPicFileId() {
            return idCardBackPicFileId;
        }

        public void setIdCardBackPicFileId(String idCardBackPicFileId) {
            this.idCardBackPicFileId = idCardBackPicFileId;
        }

        public String getBankPicFileId() {
            return bankPicFileId;
        }

        public void setBankPicFileId(String bankPicFileId) {
            this.bankPicFileId = bankPicFileId;
        }

        public List<MiscellaneousList> getMiscellaneousList() {
            return miscellaneousList;
        }

        public void setMiscellaneousList(List<MiscellaneousList> miscellaneousList) {
            this.miscellaneousList = miscellaneousList;
        }

        public String getRealTotalPrice() {
            return realTotalPrice;
        }

        public void setRealTotalPrice(String realTotalPrice) {
            this.realTotalPrice = realTotalPrice;
        }

        public List<FuelVOS> getFuelVOS() {
            return fuelVOS;
        }

        public void setFuelVOS(List<FuelVOS> fuelVOS) {
            this.fuelVOS = fuelVOS;
        }

        public List<TollsVOS> getTollsVOS() {
            return tollsVOS;
        }

        public void setTollsVOS(List<TollsVOS> tollsVOS) {
            this.tollsVOS = tollsVOS;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public String getWbankNo() {
            return wbankNo;
        }

        public void setWbankNo(String wbankNo) {
            this.wbankNo = wbankNo;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getWphone() {
            return wphone;
        }

        public void setWphone(String wphone) {
            this.wphone = wphone;
        }
    }
}
