/*
 * Builds a horizontal, vertically centred row and inflates widget_setting_bar into it as a left
 * title and a right value. The left text comes from the bar_leftText XML attribute. Both texts can
 * later be changed with setters that return the bar for chaining.
 */
package com.renvotix.wyy.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvotix.wyy.R;

/**
 *    desc   : 设置条（左边标题，右边内容）
 */
public final class SettingBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 16 dp and 14 dp paddings are converted to pixels and truncated; for example, at
        // density 2.75 they give 44 and 38 (from 38.5).
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(horizontal, vertical, horizontal, vertical);
        // attachToRoot is true, so the layout's views become children of this bar, and
        // findViewById finds them straight away.
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this, true);
        mLeftView = findViewById(R.id.tv_setting_bar_left);
        mRightView = findViewById(R.id.tv_setting_bar_right);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // getText returns null when the attribute is not set, which leaves the left label empty.
        mLeftView.setText(array.getText(R.styleable.SettingBar_bar_leftText));
        // The TypedArray is recycled right after the one read and must not be used again.
        array.recycle();
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }
}
