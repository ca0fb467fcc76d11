/*
 * Builds the request that saves vehicle licence data to vehicleLicense/saveVehicleLicenseInfo.
 * Each setter stores one parameter and returns this, so a caller chains them in any order before
 * sending; nothing here checks a value or requires a field. The parameters fall into three groups:
 * the caller's token and user id, the licence text fields, and file ids of pictures that were
 * uploaded separately and are referenced here only by id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 车辆认证信息保存
 */
public final class UploadCheLiangRenZhengApi2 implements IRequestApi {
    @Override
    public String getApi() {
        return "vehicleLicense/saveVehicleLicenseInfo";
    }
    private String accessToken;
    public UploadCheLiangRenZhengApi2 setAccessToken(String accessToken){
        this.accessToken=accessToken;
        return this;
    }
    /**
     * This is a primitive int, so an unset user id stays 0 rather than null.
     */
    private int userId;
    public UploadCheLiangRenZhengApi2 setUserId(int userId){
        this.userId=userId;
        return this;
    }
    // only when editing an existing vehicle
    private String vehicleId;
    /**
     * Leaving this unset keeps vehicleId null.
     */
    public UploadCheLiangRenZhengApi2 setvehicleId(String vehicleId){
        this.vehicleId=vehicleId;
        return this;
    }
    /**
     * Text fields from the vehicle licence are stored exactly as given, with no trimming or format
     * check.
     */
    private String vehicleNum;
    public UploadCheLiangRenZhengApi2 setvehicleNum(String vehicleNum){
        this.vehicleNum=vehicleNum;
        return this;
    }
    private String vin;
    public UploadCheLiangRenZhengApi2 setvin(String vin){
        this.vin=vin;
        return this;
    }
    private String colorType;
    public UploadCheLiangRenZhengApi2 setcolorType(String colorType){
        this.colorType=colorType;
        return this;
    }
    private String oilType;
    public UploadCheLiangRenZhengApi2 setoilType(String oilType){
        this.oilType=oilType;
        return this;
    }
    private String vehicleOwner;
    public UploadCheLiangRenZhengApi2 setvehicleOwner(String vehicleOwner){
        this.vehicleOwner=vehicleOwner;
        return this;
    }
    private String issuingAuthority;
    public UploadCheLiangRenZhengApi2 setissuingAuthority(String issuingAuthority){
        this.issuingAuthority=issuingAuthority;
        return this;
    }
    private String vehicleType;
    public UploadCheLiangRenZhengApi2 setvehicleType(String vehicleType){
        this.vehicleType=vehicleType;
        return this;
    }
    /**
     * Length is kept as text, so any unit or decimal format the caller supplies passes through
     * unchanged.
     */
    private String vehicleLength;
    public UploadCheLiangRenZhengApi2 setvehicleLength(String vehicleLength){
        this.vehicleLength=vehicleLength;
        return this;
    }
    /**
     * File id of a picture uploaded before this request; only the id is sent here, not the image.
     */
    private String vehicleLicenseFontPicFileID;
    public UploadCheLiangRenZhengApi2 setvehicleLicenseFontPicFileID(String vehicleLicenseFontPicFileID){
        this.vehicleLicenseFontPicFileID=vehicleLicenseFontPicFileID;
        return this;
    }
    private String vehicleLicenseBackPicFileID;
    public UploadCheLiangRenZhengApi2 setvehicleLicenseBackPicFileID(String vehicleLicenseBackPicFileID){
        this.vehicleLicenseBackPicFileID=vehicleLicenseBackPicFileID;
        return this;
    }
    /**
     * The remaining picture fields also carry file ids taken from earlier upload results.
     */
    private String dangerousLicenseFileId;
    public UploadCheLiangRenZhengApi2 setDangerousLicenseFileId(String dangerousLicenseFileId){
        this.dangerousLicenseFileId=dangerousLicenseFileId;
        return this;
    }
    private String headstockFileId;
    public UploadCheLiangRenZhengApi2 setHeadstockFileId(String headstockFileId){
        this.headstockFileId=headstockFileId;
        return this;
    }
    private String tankReportFileId;
    public UploadCheLiangRenZhengApi2 setTankReportFileId(String tankReportFileId){
        this.tankReportFileId=tankReportFileId;
        return this;
    }
    private String singleFullCarFileId;
    public UploadCheLiangRenZhengApi2 setSingleFullCarFileId(String singleFullCarFileId){
        this.singleFullCarFileId=singleFullCarFileId;
        return this;
    }
    private String trailerleFullCarFileId;
    public UploadCheLiangRenZhengApi2 setTrailerleFullCarFileId(String trailerleFullCarFileId){
        this.trailerleFullCarFileId=trailerleFullCarFileId;
        return this;
    }
    /**
     * The date is kept as a string in whatever format the caller supplies.
     */
    private String tankReportDate;
    public UploadCheLiangRenZhengApi2 setTankReportDate(String tankReportDate){
        this.tankReportDate=tankReportDate;
        return this;
    }
    /**
     * Name and phone for vanOwners; like every other field here, they are stored without
     * validation.
     */
    private String vanOwners;
    public UploadCheLiangRenZhengApi2 setVanOwners(String vanOwners){
        this.vanOwners=vanOwners;
        return this;
    }
    private String vanOwnersPhone;
    public UploadCheLiangRenZhengApi2 setVanOwnersPhone(String vanOwnersPhone){
        this.vanOwnersPhone=vanOwnersPhone;
        return this;
    }
}
