/*
 * Shows a given view as a titleless dialog that spans the screen's width, sits at its bottom on a
 * white background and uses the BottomAnimStyle window animations.
 */
package com.renvotix.wyy.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renvotix.wyy.R;

/**
 *    desc   : 从底部滑入的对话框
 */
public final class BottomInDialog extends Dialog {

    public BottomInDialog(Context context, View contentView) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
    }
}
