package com.renvotix.wyy.utils;

import java.util.regex.Pattern;

/**
 *    desc   : 正则校验工具类
 */
public final class RegularUtils {

    /** Mainland mobile number: 11 digits starting with 13 to 19 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为手机号码
     */
    public static boolean isMobileNo(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }
}
