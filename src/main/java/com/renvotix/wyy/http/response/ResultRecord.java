/*
 * Response wrapper whose result is a single RecordsBean, stored by reference and null until set.
 */
package com.renvotix.wyy.http.response;

public class ResultRecord extends BaseBean{

    private RecordsBean result;

    public RecordsBean getResult() {
        return result;
    }

    public void setResult(RecordsBean result) {
        this.result = result;
    }
}
