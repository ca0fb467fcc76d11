/*
 * Uploads one ID card picture to idCard/uploadIdCardPic as a form request. It carries a token, a
 * user ID, a fileType, a file name and the File itself. Two constant header fields are sent along
 * with every request.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**
 *   描述:实际承运人信息上传
 **/
public final class UploadCardInfoApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "idCard/uploadIdCardPic";
    }
    private String accessToken;
    public UploadCardInfoApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    private int userId;
    public UploadCardInfoApi setUserId(int userId){
        this.userId=userId;
        return this;
    }

    /**
     * FORM makes the library encode the fields as a form body. That is the body type this class
     * picks for sending the File.
     */
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    /**
     * fileType is a free string that goes out with the File. Nothing in this class limits which
     * values it may take.
     */
    private String fileType;
    public UploadCardInfoApi setFileType(String fileType){
        this.fileType=fileType;
        return this;
    }

    private String filename;
    public UploadCardInfoApi setFilename(String filename){
        this.filename=filename;
        return this;
    }

    @HttpHeader
    private final String name="file";
    @HttpHeader
    private final String mimeType="image/jpg";
    private File file;
    public UploadCardInfoApi setFile(File file){
        this.file=file;
        return this;
    }
}
