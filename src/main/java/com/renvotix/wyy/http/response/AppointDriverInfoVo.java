/*
 * Plain data holder for a driver and vehicle record, with one getter and setter for each field and
 * no other logic. Not all fields are declared at the top: nickName and orderCnt sit further down
 * among the accessors, which Java allows because a field is in scope across its whole class. It
 * implements Serializable without a serialVersionUID, so the version id follows the class shape
 * and changes when fields are added, removed or retyped.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

public class AppointDriverInfoVo implements Serializable {
    /**
     * approvedLoad and vehicleLength are Strings even though they hold numbers. A value such as
     * "6.8" needs Double.parseDouble, and Integer.parseInt would throw NumberFormatException on
     * it.
     */
    private String approvedLoad;//": "45",
    /**
     * driverUserType and driverUserStatus are ints while customerType is a String, so these
     * type-like values need different comparisons.
     */
    private int driverUserType;
    private String customerType;
    private int driverUserStatus;
    private String endDate;
    /**
     * Here the three evaluate counts are ints that stay 0 until set, whereas AppointCompanyInfoVo
     * keeps them as Strings.
     */
    private int evaluateOneCnt;//": 0,
    private int registStatus;//": 0,
    private int relationship;//": 0,
    /**
     * score is a double, so a fractional rating such as 3.8 is kept, while goodRate below is an
     * int and holds whole numbers only.
     */
    private double score;//": 3.8,
    private String lastTime;
    /**
     * goodRate is an int here but a float in AppointCompanyInfoVo. As a primitive it stays 0 until
     * set and cannot be null.
     */
    private int goodRate;//": null,
    private String address;//": null,
    private String vehicleNum;
    /**
     * carOwnerPhone and mobile are two separate Strings, and setting one does not fill the other.
     */
    private String carOwnerPhone;//车主电话
    private String mobile;
    /**
     * ordernum is an int here, while AppointCompanyInfoVo has a String of the same name. orderCnt,
     * declared further down, is a separate int.
     */
    private int ordernum;//": "29"
    private String avatar;
    private int userId;
    private String driverCode;
    private int evaluateTwoCnt;//": "1",
    private String vehicleLength;//": "6.8",
    private int evaluateThreeCnt;//": "0",
    private String vehicleType;//": "厢式",
    /**
     * vehicleId and userId are ints, so both read 0 until set.
     */
    private int vehicleId;
    private String num;
    public int getDriverUserType() {
        return driverUserType;
    }

    public void setDriverUserType(int driverUserType) {
        this.driverUserType = driverUserType;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getCarOwnerPhone() {
        return carOwnerPhone;
    }

    public void setCarOwnerPhone(String carOwnerPhone) {
        this.carOwnerPhone = carOwnerPhone;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getApprovedLoad() {
        return approvedLoad;
    }

    public void setApprovedLoad(String approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public int getDriverUserStatus() {
        return driverUserStatus;
    }

    public void setDriverUserStatus(int driverUserStatus) {
        this.driverUserStatus = driverUserStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getRegistStatus() {
        return registStatus;
    }

    public void setRegistStatus(int registStatus) {
        this.registStatus = registStatus;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(int goodRate) {
        this.goodRate = goodRate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getEvaluateOneCnt() {
        return evaluateOneCnt;
    }

    public void setEvaluateOneCnt(int evaluateOneCnt) {
        this.evaluateOneCnt = evaluateOneCnt;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * This field is declared after its accessors, and the position has no effect on behavior.
     */
    private String nickName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public int getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(int orderCnt) {
        this.orderCnt = orderCnt;
    }

    /**
     * This field is also declared after its accessors. It is distinct from ordernum, whose getter
     * is getOrdernum.
     */
    private int orderCnt;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public int getEvaluateTwoCnt() {
        return evaluateTwoCnt;
    }

    public void setEvaluateTwoCnt(int evaluateTwoCnt) {
        this.evaluateTwoCnt = evaluateTwoCnt;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public int getEvaluateThreeCnt() {
        return evaluateThreeCnt;
    }

    public void setEvaluateThreeCnt(int evaluateThreeCnt) {
        this.evaluateThreeCnt = evaluateThreeCnt;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
