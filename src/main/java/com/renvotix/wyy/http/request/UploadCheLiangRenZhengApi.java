/*
 * Uploads one vehicle picture to vehicleLicense/uploadVehiclePic as a form request. It has the
 * same fields, headers and body type as UploadCardInfoApi; only the path differs. The setters
 * chain by returning this, and the library reads the fields as the form's values.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**
 *   描述:上传实际承运人所有车辆图片
 **/
public final class UploadCheLiangRenZhengApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "vehicleLicense/uploadVehiclePic";
    }
    private String accessToken;
    public UploadCheLiangRenZhengApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    private int userId;
    public UploadCheLiangRenZhengApi setUserId(int userId){
        this.userId=userId;
        return this;
    }

    /**
     * FORM makes the library encode the fields as a form body, so the File is sent together with
     * the text fields.
     */
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    /**
     * The fileType string travels with the File, and no allowed values are listed here. Left
     * unset, it is null.
     */
    private String fileType;
    public UploadCheLiangRenZhengApi setFileType(String fileType){
        this.fileType=fileType;
        return this;
    }

    private String filename;
    public UploadCheLiangRenZhengApi setFilename(String filename){
        this.filename=filename;
        return this;
    }

    @HttpHeader
    private final String name="file";
    @HttpHeader
    private final String mimeType="image/jpg";
    /**
     * The File is kept by reference. This class neither opens it nor checks that it exists.
     */
    private File file;
    public UploadCheLiangRenZhengApi setFile(File file){
        this.file=file;
        return this;
    }
}
