/*
 * Saves a record against a complaint message to msgComplaint/saveMsgComplaintRecord. The request
 * carries the access token, the message id, a description and a list of files.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;
import java.util.List;

public final class MsgComplaintRecordApi implements IRequestApi {

    @Override
    public String getApi() {
        return "msgComplaint/saveMsgComplaintRecord";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * msgComplaintId (long, optional): 投诉与咨询消息id
     */
    private long msgComplaintId;
    /**
     * describes (string, optional): 描述
     */
    private String describes;
    /**
     * file : 文件
     */
    private List<File> file;

    public MsgComplaintRecordApi setAccessToken(String accessToken){
        this.accessToken = accessToken;
        return this;
    }

    /**
     * msgComplaintId is a primitive long and is 0 unless this setter is called.
     */
    public MsgComplaintRecordApi setmsgComplaintId(long msgComplaintId) {
        this.msgComplaintId = msgComplaintId;
        return this;
    }

    public MsgComplaintRecordApi setdescribes(String describes) {
        this.describes = describes;
        return this;
    }

    /**
     * Stores the caller's list reference as it is, without a copy. Changing that list after this
     * call but before sending changes the files the request holds.
     */
    public MsgComplaintRecordApi setfile(List<File> file) {
        this.file = file;
        return this;
    }

}
