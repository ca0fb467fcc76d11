/*
 * Response wrapper for one vehicle record: the BaseBean part plus a Result. The Result holds
 * registration, licence, ownership, affiliation and audit fields, along with the file ids of
 * related photos and reports. Result has only plain getters and setters, so nothing is validated,
 * derived or copied. The outer class is final, so it cannot be subclassed, and Result does not
 * declare Serializable.
 */
package com.renvotix.wyy.http.response;

public final class VehicleLicenseXin extends BaseBean {

    /**
     * Null until set. A Result built in code needs an existing VehicleLicenseXin, as in outer.new
     * Result().
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static, so each Result keeps a hidden reference to the VehicleLicenseXin it was created
     * with and cannot be created from a static context without one. Unlike ResultListBean.Result,
     * it does not declare Serializable.
     */
    public class Result {

        private String tankReportDate;//罐体检验日期
        /**
         * The FileId and FileID fields hold identifiers as plain strings; nothing here turns them
         * into URLs or checks that they exist.
         */
        private String singleFullCarFileId;//单车行驶证照片
        private String trailerleFullCarFileId;//挂车行驶证照片
        private String dangerousLicenseFileId;//危险品运输许可证照片
        private String headstockFileId;//车头照片
        private String tankReportFileId;//罐体检验报告
        /**
         * Declared as Integer rather than int, so unlike the other numeric fields it can be null,
         * and getTemporaryField returns null when unset. Unboxing that null into an int throws
         * NullPointerException.
         */
        private Integer temporaryField;//统计证使用：是否补货车辆
        private String vanOwners;//挂靠车队
        private String vanOwnersPhone;//挂靠车队电话
        /**
         * The int fields id, manageUserId, registStatus and delFlag read 0 when unset, so an unset
         * value looks the same as an explicit 0.
         */
        private int id;//id
        private int manageUserId;//运输业户Id
        private String vehicleNum;//车牌号
        /**
         * No range check; an unset value reads 0, which matches neither listed state.
         */
        private int registStatus;//备案状态，1-已备案，2-未备案
        private String vehicleType;//车辆类型，叉车/飞翼车/高栏车/厢式车/箱车/罐式车/冷藏车/专用车/中单/大单
        private String colorType;//牌照颜色
        /**
         * Free-form string; not checked against the listed lengths.
         */
        private String vehicleLength;//车长不限 3.8-4.2-4200mm 5.8-6.2-6200mm 6.8-7.2-7200mm 8.2-8.8-8800mm 9.5m--9500mm 17.07m--17070mm
        private String issuingAuthority;//颁发机关
        private String createBy;//创建人
        private String createTime;//创建时间
        private String nickName;//车主姓名
        private String oilType;//燃料种类
        /**
         * Stored and returned verbatim; the class does not check its length or characters.
         */
        private String vin;//识别代码，唯一标识车辆
        private String vehicleOwner;//车辆所有人
        /**
         * Front and back images are separate ids with independent setters, so one can be set while
         * the other stays null.
         */
        private String vehicleLicenseFontPicFileID;//行驶证照片正面
        private String vehicleLicenseBackPicFileID;//行驶证照片反面
        private String updateBy;//更新人id
        private String updateTime;//更新时间
        /**
         * Plain int flag; nothing in this class filters records by it.
         */
        private int delFlag;//删除标识

        public String getTankReportDate() {
            return tankReportDate;
        }

        public void setTankReportDate(String tankReportDate) {
            this.tankReportDate = tankReportDate;
        }

        public String getSingleFullCarFileId() {
            return singleFullCarFileId;
        }

        public void setSingleFullCarFileId(String singleFullCarFileId) {
            this.singleFullCarFileId = singleFullCarFileId;
        }

        public String getTrailerleFullCarFileId() {
            return trailerleFullCarFileId;
        }

        public void setTrailerleFullCarFileId(String trailerleFullCarFileId) {
            this.trailerleFullCarFileId = trailerleFullCarFileId;
        }

        public String getDangerousLicenseFileId() {
            return dangerousLicenseFileId;
        }

        public void setDangerousLicenseFileId(String dangerousLicenseFileId) {
            this.dangerousLicenseFileId = dangerousLicenseFileId;
        }

        public String getHeadstockFileId() {
            return headstockFileId;
        }

        public void setHeadstockFileId(String headstockFileId) {
            this.headstockFileId = headstockFileId;
        }

        public String getTankReportFileId() {
            return tankReportFileId;
        }

        public void setTankReportFileId(String tankReportFileId) {
            this.tankReportFileId = tankReportFileId;
        }

        public Integer getTemporaryField() {
            return temporaryField;
        }

        /**
         * Accepts null, which clears the value.
         */
        public void setTemporaryField(Integer temporaryField) {
            this.temporaryField = temporaryField;
        }

        public String getVanOwners() {
            return vanOwners;
        }

        public void setVanOwners(String vanOwners) {
            this.vanOwners = vanOwners;
        }

        public String getVanOwnersPhone() {
            return vanOwnersPhone;
        }

        public void setVanOwnersPhone(String vanOwnersPhone) {
            this.vanOwnersPhone = vanOwnersPhone;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getManageUserId() {
            return manageUserId;
        }

        public void setManageUserId(int manageUserId) {
            this.manageUserId = manageUserId;
        }

        public int getRegistStatus() {
            return registStatus;
        }

        /**
         * Stores any int, including values outside the two listed states.
         */
        public void setRegistStatus(int registStatus) {
            this.registStatus = registStatus;
        }


        public String getColorType() {
            return colorType;
        }

        public void setColorType(String colorType) {
            this.colorType = colorType;
        }


        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIssuingAuthority() {
            return issuingAuthority;
        }

        public void setIssuingAuthority(String issuingAuthority) {
            this.issuingAuthority = issuingAuthority;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOilType() {
            return oilType;
        }

        public void setOilType(String oilType) {
            this.oilType = oilType;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVehicleLength() {
            return vehicleLength;
        }

        public void setVehicleLength(String vehicleLength) {
            this.vehicleLength = vehicleLength;
        }

        public String getVehicleLicenseBackPicFileID() {
            return vehicleLicenseBackPicFileID;
        }

        public void setVehicleLicenseBackPicFileID(String vehicleLicenseBackPicFileID) {
            this.vehicleLicenseBackPicFileID = vehicleLicenseBackPicFileID;
        }

        public String getVehicleLicenseFontPicFileID() {
            return vehicleLicenseFontPicFileID;
        }

        public void setVehicleLicenseFontPicFileID(String vehicleLicenseFontPicFileID) {
            this.vehicleLicenseFontPicFileID = vehicleLicenseFontPicFileID;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getVehicleOwner() {
            return vehicleOwner;
        }

        public void setVehicleOwner(String vehicleOwner) {
            this.vehicleOwner = vehicleOwner;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVin() {
            return vin;
        }

        /**
         * The inner class defines no equals, hashCode or toString, so two Result instances are
         * equal only if they are the same object.
         */
        public void setVin(String vin) {
            this.vin = vin;
        }


    }
}
