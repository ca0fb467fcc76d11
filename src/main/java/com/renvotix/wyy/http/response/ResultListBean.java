/*
 * Holds a list-shaped server response: the inherited BaseBean part plus a result list of Result
 * records. Each Result is a flat mix of route endpoints, vehicle, tracking, dictionary and driver
 * fields, and any given response fills in only some of them. Both classes only store and return
 * values, with no checks, conversions or copies, so callers read back exactly the references and
 * numbers they set. Both are Serializable. An unset numeric field reads as zero, and an unset
 * String or object reads as null.
 */
package com.renvotix.wyy.http.response;

import java.io.Serializable;
import java.util.List;

//通用ListBean
public class ResultListBean extends BaseBean implements Serializable {
    /**
     * Stays null until setResult is called or a deserializer fills it. The list is kept by
     * reference, so changes made to the list returned by getResult show up in this bean.
     */
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Static nested, so a Result can be created without a ResultListBean instance. It must be
     * Serializable for the outer list to serialize. Its driverInfoVo must be Serializable too, or
     * Java serialization throws NotSerializableException when a populated item is written.
     */
    public static class Result implements Serializable{

        /**
         * Primitive, so an item with no id reads as 0 rather than null.
         */
        private int id;
        private String endProvinceName;
        private String beginCityName;
        private String content;
        private String description;
        /**
         * Held by reference and null when never set; the setter does not copy the object.
         */
        private AppointDriverInfoVo driverInfoVo;
        private String title;
        private String value;
        private String goodType;
        private String gtm;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Starts false for every new Result. The accessors are named isChecked and setChecked, so
         * JavaBeans-style tools see a property called checked while the field keeps the name
         * isChecked.
         */
        private boolean isChecked = false;//是否选中司机
        public int getDictId() {
            return dictId;
        }

        public void setDictId(int dictId) {
            this.dictId = dictId;
        }

        /**
         * Primitive int, so a missing dictionary id reads as 0, the same as an explicit 0.
         */
        private int dictId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        private String dispatch;//轨迹状态 在途 在仓 已到达
        /**
         * Each endpoint has separate code and name fields with no link between them; setting a
         * code leaves the matching name unchanged.
         */
        private String beginProvinceCode;
        private String beginAddress;

        public String getDispatch() {
            return dispatch;
        }

        public void setDispatch(String dispatch) {
            this.dispatch = dispatch;
        }

        public String getBeginProvinceCode() {
            return beginProvinceCode;
        }

        public void setBeginProvinceCode(String beginProvinceCode) {
            this.beginProvinceCode = beginProvinceCode;
        }

        public String getBeginAddress() {
            return beginAddress;
        }

        public void setBeginAddress(String beginAddress) {
            this.beginAddress = beginAddress;
        }

        public String getEndProvinceName() {
            return endProvinceName;
        }

        public void setEndProvinceName(String endProvinceName) {
            this.endProvinceName = endProvinceName;
        }
        private String beginCityCode;

        public String getBeginCityCode() {
            return beginCityCode;
        }

        public void setBeginCityCode(String beginCityCode) {
            this.beginCityCode = beginCityCode;
        }

        /**
         * Dates are plain strings with no format check or parsing, so comparing or sorting them is
         * up to the caller.
         */
        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        private String endDate;

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getEndProvinceCode() {
            return endProvinceCode;
        }

        public void setEndProvinceCode(String endProvinceCode) {
            this.endProvinceCode = endProvinceCode;
        }

        private String endProvinceCode;

        public String getBeginAreaCode() {
            return beginAreaCode;
        }

        public void setBeginAreaCode(String beginAreaCode) {
            this.beginAreaCode = beginAreaCode;
        }

        private String beginAreaCode;
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBeginProvinceName() {
            return beginProvinceName;
        }

        public void setBeginProvinceName(String beginProvinceName) {
            this.beginProvinceName = beginProvinceName;
        }

        private String beginProvinceName;
        /**
         * Free-form string; nothing here checks it against a set of allowed lengths.
         */
        private String vehicleLength;//车长
        private String endCityCode;
        /**
         * Plain double with no range check or normalisation; it is returned exactly as set, and an
         * unset value reads 0.0.
         */
        private double agl; //方向角
        private String beginAreaName;
        private String endCityName;

        public double getSpd() {
            return spd;
        }

        public void setSpd(double spd) {
            this.spd = spd;
        }

        public String getEndAreaCode() {
            return endAreaCode;
        }

        public void setEndAreaCode(String endAreaCode) {
            this.endAreaCode = endAreaCode;
        }

        private String endAreaCode;

        public String getBeginCityName() {
            return beginCityName;
        }

        public void setBeginCityName(String beginCityName) {
            this.beginCityName = beginCityName;
        }
        private String vehicleType;
        private String startDate;
        private String endAreaName;
        /**
         * Longitude and latitude are two independent doubles. An item with no position returns 0.0
         * for both, which these fields alone cannot tell apart from a real point at 0,0.
         */
        private double longitude;
        private double latitude;
        private double spd; //速度
        private String endAddress;


        public String getEndCityCode() {
            return endCityCode;
        }

        public void setEndCityCode(String endCityCode) {
            this.endCityCode = endCityCode;
        }

        public String getBeginAreaName() {
            return beginAreaName;
        }

        public void setBeginAreaName(String beginAreaName) {
            this.beginAreaName = beginAreaName;
        }



        public double getAgl() {
            return agl;
        }

        public void setAgl(double agl) {
            this.agl = agl;
        }

        public String getEndCityName() {
            return endCityName;
        }

        public void setEndCityName(String endCityName) {
            this.endCityName = endCityName;
        }

        public String getEndAreaName() {
            return endAreaName;
        }

        public void setEndAreaName(String endAreaName) {
            this.endAreaName = endAreaName;
        }

        public double getMlg() {
            return mlg;
        }

        public void setMlg(double mlg) {
            this.mlg = mlg;
        }

        /**
         * Like the other doubles, it reads 0.0 when unset, and nothing in this class sums or
         * derives it.
         */
        private double mlg;  //总里程

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public AppointDriverInfoVo getDriverInfoVo() {
            return driverInfoVo;
        }

        public void setDriverInfoVo(AppointDriverInfoVo driverInfoVo) {
            this.driverInfoVo = driverInfoVo;
        }

        public int getDriverUserId() {
            return driverUserId;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setDriverUserId(int driverUserId) {
            this.driverUserId = driverUserId;
        }
        /**
         * Kept apart from driverInfoVo; neither setter touches the other, so the two values can
         * disagree.
         */
        private int driverUserId;
        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }



        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getVehicleLength() {
            return vehicleLength;
        }

        public void setVehicleLength(String vehicleLength) {
            this.vehicleLength = vehicleLength;
        }

        /**
         * Returned exactly as stored, with no parsing; startDate and endDate likewise stay
         * strings.
         */
        public String getGtm() {
            return gtm;
        }

        public void setGtm(String gtm) {
            this.gtm = gtm;
        }
    }
}
