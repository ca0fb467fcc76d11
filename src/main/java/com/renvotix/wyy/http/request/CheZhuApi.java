/*
 * Collects the data for one save call to the fixed path actualCarrier/saveOwnerInfo. It is a long
 * list of private fields, each with a setter that stores its argument and returns this, so calls
 * can be chained. Nothing in the class reads the fields back; the http library reads them from the
 * object when it builds the request, so each field name doubles as its parameter key. Setters are
 * independent, so they may be called in any order, and calling one twice keeps the last value.
 * Unset String fields stay null and unset int or long fields stay 0.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;

public final class CheZhuApi implements IRequestApi {

    /**
     * The path is a constant and takes no field value, unlike CodeLoginApi, so every value set
     * below reaches the server only as a request parameter.
     */
    @Override
    public String getApi() {
        return "actualCarrier/saveOwnerInfo";
    }

    /**
     * Sent like any other field here, because it carries no header annotation, unlike the token in
     * DepartureUpdateApi.
     */
    private String accessToken;
    public CheZhuApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * A primitive int, so it stays 0 when setUserId is never called, and there is no null state to
     * tell an unset id apart from 0.
     */
    private int userId;
    public CheZhuApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }
    /**
     * From here on, each setter keeps the field name's lower-case first letter, as in setnum and
     * setname, so only setAccessToken and setUserId use the usual capitalised form.
     */
    private String num;
    public CheZhuApi setnum(String num) {
        this.num = num;
        return this;
    }
    private String name;
    public CheZhuApi setname(String name) {
        this.name = name;
        return this;
    }
    private String address;
    public CheZhuApi setaddress(String address) {
        this.address = address;
        return this;
    }
    /**
     * Fields such as birth, startDate and endDate are plain Strings: no parsing or format check
     * happens here, so whatever text the caller passes is what gets sent.
     */
    private String birth;
    public CheZhuApi setbirth(String birth) {
        this.birth = birth;
        return this;
    }
    private String sex;
    public CheZhuApi setsex(String sex) {
        this.sex = sex;
        return this;
    }
    private String nationality;
    public CheZhuApi setnationality(String nationality) {
        this.nationality = nationality;
        return this;
    }
    private String issue;
    public CheZhuApi setissue(String issue) {
        this.issue = issue;
        return this;
    }
    private String startDate;
    public CheZhuApi setstartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }
    private String endDate;
    public CheZhuApi setendDate(String endDate) {
        this.endDate = endDate;
        return this;
    }
    /**
     * The file-id fields in this block are Strings, while workBackLicensePicFileId and the two
     * owner ID-card file ids further down are long, so those default to 0 instead of null and can
     * never be empty.
     */
    private String idCardFontPicFileId;
    public CheZhuApi setidCardFontPicFileId(String idCardFontPicFileId) {
        this.idCardFontPicFileId = idCardFontPicFileId;
        return this;
    }
    private String idCardBackPicFileId;
    public CheZhuApi setidCardBackPicFileId(String idCardBackPicFileId) {
        this.idCardBackPicFileId = idCardBackPicFileId;
        return this;
    }
    private String holdIdCardFileId;
    public CheZhuApi setholdIdCardFileId(String holdIdCardFileId) {
        this.holdIdCardFileId = holdIdCardFileId;
        return this;
    }
    private String driverPhotosFileId;
    public CheZhuApi setdriverPhotosFileId(String driverPhotosFileId) {
        this.driverPhotosFileId = driverPhotosFileId;
        return this;
    }
    private String licenseName;
    public CheZhuApi setlicenseName(String licenseName) {
        this.licenseName = licenseName;
        return this;
    }
    private String licenseNum;
    public CheZhuApi setlicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
        return this;
    }
    private String driverType;
    public CheZhuApi setdriverType(String driverType) {
        this.driverType = driverType;
        return this;
    }
    private String licenseStartDate;
    public CheZhuApi setlicenseStartDate(String licenseStartDate) {
        this.licenseStartDate = licenseStartDate;
        return this;
    }
    private String issuingOrganizations;
    public CheZhuApi setissuingOrganizations(String issuingOrganizations) {
        this.issuingOrganizations = issuingOrganizations;
        return this;
    }
    private String licenseEndDate;
    public CheZhuApi setlicenseEndDate(String licenseEndDate) {
        this.licenseEndDate = licenseEndDate;
        return this;
    }
    private String issueDate;
    public CheZhuApi setissueDate(String issueDate) {
        this.issueDate = issueDate;
        return this;
    }
    /**
     * addr is a separate field from address above; setting one leaves the other untouched, and
     * each is sent under its own key.
     */
    private String addr;
    public CheZhuApi setaddr(String addr) {
        this.addr = addr;
        return this;
    }
    /**
     * licenseSex, sex and ownerSex are three independent fields, and nothing copies one into
     * another.
     */
    private String licenseSex;
    public CheZhuApi setlicenseSex(String licenseSex) {
        this.licenseSex = licenseSex;
        return this;
    }
    private String archiveNo;
    public CheZhuApi setarchiveNo(String archiveNo) {
        this.archiveNo = archiveNo;
        return this;
    }
    /**
     * This name ends in upper-case ID where the other file-id fields end in Id; because the field
     * name is the key, the exact spelling is what gets sent.
     */
    private String driverFontPicFileID;
    public CheZhuApi setdriverFontPicFileID(String driverFontPicFileID) {
        this.driverFontPicFileID = driverFontPicFileID;
        return this;
    }
    private String driverBackPicFileID;
    public CheZhuApi setdriverBackPicFileID(String driverBackPicFileID) {
        this.driverBackPicFileID = driverBackPicFileID;
        return this;
    }
    private String workLicenseNo;
    public CheZhuApi setworkLicenseNo(String workLicenseNo) {
        this.workLicenseNo = workLicenseNo;
        return this;
    }
    private String workLicenseExpiryTime;
    public CheZhuApi setworkLicenseExpiryTime(String workLicenseExpiryTime) {
        this.workLicenseExpiryTime = workLicenseExpiryTime;
        return this;
    }
    private String workLicensePicFileId;
    public CheZhuApi setworkLicensePicFileId(String workLicensePicFileId) {
        this.workLicensePicFileId = workLicensePicFileId;
        return this;
    }
    private String roadPermitNo;
    public CheZhuApi setroadPermitNo(String roadPermitNo) {
        this.roadPermitNo = roadPermitNo;
        return this;
    }
    private String roadPermitNoDate;
    public CheZhuApi setroadPermitNoDate(String roadPermitNoDate) {
        this.roadPermitNoDate = roadPermitNoDate;
        return this;
    }
    private String roadOperPermitPicFileId;
    public CheZhuApi setroadOperPermitPicFileId(String roadOperPermitPicFileId) {
        this.roadOperPermitPicFileId = roadOperPermitPicFileId;
        return this;
    }
    private String affiliatedCompanyName;
    public CheZhuApi setaffiliatedCompanyName(String affiliatedCompanyName) {
        this.affiliatedCompanyName = affiliatedCompanyName;
        return this;
    }
    private String affiliatedCompanyCode;
    public CheZhuApi setaffiliatedCompanyCode(String affiliatedCompanyCode) {
        this.affiliatedCompanyCode = affiliatedCompanyCode;
        return this;
    }
    /**
     * phone and contactPhone further down are distinct fields with distinct keys.
     */
    private String phone;
    public CheZhuApi setphone(String phone) {
        this.phone = phone;
        return this;
    }
    private String cardNumber;
    public CheZhuApi setcardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }
    private String cardName;
    public CheZhuApi setcardName(String cardName) {
        this.cardName = cardName;
        return this;
    }
    private String cardCode;
    public CheZhuApi setcardCode(String cardCode) {
        this.cardCode = cardCode;
        return this;
    }
    private String bankFileId;
    public CheZhuApi setbankFileId(String bankFileId) {
        this.bankFileId = bankFileId;
        return this;
    }
    /**
     * yearlyInspectionDate, sincerityExpiryTime and the other expiry-style fields are Strings too,
     * so the caller chooses the date format.
     */
    private String yearlyInspectionDate;
    public CheZhuApi setyearlyInspectionDate(String yearlyInspectionDate) {
        this.yearlyInspectionDate = yearlyInspectionDate;
        return this;
    }
    private String sincerityExpiryTime;
    public CheZhuApi setsincerityExpiryTime(String sincerityExpiryTime) {
        this.sincerityExpiryTime = sincerityExpiryTime;
        return this;
    }
    private String affiliatedAgreement;
    public CheZhuApi setaffiliatedAgreement(String affiliatedAgreement) {
        this.affiliatedAgreement = affiliatedAgreement;
        return this;
    }
    /**
     * This is a long rather than a String: left unset it is 0, and a caller holding a String id
     * must convert it first.
     */
    private long workBackLicensePicFileId;
    public CheZhuApi setworkBackLicensePicFileId(long workBackLicensePicFileId) {
        this.workBackLicensePicFileId = workBackLicensePicFileId;
        return this;
    }
    private long ownerIdCardFontPicFileId;
    public CheZhuApi setownerIdCardFontPicFileId(long ownerIdCardFontPicFileId) {
        this.ownerIdCardFontPicFileId = ownerIdCardFontPicFileId;
        return this;
    }
    private long ownerIdCardBackPicFileId;
    public CheZhuApi setownerIdCardBackPicFileId(long ownerIdCardBackPicFileId) {
        this.ownerIdCardBackPicFileId = ownerIdCardBackPicFileId;
        return this;
    }
    /**
     * The owner-prefixed fields from here to the end parallel name, num, startDate, endDate, sex,
     * nationality, issue and birth above. The two groups are stored separately, so filling one
     * does not fill the other.
     */
    private String ownerName;
    public CheZhuApi setownerName(String ownerName) {
        this.ownerName = ownerName;
        return this;
    }
    private String ownerNum;
    public CheZhuApi setownerNum(String ownerNum) {
        this.ownerNum = ownerNum;
        return this;
    }
    private String ownerStartDate;
    public CheZhuApi setownerStartDate(String ownerStartDate) {
        this.ownerStartDate = ownerStartDate;
        return this;
    }
    private String ownerEndDate;
    public CheZhuApi setownerEndDate(String ownerEndDate) {
        this.ownerEndDate = ownerEndDate;
        return this;
    }
    private String contactPhone;
    public CheZhuApi setcontactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
        return this;
    }
    private String ownerSex;
    public CheZhuApi setownerSex(String ownerSex) {
        this.ownerSex = ownerSex;
        return this;
    }
    private String ownerNationality;
    public CheZhuApi setownerNationality(String ownerNationality) {
        this.ownerNationality = ownerNationality;
        return this;
    }
    private String ownerIssue;
    public CheZhuApi setownerIssue(String ownerIssue) {
        this.ownerIssue = ownerIssue;
        return this;
    }
    private String ownerBirth;
    public CheZhuApi setownerBirth(String ownerBirth) {
        this.ownerBirth = ownerBirth;
        return this;
    }
}
