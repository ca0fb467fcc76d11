/*
 * Paged response of waybills, where each row is a RecordsBean extended with a departure count.
 */
package com.renvotix.wyy.http.response;

import java.util.List;

/**
 *    desc   : 发车运单列表
 */
public class DepartureYunBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * The total count is separate from the number of records this reply holds.
         */
        private int total;
        private List<Records> records;

        public int getTotal() {
            return total;
        }

        public List<Records> getRecords() {
            return records;
        }

        // an order row plus its departure record count
        public static class Records extends RecordsBean {

            // 0 none yet, 1 recorded
            private int orderDepartureCount;

            /**
             * The count is an int, so an absent value reads 0, the same as none yet.
             */
            public int getOrderDepartureCount() {
                return orderDepartureCount;
            }
        }
    }
}
