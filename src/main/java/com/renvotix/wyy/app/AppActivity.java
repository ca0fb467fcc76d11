/*
 * Business base for screens, layered on the base activity's layout lifecycle. On creation it
 * registers with EventBus only when the class declares a subscriber method, and on destroy it
 * unregisters and dismisses the wait dialog. The first TitleBar found in the content view is
 * cached, gets this screen as its listener, and is fitted under an immersive status bar that is
 * configured lazily. As an HTTP listener it shows a shared wait dialog when a request starts and
 * hides it when the request ends, counting calls so overlapping requests keep it up until the last
 * one finishes; failures toast the exception message.
 */
package com.renvotix.wyy.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.Toaster;
import com.renvotix.wyy.base.BaseActivity;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.ui.dialog.WaitDialog;

import java.lang.reflect.Method;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *    desc   : Activity 业务基类
 */
public abstract class AppActivity extends BaseActivity
        implements OnTitleBarListener, OnHttpListener<Object> {

    /** 标题栏对象 */
    private TitleBar mTitleBar;
    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    /** 加载对话框 */
    private BaseDialog mDialog;
    /** 对话框数量 */
    private int mDialogCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only screens with an @Subscribe method take EventBus messages (register throws otherwise)
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // Runs after setContentView in super.initLayout, so the title bar search sees the inflated
        // layout.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            // 设置标题栏沉浸
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    public ImmersionBar getStatusBarConfig() {
        // Built once and reused, so subclasses customise it by overriding createStatusBarConfig
        // rather than this getter.
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(isStatusBarDarkFont());
    }

    /**
     * 获取标题栏（布局中的第一个 TitleBar）
     */
    public TitleBar getTitleBar() {
        // A null result is not cached, so screens without a title bar search the tree again on
        // each call.
        if (mTitleBar == null) {
            mTitleBar = findTitleBar(findViewById(android.R.id.content));
        }
        return mTitleBar;
    }

    /**
     * Depth-first, children in index order: the first TitleBar in that order wins, so a title bar
     * nested in an earlier child beats a later sibling.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * 设置标题栏的标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    /**
     * 设置标题栏的右图标
     */
    public void setRightIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setRightIcon(drawable);
        }
    }

    /**
     * 标题栏左边的 View 被点击了
     */
    @Override
    public void onLeftClick(TitleBar titleBar) {
        onBackPressed();
    }

    public void toast(CharSequence text) {
        Toaster.show(text);
    }

    public void toast(@StringRes int id) {
        Toaster.show(id);
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        // A finishing or destroyed screen cannot show a window, so the count is left untouched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Counted before the show check, so two starts need two hides: starts A and B give a count
        // of 2; hiding A leaves 1 and the dialog stays; hiding B reaches 0 and dismisses it.
        mDialogCount++;
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this)
                    .setCancelable(false)
                    .create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        // Callers may hide more often than they show; the count stays at 0
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        if (mDialogCount == 0 && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * {@link OnHttpListener}
     */

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
        // Beans of the app's own shape are handled by the caller
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog's window is dismissed with the screen regardless of the pending count.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
