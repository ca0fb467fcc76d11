/*
 * Builds one request to vehicleLicense/appUpdateVehicleLicenseInfo that carries a vehicle's
 * details, the owner and trailer data, and the ID strings of its pictures and licences. Callers
 * create it with the empty constructor and chain the setters. Each setter stores one value and
 * returns this same instance, so a whole request can be filled in one expression. The HTTP library
 * then reads the fields themselves as the request's parameters, because the class has no getters.
 * Pictures travel here only as ID strings and never as File objects.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *  描述:上传实际承运人所有车辆图片
 **/
public class NewUploadVehiclePicApi implements IRequestApi {
    /**
     * The path is fixed and does not depend on any field, so it can be read before or after the
     * setters run.
     */
    @Override
    public String getApi() {
        return "vehicleLicense/appUpdateVehicleLicenseInfo";
    }

    //使用token
    private String accessToken;

    /**
     * An empty constructor leaves every String field null and userId at 0 until the matching
     * setter is called.
     */
    public NewUploadVehiclePicApi() {
    }

    /**
     * Every setter in this class follows this pattern: it assigns one field and returns this, so a
     * call like new NewUploadVehiclePicApi().setAccessToken(t).setUserId(5) yields one object with
     * both values set.
     */
    public NewUploadVehiclePicApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Declared as an int, so a request built without setUserId sends 0 rather than leaving the
     * value out.
     */
    private int userId;

    /**
     * This field is filled only through seTankReportDate below. It is a plain string, and nothing
     * here checks its format.
     */
    private String tankReportDate;

    public NewUploadVehiclePicApi seTankReportDate(String tankReportDate) {
        this.tankReportDate = tankReportDate;
        return this;
    }

    public NewUploadVehiclePicApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * vehicleId is a String here, while userId is an int. Callers must pass it as text.
     */
    private String vehicleId;
    public  NewUploadVehiclePicApi setvehicleId(String vehicleId){
        this.vehicleId=vehicleId;
        return this;
    }

    private String vehicleNum;

    public  NewUploadVehiclePicApi setvehicleNum(String vehicleNum){
        this.vehicleNum=vehicleNum;
        return this;
    }

    /**
     * Like the other descriptive fields, the vehicle type and length are free text. No value list
     * or range is enforced in this class.
     */
    private String vehicleType;//使用车辆模型

    public  NewUploadVehiclePicApi setvehicleType(String vehicleType){
        this.vehicleType=vehicleType;
        return this;
    }

    private String vehicleLength;//车长

    public  NewUploadVehiclePicApi setvehicleLength(String vehicleLength){
        this.vehicleLength=vehicleLength;
        return this;
    }

    private String colorType;//新车牌颜色

    public  NewUploadVehiclePicApi setcolorType(String colorType){
        this.colorType=colorType;
        return this;
    }

    private String oilType;//燃油

    public  NewUploadVehiclePicApi setoilType(String oilType){
        this.oilType=oilType;
        return this;
    }

    private String vin;//vin码

    public  NewUploadVehiclePicApi setvin(String vin){
        this.vin=vin;
        return this;
    }

    private String vehicleOwner;

    public  NewUploadVehiclePicApi setvehicleOwner(String vehicleOwner){
        this.vehicleOwner=vehicleOwner;
        return this;
    }

    /**
     * From here through vehicleWorkLicenseFileID, each field holds the ID of a picture or document
     * as a string. Any field whose setter is skipped stays null.
     */
    private String dangerousLicenseFileId;

    public  NewUploadVehiclePicApi setDangerousLicenseFileId(String dangerousLicenseFileId){
        this.dangerousLicenseFileId=dangerousLicenseFileId;
        return this;
    }

    private String headstockFileId;

    public  NewUploadVehiclePicApi setHeadstockFileId(String headstockFileId){
        this.headstockFileId=headstockFileId;
        return this;
    }

    private String tankReportFileId;//罐车证件附件

    public  NewUploadVehiclePicApi setTankReportFileId(String tankReportFileId){
        this.tankReportFileId=tankReportFileId;
        return this;
    }


    private String singleFullCarFileId;//整车

    public  NewUploadVehiclePicApi setSingleFullCarFileId(String singleFullCarFileId){
        this.singleFullCarFileId=singleFullCarFileId;
        return this;
    }


    private String trailerleFullCarFileId;//挂车

    public  NewUploadVehiclePicApi setTrailerleFullCarFileId(String trailerleFullCarFileId){
        this.trailerleFullCarFileId=trailerleFullCarFileId;
        return this;
    }
    private String vehicleLicenseFontPicFileID;//行驶证正面

    public  NewUploadVehiclePicApi setvehicleLicenseFontPicFileID(String vehicleLicenseFontPicFileID){
        this.vehicleLicenseFontPicFileID=vehicleLicenseFontPicFileID;
        return this;
    }
    private String vehicleLicenseBackPicFileID;//行驶证反面

    public  NewUploadVehiclePicApi setvehicleLicenseBackPicFileID(String vehicleLicenseBackPicFileID){
        this.vehicleLicenseBackPicFileID=vehicleLicenseBackPicFileID;
        return this;
    }

    /**
     * The field name is used as it stands. Its setter setxszFyBmPicFileID has a matching
     * lower-case prefix.
     */
    private String  xszFyBmPicFileID;//行驶证副页附件


    public  NewUploadVehiclePicApi setxszFyBmPicFileID(String xszFyBmPicFileID){
        this.xszFyBmPicFileID=xszFyBmPicFileID;
        return this;
    }


    private String vehicleWorkLicenseFileID;//道路运输许可证
    public  NewUploadVehiclePicApi setvehicleWorkLicenseFileID(String vehicleWorkLicenseFileID){
        this.vehicleWorkLicenseFileID=vehicleWorkLicenseFileID;
        return this;
    }


    /**
     * Here the picture IDs end. The remaining fields are text details about the licence, the
     * trailer and the van owner.
     */
    private String issuingAuthority;//发证机关
    public  NewUploadVehiclePicApi setissuingAuthority(String issuingAuthority){
        this.issuingAuthority=issuingAuthority;
        return this;
    }

    private String trailerNum;//挂车牌照
    public  NewUploadVehiclePicApi settrailerNum(String trailerNum){
        this.trailerNum=trailerNum;
        return this;
    }
    /**
     * vanOwners and vanOwnersPhone are two separate strings. Setting one does not set or check the
     * other.
     */
    private String vanOwners;//厢货业主
    public  NewUploadVehiclePicApi setVanOwners(String vanOwners){
        this.vanOwners=vanOwners;
        return this;
    }
    private String vanOwnersPhone;//厢货业主电话
    public  NewUploadVehiclePicApi setVanOwnersPhone(String vanOwnersPhone){
        this.vanOwnersPhone=vanOwnersPhone;
        return this;
    }

}
