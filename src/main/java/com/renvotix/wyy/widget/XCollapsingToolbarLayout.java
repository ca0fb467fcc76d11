/*
 * Extends CollapsingToolbarLayout to report scrim changes. Each call still reaches the parent
 * class, but the listener hears only when the shown state differs from the last stored one, and
 * isScrimsShown returns that stored value.
 */
package com.renvotix.wyy.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 *    desc   : 支持监听渐变的 CollapsingToolbarLayout
 */
public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener mListener;
    /**
     * Starts false, so the first change to shown is reported, while a first call with false is
     * not.
     */
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The parent class runs first on every call, so the scrim still draws even when nothing is
        // reported.
        super.setScrimsShown(shown, animate);
        // The layout calls this on every scroll offset; only a change is reported
        if (mScrimsShown == shown) {
            return;
        }
        mScrimsShown = shown;
        // Called once per change; mScrimsShown is updated first, so the listener can read it back
        // through isScrimsShown.
        mListener.onScrimsStateChange(this, shown);
    }

    public boolean isScrimsShown() {
        return mScrimsShown;
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    public interface OnScrimsListener {

        /**
         * 渐变状态变化
         *
         * @param shown 渐变开关
         */
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
