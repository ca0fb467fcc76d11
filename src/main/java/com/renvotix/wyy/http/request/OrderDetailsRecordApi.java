/*
 * Describes a request to msgConsulting/saveMsgConsultingrecord that adds a record to one
 * consulting entry, made of a text description and a list of files. The setters chain by returning
 * this.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;
import java.util.List;

public final class OrderDetailsRecordApi implements IRequestApi {
    @Override
    public String getApi() {
        return "msgConsulting/saveMsgConsultingrecord";
    }
   
    private String accessToken;
    public OrderDetailsRecordApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    private long msgConsultingId;
    public OrderDetailsRecordApi setMsgConsultingId(long msgConsultingId){
        this.msgConsultingId=msgConsultingId;
        return this;
    }
   
    private String describes;
    public OrderDetailsRecordApi setdescribes(String describes){
        this.describes=describes;
        return this;
    }
   
    /**
     * setfile keeps the caller's own list reference, so any later change to that list is also seen
     * by this request. This class does not implement IRequestType, so it chooses no body type
     * itself.
     */
    private List<File> file;
    public OrderDetailsRecordApi setfile(List<File> file){
        this.file=file;
        return this;
    }
}
