/*
 * Groups three parts of one result into a single object nested under the outer bean: a set of
 * order counts, one order's details, and a set of account and key strings. The outer class holds
 * one Result, and Result holds one instance of each nested type. Each level is null until its
 * setter runs, so a reader must check every level before going deeper, for example getResult() and
 * then getOrderHomeDetailsVo() before reading getOrderNo(). All nested classes are static data
 * holders whose accessors only read or write one field. The one exception is an overloaded setter
 * that widens an int into a long field.
 */
package com.renvotix.wyy.http.response;

public class YunDanBean extends BaseBean {


    /**
     * A single object rather than a list, and null until setResult runs.
     */
    private Result result;

    /**
     * Returns the stored reference, so changes made through it reach every holder of this bean.
     */
    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static, so it can be created on its own. Its three fields are independent: any one may be
     * set while the others stay null, and nothing here requires them to arrive together.
     */
    public static class Result {

        /**
         * Null until its setter runs; callers reading the counts must check it first.
         */
        private OrderHomeStatisticsVo orderHomeStatisticsVo;
        private OrderHomeDetailsVo orderHomeDetailsVo;
        /**
         * Null until its setter runs, which is separate from the statistics and details above.
         */
        private CarryUserOrderVo carryUserOrderVo;

        public CarryUserOrderVo getCarryUserOrderVo() {
            return carryUserOrderVo;
        }

        public void setCarryUserOrderVo(CarryUserOrderVo carryUserOrderVo) {
            this.carryUserOrderVo = carryUserOrderVo;
        }

        public OrderHomeDetailsVo getOrderHomeDetailsVo() {
            return orderHomeDetailsVo;
        }

        public void setOrderHomeDetailsVo(OrderHomeDetailsVo orderHomeDetailsVo) {
            this.orderHomeDetailsVo = orderHomeDetailsVo;
        }

        public OrderHomeStatisticsVo getOrderHomeStatisticsVo() {
            return orderHomeStatisticsVo;
        }

        public void setOrderHomeStatisticsVo(OrderHomeStatisticsVo orderHomeStatisticsVo) {
            this.orderHomeStatisticsVo = orderHomeStatisticsVo;
        }



        /**
         * Six String fields with plain accessors. The password is held as an ordinary String and
         * returned by reference like the rest, with no masking or conversion in this class.
         */
        public static class CarryUserOrderVo{


            private String androidAppKey;
            private String environment;
            private String iosAppKey;
            /**
             * Holds whatever text was set, and is null until setPassword runs.
             */
            private String password;
            private String shengCertNo;
            /**
             * Null until setUserName runs; no check ties it to the password field.
             */
            private String userName;

            public String getAndroidAppKey() {
                return androidAppKey;
            }

            public void setAndroidAppKey(String androidAppKey) {
                this.androidAppKey = androidAppKey;
            }

            public String getIosAppKey() {
                return iosAppKey;
            }

