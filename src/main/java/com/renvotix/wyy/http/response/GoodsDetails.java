/*
 * Response wrapping one goods listing, whose Result adds nothing to RecordsBean.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 货源详情
 */
public class GoodsDetails extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result extends RecordsBean {
    }
}
