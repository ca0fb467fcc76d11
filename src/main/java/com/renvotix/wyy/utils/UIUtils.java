/*
 * Holds view helpers: setTextViewDrawable puts one drawable, sized in dp, on the chosen sides of a
 * TextView, and dp2px converts dp to pixels for the current screen density.
 */
package com.renvotix.wyy.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 *    desc   : 界面工具类
 */
public final class UIUtils {

    /**
     * 给 TextView 设置指定大小（dp）的图标，放在选中的那几边
     */
    public static void setTextViewDrawable(Context context, TextView textView, @DrawableRes int drawableId,
                                           int width, int height, boolean left, boolean top, boolean right, boolean bottom) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // setCompoundDrawables draws nothing without bounds, so the dp size is turned into a pixel
        // rectangle first; for example, 20×20 dp at density 3 gives 60×60.
        drawable.setBounds(0, 0, dp2px(context, width), dp2px(context, height));
        // The same Drawable object is used for every side selected; sides not selected are cleared
        // to null.
        textView.setCompoundDrawables(left ? drawable : null, top ? drawable : null,
                right ? drawable : null, bottom ? drawable : null);
    }

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
