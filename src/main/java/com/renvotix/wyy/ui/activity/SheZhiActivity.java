/*
 * Settings screen: initView binds the rows, a bottom logout sheet, the version label and a push
 * toggle, and initData fills in the current cache size. Row clicks registered in initView reach
 * onClick, which goes through SingleClickAspect throttling in onClickAdvice before onClickBody
 * picks an action by which view was tapped. start is routed through DebugLogAspect with a
 * SheZhiActivityStartClosure whose run calls startBody to launch the screen. The join point static
 * parts are built in the static initializer, the annotation caches on first use, and all of them
 * are shared by every call. Logging out wipes the in-memory and MMKV session, removes the push
 * alias and returns to LoginActivity.
 */
package com.renvotix.wyy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.DebugLog;
import com.renvotix.wyy.aop.DebugLogAspect;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.aop.SingleClickAspect;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.manager.ActivityManager;
import com.renvotix.wyy.manager.CacheDataManager;
import com.renvotix.wyy.manager.ThreadPoolManager;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.ui.dialog.WaitDialog;
import com.renvotix.wyy.utils.MMKVUtils;
import com.renvotix.wyy.widget.layout.SettingBar;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

public final class SheZhiActivity extends AppActivity {
    private SettingBar sz_about,sz_qchc,sz_guize,sz_ba,sz_version,sz_czdlmm,sz_setting;
    private AppCompatTextView sz_logout,sz_zhuxiao;
    /**
     * Content of the logout sheet, inflated once in initView and reused by md on every show.
     */
    View dialogView;
    private AppCompatTextView btn1;
    private AppCompatTextView logout_exit;
    private AppCompatTextView logout_cancel;
    /**
     * Logout sheet, built on the first logout tap and reused afterward; the exit and cancel
     * buttons call md.dismiss(), which holds because those buttons are only visible inside this
     * sheet.
     */
    BaseDialog md;
    /**
     * Created lazily by the clear-cache branch and kept for later taps.
     */
    private BaseDialog mWaitDialog;
    private SwitchCompat switchNotification;

