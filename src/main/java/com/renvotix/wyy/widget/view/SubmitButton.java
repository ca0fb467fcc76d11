package com.renvotix.wyy.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatButton;

/**
 *    desc   : 提交按钮（进行中、成功、失败三种状态）
 */
public final class SubmitButton extends AppCompatButton {

    private final Runnable mResetRunnable = this::reset;

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Submitting: the button is dimmed and takes no clicks until reset.
     */
    public void showProgress() {
        removeCallbacks(mResetRunnable);
        setClickable(false);
        setAlpha(0.5f);
    }

    /**
     * Done: the button takes no more clicks until reset.
     */
    public void showSucceed() {
        removeCallbacks(mResetRunnable);
        setClickable(false);
        setAlpha(1f);
    }

    /**
     * Failed: the button shakes and takes clicks again.
     */
    public void showError() {
        removeCallbacks(mResetRunnable);
        setClickable(true);
        setAlpha(1f);
        TranslateAnimation shake = new TranslateAnimation(0, 12, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        startAnimation(shake);
    }

    /**
     * Failed, then back to normal after the delay.
     */
    public void showError(long delayMillis) {
        showError();
        postDelayed(mResetRunnable, delayMillis);
    }

    /**
     * Back to normal.
     */
    public void reset() {
        removeCallbacks(mResetRunnable);
        clearAnimation();
        setClickable(true);
        setAlpha(1f);
    }
}
