package com.renvotix.wyy.http.response;

/**
 *    desc   : 司机对货源的抢单状态
 */
public class DriverQuotationStateBean extends BaseBean {

    // null when the driver has not grabbed this goods yet
    private Result result;

    public Result getResult() {
        return result;
    }

    // a quotation record plus its loading time
    public static class Result extends DriverQuotationRecordBean.Result {

        private String loadingTime;

        public String getLoadingTime() {
            return loadingTime;
        }
    }
}
