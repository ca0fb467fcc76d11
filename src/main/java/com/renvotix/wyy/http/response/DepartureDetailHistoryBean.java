/*
 * Paged response of departure history, whose Result carries a total count and a list of Records.
 */
package com.renvotix.wyy.http.response;

import java.util.List;

/**
 *    desc   : 发车明细历史列表
 */
public class DepartureDetailHistoryBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * The total may exceed records.size() when the reply holds only part of the list.
         */
        private int total;
        private List<Records> records;

        public int getTotal() {
            return total;
        }

        public List<Records> getRecords() {
            return records;
        }

        // a departure record plus the order it belongs to
        public static class Records extends DepartureDetailBean.Result {

            /**
             * This is an int, so a missing order id reads as 0.
             */
            private int orderId;

            public int getOrderId() {
                return orderId;
            }
        }
    }
}
