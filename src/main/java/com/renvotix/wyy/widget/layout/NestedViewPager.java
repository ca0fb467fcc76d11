/*
 * Extends ViewPager and only passes the context and XML attributes on to it, adding no behaviour
 * of its own.
 */
package com.renvotix.wyy.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 *    desc   : 可放在嵌套滚动布局中的 ViewPager
 */
public final class NestedViewPager extends ViewPager {

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
