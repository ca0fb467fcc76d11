/*
 * One miscellaneous charge: matter, value, money, remarks, review status and picture id. It is
 * Serializable, and every field except status has a setter, so the app can build items locally as
 * well as read them from a reply.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

/**
 *    desc   : 杂费
 */
public class MiscellaneousList implements Serializable {

    private int id;
    private String matter;
    private String matterValue;
    /**
     * Money is a string, so summing items needs parsing, and a blank or non-numeric value will
     * fail to parse.
     */
    private String money;
    private String remarks;
    // 1 approved, 2 rejected
    private int status;
    private String picId;

    public void setId(int id) {
        this.id = id;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public void setMatterValue(String matterValue) {
        this.matterValue = matterValue;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getStatus() {
        return status;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }
}
