/*
 * Updates a user's vehicle entry at orderVehicle/updateVehicle, the same kind of entry that
 * GetPeiHuoLuXianApi reads. The caller sets the token, the driver user id, the id of the entry to
 * change, the start and end area codes, the goods type, the vehicle type and length, and a note.
 * All of these are chained on one instance before it is sent.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class ModifyPeiHuoLuXianApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderVehicle/updateVehicle";
    }

    /**
     * 授权id
     */
    private String accessToken;


    /**
     * driverUserId (int, optional): 司机用户id
     */
    private int driverUserId;
    /**
     * id (int, optional): id用于更新使用
     */
    private int id;

    /**
     * beginAreaCode (string, optional): 起始区县
     */
    private String beginAreaCode;
    /**
     * endAreaCode (string, optional): 目的地区县
     */
    private String endAreaCode;
    /**
     * goodType (string, optional): 货品名称
     */
    private String goodType;

    /**
     * vehicleType (string, optional): 车型（空数据时为全部车型的解析方式）
     */
    private String vehicleType;
    /**
     * vehicleLength (string, optional): （车长范围：1（2-4米）2（5-7米）3（8-12米）4（13-15米）5（17.5米）6（12.5米）7（40尺）8（45尺）9（16.5米）10（9.6米））
     */
    private String vehicleLength;
    /**
     * content (string, optional): 备注
     */
    private String content;

    public ModifyPeiHuoLuXianApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * driverUserId is an int, so it goes out as 0 if this setter is skipped.
     */
    public ModifyPeiHuoLuXianApi setdriverUserId(int driverUserId) {
        this.driverUserId = driverUserId;
        return this;
    }

    /**
     * id picks which stored entry gets updated. Because it is an int, it is sent as 0 if this
     * setter is skipped, so always set it.
     */
    public ModifyPeiHuoLuXianApi setid(int id) {
        this.id = id;
        return this;
    }

    public ModifyPeiHuoLuXianApi setbeginAreaCode(String beginAreaCode) {
        this.beginAreaCode = beginAreaCode;
        return this;
    }

    public ModifyPeiHuoLuXianApi setendAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
        return this;
    }

    public ModifyPeiHuoLuXianApi setgoodType(String goodType) {
        this.goodType = goodType;
        return this;
    }

    public ModifyPeiHuoLuXianApi setvehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
        return this;
    }

    /**
     * Takes the length as a range code in text, for example "10" for the 9.6 m length in the
     * field's list.
     */
    public ModifyPeiHuoLuXianApi setvehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
        return this;
    }

    /**
     * content is the note text. It and the other String fields stay null when their setters are
     * not called.
     */
    public ModifyPeiHuoLuXianApi setcontent(String content) {
        this.content = content;
        return this;
    }

}
