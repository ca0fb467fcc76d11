/*
 * Shared response for many endpoints: BaseBean's code and message plus one Result object whose
 * fields are the union of every payload. An endpoint fills only the fields it returns, and the
 * rest keep their defaults: null for objects, and 0 for total and totalElements. Callers must know
 * which request produced the reply and read only that group of getters, because nothing here tells
 * the groups apart.
 */
package com.renvotix.wyy.http.response;

import java.util.List;

/**
 *    desc   : 通用返回
 */
public class ResultClassBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    // one flat payload for many endpoints; each fills only its own fields
    public static class Result {
        // GetSiJiDingDanListApi, GetQuotedorderGoodsApi: {total, records}
        private int total;
        // GetFreeJoinDriverVoApi, GetHuoYuanDaTingApi: {totalElements, records}
        private int totalElements;
        /**
         * Records list shared by the paged endpoints, whichever of total or totalElements carries
         * their count; it is null for replies that are not lists.
         */
        private List<RecordsBean> records;
        // driving licence record: null when there is none
        private Integer id;
        // id card info: null when not chosen yet
        private Integer driverUserType;
        // id card info and id card OCR
        private String num;
        /**
         * These strings come back exactly as the server sends them, with no date or format
         * parsing, so startDate and endDate stay text.
         */
        private String name;
        private String address;
        private String birth;
        private String sex;
        private String nationality;
        private String issue;
        private String startDate;
        private String endDate;
        private String contactPhone;
        private String idCardFontPicFileId;
        private String idCardBackPicFileId;
        // driving licence info and OCR
        private String licenseNum;
        private String issuingOrganizations;
        private String issueDate;
        private String driverType;
        private String driverFontPicFileID;
        private String workLicensePicFileId;
        private String wechatMoneyCodePicFileId;
        // every picture upload
        private String fileId;
        // vehicle licence OCR
        private String vin;
        private String issuingAuthority;
        private String vehicleNum;
        private String vehicleOwner;
        private String oilType;
        // platform info (BaseData.jichu_data)
        private String nickName;
        private String customer;
        private String androidEdition;
        // "0" not forced
        private String isForcedUpdate;
        private String androidDownload;

        /**
         * The int reads 0 when the reply lacks it, which is the case for the totalElements
         * endpoints, so read the counter that matches the endpoint.
         */
        public int getTotal() {
            return total;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Returns the boxed Integer, so unboxing it into an int throws NullPointerException when
         * no record exists.
         */
        public Integer getId() {
            return id;
        }

        /**
         * The same boxed rule applies here: compare to null before unboxing.
         */
        public Integer getDriverUserType() {
            return driverUserType;
        }

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getBirth() {
            return birth;
        }

        public String getSex() {
            return sex;
        }

        public String getNationality() {
            return nationality;
        }

        public String getIssue() {
            return issue;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getIdCardFontPicFileId() {
            return idCardFontPicFileId;
        }

        public String getIdCardBackPicFileId() {
            return idCardBackPicFileId;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public String getIssuingOrganizations() {
            return issuingOrganizations;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getDriverType() {
            return driverType;
        }

        public String getDriverFontPicFileID() {
            return driverFontPicFileID;
        }

        public String getWorkLicensePicFileId() {
            return workLicensePicFileId;
        }

        public String getWechatMoneyCodePicFileId() {
            return wechatMoneyCodePicFileId;
        }

        /**
         * Each upload reply is a separate object holding one fileId, so a screen that uploads
         * several pictures gets one id from each reply.
         */
        public String getFileId() {
            return fileId;
        }

        public String getVin() {
            return vin;
        }

        public String getIssuingAuthority() {
            return issuingAuthority;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public String getVehicleOwner() {
            return vehicleOwner;
        }

        public String getOilType() {
            return oilType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCustomer() {
            return customer;
        }

        public String getAndroidEdition() {
            return androidEdition;
        }

        /**
         * This is a string, so compare it with equals on "0", not with ==.
         */
        public String getIsForcedUpdate() {
            return isForcedUpdate;
        }

        public String getAndroidDownload() {
            return androidDownload;
        }
    }
}
