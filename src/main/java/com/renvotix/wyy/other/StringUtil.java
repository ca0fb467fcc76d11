/*
 * Two helpers: one turns a millisecond timestamp into date-and-time text, the other tells whether
 * an input box holds nothing or only whitespace.
 */
package com.renvotix.wyy.other;

import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *    desc   : 字符串工具类
 */
public final class StringUtil {

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss
     */
    public static String convertToTime(long millis) {
        // A new formatter is made on each call, so callers share no formatter state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 输入框是否为空（只有空白也算空）
     */
    public static boolean checkEditTextNull(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }
}
