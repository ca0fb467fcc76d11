/*
 * Carries one goods record: origin and destination, cargo type and weight, pricing, payment,
 * pickup contact, creator and status. The origin and destination each have province, city and
 * county codes and names, a street address, and latitude and longitude. Every member is a plain
 * field with a getter and setter, with no checks, conversions or links between fields. Keeping a
 * code consistent with its name, or a weight with a price, is therefore up to the caller. It is
 * Serializable, and appointCompanyInfoVo must also be Serializable for a populated object to
 * serialize.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;

public class SearchObject implements Serializable {

    private String bagType;//包装类型
    private String beginCityCode;//始发地市ID
    /**
     * takePhone and extractPhone, like takeName and extractName, are separate fields with their
     * own setters; writing one leaves the other as it was.
     */
    private String takePhone;//提货人联系电话

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    /**
     * Primitive, so 0 stands both for an unset goods id and for an explicit 0.
     */
    private int goodId;
    private String endAreaCode;//目的县编码
    private String beginAreaCode;//始发地县ID
    private String useVehicleType;//所需车型
    private String endCityName;//目的地市名称
    /**
     * An int, so it holds only whole numbers. The class does not tie it to valuationUnit or any
     * other unit field.
     */
    private int goodsUnitPrice;//货品单价 元/kg/km ;元/kg ;元/车/执行 ;元/公里

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    /**
     * Paired with endLat. Both read 0.0 when unset, which these fields alone cannot distinguish
     * from a real coordinate.
     */
    private double endLng;//目的地经度

    private AppointCompanyInfoVo appointCompanyInfoVo;
    private String beginCityName;//始发地市名称
    private String takeName;//提货人姓名
    private String endAddress;//目的地详细地址

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    private String createName;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    private String endDate;

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }
    private String endAreaName;//目的地县名称
    /**
     * Plain int with no range check. A value outside the listed codes is stored and returned as
     * is, and an unset status reads 0.
     */
    private int status;//状态，0-草稿，1-待发布，2-已发布，3-已完成，4-已取消
    private String beginProvinceCode;//始发地省ID
    private String goodSubType;//货物细分类型
    private String goodNo;//货品编号

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    public String getBeginAreaName() {
        return beginAreaName;
    }

    public void setBeginAreaName(String beginAreaName) {
        this.beginAreaName = beginAreaName;
    }

    private String beginAreaName;//始发地县名称

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    private double endLat;//目的地纬度


    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    /**
     * Unset reads 0, which is neither of the two listed values.
     */
    private int relationship; //货品关联状态,1-已关联,2-未关联

    public int getDriverUserId() {
        return driverUserId;
    }

    public void setDriverUserId(int driverUserId) {
        this.driverUserId = driverUserId;
    }

    private int driverUserId;

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    private String beginAddress;//始发地详细地址

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    private String endProvinceName;//目的地省名称

    public String getEndProvinceCode() {
        return endProvinceCode;
    }

    public void setEndProvinceCode(String endProvinceCode) {
        this.endProvinceCode = endProvinceCode;
    }

    private String endProvinceCode;

    public String getIdCardOrBusLicenseNo() {
        return idCardOrBusLicenseNo;
    }

    public void setIdCardOrBusLicenseNo(String idCardOrBusLicenseNo) {
        this.idCardOrBusLicenseNo = idCardOrBusLicenseNo;
    }

    /**
     * Stored and returned verbatim; the class does no masking or formatting of it.
     */
    private String idCardOrBusLicenseNo;//司机身份证号/企业证号

    public int getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(int companyUserId) {
        this.companyUserId = companyUserId;
    }

    /**
     * Primitive int, so an unset company id reads 0.
     */
    private int companyUserId;//运联公司id
    private String goodType;//货物类型，普货/危险品
    /**
     * totalGoodWeight and goodWeight are separate whole-number ints. Neither is derived from the
     * other, and setting one leaves the other unchanged.
     */
    private int totalGoodWeight;//总货物重量

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public int getTotalGoodWeight() {
        return totalGoodWeight;
    }

    public void setTotalGoodWeight(int totalGoodWeight) {
        this.totalGoodWeight = totalGoodWeight;
    }

    public String getBeginProvinceName() {
        return beginProvinceName;
    }

    public void setBeginProvinceName(String beginProvinceName) {
        this.beginProvinceName = beginProvinceName;
    }

    private String beginProvinceName;//始发地省名称

    public String getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    private String endCityCode;//目的地市ID
    /**
     * beginLat and beginLng play the same part for the origin that endLat and endLng play for the
     * destination, and share the 0.0 default.
     */
    private double beginLat;//始发地纬度

    public double getBeginLat() {
        return beginLat;
    }

    public void setBeginLat(double beginLat) {
        this.beginLat = beginLat;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * A String, while driverUserId and companyUserId are ints, so ids read from these fields have
     * different types.
     */
    private String createBy;//委托人id

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    /**
     * Free-form string; the class does not check it against the listed lengths.
     */
    private String vehicleLength;//车长不限 3.8-4.2-4200mm 5.8-6.2-6200mm 6.8-7.2-7200mm 8.2-8.8-8800mm 9.5m--9500mm 17.07m--17070mm

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Kept as a string with no parsing; createTime, startDate and endDate are all returned exactly
     * as set.
     */
    private String createTime;//委托日期

    public int getCargoDamage() {
        return cargoDamage;
    }

    public void setCargoDamage(int cargoDamage) {
        this.cargoDamage = cargoDamage;
    }

    /**
     * cargoDamage and prescription are whole-number ints with no bounds, and nothing here relates
     * one to the other.
     */
    private int cargoDamage;//货损货差赔付上限

    public int getPrescription() {
        return prescription;
    }

    public void setPrescription(int prescription) {
        this.prescription = prescription;
    }

    private int prescription;//赔付上限（元）

    public double getBeginLng() {
        return beginLng;
    }

    public void setBeginLng(double beginLng) {
        this.beginLng = beginLng;
    }

    private double beginLng;//始发地经度

    public String getExtractName() {
        return extractName;
    }

    public void setExtractName(String extractName) {
        this.extractName = extractName;
    }

    private String extractName;//提货人姓名

    public int getFreightUnitPrice() {
        return freightUnitPrice;
    }

    public void setFreightUnitPrice(int freightUnitPrice) {
        this.freightUnitPrice = freightUnitPrice;
    }

    /**
     * Whole-number int like goodsUnitPrice. No total freight is computed here from it and the
     * weights.
     */
    private int freightUnitPrice;//运送单价

    public String getEndAreaCode() {
        return endAreaCode;
    }

    public void setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Free-form string; no fixed set of payment values is enforced.
     */
    private String payType;//运费支付方式

    public int getGoodWeight() {
        return goodWeight;
    }

    public void setGoodWeight(int goodWeight) {
        this.goodWeight = goodWeight;
    }

    private int goodWeight;//货品重量(吨)

    public String getExtractPhone() {
        return extractPhone;
    }

    public void setExtractPhone(String extractPhone) {
        this.extractPhone = extractPhone;
    }

    private String extractPhone;//提货人联系电话

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }


    /**
     * vehicleType and useVehicleType are independent strings; setting one does not change the
     * other.
     */
    private String vehicleType;//车辆类型


    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }


    public String getBeginCityCode() {
        return beginCityCode;
    }

    public void setBeginCityCode(String beginCityCode) {
        this.beginCityCode = beginCityCode;
    }

    public String getTakePhone() {
        return takePhone;
    }

    public void setTakePhone(String takePhone) {
        this.takePhone = takePhone;
    }

    public String getBeginAreaCode() {
        return beginAreaCode;
    }

    public void setBeginAreaCode(String beginAreaCode) {
        this.beginAreaCode = beginAreaCode;
    }

    public String getUseVehicleType() {
        return useVehicleType;
    }

    public void setUseVehicleType(String useVehicleType) {
        this.useVehicleType = useVehicleType;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public int getGoodsUnitPrice() {
        return goodsUnitPrice;
    }

    public void setGoodsUnitPrice(int goodsUnitPrice) {
        this.goodsUnitPrice = goodsUnitPrice;
    }

    /**
     * Returns the stored reference, or null if none was set.
     */
    public AppointCompanyInfoVo getAppointCompanyInfoVo() {
        return appointCompanyInfoVo;
    }

    public void setAppointCompanyInfoVo(AppointCompanyInfoVo appointCompanyInfoVo) {
        this.appointCompanyInfoVo = appointCompanyInfoVo;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public String getTakeName() {
        return takeName;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBeginProvinceCode() {
        return beginProvinceCode;
    }

    public void setBeginProvinceCode(String beginProvinceCode) {
        this.beginProvinceCode = beginProvinceCode;
    }

    public String getGoodSubType() {
        return goodSubType;
    }

    public void setGoodSubType(String goodSubType) {
        this.goodSubType = goodSubType;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public String getValuationUnit() {
        return valuationUnit;
    }

    public void setValuationUnit(String valuationUnit) {
        this.valuationUnit = valuationUnit;
    }

    /**
     * Read like any other field. Nothing in this class applies it to goodsUnitPrice or
     * freightUnitPrice.
     */
    private String valuationUnit;//计价单位
}