    // 经 DebugLog 切面执行 startBody
    @DebugLog
    public static void start(Context context) {
        try {
            // Pairs the static join point with this call's context; state carries both to the
            // closure, whose run passes them to startBody.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint,null,null,context);
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            Object[] state = {context, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SheZhiActivityStartClosure(state).linkClosureAndJoinPoint(65536);
            // The @DebugLog annotation is read by reflection on the first call only and then
            // cached in startAnnotation.
            Annotation annotation = startAnnotation;
            if (annotation == null) {
                annotation = SheZhiActivity.class.getDeclaredMethod("start", Context.class).getAnnotation(DebugLog.class);
                startAnnotation = annotation;
            }
            // startBody runs only if the aspect's around advice proceeds through the closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (DebugLog) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    /**
     * Real launch logic: a non-Activity context such as an Application has no task to join, so
     * Android requires FLAG_ACTIVITY_NEW_TASK there.
     */
    static final  void startBody(Context context, JoinPoint joinPoint) {
        Intent intent = new Intent(context, SheZhiActivity.class);
        if (!(context instanceof  Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.shezhi_activity;
    }

    @Override
    protected void initView() {
        sz_about = findViewById(R.id.sz_about);
        sz_qchc = findViewById(R.id.sz_qchc);
        sz_guize = findViewById(R.id.sz_guize);
        sz_ba = findViewById(R.id.sz_ba);
        sz_version = findViewById(R.id.sz_version);
        sz_logout = findViewById(R.id.sz_logout);
        sz_czdlmm = findViewById(R.id.sz_czdlmm);
        sz_zhuxiao = findViewById(R.id.sz_zhuxiao);
        sz_setting = findViewById(R.id.sz_setting);
        switchNotification = findViewById(R.id.switch_notification);

        // Inflated with a null root, so the layout's own parent params are dropped and the dialog
        // builder sets the height.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_san_ge_btn, null);
        btn1 = dialogView.findViewById(R.id.btn1);
        btn1.setText("您确定要退出账号么？");
        logout_exit = dialogView.findViewById(R.id.btn2);
        logout_exit.setText("退出");
        logout_exit.setOnClickListener(view -> {
            comfirmQuit();
        });
        logout_cancel = dialogView.findViewById(R.id.btn3);
        logout_cancel.setText("取消");
        logout_cancel.setOnClickListener(view -> {
            md.dismiss();
        });
        setOnClickListener(sz_about,sz_qchc,sz_guize,sz_logout,sz_czdlmm,sz_zhuxiao,sz_setting,sz_ba,sz_version);
        try {
            // Reading the app's own package info can throw NameNotFoundException; it is caught and
            // the version row just stays without text.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            sz_version.setRightText(info.versionName);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The toggle starts checked when push is not stopped.
        boolean pushStopped = JPushInterface.isPushStopped(this);
        switchNotification.setChecked(!pushStopped);
        // The listener is attached after setChecked, so setting the initial state does not resume
        // or stop push or show a toast.
        switchNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                JPushInterface.resumePush(getApplicationContext());
                toast("开启推送成功");
            }else {
                JPushInterface.stopPush(getApplicationContext());
                toast("关闭推送成功");
            }
        });
    }

    @Override
    protected void initData() {
        sz_qchc.setRightText(CacheDataManager.getTotalCacheSize(this));

    }

    // 经 SingleClick 切面执行 onClickBody
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint,this,this,view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = SheZhiActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            // The same join point is passed both as JoinPoint and as ProceedingJoinPoint;
            // onClickAdvice reads its signature and args to build the throttle tag.
            onClickAdvice(this, view, joinPoint, aspect, (ProceedingJoinPoint) joinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    /**
     * Matches the tapped view by identity against the row fields; a view matching none of them
     * does nothing.
     */
    private static final  void onClickBody(SheZhiActivity sheZhiActivity,View view, JoinPoint joinPoint) {
        if (view == sheZhiActivity.sz_about){
            sheZhiActivity.startActivity(AboutActivity.class);
        }else if (view == sheZhiActivity.sz_setting){
            XXPermissions.startPermissionActivity(sheZhiActivity);
        }else if (view == sheZhiActivity.sz_czdlmm){
            Intent i = new Intent(sheZhiActivity,ForgotPwdActivity.class);
            // If ForgotPwdActivity returns result code 6, this screen closes too; any other code
            // leaves it open.
            sheZhiActivity.startActivityForResult(i,(resultCode, data) -> {
                if (resultCode == 6){
                    sheZhiActivity.finish();
                }
            });
        }else if (view == sheZhiActivity.sz_qchc){
            if (sheZhiActivity.mWaitDialog == null) {
                sheZhiActivity.mWaitDialog = new WaitDialog.Builder(sheZhiActivity)
                        .setMessage("正在清除缓存...")
                        .create();
            }
            if (!sheZhiActivity.mWaitDialog.isShowing()) {
                sheZhiActivity.mWaitDialog.show();
            }
            // After 1.5 s, Glide's memory cache is cleared here on the main thread, as Glide
            // requires, while the app caches and Glide's disk cache are cleared on a pool thread,
            // which Glide requires for disk clearing. The new size is posted back to the UI thread
            // for setRightText. The dialog is dismissed and the toast shown right after the pool
            // task is queued, without waiting for it.
            sheZhiActivity.postDelayed(() -> {
                Glide.get(sheZhiActivity.getActivity()).clearMemory();
                ThreadPoolManager.getInstance().execute(() -> {
                    CacheDataManager.clearAllCache(sheZhiActivity);
                    Glide.get(sheZhiActivity.getActivity()).clearDiskCache();
                    sheZhiActivity.post(() -> {
                        sheZhiActivity.sz_qchc.setRightText(CacheDataManager.getTotalCacheSize(sheZhiActivity.getActivity()));
                    });
                });
                sheZhiActivity.mWaitDialog.dismiss();
                sheZhiActivity.toast("缓存清除成功！");
            },1500);
        }else if (view == sheZhiActivity.sz_guize){
            sheZhiActivity.startActivity(GuiZeActivity.class);
        }else if (view == sheZhiActivity.sz_ba){
            BrowserActivity.start(sheZhiActivity,"https://beian.miit.gov.cn","");
        }else  if (view == sheZhiActivity.sz_logout){
            // On the first tap Builder.show() creates and shows the sheet in one step; later taps
            // reshow the same instance.
            if (sheZhiActivity.md == null){
                sheZhiActivity.md = new MenuDialog.Builder(sheZhiActivity)
                        .setContentView(sheZhiActivity.dialogView)
                        .setGravity(Gravity.BOTTOM)
                        .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                        .setAnimStyle(R.style.BottomAnimStyle)
                        .show();
            }else {
                sheZhiActivity.md.show();
            }
        }else if (view == sheZhiActivity.sz_zhuxiao){
            // Confirming calls zhuXiao, which opens ZhuXiaoActivity; the cancel callback runs no
            // code.
            new MessageDialog.Builder(sheZhiActivity.getActivity())
                    .setTitle("注销警告")
                    .setMessage("您确认要注销账号吗？确认后，账号将冻结15个工作日，15个工作日后您的个人账号信息将会被删除，删除后无法恢复！15个工作日内如果您要放弃注销账号，可联系客服处理！")
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            sheZhiActivity.zhuXiao();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .setTextColor(R.id.tv_ui_cancel, sheZhiActivity.getResources().getColor(R.color.gray))
                    .setTextColor(R.id.tv_ui_confirm, Color.rgb(254, 103, 84))
                    .show();
        }
    }

    /**
     * Package-private instance method so the anonymous listener built inside static onClickBody
     * can call it through sheZhiActivity.
     */
    final void zhuXiao(){
        startActivity(ZhuXiaoActivity.class);
    }

    private void comfirmQuit() {
        // The sheet is dismissed first so it is not left attached to an activity that clearInfo
        // goes on to finish.
        md.dismiss();
        clearInfo();
    }
    /**
     * The session is wiped in memory (token, info) and in MMKV, so a later SplashActivity start
     * finds no token and goes to login. The JPush alias is deleted with sequence 1 before the
     * screen change.
     */
    private void clearInfo() {
        AppApplication.token = "";
        AppApplication.info = null;
        MMKVUtils.removeKey("token");
        MMKVUtils.removeKey("info");
        JPushInterface.deleteAlias(this,1);
        LoginActivity.start(this, "","");
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
    }

    /**
     * Built once by the static initializer below before any start or onClick call, and shared by
     * all instances.
     */
    private static JoinPoint.StaticPart startJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("SheZhiActivity.java", SheZhiActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.renvotix.wyy.ui.activity.SheZhiActivity", "android.content.Context", "context", "", "void"), 55);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renvotix.wyy.ui.activity.SheZhiActivity", "android.view.View", "view", "", "void"), 118);
    }
    // 同一方法在间隔时间内重复点击时忽略
    private static final  void onClickAdvice(SheZhiActivity shezhi, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String typeName = codeSignature.getDeclaringType().getName();
        String methodName = codeSignature.getName();
        // Tag is type, method and arguments, e.g.
        // "com.renvotix.wyy.ui.activity.SheZhiActivity.onClick(<view>)". Different rows give different
        // tags, so they don't block each other.
        StringBuilder sb = new StringBuilder(typeName + "." + methodName);
        sb.append("(");
        for (int i = 0; i < proceedingJoinPoint.getArgs().length; i++) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (i == 0) {
                sb.append(arg);
            } else {
                sb.append(", ");
                sb.append(arg);
            }
        }
        sb.append(")");
        String tag = sb.toString();
        long currentTimeMillis = System.currentTimeMillis();
        // The body runs if at least singleClick.value() ms have passed since the last accepted
        // click or the tag differs. With value 1000: a tap on the same row at t=5000 after one
        // accepted at t=4600 gives 400 < 1000 and equal tags, so it is dropped and lastTime stays
        // 4600. A tap on another row at t=4700 passes because its tag differs.
        if (currentTimeMillis - SingleClickAspect.getLastTime(singleClickAspect) >= singleClick.value() || !tag.equals(SingleClickAspect.getLastTag(singleClickAspect))) {
            // Only accepted clicks update lastTime and lastTag, so a burst of ignored taps does
            // not extend the blocking window.
            SingleClickAspect.setLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.setLastTag(singleClickAspect, tag);
            SheZhiActivity.onClickBody(shezhi,view,proceedingJoinPoint);
        }
    }

    /**
     * Filled on the first call of start or onClick and reused afterward.
     */
    private static Annotation startAnnotation;
    private static Annotation onClickAnnotation;

    // 不经检查地抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so checked throwables leave start
        // and onClick unwrapped. The RuntimeException return type is never produced; it only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
