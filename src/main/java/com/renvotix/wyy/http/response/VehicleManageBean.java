/*
 * Holds a list of vehicle records as plain data. The outer object keeps the list in one field, and
 * each nested Result keeps one vehicle's attributes behind a getter and setter pair. Nothing is
 * computed, checked or converted: every accessor only reads or writes its own field, so a value is
 * exactly what the caller last set, or the Java default if no setter ran.
 */
package com.renvotix.wyy.http.response;

import java.util.List;

public class VehicleManageBean extends BaseBean {

    /**
     * Starts as null until setResult runs, so a reader must handle null as well as an empty list
     * before iterating.
     */
    private List<Result> result;

    /**
     * Returns the stored reference itself. Changes made to the list through this getter are
     * therefore seen by every other holder of the same bean.
     */
    public List<Result> getResult() {
        return result;
    }

    /**
     * Stores the given reference as is, null included. The bean then shares that list with the
     * caller rather than holding its own copy.
     */
    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One vehicle's record, declared static so it can be built without an enclosing
     * VehicleManageBean. Every int field reads 0 and every reference field reads null until its
     * setter runs. A stored 0 id or status therefore cannot be told apart from one that was never
     * set.
     */
    public static class Result {
        private int driverEscortsId;
        private String colorType;
        private String createTime;
        private String driverEscorts;
        private String driverName;
        private int id;
        private String issuingAuthority;
        private String oilType;
        private int registStatus;
        private String updateTime;
        /**
         * Declared as Object, so it accepts a value of any type. A reader must check the runtime
         * type before casting, or a mismatched cast throws ClassCastException.
         */
        private Object userId;
        private String vehicleNum;
        private String vin;
        private String vehicleType;
        private String vehicleLength;
        private String vehicleOwner;
        /**
         * Kept as an int like id and driverEscortsId, so it reads 0 until set.
         */
        private int manageUserId;
        private String gpsEquipment;

        public int getDriverEscortsId() {
            return driverEscortsId;
        }

        public void setDriverEscortsId(int driverEscortsId) {
            this.driverEscortsId = driverEscortsId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverEscorts() {
            return driverEscorts;
        }

        public void setDriverEscorts(String driverEscorts) {
            this.driverEscorts = driverEscorts;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }
        public String getGpsEquipment() {
            return gpsEquipment;
        }

        public void setGpsEquipment(String gpsEquipment) {
            this.gpsEquipment = gpsEquipment;
        }

        public String getVehicleOwner() {
            return vehicleOwner;
        }

        public void setVehicleOwner(String vehicleOwner) {
            this.vehicleOwner = vehicleOwner;
        }
        public String getVehicleNum() {
            return vehicleNum;
        }
        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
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
        public String getIssuingAuthority() {
            return issuingAuthority;
        }
        public void setIssuingAuthority(String issuingAuthority) {
            this.issuingAuthority = issuingAuthority;
        }
        public String getVin() {
            return vin;
        }
        public void setVin(String vin) {
            this.vin = vin;
        }
        public String getVehicleType() {
            return vehicleType;
        }
        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }
        public String getVehicleLength() {
            return vehicleLength;
        }
        public void setVehicleLength(String vehicleLength) {
            this.vehicleLength = vehicleLength;
        }
        public int getManageUserId() {
            return manageUserId;
        }
        public void setManageUserId(int manageUserId) {
            this.manageUserId = manageUserId;
        }

        /**
         * Returns the primitive field directly; a record with no id set yields 0, not null.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Plain int with no range check in this class, so any value the caller stores is returned
         * unchanged.
         */
        public int getRegistStatus() {
            return registStatus;
        }

        public void setRegistStatus(int registStatus) {
            this.registStatus = registStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
        /**
         * Declared below the accessors above it, which Java allows since field order inside a
         * class does not affect access. Like the other int fields, it reads 0 until
         * setUserDefaultIdentity runs.
         */
        private int userDefaultIdentity;

        public int getUserDefaultIdentity() {
            return userDefaultIdentity;
        }

        public void setUserDefaultIdentity(int userDefaultIdentity) {
            this.userDefaultIdentity = userDefaultIdentity;
        }


    }
}
