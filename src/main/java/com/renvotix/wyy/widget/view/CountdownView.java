package com.renvotix.wyy.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 验证码倒计时
 */
public final class CountdownView extends AppCompatTextView implements Runnable {

    /** Length of the countdown in seconds */
    private static final int TOTAL_SECOND = 60;

    private int mCurrentSecond;
    /** Text shown again when the countdown ends */
    private CharSequence mRecordText;
    /** True while this view writes its own seconds text */
    private boolean mTicking;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the countdown: the view is disabled and shows the seconds left, then gets its text
     * back and is enabled again.
     */
    public void start() {
        mRecordText = getText();
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            stop();
            return;
        }
        mTicking = true;
        setText(mCurrentSecond + " 秒");
        mTicking = false;
        mCurrentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mCurrentSecond > 0 && !mTicking) {
            // Text set during the countdown is the one shown when it ends
            mRecordText = text;
            return;
        }
        super.setText(text, type);
    }

    private void stop() {
        mCurrentSecond = 0;
        removeCallbacks(this);
        setText(mRecordText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
