/*
 * Describes a request to msgComplaint/saveMsgComplaint that holds a token, custMess and describes
 * texts, a name and phone, a problem value and type, a list of files and an order id, each set by
 * a chained setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;
import java.util.List;

/**
 * desc   : 添加投诉接口
 */
public final class AddTouSuApi implements IRequestApi {

    @Override
    public String getApi() {
        return "msgComplaint/saveMsgComplaint";
    }
    private String accessToken;
    public AddTouSuApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    private String custMess;
    public AddTouSuApi setcustMess(String custMess) {
        this.custMess = custMess;
        return this;
    }

    private String describes;
    public AddTouSuApi setdescribes(String describes) {
        this.describes = describes;
        return this;
    }

    private String name;
    public AddTouSuApi setname(String name) {
        this.name = name;
        return this;
    }

    private String phone;
    public AddTouSuApi setphone(String phone) {
        this.phone = phone;
        return this;
    }
    private String problemValue;
    public AddTouSuApi setproblemValue(String problemValue) {
        this.problemValue = problemValue;
        return this;
    }
    private String problemType;
    public AddTouSuApi setproblemType(String problemType) {
        this.problemType = problemType;
        return this;
    }

    /**
     * setfile stores the list reference itself, so any change the caller later makes to that list
     * is seen by this request.
     */
    private List<File> file;
    public AddTouSuApi setfile(List<File> file) {
        this.file = file;
        return this;
    }
    /**
     * orderId is a boxed Long, so it stays null until it is set, unlike primitive ids that default
     * to 0.
     */
    private Long orderId;
    public AddTouSuApi setorderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }
}
