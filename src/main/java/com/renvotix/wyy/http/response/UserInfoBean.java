/*
 * Login response carrying the signed-in user's Result: id, userType, contact data, and driver and
 * company info objects.
 */
package com.renvotix.wyy.http.response;

/**
 *    desc   : 登录用户信息
 */
public class UserInfoBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    // kept as AppApplication.info and stored in MMKV as Gson json
    public static class Result {

        private int id;
        // 1 driver; 3 and 4 are checked by the order screens
        private int userType;
        /**
         * Mobile and avatar have setters; nickName has none, so it changes only through a new
         * reply.
         */
        private String mobile;
        private String nickName;
        private String avatar;
        /**
         * Either info object is null when the reply omits it, so check before reading its fields.
         */
        private AppointDriverInfoVo driverInfoVo;
        private AppointCompanyInfoVo companyInfoVo;

        public int getId() {
            return id;
        }

        public int getUserType() {
            return userType;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * A setter changes only this object; the JSON stored in MMKV keeps the old value until it
         * is written again.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public AppointDriverInfoVo getDriverInfoVo() {
            return driverInfoVo;
        }

        public void setDriverInfoVo(AppointDriverInfoVo driverInfoVo) {
            this.driverInfoVo = driverInfoVo;
        }

        public AppointCompanyInfoVo getCompanyInfoVo() {
            return companyInfoVo;
        }

        public void setCompanyInfoVo(AppointCompanyInfoVo companyInfoVo) {
            this.companyInfoVo = companyInfoVo;
        }
    }
}
