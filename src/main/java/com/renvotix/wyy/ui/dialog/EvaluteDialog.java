/*
 * Declares a builder that only passes the context to the base dialog builder; it sets no layout,
 * views or listener of its own.
 */
package com.renvotix.wyy.ui.dialog;

import android.content.Context;

import com.renvotix.wyy.base.BaseDialog;

/**
 *    desc   : 评价对话框
 */
public final class EvaluteDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }
    }
}
