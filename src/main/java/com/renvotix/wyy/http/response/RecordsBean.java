/*
 * Holds one record as a mutable value object that only stores data. Its private fields are read
 * and replaced through plain getter and setter pairs that pass the value or reference through
 * unchanged, with no checks, conversion or side effects. No accessor touches any field but its
 * own, so calls can come in any order and nothing is derived from anything else. Money, weights,
 * times and coordinates use mixed types (double, int or String). Several near-identically named
 * fields are stored separately, and unset fields keep Java defaults: 0, 0.0 or null.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

/**
 * Because the class implements Serializable, default Java serialization writes every non-static,
 * non-transient field, including the nested info objects; a non-null referenced object whose class
 * is not Serializable makes writing fail with NotSerializableException. No serialVersionUID is
 * declared, so the runtime computes one from the class structure; adding, removing or retyping a
 * field changes it, and streams written before such a change no longer read back.
 */
public class RecordsBean implements Serializable {

  // 实际卸货时间
    private String dischargeTime;
    /**
     * As an int this defaults to 0. An instance that never had the flag set reads exactly like one
     * explicitly set to 0, so the two cases cannot be told apart here.
     */
    private int delFlag;//	删除标识
    /**
     * Both fee fields are doubles that default to 0.0. Their accessors sit far below, near the
     * settlement fields, but they behave like every other plain accessor pair.
     */
    private double sfreightFee;
    private double rfreightFee;
    /**
     * The primary key is an int, so a record whose id was never set reports 0. It is unrelated to
     * orderId, goodId, userId and the other id fields, none of which is copied into it.
     */
    private int id;//	主键
    /**
     * Weight appears in several types: this is a double, goodWeight is a String, totalGoodWeight
     * is an int, and transGoodWeight and realGoodWeight are doubles. None of these fields is
     * derived from another.
     */
    private double grossWeight;

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    /**
     * Spelled with a lower-case b, so these are different fields from actualBeginLng and
     * actualBeginLat declared further down, each with its own accessors. For example,
     * setActualbeginLng("120.1") leaves getActualBeginLng() returning null.
     */
    private String actualbeginLng;
    private String actualbeginLat;

    public String getActualbeginLng() {
        return actualbeginLng;
    }

    public void setActualbeginLng(String actualbeginLng) {
        this.actualbeginLng = actualbeginLng;
    }

    public String getActualbeginLat() {
        return actualbeginLat;
    }

    public void setActualbeginLat(String actualbeginLat) {
        this.actualbeginLat = actualbeginLat;
    }

    /**
     * The score is held as a String, so a value like "4.5" stays text. Any arithmetic or
     * comparison needs the caller to parse it and handle null first.
     */
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    private String avatar;
    /**
     * An int status that defaults to 0 when never set. Nothing here maps its numbers to meanings.
     */
    private int registStatus;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRegistStatus() {
        return registStatus;
    }

    public void setRegistStatus(int registStatus) {
        this.registStatus = registStatus;
    }

    /**
     * These vehicle and cargo descriptors are all Strings and are passed through as given. The
     * instance does not check them against each other or against vehicleType and vehicleLength.
     */
    private String vehicleCodeType;
    private String oilType;
    private String colorType;
    private String supercargoName;
    private String valuationUnit;
    /**
     * One of three separate double fields about cargo damage, alongside cargoDamage and
     * damageCargo. Setting any one of them leaves the other two at 0.0.
     */
    private double allowcargoDamage;

    public String getVehicleCodeType() {
        return vehicleCodeType;
    }

