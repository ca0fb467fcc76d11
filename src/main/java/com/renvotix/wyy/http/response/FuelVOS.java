/*
 * Carries one fuel entry as four Strings: two picture file ids, a litre amount and a money amount,
 * each behind a plain getter and setter with no parsing or checks. It implements Serializable,
 * which Java serialization of a DepartureDetailBean.Result needs whenever its fuel list holds
 * entries.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

public class FuelVOS implements Serializable {
    private String startFuelPicFileId;
    private String endFuelPicFileId;
    private String fuelLiters;
    private String money;

    public String getStartFuelPicFileId() {
        return startFuelPicFileId;
    }

    public void setStartFuelPicFileId(String startFuelPicFileId) {
        this.startFuelPicFileId = startFuelPicFileId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEndFuelPicFileId() {
        return endFuelPicFileId;
    }

    public void setEndFuelPicFileId(String endFuelPicFileId) {
        this.endFuelPicFileId = endFuelPicFileId;
    }

    public String getFuelLiters() {
        return fuelLiters;
    }

    public void setFuelLiters(String fuelLiters) {
        this.fuelLiters = fuelLiters;
    }
}
