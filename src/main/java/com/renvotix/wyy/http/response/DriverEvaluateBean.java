/*
 * Wraps a driver's four scores for an order: traffic, loading and unloading, settlement and goods
 * source.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 司机对订单的评价 (null when the order has not been rated yet)
 */
public class DriverEvaluateBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Check getResult for null before reading; each score is an int, and an absent score reads 0.
     */
    public static class Result {
        // evaluateId of an edit
        private long id;
        private int traffic;
        private int loadingUnloading;
        private int settlement;
        private int sourceGoods;

        /**
         * The id is a long, unlike the int ids elsewhere, so pass it on without narrowing it.
         */
        public long getId() {
            return id;
        }

        public int getTraffic() {
            return traffic;
        }

        public int getLoadingUnloading() {
            return loadingUnloading;
        }

        public int getSettlement() {
            return settlement;
        }

        public int getSourceGoods() {
            return sourceGoods;
        }
    }
}
