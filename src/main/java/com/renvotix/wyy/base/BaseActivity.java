/*
 * Base for screens: onCreate runs initLayout, initView and initData in that order, so views exist
 * before data loads. Results of started activities go to callbacks held under a random request
 * code and removed once answered. Delayed work is posted to one main-thread handler tagged with
 * the screen, and onDestroy removes every such post. Helpers read intent extras and hide the
 * keyboard.
 */
package com.renvotix.wyy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.Random;

/**
 *    desc   : Activity 技术基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** One main-thread handler for all screens; each screen's posts carry the screen as token. */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Callbacks of activities started for a result, by request code */
    private SparseArray<OnActivityCallback> mActivityCallbacks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so any code a subclass places after its own
        // super.onCreate call runs only once layout, views and data are set up.
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        setContentView(getLayoutId());
    }

    /**
     * 获取布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onClick(View view) {
        // Subclasses handle the views passed to setOnClickListener
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // Posted with the screen as token so onDestroy can drop this screen's pending runnables
        // without touching other screens' posts; a delay of 0 runs at the next loop turn.
        return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + delayMillis);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new SparseArray<>(1);
        }
        // Request codes must fit in the lower 16 bits
        int requestCode = new Random().nextInt(1 << 16);
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityCallback callback;
        // Codes not started through the callback variant find no entry and are left to super.
        if (mActivityCallbacks != null && (callback = mActivityCallbacks.get(requestCode)) != null) {
            // Each callback answers once
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
        }
    }

    /**
     * 获取 Intent 中的参数
     */
    public String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getIntent().getIntExtra(key, defaultValue);
    }

    public Serializable getSerializable(String key) {
        return getIntent().getSerializableExtra(key);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        // The focused view may be null when nothing has focus
        if (view == null) {
            return;
        }
        // Hides the keyboard of the window the view belongs to; flags 0 means no extra conditions.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only runnables and messages posted with this screen as token, so no delayed work
        // runs on a destroyed screen.
        HANDLER.removeCallbacksAndMessages(this);
    }

    /**
     * Activity 回调接口
     */
    public interface OnActivityCallback {

        /**
         * 结果回调
         *
         * @param resultCode        结果码
         * @param data              数据
         */
        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
