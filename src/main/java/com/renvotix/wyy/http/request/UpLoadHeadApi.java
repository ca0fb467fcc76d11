/*
 * Uploads a head portrait to user/uploadHeadPortrait as a form request. It carries the token, a
 * user ID, a file name and the File itself. Two constant fields are marked as headers rather than
 * parameters.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**
 *    desc   : 上传头像
 */
public final class UpLoadHeadApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "user/uploadHeadPortrait";
    }
    private String accessToken;
    public UpLoadHeadApi setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
    private int userId;
    public UpLoadHeadApi setUserId(int userId){
        this.userId=userId;
        return this;
    }
    /**
     * Returning FORM tells the HTTP library to encode the fields as a form body instead of its
     * default body type.
     */
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }
    private String filename;
    public UpLoadHeadApi setFilename(String filename){
        this.filename=filename;
        return this;
    }
    @HttpHeader
    private final String name="file";
    @HttpHeader
    private final String mimeType="image/jpg";
    /**
     * The File is stored as given. This class neither reads it nor checks that it exists.
     */
    private File file;
    public UpLoadHeadApi setFile(File file){
        this.file=file;
        return this;
    }
}
