/*
 * Uploads a licence or permit picture to driverLicense/uploadDriverLicensePic as a form body. The
 * caller chains setters for token, user id, fileType and file before sending, and fileType tells
 * which document the image shows.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**
 *    desc   : 驾驶证等证件照片上传
 */
public final class UploadJiaShiZhengInfoApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "driverLicense/uploadDriverLicensePic";
    }
    private String accessToken;
    public UploadJiaShiZhengInfoApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }

    /**
     * An unset user id stays 0.
     */
    private int userId;
    public UploadJiaShiZhengInfoApi setUserId(int userId){
        this.userId=userId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    // DRIVER_FONT_PIC, ROAD_OPERATION_PERMIT or BANK_PIC
    private String fileType;
    public UploadJiaShiZhengInfoApi setFileType(String fileType){
        this.fileType=fileType;
        return this;
    }

    /**
     * These header values are constant and identical for every upload, whatever the file's real
     * format is.
     */
    @HttpHeader
    private final String name="file";
    @HttpHeader
    private final String mimeType="image/jpg";
    private File file;
    public UploadJiaShiZhengInfoApi setFile(File file){
        this.file=file;
        return this;
    }
}
