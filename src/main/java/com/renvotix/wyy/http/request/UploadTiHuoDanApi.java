/*
 * Describes one upload call to orderOrder/uploadOrderPicId. Callers chain the setters, each of
 * which returns this, to fill in the token, user, order, file and location fields. The
 * com.hjq.http library then reads the object, takes the path from getApi and the body form from
 * getType, and sends the two @HttpHeader fields as headers.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

public final class UploadTiHuoDanApi implements IRequestApi, IRequestType {
    private String accessToken;
    private int userId;
    private String orderId;
    private String fileType;
    private String filename;

    private File file;
    private String address;
    /**
     * These are primitive doubles, so the location reads 0.0, 0.0 until setlng and setlat are
     * called, and an unset position cannot be told apart from a real one at those coordinates.
     */
    private double lng,lat;
    @HttpHeader
    private final String name = "file";
    @HttpHeader
    private final String mimeType = "image/jpg"; // 设置文件流为图片类型
    @Override
    public String getApi() {
        return "orderOrder/uploadOrderPicId";
    }
    public UploadTiHuoDanApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
    public UploadTiHuoDanApi setUserId(int userId){
        this.userId = userId;
        return this;
    }
    public UploadTiHuoDanApi setorderId(String orderId){
        this.orderId = orderId;
        return this;
    }

    /**
     * FORM is used instead of JSON, so the File goes out as a form part beside the other fields.
     */
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    public UploadTiHuoDanApi setFileType(String fileType){
        this.fileType = fileType;
        return this;
    }
    public UploadTiHuoDanApi setFilename(String filename){
        this.filename = filename;
        return this;
    }
    public UploadTiHuoDanApi setFile(File file){
        this.file = file;
        return this;
    }
    public UploadTiHuoDanApi setaddress(String address){
        this.address = address;
        return this;
    }
    public UploadTiHuoDanApi setlng(double lng){
        this.lng = lng;
        return this;
    }
    public UploadTiHuoDanApi setlat(double lat){
        this.lat = lat;
        return this;
    }
}
