/*
 * Saves ID card details through idCard/saveIdCardInfo. It sends the card's text fields along with
 * the ID strings of its front and back pictures. Where UploadCardInfoApi sends a picture as a
 * File, this class holds only ID strings. All the setters assign one field and return this, so a
 * full record is built in one chain. Any field that is not set stays null, and userId stays 0.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *    描述:实际承运人信息上传
 **/
public final class UploadCardInfoApi2 implements IRequestApi {
    @Override
    public String getApi() {
        return "idCard/saveIdCardInfo";
    }
   
    private String accessToken;
    public UploadCardInfoApi2 setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
   
    private int userId;
    public UploadCardInfoApi2 setUserId(int userId){
        this.userId=userId;
        return this;
    }
   
    /**
     * Each text field, from num through Issue, is sent as the caller passes it. No length, pattern
     * or date check is made here.
     */
    private String num;
    public UploadCardInfoApi2 setnum(String num){
        this.num=num;
        return this;
    }
   
    private String name;
    public UploadCardInfoApi2 setname(String name){
        this.name=name;
        return this;
    }
   
    private String address;
    public UploadCardInfoApi2 setaddress(String address){
        this.address=address;
        return this;
    }

    private String birth;
    public UploadCardInfoApi2 setbirth(String birth){
        this.birth=birth;
        return this;
    }

    private String sex;
    public UploadCardInfoApi2 setsex(String sex){
        this.sex=sex;
        return this;
    }
   
    private String nationality;
    public UploadCardInfoApi2 setnationality(String nationality){
        this.nationality=nationality;
        return this;
    }
   
    /**
     * startDate and endDate are plain strings, so their order and format are left entirely to the
     * caller.
     */
    private String startDate;
    public UploadCardInfoApi2 setstartDate(String startDate){
        this.startDate=startDate;
        return this;
    }
   
    private String endDate;
    public UploadCardInfoApi2 setendDate(String endDate){
        this.endDate=endDate;
        return this;
    }
   
    /**
     * The field and its setter keep a capital I, unlike the lower-case setters around them.
     */
    private String Issue;
    public UploadCardInfoApi2 setIssue(String Issue){
        this.Issue=Issue;
        return this;
    }
   
    /**
     * These two fields hold ID strings for the card's pictures rather than File objects.
     */
    private String idCardFontPicFileId;
    public UploadCardInfoApi2 setidCardFontPicFileId(String idCardFontPicFileId){
        this.idCardFontPicFileId=idCardFontPicFileId;
        return this;
    }
   
    private String idCardBackPicFileId;
    public UploadCardInfoApi2 setidCardBackPicFileId(String idCardBackPicFileId){
        this.idCardBackPicFileId=idCardBackPicFileId;
        return this;
    }
}
