/*
 * Wraps an evaluation response: the outer bean gets its status from BaseBean and holds one result
 * object, whose seven numeric fields are set and read through plain accessors.
 */
package com.renvotix.wyy.http.response;

public class MyEvaluteBean extends BaseBean {

    private result result;

    public MyEvaluteBean.result getResult() {
        return result;
    }

    public void setResult(MyEvaluteBean.result result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to an outer
     * MyEvaluteBean and must be created as outer.new result(). It also does not implement
     * Serializable, unlike DepartureDetailBean.Result.
     */
    public class result {

        private int totalEvaluate;
        private int customerSatisfaction;
        /**
         * The only float field; the rest are ints, so a fractional value such as 4.5 fits only
         * here and the other fields hold whole numbers.
         */
        private float riskControlRate;
        private int transportationSafety;
        private int serviceQuality;
        private int goodRate;
        private int transportEfficiency;

        public int getTotalEvaluate() {
            return totalEvaluate;
        }

        public void setTotalEvaluate(int totalEvaluate) {
            this.totalEvaluate = totalEvaluate;
        }

        public int getCustomerSatisfaction() {
            return customerSatisfaction;
        }

        public void setCustomerSatisfaction(int customerSatisfaction) {
            this.customerSatisfaction = customerSatisfaction;
        }

        public float getRiskControlRate() {
            return riskControlRate;
        }

        public void setRiskControlRate(float riskControlRate) {
            this.riskControlRate = riskControlRate;
        }

        public int getTransportationSafety() {
            return transportationSafety;
        }

        public void setTransportationSafety(int transportationSafety) {
            this.transportationSafety = transportationSafety;
        }

        public int getServiceQuality() {
            return serviceQuality;
        }

        public void setServiceQuality(int serviceQuality) {
            this.serviceQuality = serviceQuality;
        }

        public int getGoodRate() {
            return goodRate;
        }

        public void setGoodRate(int goodRate) {
            this.goodRate = goodRate;
        }

        public int getTransportEfficiency() {
            return transportEfficiency;
        }

        public void setTransportEfficiency(int transportEfficiency) {
            this.transportEfficiency = transportEfficiency;
        }
    }
}
