/*
 * Holder for a driver's quotation record. It does not extend BaseBean; only its nested Result
 * carries data, and DriverQuotationStateBean extends that Result with a loading time.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 司机抢单记录
 */
public class DriverQuotationRecordBean {

    public static class Result {

        private String createTime;
        private String quotationNo;
        private String orderNo;
        /**
         * Prices and weight are doubles, so sums can show binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double freightUnitPrice;
        private double freightTotalPrice;
        private double transGoodWeight;

        public String getCreateTime() {
            return createTime;
        }

        public String getQuotationNo() {
            return quotationNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getFreightUnitPrice() {
            return freightUnitPrice;
        }

        public double getFreightTotalPrice() {
            return freightTotalPrice;
        }

        public double getTransGoodWeight() {
            return transGoodWeight;
        }
    }
}
