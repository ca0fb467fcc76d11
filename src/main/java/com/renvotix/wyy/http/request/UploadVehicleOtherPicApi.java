/*
 * Builds the upload call to vehicleLicense/uploadPic, which carries only a token, a file type and
 * the file. Callers chain the setters before the com.hjq.http library reads the fields. The name
 * and mimeType header values are final and no setter can change them.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

public class UploadVehicleOtherPicApi implements IRequestApi, IRequestType {
    private String accessToken;
    private String fileType;




    private File file;
    @HttpHeader
    private final String name = "file";
    @HttpHeader
    private final String mimeType = "image/jpg"; // 设置文件流为图片类型
    @Override
    public String getApi() {
        return "vehicleLicense/uploadPic";
    }
    public UploadVehicleOtherPicApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    /**
     * A FORM body lets the File travel as a form part instead of a JSON value.
     */
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    public UploadVehicleOtherPicApi setFileType(String fileType){
        this.fileType = fileType;
        return this;
    }
    public UploadVehicleOtherPicApi setFile(File file){
        this.file = file;
        return this;
    }

}
