/*
 * Builds a one-line text input dialog from the input_dialog layout. Confirm dismisses the dialog
 * and passes the field's current text to the listener. Cancel dismisses it and calls onCancel,
 * which listeners may leave as the empty default. The setters change the title, hint and button
 * texts and return the builder for chaining.
 */
package com.renvotix.wyy.ui.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.base.BaseDialog;

/**
 *    desc   : 输入对话框
 */
public final class InputDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final EditText mInputView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.input_dialog);
            mTitleView = findViewById(R.id.tv_ui_title);
            mInputView = findViewById(R.id.et_input_message);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            mConfirmView.setOnClickListener(v -> {
                dismiss();
                // The text is read when confirm is clicked, and an EditText's Editable turns into
                // "" rather than null when the field is empty.
                mListener.onConfirm(getDialog(), mInputView.getText().toString());
            });
            mCancelView.setOnClickListener(v -> {
                dismiss();
                mListener.onCancel(getDialog());
            });
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /**
         * The hint shows only while the field holds no text and is not passed to the listener.
         */
        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    /**
     * Only onConfirm has to be implemented, so a confirm-only caller can pass a lambda.
     */
    public interface OnListener {

        /**
         * 点击确定时回调，content 为输入的文字（可为空串）
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
