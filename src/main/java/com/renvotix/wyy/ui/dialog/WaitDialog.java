/*
 * Builds a loading dialog from the wait_dialog layout, holding only a message line with no buttons
 * or listener. setMessage replaces that text and returns the builder.
 */
package com.renvotix.wyy.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.base.BaseDialog;

/**
 *    desc   : 等待加载对话框
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
            mMessageView = findViewById(R.id.tv_wait_message);
        }

        /**
         * Can be called again to change the text while the same builder is in use.
         */
        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }
    }
}
