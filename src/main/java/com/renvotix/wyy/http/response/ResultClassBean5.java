/*
 * Reply to a departure photo upload; its nested Result holds the url of the stored picture.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 发车照片上传结果
 */
public class ResultClassBean5 extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
