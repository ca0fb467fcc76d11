/*
 * Response holder whose only own field is a Result with three text values: a company name, a road
 * permit number and that permit's date. The date is kept as a String and nothing here parses it.
 */
package com.renvotix.wyy.http.response;

public final  class AffiliatedVoBean extends BaseBean{
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
    /**
     * Result is a non-static inner class, so each instance belongs to an enclosing
     * AffiliatedVoBean and cannot be built without one.
     */
    public class Result{
        private String companyName, roadPermitNo, roadPermitNoDate;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRoadPermitNo() {
            return roadPermitNo;
        }

        public void setRoadPermitNo(String roadPermitNo) {
            this.roadPermitNo = roadPermitNo;
        }

        public String getRoadPermitNoDate() {
            return roadPermitNoDate;
        }

        public void setRoadPermitNoDate(String roadPermitNoDate) {
            this.roadPermitNoDate = roadPermitNoDate;
        }
    }

}
