/*
 * Base for fragments that inflate a layout by id, then run initView and initData once the view
 * exists. It registers with EventBus only when the class declares a subscriber method, and
 * unregisters when the view is destroyed. Dialog, navigation and finish calls are forwarded to the
 * host activity, which must be an AppActivity. As an HTTP listener it shares the host's counted
 * wait dialog, so fragment and activity requests together keep it up until all have ended.
 */
package com.renvotix.wyy.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.Toaster;
import com.renvotix.wyy.base.BaseActivity;

import java.lang.reflect.Method;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *    desc   : Fragment 业务基类
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment
        implements View.OnClickListener, OnHttpListener<Object> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs in onViewCreated, so findViewById here already finds views in the inflated layout.
        initView();
        initData();
        // Only fragments with an @Subscribe method take EventBus messages (register throws otherwise)
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                // Registration is tied to the view's lifetime: registered here and unregistered in
                // onDestroyView, so a fragment kept on the back stack stops receiving events while
                // its view is gone.
                EventBus.getDefault().register(this);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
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

    /**
     * 获取绑定的 Activity
     */
    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // Unchecked cast; a host of another type fails where the caller uses the result.
        return (A) getActivity();
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // getView is null before onCreateView returns and after the view is destroyed; call this
        // only between those points.
        return getView().findViewById(id);
    }

    @Override
    public void onClick(View view) {
        // Subclasses handle the views passed to setOnClickListener
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        getAttachActivity().startActivityForResult(intent, callback);
    }

    /**
     * 销毁当前 Fragment 所在的 Activity
     */
    public void finish() {
        getAttachActivity().finish();
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(requireContext(), id);
    }

    public void toast(CharSequence text) {
        Toaster.show(text);
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        // getActivity is null when the fragment is detached; the dialog call is then skipped.
        if (getAttachActivity() != null) {
            getAttachActivity().showDialog();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        if (getAttachActivity() != null) {
            getAttachActivity().hideDialog();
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
}
