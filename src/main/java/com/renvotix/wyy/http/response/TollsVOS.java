/*
 * One road toll entry with a start address, an end address and money, mutable through setters and
 * Serializable.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

/**
 *    desc   : 路桥费
 */
public class TollsVOS implements Serializable {

    private String startAddress;
    private String endAddress;
    /**
     * Money is text, so parse it before adding entries together.
     */
    private String money;

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
