/*
 * Plain data holder for one entry of a transportation list, with a getter and setter for each
 * field and no other logic. It implements Serializable and declares no serialVersionUID, so the
 * version id is computed from the class shape. Adding, removing or retyping a field therefore
 * changes it.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

public class AppTransportationListVo implements Serializable {
    /**
     * The status values are primitive ints, so they read 0 until set, and a 0 cannot be told apart
     * from a value that was never filled in.
     */
    private int actualCarrierStatus;
    /**
     * The dates and times here are plain Strings, and nothing in this class parses or checks them.
     */
    private String contactEndDate;//": null,
    private String contactName;
    private String contactNum;
    private String contactPhone;
    private String createTime;
    /**
     * driverNum is a String even though it holds a count, so callers must parse it before doing
     * arithmetic. Integer.parseInt throws NumberFormatException if the value is null or not a
     * number.
     */
    private String driverNum;//": "6",
    private int joinState;
    private String nickName;//": "测试",
    private String roadPermitNo;//": "测试",
    private String transportationId;
    private String username;

    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public int getActualCarrierStatus() {
        return actualCarrierStatus;
    }

    public void setActualCarrierStatus(int actualCarrierStatus) {
        this.actualCarrierStatus = actualCarrierStatus;
    }

    public String getContactEndDate() {
        return contactEndDate;
    }

    public void setContactEndDate(String contactEndDate) {
        this.contactEndDate = contactEndDate;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDriverNum() {
        return driverNum;
    }

    public void setDriverNum(String driverNum) {
        this.driverNum = driverNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoadPermitNo() {
        return roadPermitNo;
    }

    public void setRoadPermitNo(String roadPermitNo) {
        this.roadPermitNo = roadPermitNo;
    }

    public String getTransportationId() {
        return transportationId;
    }

    public void setTransportationId(String transportationId) {
        this.transportationId = transportationId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
