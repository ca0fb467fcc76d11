/*
 * A dialog assembled by a builder: subclasses of the builder supply a content view and options,
 * and create makes a new BaseDialog, applies the view and cancel setting, then sizes and places
 * its window. Bottom dialogs span the full width at the chosen height on a white background; any
 * other gravity gets 85% of the screen width. The builder keeps the last dialog it made, so
 * dismiss and getDialog act on that one.
 */
package com.renvotix.wyy.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 *    desc   : 对话框基类
 */
public class BaseDialog extends AppCompatDialog {

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private BaseDialog(Context context) {
        // 0 takes the dialog theme of the context's theme
        super(context, 0);
    }

    /**
     * Builder of a dialog: every setter returns the subclass builder, so chains can go on with
     * the subclass's own setters.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private View mContentView;
        private BaseDialog mDialog;

        private int mGravity = Gravity.CENTER;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 0 means no window animation; create then leaves the window's default.
         */
        private int mAnimStyle;
        /**
         * Governs both back-key cancel and touch-outside cancel.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        /**
         * Colours the text view with this id inside the dialog's view.
         */
        public B setTextColor(@IdRes int viewId, @ColorInt int color) {
            ((TextView) findViewById(viewId)).setTextColor(color);
            return (B) this;
        }

        public BaseDialog create() {
            // Each call builds a fresh dialog and overwrites the one kept, so after two calls
            // getDialog and dismiss reach only the second.
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);
            Window window = mDialog.getWindow();
            if (mGravity == Gravity.BOTTOM) {
                // A bottom sheet spans the screen without the dialog frame's insets
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            } else {
                // For a 1080-pixel-wide screen: 1080 * 0.85 = 918 pixels, with the cast truncating
                // any fraction.
                int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
                window.setLayout(width, mHeight);
            }
            // Gravity applies in both branches, so a top dialog also gets the 85% width.
            window.setGravity(mGravity);
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        protected Context getContext() {
            return mContext;
        }

        protected BaseDialog getDialog() {
            return mDialog;
        }

        /**
         * Inflates the subclass's own layout as the dialog's view.
         */
        protected void setContentView(@LayoutRes int id) {
            // No parent at inflation, so the layout's root params are ignored; the window size set
            // in create decides.
            setContentView(LayoutInflater.from(mContext).inflate(id, null));
        }

        protected <V extends View> V findViewById(@IdRes int id) {
            // Looks in the content view, so setContentView must have run first; setTextColor
            // relies on this too.
            return mContentView.findViewById(id);
        }

        protected void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
