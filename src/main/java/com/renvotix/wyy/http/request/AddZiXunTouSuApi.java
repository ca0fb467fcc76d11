/*
 * Describes a request to msgConsulting/saveMsgConsulting that holds a token, a user id, custMess,
 * describes, a name, phone, problem value and type, and a list of files, each set by a chained
 * setter.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;
import java.util.List;

/**
 * desc   : 添加咨询投诉接口
 */
public final class AddZiXunTouSuApi implements IRequestApi {

    @Override
    public String getApi() {
        return "msgConsulting/saveMsgConsulting";
    }
    private String accessToken;
    public AddZiXunTouSuApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * userId is a primitive int, so it is 0 when it is never set.
     */
    private int userId;

    public AddZiXunTouSuApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }
    private String custMess;
    public AddZiXunTouSuApi setcustMess(String custMess) {
        this.custMess = custMess;
        return this;
    }

    private String describes;
    public AddZiXunTouSuApi setdescribes(String describes) {
        this.describes = describes;
        return this;
    }

    /**
     * These four fields are declared together, and only the capitalised setters further down set
     * them.
     */
    private String phone;
    private String problemValue;
    private String problemType;
    private List<File> file;

    /**
     * setDescribes and setdescribes write the same field, so whichever one is called last decides
     * its value.
     */
    public AddZiXunTouSuApi setDescribes(String describes) {
        this.describes = describes;
        return this;
    }

    private String name;
    public AddZiXunTouSuApi setName(String name) {
        this.name = name;
        return this;
    }

    public AddZiXunTouSuApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public AddZiXunTouSuApi setProblemValue(String problemValue) {
        this.problemValue = problemValue;
        return this;
    }

    public AddZiXunTouSuApi setProblemType(String problemType) {
        this.problemType = problemType;
        return this;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to it also show up
     * here.
     */
    public AddZiXunTouSuApi setFile(List<File> file) {
        this.file = file;
        return this;
    }
}
