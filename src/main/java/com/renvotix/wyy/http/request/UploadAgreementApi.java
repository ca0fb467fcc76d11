/*
 * Describes a request to actualCarrier/uploadAgreement that carries an agreement File and its
 * fileType string.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;

/**
 * 描述:上传实际承运人协议信息接口
 **/
public final class UploadAgreementApi implements IRequestApi {
    @Override
    public String getApi() {
        return "actualCarrier/uploadAgreement";
    }
    private String accessToken;
    public UploadAgreementApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    /**
     * fileType is passed on as given. No set of allowed values is enforced here.
     */
    private String fileType;
    public UploadAgreementApi setfileType(String fileType){
        this.fileType=fileType;
        return this;
    }
   
    /**
     * This class does not implement IRequestType, so unlike UpLoadHeadApi it does not ask for a
     * form body itself.
     */
    private File file;
    public UploadAgreementApi setfile(File file){
        this.file=file;
        return this;
    }
}
