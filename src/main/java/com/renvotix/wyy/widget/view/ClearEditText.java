/*
 * An AppCompatEditText adding no behaviour; its only constructor takes XML attributes so layouts
 * can inflate it.
 */
package com.renvotix.wyy.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 *    desc   : 输入框
 */
public final class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
