/*
 * Shows a web page in a WebView with a status layout, a progress bar and pull-to-refresh, and is
 * launched through static start overloads that put url, title, flag, an optional RecordsBean and a
 * driverId into the Intent. The three-argument start and reload are routed by hand through AspectJ
 * runtime objects. start passes first through DebugLogAspect's around advice by way of
 * BrowserActivityStartClosure, then through a network check. reload passes through the same
 * network check before reloading the WebView. The view client and chrome client keep the progress
 * bar, refresh state, status layout and title in step with page loading.
 */
package com.renvotix.wyy.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.hjq.bar.TitleBar;
import com.hjq.toast.Toaster;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.renvotix.wyy.R;
import com.renvotix.wyy.action.StatusAction;
import com.renvotix.wyy.aop.CheckNet;
import com.renvotix.wyy.aop.CheckNetAspect;
import com.renvotix.wyy.aop.DebugLog;
import com.renvotix.wyy.aop.DebugLogAspect;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.manager.ActivityManager;
import com.renvotix.wyy.widget.BrowserView;
import com.renvotix.wyy.widget.StatusLayout;
import com.renvotix.wyy.widget.view.ClearEditText;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 网页浏览
 */
public final class BrowserActivity extends AppActivity
        implements StatusAction, OnRefreshListener {

    // 切面注解缓存
    private static Annotation checkNetStartAnnotation;
    /**
     * Each is filled on first use by a reflective getDeclaredMethod lookup; null means it has not
     * been looked up yet, and later calls reuse the cached annotation.
     */
    private static Annotation debugLogStartAnnotation;
    private static Annotation checkNetReloadAnnotation;
    // 切点静态信息
    private static JoinPoint.StaticPart startJoinPoint = null;
    /**
     * These are built once in the static initializer, and every call to start or reload makes a
     * fresh join point from them.
     */
    private static JoinPoint.StaticPart reloadJoinPoint = null;

    static {
        // Class initialization runs this before any static start or instance reload can run, so
        // Factory.makeJP never sees a null static part.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The Factory records the signatures of start and reload (name, declaring type, parameter
        // types and names, return type), so the aspects can describe the intercepted method.
        Factory factory = new Factory("BrowserActivity.java", BrowserActivity.class);
        startJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start", "com.renvotix.wyy.ui.activity.BrowserActivity",
                "com.renvotix.wyy.app.AppActivity:java.lang.String:java.lang.String", "context:url:title", "", "void"), 47);
        reloadJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "reload", "com.renvotix.wyy.ui.activity.BrowserActivity", "", "", "", "void"),
                194);
    }

    @CheckNet
    @DebugLog
    public static void start(AppActivity context, String url, String title) {
        try {
            // There is no this or target because start is static; the args array holds the
            // parameters in declaration order.
            JoinPoint point = Factory.makeJP(startJoinPoint, null, null, new Object[]{context, url, title});
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            // The order context, url, title, point must match the indexes
            // BrowserActivityStartClosure.run reads from its state. Changing one side without the
            // other breaks the casts there.
            Object[] state = {context, url, title, point};
            ProceedingJoinPoint closurePoint = new BrowserActivityStartClosure(state).linkClosureAndJoinPoint(65536);
            Annotation annotation = debugLogStartAnnotation;
            if (annotation == null) {
                annotation = BrowserActivity.class
                        .getDeclaredMethod("start", AppActivity.class, String.class, String.class)
                        .getAnnotation(DebugLog.class);
                debugLogStartAnnotation = annotation;
            }
            // The DebugLog advice receives the closure as its proceeding join point. If it
            // proceeds, the closure's run calls startCheckedBody, and anything thrown lands in the
            // catch below.
            aspect.aroundJoinPoint(closurePoint, (DebugLog) annotation);
        } catch (Throwable throwable) {
            // rethrow passes the original throwable up unchanged, checked exceptions included,
            // instead of wrapping it.
            throw rethrow(throwable);
        }
    }

    // 由调试日志切面的闭包调用，再经网络检查
    static final void startCheckedBody(AppActivity context, String url, String title, JoinPoint point) {
        try {
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            // The join point built in start is used here as the proceeding join point handed to
            // the network check.
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = checkNetStartAnnotation;
            if (annotation == null) {
                annotation = BrowserActivity.class
                        .getDeclaredMethod("start", AppActivity.class, String.class, String.class)
                        .getAnnotation(CheckNet.class);
                checkNetStartAnnotation = annotation;
            }
            startCheckNetAdvice(context, url, title, point, aspect, proceedingPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void startCheckNetAdvice(AppActivity context, String url, String title,
            JoinPoint thisJoinPoint, CheckNetAspect aspectInstance, ProceedingJoinPoint joinPoint,
            CheckNet checkNet) {
        // start is blocked only when the application, the ConnectivityManager and the network
        // lookup all exist and show no connected network. For example, an active network whose
        // isConnected() is false gives a toast and no Intent. If the application or the manager is
        // null, start goes ahead unchecked.
        Application application = ActivityManager.getInstance().getApplication();
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    Toaster.show(R.string.common_network_hint);
                    return;
                }
            }
        }
        startBody(context, url, title, joinPoint);
    }

    private static final void startBody(AppActivity context, String url, String title, JoinPoint point) {
        // The checked start always launches with flag 0 and no record, so the opened page keeps
        // ll_hetong hidden.
        start(context, url, title, 0, null);
    }

    public static void start(AppActivity context, String url, String title, String driverId) {
        // Unlike the three-argument start, this overload runs no debug-log or network-check advice
        // before launching.
        start(context, url, title,0, null, driverId);
    }

    public static void start(AppActivity context, String url, String title, int flag, RecordsBean orderRecord) {
        // A null or empty url returns without starting anything.
        if (url == null || "".equals(url)) return;
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        if (orderRecord != null) {
            intent.putExtra("data", orderRecord);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When BrowserActivity finishes with result code 6, the caller sets its own result to 6,
        // which passes that code one more screen back.
        context.startActivityForResult(intent, (resultCode, data) -> {
            if(resultCode == 6){
                context.setResult(6);
            }
        });
    }

    public static void start(AppActivity context, String url, String title, int flag, RecordsBean orderRecord, String driverId) {
        if (url == null || "".equals(url)) return;
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        // Only this overload puts driverId into the Intent; the other start paths leave that extra
        // unset.
        intent.putExtra("driverId", driverId);
        if (orderRecord != null) {
            intent.putExtra("data", orderRecord);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivityForResult(intent, (resultCode, data) -> {
            if(resultCode == 6){
                context.setResult(6);
            }
        });
    }

    public static void start(AppActivity context, String url) {
        start(context, url, "");
    }

    private StatusLayout mStatusLayout;
    private BrowserView mBrowserView;
    private ProgressBar mProgressBar;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * This holds the fixed title from the Intent. An empty string means the page's own title is
     * shown instead.
     */
    private String setTitle;
    private ClearEditText qsht_cet_pwd;
    private LinearLayout ll_hetong;
    /**
     * This is read from the data extra, which is present only when start was given a non-null
     * record.
     */
    RecordsBean orderRecord;
    private String driverId;

    private AppCompatTextView btn;

    /**
     * A non-zero value shows the ll_hetong panel and wires its button in initData.
     */
    private int flag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    protected void initView() {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens instead of letting the
        // keyboard cover qsht_cet_pwd.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        orderRecord = (RecordsBean) getSerializable("data");
        flag = getInt("flag");
        driverId = getString("driverId");
        mStatusLayout = findViewById(R.id.hl_browser_hint);
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mRefreshLayout = findViewById(R.id.sl_browser_refresh);
        mBrowserView = findViewById(R.id.wv_browser_view);
        btn = findViewById(R.id.btn);
        ll_hetong = findViewById(R.id.ll_hetong);
        qsht_cet_pwd = findViewById(R.id.qsht_cet_pwd);

        mBrowserView.setLifecycleOwner(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        setTitle = getString("title");
        // A null title becomes "" before the chrome client is installed below, so onReceivedTitle
        // can call equals on it without a null check.
        if(setTitle == null){
            setTitle = "";
        }
        if(flag != 0){
            ll_hetong.setVisibility(View.VISIBLE);
            btn.setOnClickListener(v->{
                // With an empty field, the toast shows the field's hint as the prompt. With text
                // entered and AppApplication.info null, the toast shows the busy-network message.
                if(!qsht_cet_pwd.getText().toString().equals("")){
                    if(AppApplication.info == null){
                        toast("网络忙，请重启App重试");
                    }
                }else{
                    toast(qsht_cet_pwd.getHint().toString());
                }
            });

        }
        // The loading state stays until onPageFinished calls showComplete or onReceivedError
        // replaces it with the error view.
        showLoading();
        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));
        // The URL is loaded only after both clients are set, so callbacks for the first page reach
        // them.
        mBrowserView.loadUrl(getString("url"));
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Only when there is nothing to go back to does
        // the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The post queues the status change on the UI thread. Tapping the error view retries
            // through reload, so the retry gets the same network check.
            post(() -> showError(view1 -> reload()));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // This ends any pull-to-refresh started in onRefresh once the reloaded page finishes.
            mRefreshLayout.finishRefresh();
            showComplete();
        }
    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A non-empty fixed title overrides every page title, including the titles of pages
            // reached by navigating inside the WebView.
            if(!setTitle.equals("")){
                setTitle(setTitle);
                return;
            }
            if (title != null) {
                setTitle(title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (icon != null) {
                // The page icon becomes the title bar's right icon; a null icon leaves the current
                // one in place.
                setRightIcon(new BitmapDrawable(getResources(), icon));
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, and the value is handed straight to the bar.
            mProgressBar.setProgress(newProgress);
        }
    }

    @CheckNet
    private void reload() {
        try {
            // reload is an instance method, so the activity is passed both as this and as target.
            JoinPoint point = Factory.makeJP(reloadJoinPoint, this, this);
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = checkNetReloadAnnotation;
            if (annotation == null) {
                annotation = BrowserActivity.class.getDeclaredMethod("reload").getAnnotation(CheckNet.class);
                checkNetReloadAnnotation = annotation;
            }
            reloadCheckNetAdvice(this, point, aspect, proceedingPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same rule as for start: only a known disconnected network blocks the reload, with a toast,
     * and a pull to refresh ends.
     */
    private static final void reloadCheckNetAdvice(BrowserActivity activity, JoinPoint thisJoinPoint,
            CheckNetAspect aspectInstance, ProceedingJoinPoint joinPoint, CheckNet checkNet) {
        Application application = ActivityManager.getInstance().getApplication();
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    Toaster.show(R.string.common_network_hint);
                    activity.mRefreshLayout.finishRefresh();
                    return;
                }
            }
        }
        reloadBody(activity, joinPoint);
    }

    private static final void reloadBody(BrowserActivity activity, JoinPoint point) {
        activity.mBrowserView.reload();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull goes through reload's network check. When offline, reloadCheckNetAdvice ends the
        // refresh itself, because no page load will reach onPageFinished.
        reload();
    }

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets catch blocks write throw rethrow(t), so Java treats
        // that branch as ending.
        throw (T) thrown;
    }
}
