/*
 * Uploads one departure photo to departure/uploadPic as a form body that carries the token, the
 * file type and the image file. The two constants are marked @HttpHeader, which places them among
 * the request headers.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**
 *    desc   : 出车明细照片上传
 */
public final class UploadFarePhotoApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return "departure/uploadPic";
    }
    private String accessToken;
    public UploadFarePhotoApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    // DRIVER_DEPARTURE_PIC
    private String fileType;
    public UploadFarePhotoApi setFileType(String fileType){
        this.fileType=fileType;
        return this;
    }

    /**
     * These are final fields initialised inline, so every request sends file and image/jpg
     * whatever the real format of the image is.
     */
    @HttpHeader
    private final String name="file";
    @HttpHeader
    private final String mimeType="image/jpg";
    private File file;
    public UploadFarePhotoApi setFile(File file){
        this.file=file;
        return this;
    }
}
