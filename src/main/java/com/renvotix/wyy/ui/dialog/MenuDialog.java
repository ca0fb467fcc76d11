/*
 * Declares a bottom-menu builder that only passes the context to the base dialog builder and adds
 * no layout or views itself.
 */
package com.renvotix.wyy.ui.dialog;

import android.content.Context;

import com.renvotix.wyy.base.BaseDialog;

/**
 *    desc   : 底部菜单对话框（内容由调用方给出）
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }
    }
}
