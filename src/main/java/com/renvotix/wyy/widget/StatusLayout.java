/*
 * Lays a status view over a FrameLayout's content. The view is inflated and added on the first
 * show, then only shown, raised or hidden. A click on the status view calls the retry listener if
 * one is set. setHint calls show first, because the hint view exists only after inflation.
 */
package com.renvotix.wyy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvotix.wyy.R;

/**
 *    desc   : 状态布局（加载中、网络错误等提示，盖在内容之上）
 */
public final class StatusLayout extends FrameLayout {

    private View mStatusView;
    private TextView mHintView;
    private OnRetryListener mListener;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the status view over the content.
     */
    public void show() {
        if (mStatusView == null) {
            // attachToRoot is false and addView follows, and the null check means only one status
            // view is ever created.
            mStatusView = LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
            mHintView = mStatusView.findViewById(R.id.tv_status_layout_hint);
            // The listener is read when the click happens, so setOnRetryListener works whether it
            // is called before or after show.
            mStatusView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onRetry(this);
                }
            });
            addView(mStatusView);
        }
        // Moves the status view to the end of the child order, so it draws above content children
        // added before or after it.
        mStatusView.bringToFront();
        mStatusView.setVisibility(VISIBLE);
    }

    /**
     * Hides the status view, uncovering the content.
     */
    public void hide() {
        // Before the first show there is no status view, so this does nothing.
        if (mStatusView != null) {
            mStatusView.setVisibility(GONE);
        }
    }

    public void setHint(CharSequence text) {
        // show() inflates on first use, so mHintView is not null below, and it also makes the
        // status view visible.
        show();
        mHintView.setText(text);
        mHintView.setVisibility(VISIBLE);
    }

    /**
     * Called when the status view is clicked (null: clicks do nothing).
     */
    public void setOnRetryListener(OnRetryListener listener) {
        mListener = listener;
    }

    public interface OnRetryListener {

        /**
         * 点击了重试
         */
        void onRetry(StatusLayout layout);
    }
}
