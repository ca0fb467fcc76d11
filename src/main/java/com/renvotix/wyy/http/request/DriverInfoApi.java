/*
 * Describes one save request to driverUser/saveDriverInfo. getApi supplies a fixed path, and the
 * private fields hold every value the request carries. A caller creates one instance, chains
 * whichever setters it needs (each stores its argument unchanged and returns this), then passes
 * the object to the request library. No setter validates, trims or converts its input, so dates,
 * numbers and file ids keep exactly the text form the caller gives. Fields never set keep Java
 * defaults: null for the strings and driverUserType, and zero for userId and
 * workBackLicensePicFileId.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * Nothing in this class lists its fields, so adding a value to the request needs only a new field
 * and a matching setter.
 */
public final class DriverInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        // A relative path with no leading slash, joined to the request library's base host; it is
        // constant and depends on no field.
        return "driverUser/saveDriverInfo";
    }
    /**
     * Primitive int, so a request built without setUserId holds 0 rather than an absent value.
     */
    private int userId;//用户id
    private String num;//身份证号
    private String name;//名称
    private String address;//地址
    private String birth;//生日
    private String sex;//性别
    private String nationality;//民族
    private String issue;//签发机构
    private String startDate;//有效开始日期
    private String endDate;//有效结束日期
    private String idCardFontPicFileId;//身份证正面fileId
    private String idCardBackPicFileId;//身份证反面fileId
    private String holdIdCardFileId;//手持身份证fileId
    private String driverPhotosFileId;//驾驶证照片fileId
    private String licenseName;//驾驶证姓名
    private String licenseNum;//驾驶证号
    /**
     * No fixed set of values is checked here; whatever setdriverType receives is kept as is.
     */
    private String driverType;
    private String contactPhone;//联系电话
    private String licenseStartDate;//初次领证日期
    private String issuingOrganizations;//发证机构
    private String licenseEndDate;//驾驶证到期日期
    private String issueDate;//发证日期
    private String addr;//地址
    private String licenseSex;//准驾车型
    private String archiveNo;//档案编号
    private String driverFontPicFileID;//驾驶证正面fileId
    private String driverBackPicFileID;//驾驶证反面fileId
    private String workLicenseNo;//从业资格证号
    /**
     * Unlike the other picture ids this one is a long, so it starts at 0 and its setter accepts
     * only numbers.
     */
    private long workBackLicensePicFileId;
    private String workLicensePicFileId;//从业资格证照片文件ID
    private String workLicenseExpiryTime;//从业资格证过期时间
    private String wechatMoneyCodePicFileId;//微信收款码图片文件ID
    private String roadPermitNo;//运营许可证号
    private String roadPermitNoDate;//运营许可证有效期
    private String roadOperPermitPicFileId;//道路许可照片文件ID
    private String affiliatedCompanyName;//所属公司
    private String affiliatedCompanyCode;//集团代码
    private String phone;//手机号码
    private String cardNumber;//卡号
    private String cardName;//持卡人姓名
    private String cardCode;//行号
    private String bankFileId;//开户行所在地银行卡编号
    /**
     * The owner fields repeat the identity-card group above for a second person. Nothing copies
     * the driver's values into them, so both groups must be set separately when both should be
     * sent.
     */
    private String ownerNum;//车主身份证号
    private String ownerName;//车主姓名
    private String ownerAddress;//车主地址
    private String ownerBirth;//车主出生日期
    private String ownerSex;//车主性别
    private String ownerNationality;//车主民族
    private String ownerStartDate;//车主证件起始日期
    private String ownerEndDate;//车主证件结束日期
    private String ownerIssue;//车主签发机关
    private String ownerIdCardFontPicFileId;//车主身份证正面图片
    private String ownerIdCardBackPicFileId;//车主身份证反面图片
    private String ownerHoldIdCardFileId;//手持车主身份证图片
    private String yearlyInspectionDate;//运营资质证照年检日期
    private String sincerityExpiryTime;//诚信经营保证书到期时间
    /**
     * Kept as an ordinary field alongside the form values; this class sets no header.
     */
    private String accessToken;
    /**
     * Boxed Integer, so unlike userId it stays null when setDriverUserType is never called, and
     * passing null clears it.
     */
    private Integer driverUserType;
    /**
     * Setters may run in any order and any number of times, and each call overwrites the field, so
     * the last value wins: setAccessToken("a").setAccessToken("b") leaves "b".
     */
    public DriverInfoApi setAccessToken(String token) {
        accessToken = token;
        return this;
    }
    public DriverInfoApi setDriverUserType(Integer type) {
        driverUserType = type;
        return this;
    }
    /**
     * Takes a primitive int, so passing a null Integer fails with a NullPointerException while
     * unboxing at the call site.
     */
    public DriverInfoApi setUserId(int id) {
        userId = id;
        return this;
    }
    public DriverInfoApi setnum(String num) {
        this.num = num;
        return this;
    }
    public DriverInfoApi setname(String name) {
        this.name = name;
        return this;
    }
    public DriverInfoApi setaddress(String address) {
        this.address = address;
        return this;
    }
    public DriverInfoApi setbirth(String birth) {
        this.birth = birth;
        return this;
    }
    public DriverInfoApi setsex(String sex) {
        this.sex = sex;
        return this;
    }
    public DriverInfoApi setnationality(String nationality) {
        this.nationality = nationality;
        return this;
    }
    public DriverInfoApi setissue(String issue) {
        this.issue = issue;
        return this;
    }
    public DriverInfoApi setstartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }
    public DriverInfoApi setendDate(String endDate) {
        this.endDate = endDate;
        return this;
    }
    /**
     * The file-id setters take only a string id; no file data passes through this class.
     */
    public DriverInfoApi setidCardFontPicFileId(String idCardFontPicFileId) {
        this.idCardFontPicFileId = idCardFontPicFileId;
        return this;
    }
    public DriverInfoApi setidCardBackPicFileId(String idCardBackPicFileId) {
        this.idCardBackPicFileId = idCardBackPicFileId;
        return this;
    }
    public DriverInfoApi setholdIdCardFileId(String holdIdCardFileId) {
        this.holdIdCardFileId = holdIdCardFileId;
        return this;
    }
    public DriverInfoApi setdriverPhotosFileId(String driverPhotosFileId) {
        this.driverPhotosFileId = driverPhotosFileId;
        return this;
    }
    public DriverInfoApi setlicenseName(String licenseName) {
        this.licenseName = licenseName;
        return this;
    }
    public DriverInfoApi setlicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
        return this;
    }
    /**
     * Same pass-through as the other setters; an empty string is stored as empty, not turned into
     * null.
     */
    public DriverInfoApi setdriverType(String driverType) {
        this.driverType = driverType;
        return this;
    }
    public DriverInfoApi setcontactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
        return this;
    }
    public DriverInfoApi setlicenseStartDate(String licenseStartDate) {
        this.licenseStartDate = licenseStartDate;
        return this;
    }
    public DriverInfoApi setissuingOrganizations(String issuingOrganizations) {
        this.issuingOrganizations = issuingOrganizations;
        return this;
    }
    public DriverInfoApi setlicenseEndDate(String licenseEndDate) {
        this.licenseEndDate = licenseEndDate;
        return this;
    }
    public DriverInfoApi setissueDate(String issueDate) {
        this.issueDate = issueDate;
        return this;
    }
    public DriverInfoApi setaddr(String addr) {
        this.addr = addr;
        return this;
    }
    public DriverInfoApi setlicenseSex(String licenseSex) {
        this.licenseSex = licenseSex;
        return this;
    }
    public DriverInfoApi setarchiveNo(String archiveNo) {
        this.archiveNo = archiveNo;
        return this;
    }
    public DriverInfoApi setdriverFontPicFileID(String driverFontPicFileID) {
        this.driverFontPicFileID = driverFontPicFileID;
        return this;
    }
    public DriverInfoApi setdriverBackPicFileID(String driverBackPicFileID) {
        this.driverBackPicFileID = driverBackPicFileID;
        return this;
    }
    public DriverInfoApi setworkLicenseNo(String workLicenseNo) {
        this.workLicenseNo = workLicenseNo;
        return this;
    }
    public DriverInfoApi setworkLicenseExpiryTime(String workLicenseExpiryTime) {
        this.workLicenseExpiryTime = workLicenseExpiryTime;
        return this;
    }
    public DriverInfoApi setworkLicensePicFileId(String workLicensePicFileId) {
        this.workLicensePicFileId = workLicensePicFileId;
        return this;
    }
    public DriverInfoApi setWechatMoneyCodePicFileId(String wechatMoneyCodePicFileId) {
        this.wechatMoneyCodePicFileId = wechatMoneyCodePicFileId;
        return this;
    }
    public DriverInfoApi setroadPermitNo(String roadPermitNo) {
        this.roadPermitNo = roadPermitNo;
        return this;
    }
    public DriverInfoApi setroadPermitNoDate(String roadPermitNoDate) {
        this.roadPermitNoDate = roadPermitNoDate;
        return this;
    }
    public DriverInfoApi setroadOperPermitPicFileId(String roadOperPermitPicFileId) {
        this.roadOperPermitPicFileId = roadOperPermitPicFileId;
        return this;
    }
    public DriverInfoApi setaffiliatedCompanyName(String affiliatedCompanyName) {
        this.affiliatedCompanyName = affiliatedCompanyName;
        return this;
    }
    public DriverInfoApi setaffiliatedCompanyCode(String affiliatedCompanyCode) {
        this.affiliatedCompanyCode = affiliatedCompanyCode;
        return this;
    }

    /**
     * phone is kept apart from contactPhone; setting one never fills the other.
     */
    public DriverInfoApi setphone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * The bank-card values are four independent strings, and nothing here checks that they belong
     * together.
     */
    public DriverInfoApi setcardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }
    public DriverInfoApi setcardName(String cardName) {
        this.cardName = cardName;
        return this;
    }
    public DriverInfoApi setcardCode(String cardCode) {
        this.cardCode = cardCode;
        return this;
    }
    public DriverInfoApi setbankFileId(String bankFileId) {
        this.bankFileId = bankFileId;
        return this;
    }
    /**
     * Fills only the owner group; the driver's num set by setnum is left untouched.
     */
    public DriverInfoApi setownerNum(String ownerNum) {
        this.ownerNum = ownerNum;
        return this;
    }
    public DriverInfoApi setownerName(String ownerName) {
        this.ownerName = ownerName;
        return this;
    }
    public DriverInfoApi setownerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
        return this;
    }
    public DriverInfoApi setownerBirth(String ownerBirth) {
        this.ownerBirth = ownerBirth;
        return this;
    }
    public DriverInfoApi setownerSex(String ownerSex) {
        this.ownerSex = ownerSex;
        return this;
    }
    public DriverInfoApi setownerNationality(String ownerNationality) {
        this.ownerNationality = ownerNationality;
        return this;
    }
    public DriverInfoApi setownerStartDate(String ownerStartDate) {
        this.ownerStartDate = ownerStartDate;
        return this;
    }
    public DriverInfoApi setownerEndDate(String ownerEndDate) {
        this.ownerEndDate = ownerEndDate;
        return this;
    }
    public DriverInfoApi setownerIssue(String ownerIssue) {
        this.ownerIssue = ownerIssue;
        return this;
    }
    public DriverInfoApi setownerIdCardFontPicFileId(String ownerIdCardFontPicFileId) {
        this.ownerIdCardFontPicFileId = ownerIdCardFontPicFileId;
        return this;
    }
    public DriverInfoApi setownerIdCardBackPicFileId(String ownerIdCardBackPicFileId) {
        this.ownerIdCardBackPicFileId = ownerIdCardBackPicFileId;
        return this;
    }
    public DriverInfoApi setownerHoldIdCardFileId(String ownerHoldIdCardFileId) {
        this.ownerHoldIdCardFileId = ownerHoldIdCardFileId;
        return this;
    }
    public DriverInfoApi setyearlyInspectionDate(String yearlyInspectionDate) {
        this.yearlyInspectionDate = yearlyInspectionDate;
        return this;
    }
    /**
     * Takes a long to match its field, so a text id must be parsed first: Long.parseLong("42")
     * gives 42.
     */
    public DriverInfoApi setworkBackLicensePicFileId(long workBackLicensePicFileId) {
        this.workBackLicensePicFileId = workBackLicensePicFileId;
        return this;
    }
    /**
     * Last setter in the chain order used here, though order has no effect on the stored values.
     */
    public DriverInfoApi setsincerityExpiryTime(String sincerityExpiryTime) {
        this.sincerityExpiryTime = sincerityExpiryTime;
        return this;
    }
}
