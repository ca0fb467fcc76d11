/*
 * A RecyclerView adding no behaviour; its only constructor takes XML attributes, so layouts can
 * inflate it.
 */
package com.renvotix.wyy.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 列表控件
 */
public final class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
