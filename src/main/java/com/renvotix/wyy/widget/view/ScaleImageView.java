/*
 * An AppCompatImageView with no behaviour of its own; its only constructor takes XML attributes
 * for layout inflation.
 */
package com.renvotix.wyy.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *    desc   : 可缩放的图片控件（矩阵由调用方设置）
 */
public final class ScaleImageView extends AppCompatImageView {

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
