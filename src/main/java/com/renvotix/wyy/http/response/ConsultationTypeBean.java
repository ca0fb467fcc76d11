/*
 * Response holding a list of consultation or complaint entries, each a Result with a type code, a
 * description, pictures and timestamps.
 */
package com.renvotix.wyy.http.response;

import java.util.List;

/**
 *    desc   : 咨询投诉详情记录
 */
public class ConsultationTypeBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * One entry. Besides the server data, it carries a flag that the app flips with setFlag to
     * mark a choice; setFlag is the only setter.
     */
    public static class Result {

        private String description;
        // dictionary code of a consultation/complaint type
        private String value;
        // selection state
        private boolean flag;
        // comma separated file names
        private String describePicture;
        // 1 user, otherwise platform
        private int type;
        /**
         * Times arrive as server strings and are not parsed here.
         */
        private String createTime;
        private String describes;

        public String getDescription() {
            return description;
        }

        public String getValue() {
            return value;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getDescribePicture() {
            return describePicture;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescribes() {
            return describes;
        }
    }
}