    public void setVehicleCodeType(String vehicleCodeType) {
        this.vehicleCodeType = vehicleCodeType;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public String getSupercargoName() {
        return supercargoName;
    }

    public void setSupercargoName(String supercargoName) {
        this.supercargoName = supercargoName;
    }

    public String getValuationUnit() {
        return valuationUnit;
    }

    public void setValuationUnit(String valuationUnit) {
        this.valuationUnit = valuationUnit;
    }

    public double getAllowcargoDamage() {
        return allowcargoDamage;
    }

    public void setAllowcargoDamage(double allowcargoDamage) {
        this.allowcargoDamage = allowcargoDamage;
    }

    /**
     * This getter comes before the field it reads. Java lets methods use an instance field
     * declared anywhere in the class body, so the declaration order has no effect. The field also
     * differs from extracContacttName (double t), which has its own accessors.
     */
    public String getExtracContactName() {
        return extracContactName;
    }

    public void setExtracContactName(String extracContactName) {
        this.extracContactName = extracContactName;
    }

    public String getTakeContactName() {
        return takeContactName;
    }

    public void setTakeContactName(String takeContactName) {
        this.takeContactName = takeContactName;
    }

    private String extracContactName;
    private String takeContactName;

    /**
     * piece, approvedLoad and freightTotalPrice are Strings even though they look numeric. Text
     * such as "12.50" keeps its trailing zero, but the caller must parse it before doing any
     * arithmetic. maximumFreight is a double instead.
     */
    private String piece;


    private String approvedLoad;
    private String freightTotalPrice;
    private double maximumFreight;
    /**
     * The setter stores the reference it receives rather than a copy. Any later change made
     * through that object is visible through this instance, and the reverse also holds.
     */
    private VehicleInfoVo vehicleInfoVo;

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getApprovedLoad() {
        return approvedLoad;
    }

    public void setApprovedLoad(String approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public String getFreightTotalPrice() {
        return freightTotalPrice;
    }

    public void setFreightTotalPrice(String freightTotalPrice) {
        this.freightTotalPrice = freightTotalPrice;
    }

    public double getMaximumFreight() {
        return maximumFreight;
    }

    public void setMaximumFreight(double maximumFreight) {
        this.maximumFreight = maximumFreight;
    }

    public String getDischargeTime() {
        return dischargeTime;
    }

    public void setDischargeTime(String dischargeTime) {
        this.dischargeTime = dischargeTime;
    }

    public VehicleInfoVo getVehicleInfoVo() {
        return vehicleInfoVo;
    }

    public void setVehicleInfoVo(VehicleInfoVo vehicleInfoVo) {
        this.vehicleInfoVo = vehicleInfoVo;
    }

    /**
     * Distinct from driverPayTyep, which is spelled differently and has its own getter and setter.
     * A value written through setDriverPayType is not visible through getDriverPayTyep.
     */
    private String driverPayType;

    public String getDriverPayType() {
        return driverPayType;
    }

    public void setDriverPayType(String driverPayType) {
        this.driverPayType = driverPayType;
    }

    /**
     * Both enclosure amounts are doubles that read 0.0 until set. Nothing here relates them to
     * each other or to any weight field.
     */
    private double pretendEnclosure;
    private double dischargeEnclosure;

    public double getPretendEnclosure() {
        return pretendEnclosure;
    }

    public void setPretendEnclosure(double pretendEnclosure) {
        this.pretendEnclosure = pretendEnclosure;
    }

    public double getDischargeEnclosure() {
        return dischargeEnclosure;
    }

    public void setDischargeEnclosure(double dischargeEnclosure) {
        this.dischargeEnclosure = dischargeEnclosure;
    }

    /**
     * These picture ids are ints that default to 0, while deliveryOrderPicId and receiptOrderPicId
     * are Strings that default to null. A missing picture therefore reads as 0 in one group and
     * null in the other.
     */
    private int manCarOrderPicId;
    private int manGoodsOrderPicId;

    public int getManCarOrderPicId() {
        return manCarOrderPicId;
    }

    public void setManCarOrderPicId(int manCarOrderPicId) {
        this.manCarOrderPicId = manCarOrderPicId;
    }

    public int getManGoodsOrderPicId() {
        return manGoodsOrderPicId;
    }

    public void setManGoodsOrderPicId(int manGoodsOrderPicId) {
        this.manGoodsOrderPicId = manGoodsOrderPicId;
    }

    /**
     * The accessors come before the field declaration, which is legal in Java. This time is kept
     * separately from estimateLoadingTime, and neither is filled from the other.
     */
    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    //    装车时间
    private String loadingTime;

    /**
     * These have the same types as appointCompanyInfoVo and appointDriverInfoVo but are separate
     * fields under different property names. Setting companyInfoVo leaves
     * getAppointCompanyInfoVo() returning null.
     */
    private AppointCompanyInfoVo companyInfoVo;
    private AppointDriverInfoVo driverInfoVo;

    public AppointCompanyInfoVo getCompanyInfoVo() {
        return companyInfoVo;
    }

    public void setCompanyInfoVo(AppointCompanyInfoVo companyInfoVo) {
        this.companyInfoVo = companyInfoVo;
    }

    public AppointDriverInfoVo getDriverInfoVo() {
        return driverInfoVo;
    }

    public void setDriverInfoVo(AppointDriverInfoVo driverInfoVo) {
        this.driverInfoVo = driverInfoVo;
    }

    /**
     * The total is not computed from the unit price. Setting platformUnitPrice to 50.0 leaves
     * platformTotalPrice unchanged at whatever it was, 0.0 by default.
     */
    private double platformTotalPrice;
    private double platformUnitPrice;

    public double getPlatformTotalPrice() {
        return platformTotalPrice;
    }

    public void setPlatformTotalPrice(double platformTotalPrice) {
        this.platformTotalPrice = platformTotalPrice;
    }

    public double getPlatformUnitPrice() {
        return platformUnitPrice;
    }

    public void setPlatformUnitPrice(double platformUnitPrice) {
        this.platformUnitPrice = platformUnitPrice;
    }

    /**
     * Held as a String, not a boolean, so there are three outcomes: null when unset, plus whatever
     * text was supplied. Because the getter is named getIsInsure, bean introspection sees the
     * property as isInsure.
     */
    private String isInsure;

    public String getIsInsure() {
        return isInsure;
    }

    public void setIsInsure(String isInsure) {
        this.isInsure = isInsure;
    }

    /**
     * A String with no parsing, kept apart from dischargeTime. No ordering between estimated and
     * actual times is enforced.
     */
    private String estimateDischargeTime;

    public String getEstimateDischargeTime() {
        return estimateDischargeTime;
    }

    public void setEstimateDischargeTime(String estimateDischargeTime) {
        this.estimateDischargeTime = estimateDischargeTime;
    }

    private String estimateLoadingTime;

    public String getEstimateLoadingTime() {
        return estimateLoadingTime;
    }

    public void setEstimateLoadingTime(String estimateLoadingTime) {
        this.estimateLoadingTime = estimateLoadingTime;
    }

    /**
     * An int that defaults to 0. No code here interprets its values or ties it to status or
     * orderState.
     */
    private int abnormalState;

    public int getAbnormalState() {
        return abnormalState;
    }

    public void setAbnormalState(int abnormalState) {
        this.abnormalState = abnormalState;
    }

    /**
     * Volume is text, unlike the double weights, so a caller that needs a number must parse it and
     * handle null.
     */
    private String volume;

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * A double estimate that defaults to 0.0. It is not compared with or derived from
     * realOrderAmt, amount or any price field.
     */
    private double estimateAmt;

    public double getEstimateAmt() {
        return estimateAmt;
    }

    public void setEstimateAmt(double estimateAmt) {
        this.estimateAmt = estimateAmt;
    }

    /**
     * The driver pricing values are stored independently. driverTotalPrice is not computed from
     * driverUnitPrice, and driverMaximum does not cap it. For example, a unit price of 10.0 with a
     * maximum of 500.0 can coexist with a total of 800.0.
     */
    private double driverMaximum;
    private double driverTotalPrice;
    private String pricingType;
    private double driverUnitPrice;
    private String pricingMethod;
    private String business;

    public double getDriverMaximum() {
        return driverMaximum;
    }

    public void setDriverMaximum(double driverMaximum) {
        this.driverMaximum = driverMaximum;
    }

    public double getDriverTotalPrice() {
        return driverTotalPrice;
    }

    public void setDriverTotalPrice(double driverTotalPrice) {
        this.driverTotalPrice = driverTotalPrice;
    }

    public String getPricingType() {
        return pricingType;
    }

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    public double getDriverUnitPrice() {
        return driverUnitPrice;
    }

    public void setDriverUnitPrice(double driverUnitPrice) {
        this.driverUnitPrice = driverUnitPrice;
    }

    public String getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(String pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }


    /*------------------------------------订单-------------------------------------------*/
    private PlatformInfoVo platformInfoVo;
    /**
     * Both platformInfoVo and cargoOwnerInfoVo hold nested objects by reference, are null until
     * set, and take part in serialization like any other field.
     */
    private CargoOwnerInfoVo cargoOwnerInfoVo;

    public PlatformInfoVo getPlatformInfoVo() {
        return platformInfoVo;
    }

    public void setPlatformInfoVo(PlatformInfoVo platformInfoVo) {
        this.platformInfoVo = platformInfoVo;
    }

    public CargoOwnerInfoVo getCargoOwnerInfoVo() {
        return cargoOwnerInfoVo;
    }

    public void setCargoOwnerInfoVo(CargoOwnerInfoVo cargoOwnerInfoVo) {
        this.cargoOwnerInfoVo = cargoOwnerInfoVo;
    }

    /**
     * Province, city and area each keep a code and a name as separate Strings for both the start
     * and the end point. No code keeps a code and its name in agreement, so they can disagree if
     * set separately.
     */
    private String beginCityName;
    private String beginCityCode;
    private String beginProvinceCode;
    private String beginProvinceName;
    private String beginAreaCode;
    private String beginAreaName;
    private String beginAddress;
    private String endAreaCode;
    private String endAreaName;
    private String endCityCode;
    private String endCityName;
    private String endProvinceCode;
    private String endProvinceName;
    private String endAddress;
    private String createBy;
    private String createName;
    /**
     * The goods identifier exists in two forms, goodId as an int and goodNo as a String. They are
     * set independently, so one can be filled while the other stays 0 or null.
     */
    private int goodId;
    private String goodNo;
    private int companyUserId;
    private String vehicleType;
    private String vehicleLength;
    private String useVehicleType;
    /**
     * goodWeight is a String here, while grossWeight is a double and totalGoodWeight is an int.
     * The type depends on which field the caller uses.
     */
    private String goodWeight;
    private String payType;
    private String bagType;
    private String goodType;

    /**
     * A String flag that is passed through unchanged. The getter returns null when it was never
     * set.
     */
    private String invoicing;

    public String getInvoicing() {
        return invoicing;
    }

    public void setInvoicing(String invoicing) {
        this.invoicing = invoicing;
    }

    /**
     * In this block each setter comes before its getter, which is the reverse of the earlier
     * blocks. The order has no effect on behaviour.
     */
    public void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public void setBeginCityCode(String beginCityCode) {
        this.beginCityCode = beginCityCode;
    }

    public String getBeginCityCode() {
        return beginCityCode;
    }

    public void setBeginProvinceCode(String beginProvinceCode) {
        this.beginProvinceCode = beginProvinceCode;
    }

    public String getBeginProvinceCode() {
        return beginProvinceCode;
    }

    public void setBeginProvinceName(String beginProvinceName) {
        this.beginProvinceName = beginProvinceName;
    }

    public String getBeginProvinceName() {
        return beginProvinceName;
    }

    public void setBeginAreaCode(String beginAreaCode) {
        this.beginAreaCode = beginAreaCode;
    }

    public String getBeginAreaCode() {
        return beginAreaCode;
    }

    public void setBeginAreaName(String beginAreaName) {
        this.beginAreaName = beginAreaName;
    }

    public String getBeginAreaName() {
        return beginAreaName;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
    }

    public String getEndAreaCode() {
        return endAreaCode;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndProvinceCode(String endProvinceCode) {
        this.endProvinceCode = endProvinceCode;
    }

    public String getEndProvinceCode() {
        return endProvinceCode;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public void setCompanyUserId(int companyUserId) {
        this.companyUserId = companyUserId;
    }

    public int getCompanyUserId() {
        return companyUserId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setUseVehicleType(String useVehicleType) {
        this.useVehicleType = useVehicleType;
    }

    public String getUseVehicleType() {
        return useVehicleType;
    }

    public String getGoodWeight() {
        return goodWeight;
    }

    public void setGoodWeight(String goodWeight) {
        this.goodWeight = goodWeight;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public String getBagType() {
        return bagType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodSubType(String goodSubType) {
        this.goodSubType = goodSubType;
    }

    public String getGoodSubType() {
        return goodSubType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public String getTakeName() {
        return takeName;
    }

    public void setTakePhone(String takePhone) {
        this.takePhone = takePhone;
    }

    public String getTakePhone() {
        return takePhone;
    }

    public double getGoodsUnitPrice() {
        return goodsUnitPrice;
    }

    public void setGoodsUnitPrice(double goodsUnitPrice) {
        this.goodsUnitPrice = goodsUnitPrice;
    }

    public double getFreightUnitPrice() {
        return freightUnitPrice;
    }

    public void setFreightUnitPrice(double freightUnitPrice) {
        this.freightUnitPrice = freightUnitPrice;
    }

    /**
     * The planned start and end coordinates are doubles, while the actual coordinates are Strings.
     * Comparing a planned point with an actual one requires the caller to parse the String side
     * first.
     */
    public void setBeginLng(double beginLng) {
        this.beginLng = beginLng;
    }

    public double getBeginLng() {
        return beginLng;
    }

    public void setBeginLat(double beginLat) {
        this.beginLat = beginLat;
    }

    public double getBeginLat() {
        return beginLat;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setExtractName(String extractName) {
        this.extractName = extractName;
    }

    public String getExtractName() {
        return extractName;
    }

    public void setExtractPhone(String extractPhone) {
        this.extractPhone = extractPhone;
    }

    public String getExtractPhone() {
        return extractPhone;
    }

    public void setCargoDamage(double cargoDamage) {
        this.cargoDamage = cargoDamage;
    }

    public double getCargoDamage() {
        return cargoDamage;
    }

    /**
     * An int, so only whole numbers fit. Passing a weight such as 12.5 needs a cast, and (int)
     * 12.5 truncates to 12.
     */
    public void setTotalGoodWeight(int totalGoodWeight) {
        this.totalGoodWeight = totalGoodWeight;
    }

    public int getTotalGoodWeight() {
        return totalGoodWeight;
    }

    /**
     * status is a separate int from orderState, appointState, auditStatus and receiptStatus. Each
     * defaults to 0 and none is kept in sync with another.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stored as a double. The accessor only returns it and does no time arithmetic.
     */
    public double getPrescription() {
        return prescription;
    }

    public void setPrescription(double prescription) {
        this.prescription = prescription;
    }

    public void setIdCardOrBusLicenseNo(String idCardOrBusLicenseNo) {
        this.idCardOrBusLicenseNo = idCardOrBusLicenseNo;
    }

    public String getIdCardOrBusLicenseNo() {
        return idCardOrBusLicenseNo;
    }

    public void setDriverUserId(int driverUserId) {
        this.driverUserId = driverUserId;
    }

    public int getDriverUserId() {
        return driverUserId;
    }

    /**
     * This accessor pair works on appointCompanyInfoVo, not companyInfoVo. Each pair reaches only
     * its own field.
     */
    public void setAppointCompanyInfoVo(AppointCompanyInfoVo appointCompanyInfoVo) {
        this.appointCompanyInfoVo = appointCompanyInfoVo;
    }

    public AppointCompanyInfoVo getAppointCompanyInfoVo() {
        return appointCompanyInfoVo;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public int getRelationship() {
        return relationship;
    }

    public AppointDriverInfoVo getAppointDriverInfoVo() {
        return appointDriverInfoVo;
    }

    public void setAppointDriverInfoVo(AppointDriverInfoVo appointDriverInfoVo) {
        this.appointDriverInfoVo = appointDriverInfoVo;
    }

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getAppointState() {
        return appointState;
    }

    public void setAppointState(int appointState) {
        this.appointState = appointState;
    }

    /**
     * Counts stored as ints default to 0. Nothing checks that appointCnt matches vehicleCnt or
     * driverCnt.
     */
    public void setAppointCnt(int appointCnt) {
        this.appointCnt = appointCnt;
    }

    public int getAppointCnt() {
        return appointCnt;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLoadingRefuseReason() {
        return loadingRefuseReason;
    }

    public void setLoadingRefuseReason(String loadingRefuseReason) {
        this.loadingRefuseReason = loadingRefuseReason;
    }

    public String getDischargeRefuseReason() {
        return dischargeRefuseReason;
    }

    public void setDischargeRefuseReason(String dischargeRefuseReason) {
        this.dischargeRefuseReason = dischargeRefuseReason;
    }

    public int getLoadingExamineState() {
        return loadingExamineState;
    }

    public void setLoadingExamineState(int loadingExamineState) {
        this.loadingExamineState = loadingExamineState;
    }

    public int getDischargeExamineState() {
        return dischargeExamineState;
    }

    public void setDischargeExamineState(int dischargeExamineState) {
        this.dischargeExamineState = dischargeExamineState;
    }

    public void setDeliveryOrderContractId(int deliveryOrderContractId) {
        this.deliveryOrderContractId = deliveryOrderContractId;
    }

    public int getDeliveryOrderContractId() {
        return deliveryOrderContractId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getDeliveryOrderPicId() {
        return deliveryOrderPicId;
    }

    public void setDeliveryOrderPicId(String deliveryOrderPicId) {
        this.deliveryOrderPicId = deliveryOrderPicId;
    }

    public String getReceiptOrderPicId() {
        return receiptOrderPicId;
    }

    public void setReceiptOrderPicId(String receiptOrderPicId) {
        this.receiptOrderPicId = receiptOrderPicId;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    /**
     * The actual order amount is a String, while estimateAmt, amount and amountMoney are doubles.
     * Totals across them need parsing and conversion by the caller.
     */
    public void setRealOrderAmt(String realOrderAmt) {
        this.realOrderAmt = realOrderAmt;
    }

    public String getRealOrderAmt() {
        return realOrderAmt;
    }

    /**
     * Loaded and unloaded tonnage are separate doubles. Nothing here computes the difference
     * between them, so values of 30.0 and 29.6 are simply stored side by side.
     */
    public void setTransGoodWeight(double transGoodWeight) {
        this.transGoodWeight = transGoodWeight;
    }

    public double getTransGoodWeight() {
        return transGoodWeight;
    }

    public void setRealGoodWeight(double realGoodWeight) {
        this.realGoodWeight = realGoodWeight;
    }

    public double getRealGoodWeight() {
        return realGoodWeight;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setPayAccountId(int payAccountId) {
        this.payAccountId = payAccountId;
    }

    public int getPayAccountId() {
        return payAccountId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * cardNumber and cardCode are set independently. No code derives the short code from the full
     * number, so they can disagree if the caller sets only one.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setBindingState(String bindingState) {
        this.bindingState = bindingState;
    }

    public String getBindingState() {
        return bindingState;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * The lower-case t in grouptype carries into the accessor names getGrouptype and setGrouptype.
     * groupId and driverGroupId are separate ints.
     */
    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDescribeInfo() {
        return describeInfo;
    }

    public void setDescribeInfo(String describeInfo) {
        this.describeInfo = describeInfo;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public int getVehicleCnt() {
        return vehicleCnt;
    }

    public void setVehicleCnt(int vehicleCnt) {
        this.vehicleCnt = vehicleCnt;
    }

    public int getDriverCnt() {
        return driverCnt;
    }

    public void setDriverCnt(int driverCnt) {
        this.driverCnt = driverCnt;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public int getDriverGroupId() {
        return driverGroupId;
    }

    public void setDriverGroupId(int driverGroupId) {
        this.driverGroupId = driverGroupId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    /**
     * Accessor and field names use the spelling onwerUserId. Any code that looks the property up
     * by name must match that spelling.
     */
    public int getOnwerUserId() {
        return onwerUserId;
    }

    public void setOnwerUserId(int onwerUserId) {
        this.onwerUserId = onwerUserId;
    }

    public String getAccountDetailsType() {
        return accountDetailsType;
    }

    public void setAccountDetailsType(String accountDetailsType) {
        this.accountDetailsType = accountDetailsType;
    }

    public String getTransactionLogserialNumber() {
        return transactionLogserialNumber;
    }

    public void setTransactionLogserialNumber(String transactionLogserialNumber) {
        this.transactionLogserialNumber = transactionLogserialNumber;
    }

    public String getAccountDetailsState() {
        return accountDetailsState;
    }

    public void setAccountDetailsState(String accountDetailsState) {
        this.accountDetailsState = accountDetailsState;
    }

    public String getArrivalType() {
        return arrivalType;
    }

    public void setArrivalType(String arrivalType) {
        this.arrivalType = arrivalType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getChannelAcount() {
        return channelAcount;
    }

    public void setChannelAcount(String channelAcount) {
        this.channelAcount = channelAcount;
    }

    public String getSettleBillId() {
        return settleBillId;
    }

    public void setSettleBillId(String settleBillId) {
        this.settleBillId = settleBillId;
    }

    /**
     * Money fields such as balance, amountMoney and amount are doubles, which hold binary
     * fractions. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, so exact equality checks
     * on summed amounts can fail.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public double getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(double amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAccountDetailsEvent() {
        return accountDetailsEvent;
    }

    public void setAccountDetailsEvent(String accountDetailsEvent) {
        this.accountDetailsEvent = accountDetailsEvent;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPayAccountDetailsId() {
        return payAccountDetailsId;
    }

    public void setPayAccountDetailsId(String payAccountDetailsId) {
        this.payAccountDetailsId = payAccountDetailsId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public double getSfreightFee() {
        return sfreightFee;
    }

    public void setSfreightFee(double sfreightFee) {
        this.sfreightFee = sfreightFee;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getSettleDetailsId() {
        return settleDetailsId;
    }

    public void setSettleDetailsId(int settleDetailsId) {
        this.settleDetailsId = settleDetailsId;
    }

    public String getDriverHead() {
        return driverHead;
    }

    public void setDriverHead(String driverHead) {
        this.driverHead = driverHead;
    }

    public String getCompanyHead() {
        return companyHead;
    }

    public void setCompanyHead(String companyHead) {
        this.companyHead = companyHead;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyUserName() {
        return companyUserName;
    }

    public void setCompanyUserName(String companyUserName) {
        this.companyUserName = companyUserName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSettleNo() {
        return settleNo;
    }

    public void setSettleNo(String settleNo) {
        this.settleNo = settleNo;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(int auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public double getDamageCargo() {
        return damageCargo;
    }

    public void setDamageCargo(double damageCargo) {
        this.damageCargo = damageCargo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getSettleType() {
        return settleType;
    }

    public void setSettleType(int settleType) {
        this.settleType = settleType;
    }

    public double getRfreightFee() {
        return rfreightFee;
    }

    public void setRfreightFee(double rfreightFee) {
        this.rfreightFee = rfreightFee;
    }

    public double getPlatformServiceFee() {
        return platformServiceFee;
    }

    public void setPlatformServiceFee(double platformServiceFee) {
        this.platformServiceFee = platformServiceFee;
    }

    /**
     * These return nested OrderUserId and OrderOrderNo objects, unrelated to the int userId and
     * String orderNo fields. Setting one kind leaves the other untouched.
     */
    public OrderUserId getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(OrderUserId orderUserId) {
        this.orderUserId = orderUserId;
    }

    public OrderOrderNo getOrderOrderNo() {
        return orderOrderNo;
    }

    public void setOrderOrderNo(OrderOrderNo orderOrderNo) {
        this.orderOrderNo = orderOrderNo;
    }

    /**
     * The double t in extracContacttName marks a separate property from extracContactName. Each
     * getter reads only its own field.
     */
    public String getExtracContacttName() {
        return extracContacttName;
    }

    public void setExtracContacttName(String extracContacttName) {
        this.extracContacttName = extracContacttName;
    }

    /**
     * getDriverPayTyep reads driverPayTyep, not driverPayType. A caller must use whichever
     * accessor matches the field it needs.
     */
    public String getDriverPayTyep() {
        return driverPayTyep;
    }

    public void setDriverPayTyep(String driverPayTyep) {
        this.driverPayTyep = driverPayTyep;
    }

    public String getLoadingIdCard() {
        return loadingIdCard;
    }

    public void setLoadingIdCard(String loadingIdCard) {
        this.loadingIdCard = loadingIdCard;
    }

    /**
     * Capital B here, so these accessors reach actualBeginLng and actualBeginLat, not the
     * lower-case actualbeginLng pair. They also behave differently when unset, both returning null
     * independently.
     */
    public String getActualBeginLng() {
        return actualBeginLng;
    }

    public void setActualBeginLng(String actualBeginLng) {
        this.actualBeginLng = actualBeginLng;
    }

    public String getActualBeginLat() {
        return actualBeginLat;
    }

    public void setActualBeginLat(String actualBeginLat) {
        this.actualBeginLat = actualBeginLat;
    }

    public String getActualEndLng() {
        return actualEndLng;
    }

    public void setActualEndLng(String actualEndLng) {
        this.actualEndLng = actualEndLng;
    }

    public String getActualEndLat() {
        return actualEndLat;
    }

    public void setActualEndLat(String actualEndLat) {
        this.actualEndLat = actualEndLat;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getInsureNumber() {
        return insureNumber;
    }

    public void setInsureNumber(String insureNumber) {
        this.insureNumber = insureNumber;
    }

    public String getInsurePhoto() {
        return insurePhoto;
    }

    public void setInsurePhoto(String insurePhoto) {
        this.insurePhoto = insurePhoto;
    }

    public int getEntrustedId() {
        return entrustedId;
    }

    public void setEntrustedId(int entrustedId) {
        this.entrustedId = entrustedId;
    }

    public String getEntrustedNo() {
        return entrustedNo;
    }

    public void setEntrustedNo(String entrustedNo) {
        this.entrustedNo = entrustedNo;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows. Their
     * defaults are null for the Strings and 0 for entrustedId and receiptStatus.
     */
    private String orderSource;
    private String insureNumber;
    private String insurePhoto;
    private int entrustedId;
    private String entrustedNo;
    private String contractNumber;
    private int receiptStatus;

    /**
     * Object references that are null until set. The setters keep the caller's instance rather
     * than a copy.
     */
    private OrderOrderNo orderOrderNo;
    private OrderUserId orderUserId;
    private  String driverPayTyep;
    private String extracContacttName;
    private String loadingIdCard;
    private String actualBeginLng;
    private String actualBeginLat;
    private String actualEndLng;
    private String actualEndLat;


    /**
     * The unit prices are doubles with no quantity or total tied to them. Any total price must be
     * computed by the caller.
     */
    private double goodsUnitPrice;//	货物运费单价
    private double freightUnitPrice;//	公司支出运费单价
    private double beginLng;//	开始位置经纬度
    private double beginLat;//	开始位置经纬度
    private double endLng;//	目的地经纬度
    private double endLat;//	目的地经纬度
    private String extractName;//	提货人
    private String extractPhone;//	提货人手机号
    private double cargoDamage;//	赔付
    /**
     * This weight field has no inline note. It is the int counterpart of the double weight fields
     * and defaults to 0.
     */
    private int totalGoodWeight;
    private int status;//	状态
    private double prescription;//	过期时间


    private int driverUserId;//	司机用户ID
    private String idCardOrBusLicenseNo;//	身份证或营业执照

    private AppointCompanyInfoVo appointCompanyInfoVo;//	调度端公司信息(司机用)
    /**
     * relationship is an int with no inline note. It defaults to 0, and nothing here gives meaning
     * to its values.
     */
    private int relationship;
    private AppointDriverInfoVo appointDriverInfoVo;//	司机信息(调度端用)
    private String appointId;//	预约单id
    private int vehicleId;//	车辆ID
    private int appointState;//	预约单状态
    private int appointCnt;//	预约车辆数



    /**
     * userId is independent of driverUserId, companyUserId, onwerUserId and auditUserId. Each
     * holds only what its own setter received.
     */
    private int userId;
    private String loadingRefuseReason;//        装车拒绝原因
    private String dischargeRefuseReason;//        卸货拒绝原因
    /**
     * The examine states are ints that default to 0. They sit beside the refuse-reason Strings,
     * but a change to a state does not clear or set the matching reason.
     */
    private int loadingExamineState;
    private int dischargeExamineState;
    private int deliveryOrderContractId;
    private String orderNo;
    private String deliveryOrderPicId;//            运输单图片
    private String receiptOrderPicId;//           回单图片
    private int orderState;//            订单状态
    private String orderStateDesc;//        订单状态描述
    private String vehicleNum;//            车辆号码
    private String realOrderAmt;//        实际运费
    private double transGoodWeight;//            实际装车吨位
    private double realGoodWeight;//            实际卸货吨位
    private String updateBy;
    private int payAccountId;//            账户id
    /**
     * fullName, nickname, username, driverName and companyUserName are separate Strings. None is
     * filled from another when it is missing.
     */
    private String fullName;
    private String phone;//手机号
    private String cardNumber;//            银行卡号
    private String cardName;//            银行卡名字
    private String cardCode;// 	银行卡后4位
    private String bindingState;//            银行卡绑定状态
    private String idNumber;//	身份证号
    private int grouptype;//	微信用户类型
    private int groupId;//	所属群id
    private String driverName;//	司机姓名
    private String driverPhone;//	司机手机号
    private String describeInfo;/**	车辆描述*/
    private int collectionId;//	用户收藏的车辆ID
    private int vehicleCnt;//	车辆数


    private String nickname;//	微信用户名称
    private String username;
    private String driverType;//	司机类型
    private int driverGroupId;//	所属群id
    private String vehicleOwner;
    private int onwerUserId;// 车主id
    private String accountDetailsType;// 账户交易类型
    /**
     * transactionLogserialNumber, serialNumber and payAccountDetailsId are separate String
     * identifiers. Nothing links them or checks that they are unique.
     */
    private String transactionLogserialNumber;
    private String accountDetailsState;// 账户交易状态
    private String arrivalType;// 货物到账方式
    private String serialNumber;
    private String voucher;// 	交易凭证
    private String channelAcount;// 	第三方渠道账户
    private String settleBillId;// 	结算表id
    private double balance;// 	平台账户余额
    private String channelName;// 	第三方渠道名称
    private double amountMoney;// 	提现金额
    private String updateTime;// 	更新时间
    private String userPhone;// 	交易用户手机号
    private String userType;// 	交易用户类型
    private String accountDetailsEvent;// 	操作事件
    private String remarks;// 	备注
    private String payAccountDetailsId;// 	对方账户交易流水号
    private int orderId;// 	订单ID
    private String companyName;// 	公司名称
    private int settleDetailsId;// 	付款表id
    private String driverHead;// 	司机身份证信息
    private String companyHead;// 	公司营业执照信息
    private String companyPhone;// 	公司联系方式
    private String companyUserName;// 	提现人名字
    private double amount;// 	提现金额
    private String settleNo;// 	结算单号
    private int companyId;// 	公司ID
    private int auditUserId;// 	请求人id
    private String driverId;// 	驾驶员/货主id
    private double damageCargo;// 	货物损坏费
    private int auditStatus;// 	审核状态
    private int settleType;// 	申请类型
    private double platformServiceFee;// 	平台服务费

    /**
     * Defaults to 0 when the count was never set. A missing count therefore cannot be told apart
     * from a real zero.
     */
    private int driverCnt;// 司机数

    /**
     * Stored as text, so leading zeros in a value like "007" are kept. The value is not validated
     * in any way.
     */
    private String num;// 号码
    /**
     * A String rather than a boolean. An unset value is null, which differs from any explicit text
     * the caller stores.
     */
    private String collection;// 用户是否收藏该车

    /**
     * goodSubType is kept beside goodType with no check that the two belong together.
     */
    private String goodSubType;// 货类子类
    /**
     * The contract dates are Strings. Nothing checks that startDate comes before endDate or that
     * either one parses as a date.
     */
    private String startDate;// 合同起始时间
    private String endDate;//       合同到期时间
    private String createTime;// 创建时间
    /**
     * The recipient fields content, takeName and takePhone are independent of takeContactName and
     * extractName. Setting one does not fill the others.
     */
    private String content;// 收货人地址
    private String takeName;// 收货人名字
    private String takePhone;// 收货人电话
}
