/*
 * Plain data holder for a company record, with one getter and setter for each field and no other
 * logic. Some counts are kept as Strings and others as ints, so check each field's type before
 * comparing or summing. It implements Serializable without a serialVersionUID, so the version id
 * follows the class shape and changes when fields are added, removed or retyped.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

public class AppointCompanyInfoVo implements Serializable {
    /**
     * This field holds an id string rather than a File, so the file itself is not part of this
     * object.
     */
    private String companyLicenseFileId;
    private String bankName;

    /**
     * This is a primitive float, so it reads 0.0 until set and has no null state to match the null
     * shown beside it.
     */
    private float goodRate;//": null,
    /**
     * The three evaluate counts are Strings here, unlike their int counterparts in
     * AppointDriverInfoVo. For example, "5" must go through Integer.parseInt before it can be
     * added to another count.
     */
    private String evaluateOneCnt;//": "5",
    private String companyName;
    private String mobile;
    /**
     * ordernum, orderNum and orderCnt are three separate fields. getOrdernum returns the String
     * and getOrderNum returns the int, so the two getters differ only in letter case and are easy
     * to mix up.
     */
    private String ordernum; //": "39"
    private int orderCnt;
    private String avatar;
    private int userId;
    private String evaluateTwoCnt;//": "1",
    /**
     * companyId and userId are ints that stay 0 until set, so 0 cannot be told apart from an unset
     * id.
     */
    private int companyId;
    private String evaluateThreeCnt;//": "0",
    private String companyPhone;
    private String street;
    private String companyUserName;
    /**
     * bankName, bankCode and certNo are Strings, so any leading zeros in them are kept as given.
     */
    private String bankCode;
    private String certNo;
    /**
     * companyStatus and companyUserStatus are independent ints. Setting one leaves the other
     * untouched, and each is 0 until set.
     */
    private int companyStatus;
    private String companyUserPhone;
    private int companyUserStatus;
    /**
     * lastTime is a raw String, and no date parsing happens in this class.
     */
    private String lastTime;
    private String nickName;
    /**
     * num is a String while orderNum just below is an int, so the two cannot be compared without a
     * conversion.
     */
    private String num;//": "1",
    private int orderNum;//": 0,
    /**
     * signContract is an int that reads 0 until set, and this class gives no meaning to any other
     * value.
     */
    private int signContract;//": 0,
    private String personalName;


    public String getCompanyLicenseFileId() {
        return companyLicenseFileId;
    }

    public void setCompanyLicenseFileId(String companyLicenseFileId) {
        this.companyLicenseFileId = companyLicenseFileId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public float getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(float goodRate) {
        this.goodRate = goodRate;
    }

    public String getEvaluateOneCnt() {
        return evaluateOneCnt;
    }

    public void setEvaluateOneCnt(String evaluateOneCnt) {
        this.evaluateOneCnt = evaluateOneCnt;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public int getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(int orderCnt) {
        this.orderCnt = orderCnt;
    }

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

    public String getEvaluateTwoCnt() {
        return evaluateTwoCnt;
    }

    public void setEvaluateTwoCnt(String evaluateTwoCnt) {
        this.evaluateTwoCnt = evaluateTwoCnt;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getEvaluateThreeCnt() {
        return evaluateThreeCnt;
    }

    public void setEvaluateThreeCnt(String evaluateThreeCnt) {
        this.evaluateThreeCnt = evaluateThreeCnt;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCompanyUserName() {
        return companyUserName;
    }

    public void setCompanyUserName(String companyUserName) {
        this.companyUserName = companyUserName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(int companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getCompanyUserPhone() {
        return companyUserPhone;
    }

    public void setCompanyUserPhone(String companyUserPhone) {
        this.companyUserPhone = companyUserPhone;
    }

    public int getCompanyUserStatus() {
        return companyUserStatus;
    }

    public void setCompanyUserStatus(int companyUserStatus) {
        this.companyUserStatus = companyUserStatus;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getSignContract() {
        return signContract;
    }

    public void setSignContract(int signContract) {
        this.signContract = signContract;
    }

    public String getPersonalName() {
        return personalName;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }
}
