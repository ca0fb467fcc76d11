/*
 * Builds a message dialog from the message_dialog layout, with a title, a message, confirm and
 * cancel buttons, and a close view. Confirm and cancel dismiss the dialog only while mAutoDismiss
 * is true, then call the listener. The close_btn view always dismisses and never calls the
 * listener. setCancel(null) removes the cancel button, and setCancelable ties a given view's
 * visibility to whether the dialog can be cancelled.
 */
package com.renvotix.wyy.ui.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.renvotix.wyy.R;
import com.renvotix.wyy.base.BaseDialog;

/**
 *    desc   : 消息对话框
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;
        /**
         * Starts true, so both buttons close the dialog unless setAutoDismiss(false) is called.
         */
        private boolean mAutoDismiss = true;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.message_dialog);
            mTitleView = findViewById(R.id.tv_ui_title);
            mMessageView = findViewById(R.id.tv_ui_message);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            mConfirmView.setOnClickListener(v -> {
                // When mAutoDismiss is false the dialog stays showing, and the listener still runs
                // and has to close it itself.
                if (mAutoDismiss) {
                    dismiss();
                }
                mListener.onConfirm(getDialog());
            });
            mCancelView.setOnClickListener(v -> {
                if (mAutoDismiss) {
                    dismiss();
                }
                mListener.onCancel(getDialog());
            });
            // This click skips both mAutoDismiss and the listener, so closing here is reported to
            // neither onConfirm nor onCancel.
            findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        /**
         * Spannable text keeps its clickable spans working.
         */
        public Builder setMessage(CharSequence text, TextView.BufferType type) {
            mMessageView.setText(text, type);
            // LinkMovementMethod passes touches on to ClickableSpans; without it the spans are
            // drawn but do not respond to clicks.
            mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * null hides the cancel button.
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // GONE rather than INVISIBLE, so a hidden cancel button also gives up its space in the
            // layout.
            mCancelView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * false keeps the dialog open after a button is clicked.
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        /**
         * The close view is shown, and closes the dialog, only when the dialog is cancelable.
         */
        public Builder setCancelable(boolean cancelable, @IdRes int closeViewId) {
            setCancelable(cancelable);
            // Any view id in the layout can be passed, for example R.id.close_btn, whose click
            // handler from the constructor stays in place.
            findViewById(closeViewId).setVisibility(cancelable ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