            public void setIosAppKey(String iosAppKey) {
                this.iosAppKey = iosAppKey;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getShengCertNo() {
                return shengCertNo;
            }

            public void setShengCertNo(String shengCertNo) {
                this.shengCertNo = shengCertNo;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getEnvironment() {
                return environment;
            }

            public void setEnvironment(String environment) {
                this.environment = environment;
            }
        }
        /**
         * Every count is a String, not a number. Arithmetic or comparison needs parsing first:
         * Integer.parseInt("12") gives 12, while a null value or a non-numeric value such as ""
         * makes parseInt throw NumberFormatException.
         */
        public static class OrderHomeStatisticsVo{
            /**
             * Compared as a String, "10" sorts before "9". Numeric ordering therefore also needs
             * parsing first.
             */
            private String cancelNum;
            private String examineNum;
            private String loadingNum;
            private String onthewayNum;
            private String receivingNum;
            /**
             * Reads null until setSignforNum runs, like the other five counts.
             */
            private String signforNum;

            public String getCancelNum() {
                return cancelNum;
            }

            public void setCancelNum(String cancelNum) {
                this.cancelNum = cancelNum;
            }

            public String getExamineNum() {
                return examineNum;
            }

            public void setExamineNum(String examineNum) {
                this.examineNum = examineNum;
            }

            public String getLoadingNum() {
                return loadingNum;
            }

            public void setLoadingNum(String loadingNum) {
                this.loadingNum = loadingNum;
            }

            public String getOnthewayNum() {
                return onthewayNum;
            }

            public void setOnthewayNum(String onthewayNum) {
                this.onthewayNum = onthewayNum;
            }

            public String getReceivingNum() {
                return receivingNum;
            }

            public void setReceivingNum(String receivingNum) {
                this.receivingNum = receivingNum;
            }

            public String getSignforNum() {
                return signforNum;
            }

            public void setSignforNum(String signforNum) {
                this.signforNum = signforNum;
            }
        }

        /**
         * One order's details. Start and end each have an address, area, city and province code
         * and name, and a coordinate pair. Times are kept as Strings that this class never parses.
         * The ids use mixed types, so matching them against other records may need conversion.
         */
        public static class OrderHomeDetailsVo{
            /**
             * The actual-start coordinates are Strings, while beginLat, beginLng, endLat and
             * endLng are ints. Code that uses both kinds must convert between them.
             */
            private String actualbeginLat;
            private String actualbeginLng;
            private String beginAddress;
            private String beginAreaCode;
            private String beginAreaName;
            private String beginCityCode;
            private String beginCityName;
            /**
             * Int coordinates hold only whole numbers and read 0 until set. A 0 here therefore
             * cannot be told apart from a coordinate that was never supplied.
             */
            private int beginLat;
            private int beginLng;
            private String beginProvinceCode;
            private String beginProvinceName;
            /**
             * Time values here and in the fields below are plain Strings. Any ordering or
             * arithmetic on them depends on the caller parsing them in a format this class does
             * not define.
             */
            private String dischargeTime;
            private String driverName;
            /**
             * A whole-number int, so a price with a fractional part cannot be stored here.
             */
            private int driverUnitPrice;
            private String endAddress;
            private String endAreaCode;
            private String endAreaName;
            private String endCityCode;
            private String endCityName;
            private int endLat;
            private int endLng;
            private String endProvinceCode;
            private String endProvinceName;
            private String estimateDischargeTime;
            private String estimateLoadingTime;
            private String goodSubType;
            private String loadingTime;
            /**
             * The order id is a String, while vehicleId is an int and carryUserId is a long.
             * Joining on ids across these fields needs explicit conversion.
             */
            private String orderId;
            private String orderNo;
            /**
             * Plain int with no range check; it reads 0 until set, and any value is stored
             * unchanged.
             */
            private int orderState;
            /**
             * Both weights are ints, so they hold only whole numbers and read 0 until set.
             */
            private int realGoodWeight;
            private int transGoodWeight;
            private int vehicleId;
            /**
             * Held as a long, while driverUserId just below is a String, so the two user ids
             * cannot be compared without conversion.
             */
            private long carryUserId;
            private String driverUserId;
            private String vehicleNum;
            /**
             * The four picture ids are longs and read 0 until set. A stored 0 therefore looks the
             * same as no picture id.
             */
            private long deliveryOrderPicId;
            private long receiptOrderPicId;
            private long manCarOrderPicId;
            private long manGoodsOrderPicId;
            /**
             * An int id that reads 0 until set. Its name partner, supercargoName, is declared
             * further down.
             */
            private int supercargoId;

            public int getSupercargoId() {
                return supercargoId;
            }

            public void setSupercargoId(int supercargoId) {
                this.supercargoId = supercargoId;
            }

            public String getSupercargoName() {
                return supercargoName;
            }

            public void setSupercargoName(String supercargoName) {
                this.supercargoName = supercargoName;
            }

            /**
             * Declared after its own accessors, which Java allows. Like every String field here,
             * it reads null until set.
             */
            private String supercargoName;
            public long getCarryUserId() {
                return carryUserId;
            }

            public void setCarryUserId(long carryUserId) {
                this.carryUserId = carryUserId;
            }

            public String getDriverUserId() {
                return driverUserId;
            }

            public void setDriverUserId(String driverUserId) {
                this.driverUserId = driverUserId;
            }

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
             * Returns the long field directly; with no setter call it yields 0L.
             */
            public long getDeliveryOrderPicId() {
                return deliveryOrderPicId;
            }

            public void setDeliveryOrderPicId(long deliveryOrderPicId) {
                this.deliveryOrderPicId = deliveryOrderPicId;
            }

            public long getReceiptOrderPicId() {
                return receiptOrderPicId;
            }

            public void setReceiptOrderPicId(long receiptOrderPicId) {
                this.receiptOrderPicId = receiptOrderPicId;
            }

            public long getManCarOrderPicId() {
                return manCarOrderPicId;
            }

            public void setManCarOrderPicId(long manCarOrderPicId) {
                this.manCarOrderPicId = manCarOrderPicId;
            }

            public long getManGoodsOrderPicId() {
                return manGoodsOrderPicId;
            }

            public void setManGoodsOrderPicId(long manGoodsOrderPicId) {
                this.manGoodsOrderPicId = manGoodsOrderPicId;
            }

            /**
             * Overload taking an int that widens into the same long field. A call such as
             * setManGoodsOrderPicId(5) picks this version because int matches exactly, and stores
             * 5L, so getManGoodsOrderPicId then returns 5L. A value beyond int range, such as
             * 3000000000L, can only go through the long overload above.
             */
            public void setManGoodsOrderPicId(int manGoodsOrderPicId) {
                this.manGoodsOrderPicId = manGoodsOrderPicId;
            }

            public String getBeginAddress() {
                return beginAddress;
            }

            public void setBeginAddress(String beginAddress) {
                this.beginAddress = beginAddress;
            }

            public String getBeginAreaCode() {
                return beginAreaCode;
            }

            public void setBeginAreaCode(String beginAreaCode) {
                this.beginAreaCode = beginAreaCode;
            }

            public String getBeginAreaName() {
                return beginAreaName;
            }

            public void setBeginAreaName(String beginAreaName) {
                this.beginAreaName = beginAreaName;
            }

            public String getBeginCityCode() {
                return beginCityCode;
            }

            public void setBeginCityCode(String beginCityCode) {
                this.beginCityCode = beginCityCode;
            }

            public String getBeginCityName() {
                return beginCityName;
            }

            public void setBeginCityName(String beginCityName) {
                this.beginCityName = beginCityName;
            }

            /**
             * Returns the int coordinate as stored, with no scaling or conversion.
             */
            public int getBeginLat() {
                return beginLat;
            }

            public void setBeginLat(int beginLat) {
                this.beginLat = beginLat;
            }

            public int getBeginLng() {
                return beginLng;
            }

            public void setBeginLng(int beginLng) {
                this.beginLng = beginLng;
            }

            public String getBeginProvinceCode() {
                return beginProvinceCode;
            }

            public void setBeginProvinceCode(String beginProvinceCode) {
                this.beginProvinceCode = beginProvinceCode;
            }

            public String getBeginProvinceName() {
                return beginProvinceName;
            }

            public void setBeginProvinceName(String beginProvinceName) {
                this.beginProvinceName = beginProvinceName;
            }

            public String getDischargeTime() {
                return dischargeTime;
            }

            public void setDischargeTime(String dischargeTime) {
                this.dischargeTime = dischargeTime;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            /**
             * Returns the stored int price unchanged; nothing here derives it from weight or any
             * other field.
             */
            public int getDriverUnitPrice() {
                return driverUnitPrice;
            }

            public void setDriverUnitPrice(int driverUnitPrice) {
                this.driverUnitPrice = driverUnitPrice;
            }

            public String getEndAddress() {
                return endAddress;
            }

            public void setEndAddress(String endAddress) {
                this.endAddress = endAddress;
            }

            public String getEndAreaCode() {
                return endAreaCode;
            }

            public void setEndAreaCode(String endAreaCode) {
                this.endAreaCode = endAreaCode;
            }

            public String getEndAreaName() {
                return endAreaName;
            }

            public void setEndAreaName(String endAreaName) {
                this.endAreaName = endAreaName;
            }

            public String getEndCityCode() {
                return endCityCode;
            }

            public void setEndCityCode(String endCityCode) {
                this.endCityCode = endCityCode;
            }

            public String getEndCityName() {
                return endCityName;
            }

            public void setEndCityName(String endCityName) {
                this.endCityName = endCityName;
            }

            public int getEndLat() {
                return endLat;
            }

            public void setEndLat(int endLat) {
                this.endLat = endLat;
            }

            public int getEndLng() {
                return endLng;
            }

            public void setEndLng(int endLng) {
                this.endLng = endLng;
            }

            public String getEndProvinceCode() {
                return endProvinceCode;
            }

            public void setEndProvinceCode(String endProvinceCode) {
                this.endProvinceCode = endProvinceCode;
            }

            public String getEndProvinceName() {
                return endProvinceName;
            }

            public void setEndProvinceName(String endProvinceName) {
                this.endProvinceName = endProvinceName;
            }

            public String getEstimateDischargeTime() {
                return estimateDischargeTime;
            }

            public void setEstimateDischargeTime(String estimateDischargeTime) {
                this.estimateDischargeTime = estimateDischargeTime;
            }

            public String getEstimateLoadingTime() {
                return estimateLoadingTime;
            }

            public void setEstimateLoadingTime(String estimateLoadingTime) {
                this.estimateLoadingTime = estimateLoadingTime;
            }

            public String getGoodSubType() {
                return goodSubType;
            }

            public void setGoodSubType(String goodSubType) {
                this.goodSubType = goodSubType;
            }

            public String getLoadingTime() {
                return loadingTime;
            }

            public void setLoadingTime(String loadingTime) {
                this.loadingTime = loadingTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * Returns the raw int state. Any meaning attached to particular values lives outside
             * this class.
             */
            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            public int getRealGoodWeight() {
                return realGoodWeight;
            }

            public void setRealGoodWeight(int realGoodWeight) {
                this.realGoodWeight = realGoodWeight;
            }

            public int getTransGoodWeight() {
                return transGoodWeight;
            }

            public void setTransGoodWeight(int transGoodWeight) {
                this.transGoodWeight = transGoodWeight;
            }

            /**
             * An int vehicle id kept alongside the String vehicleNum below. The two are set
             * separately, and nothing here keeps them consistent.
             */
            public int getVehicleId() {
                return vehicleId;
            }

            public void setVehicleId(int vehicleId) {
                this.vehicleId = vehicleId;
            }

            public String getVehicleNum() {
                return vehicleNum;
            }

            /**
             * Stores the plate text as given, null included, independent of vehicleId.
             */
            public void setVehicleNum(String vehicleNum) {
                this.vehicleNum = vehicleNum;
            }
        }
    }
}
