/*
 * Keeps one main view enabled only while every registered text view holds text, by watching their
 * edits. The Builder collects the text views and the main view. build creates the manager,
 * attaches it as a text watcher to each text view, and runs one check at once so the starting
 * state is correct. After that, each edit ends in afterTextChanged, which runs the same check over
 * the whole list again.
 */
package com.renvotix.wyy.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 文本输入辅助类（所有输入框都有内容时主按钮才可用）
 */
public final class InputTextManager implements TextWatcher {

    /** 主 View */
    private final View mView;
    /** 被监听的输入框 */
    private final List<TextView> mViewSet;

    private InputTextManager(View view, List<TextView> viewSet) {
        mView = view;
        mViewSet = viewSet;
    }

    /**
     * The activity argument is not read; the chain starts from an empty Builder.
     */
    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * 检查所有输入框，更新主 View 的状态
     */
    private void notifyChanged() {
        for (TextView view : mViewSet) {
            // Only a truly empty string counts, so a view holding just spaces still enables the
            // main view. The first empty view disables it and ends the scan.
            if ("".equals(view.getText().toString())) {
                mView.setEnabled(false);
                return;
            }
        }
        mView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public static final class Builder {

        private View mView;
        private final List<TextView> mViewSet = new ArrayList<>();

        private Builder() {}

        public Builder addView(TextView view) {
            mViewSet.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mView = view;
            return this;
        }

        public InputTextManager build() {
            InputTextManager manager = new InputTextManager(mView, mViewSet);
            for (TextView view : mViewSet) {
                view.addTextChangedListener(manager);
            }
            manager.notifyChanged();
            return manager;
        }
    }
}
