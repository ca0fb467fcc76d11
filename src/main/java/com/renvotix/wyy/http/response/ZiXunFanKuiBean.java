package com.renvotix.wyy.http.response;

import java.util.List;

/**
 *    desc   : 咨询反馈列表
 */
public class ZiXunFanKuiBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private int totalElements;
        private List<Content> content;

        public int getTotalElements() {
            return totalElements;
        }

        public List<Content> getContent() {
            return content;
        }
    }
}
