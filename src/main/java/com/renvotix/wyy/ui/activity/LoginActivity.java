/*
 * Login screen that signs a user in with phone plus password or phone plus SMS code, chosen by
 * which input field is visible. A submit tap is validated in order: an 11-character phone, a
 * non-empty visible field, then the agreement checkbox. doLogin then posts the credentials, uses
 * the returned token to fetch the user profile, stores both in MMKV and AppApplication, sets the
 * push alias and opens MainActivity. The static start method runs through DebugLogAspect around
 * advice via LoginActivityStartClosure. onClick passes a single-click throttle before onClickBody.
 * Both need the static join point parts built in the static initializer.
 */
package com.renvotix.wyy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.DebugLog;
import com.renvotix.wyy.aop.DebugLogAspect;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.aop.SingleClickAspect;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.request.CodeLoginApi;
import com.renvotix.wyy.http.request.LoginApi;
import com.renvotix.wyy.http.request.SmsLoginApi;
import com.renvotix.wyy.http.request.UserInfoApi;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultStringBean;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.manager.ActivityManager;
import com.renvotix.wyy.other.KeyboardWatcher;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.utils.MMKVUtils;
import com.renvotix.wyy.widget.view.ClearEditText;
import com.renvotix.wyy.widget.view.CountdownView;
import com.renvotix.wyy.widget.view.PasswordEditText;
import com.renvotix.wyy.widget.view.SubmitButton;

import java.lang.annotation.Annotation;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements the editor-action listener so the IME Done key on the password field can submit; the
 * soft-keyboard listener methods below are empty.
 */
public final class LoginActivity extends AppActivity
        implements KeyboardWatcher.SoftKeyboardStateListener, TextView.OnEditorActionListener {
    @DebugLog
    public static void start(Context context, String phone, String password) {
        try {
            // start runs through DebugLogAspect's around advice. The real work is in startBody,
            // reached through LoginActivityStartClosure, which receives the arguments in the order
            // context, phone, password, joinPoint.
            JoinPoint joinPoint = Factory.makeJP(startStaticPart, null, null, new Object[]{context, phone, password});
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new LoginActivityStartClosure(new Object[]{context, phone, password, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation = startAnnotation;
            if (annotation == null) {
                // 缓存注解，避免每次调用都反射查找
                annotation = LoginActivity.class.getDeclaredMethod("start", Context.class, String.class, String.class).getAnnotation(DebugLog.class);
                startAnnotation = annotation;
            }
            // startBody runs only if the advice proceeds the closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (DebugLog) annotation);
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw never executes; it only satisfies Java's rule
            // that the block ends in a return or throw, while checked exceptions pass through
            // unwrapped.
            throw rethrow(throwable);
        }
    }
    /**
     * Takes the same arguments as start plus the join point, which it does not use.
     */
    static final void startBody(Context context, String phone, String password, JoinPoint joinPoint) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        // A non-Activity context, such as the application context, has no task to join, so Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.phone);
        pwd = findViewById(R.id.pwd);
        code = findViewById(R.id.code);
        btn_login_commit = findViewById(R.id.btn_login_commit);
        register = findViewById(R.id.register);
        pwd_login = findViewById(R.id.pwd_login);
        yzm_login = findViewById(R.id.yzm_login);
        send_yzm = findViewById(R.id.send_yzm);
        img_pwd_code = findViewById(R.id.img_pwd_code);
        checkbox_xieyi = findViewById(R.id.checkbox_xieyi);
        tvAgreement1 = findViewById(R.id.tv_agreement1);
        tvAgreement2 = findViewById(R.id.tv_agreement2);
        // Seven views send taps to onClick; the input fields are not among them, and only the
        // password field's IME action reaches the login path.
        setOnClickListener(pwd_login, yzm_login,tvAgreement1,tvAgreement2,send_yzm, register, btn_login_commit);
        pwd.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        // 延迟注册软键盘监听
        postDelayed(() -> KeyboardWatcher.with(LoginActivity.this).setListener(LoginActivity.this), 500);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The join point built here is also cast and passed as the proceeding join point, so
            // both of onClickAdvice's join point parameters are the same object.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                // 缓存注解，避免每次点击都反射查找
                annotation = LoginActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    private static final void onClickBody(LoginActivity loginActivity, View view, JoinPoint joinPoint) {
        // Views are matched by identity against the fields set in initView; a view outside this
        // chain does nothing.
        if (view == loginActivity.register) {
            loginActivity.startActivity(RegisterActivity2.class);
        } else if (view == loginActivity.tvAgreement1) {
            // The page URL is the configured server host with a fixed path appended directly, so
            // the host must end with a slash for the URL to be well formed.
            BrowserActivity.start(loginActivity, EasyConfig.getInstance().getServer().getHost()+"platformrules/fixed/1651.html", "用户协议");
        } else if (view == loginActivity.tvAgreement2) {
            BrowserActivity.start(loginActivity, EasyConfig.getInstance().getServer().getHost()+"platformrules/fixed/1726.html", "隐私政策");
        } else if (view == loginActivity.pwd_login) {
            // Password mode shows the password field and hides the code field and send button;
            // this visibility is the only mode flag, later read by validation and doLogin.
            loginActivity.pwd_login.setTextColor(loginActivity.getResources().getColor(R.color.common_accent_color));
            loginActivity.yzm_login.setTextColor(loginActivity.getResources().getColor(R.color.gray));
            loginActivity.send_yzm.setVisibility(View.GONE);
            loginActivity.img_pwd_code.setImageResource(R.mipmap.login_pass_icon);
            loginActivity.pwd.setVisibility(View.VISIBLE);
            loginActivity.code.setVisibility(View.GONE);
        } else if (view == loginActivity.yzm_login) {
            // SMS mode mirrors the block above, with the code field and send button shown instead.
            loginActivity.pwd_login.setTextColor(loginActivity.getResources().getColor(R.color.gray));
            loginActivity.yzm_login.setTextColor(loginActivity.getResources().getColor(R.color.common_accent_color));
            loginActivity.send_yzm.setVisibility(View.VISIBLE);
            loginActivity.img_pwd_code.setImageResource(R.mipmap.login_code_icon);
            loginActivity.pwd.setVisibility(View.GONE);
            loginActivity.pwd.setPwdCanSeeOrNot(false);
            loginActivity.code.setVisibility(View.VISIBLE);
        } else if (view == loginActivity.send_yzm) {
            // Only the length is checked: exactly 11 characters, with no digit test; "1381234567"
            // (10 characters) shakes the phone field and stops here.
            if (loginActivity.phone.getText().toString().length() != 11) {
                loginActivity.phone.startAnimation(AnimationUtils.loadAnimation(loginActivity.getContext(), R.anim.shake_anim));
                loginActivity.btn_login_commit.showError(1500);
                loginActivity.toast(R.string.common_phone_input_error);
                return;
            }
            loginActivity.sendCode();
        } else if (view == loginActivity.btn_login_commit) {
            // Same 11-character rule as the send-code branch, applied before any other check on
            // submit.
            if (loginActivity.phone.getText().toString().length() != 11) {
                loginActivity.phone.startAnimation(AnimationUtils.loadAnimation(loginActivity.getContext(), R.anim.shake_anim));
                loginActivity.btn_login_commit.showError(1500);
                loginActivity.toast(R.string.common_phone_input_error);
            } else if (loginActivity.pwd.getVisibility() != View.VISIBLE || loginActivity.pwd.getText().toString().length() != 0) {
                if (loginActivity.code.getVisibility() != View.VISIBLE || loginActivity.code.getText().toString().length() != 0) {
                    // The agreement is checked last, so its error appears only after the phone and
                    // the visible field pass.
                    if (!loginActivity.checkbox_xieyi.isChecked()) {
                        loginActivity.checkbox_xieyi.startAnimation(AnimationUtils.loadAnimation(loginActivity.getContext(), R.anim.shake_anim));
                        loginActivity.btn_login_commit.showError(1500);
                        loginActivity.toast(R.string.login_xieyi_error);
                        loginActivity.hideKeyboard(loginActivity.getCurrentFocus());
                        return;
                    } else {
                        loginActivity.doLogin();
                        return;
                    }
                }
                // Reached only when the code field is visible and empty.
                loginActivity.code.startAnimation(AnimationUtils.loadAnimation(loginActivity.getContext(), R.anim.shake_anim));
                loginActivity.btn_login_commit.showError(1500);
                loginActivity.toast(R.string.login_code_null);
            } else {
                loginActivity.pwd.startAnimation(AnimationUtils.loadAnimation(loginActivity.getContext(), R.anim.shake_anim));
                loginActivity.btn_login_commit.showError(1500);
                loginActivity.toast(R.string.login_pwd_null);
            }
        }
    }
    private ClearEditText phone;
    /**
     * The login mode is not stored separately; the visibility of pwd and code, set by the mode
     * tabs, is what onClickBody and doLogin read.
     */
    private PasswordEditText pwd;
    private ClearEditText code;
    private AppCompatImageView img_pwd_code;
    private AppCompatTextView register;
    private AppCompatTextView pwd_login;
    private AppCompatTextView yzm_login;
    /**
     * Countdown view started only after the server accepts a code request.
     */
    private CountdownView send_yzm;
    private AppCompatCheckBox checkbox_xieyi;
    private AppCompatTextView tvAgreement1;
    private AppCompatTextView tvAgreement2;
    private SubmitButton btn_login_commit;
    private boolean sendCode() {
        boolean isSuccess = false;
        try {
            // Sends the phone to CodeLoginApi; on result code 200 the countdown starts and the
            // label changes, otherwise the server's message is toasted.
            EasyHttp.get(this).api(new CodeLoginApi().setphone(phone.getText().toString())).request(new HttpCallback<ResultClassBean>(this) {
                @Override
                public void onSucceed(ResultClassBean data) {
                    super.onSucceed(data);
                    if (data.getCode() == 200) {
                        send_yzm.start();
                        send_yzm.setText("重新获取");
                        toast(R.string.common_code_send_hint);
                    } else {
                        toast(data.getMessage());
                    }
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    // Substring match on the exception text, so any exception whose class name or
                    // message contains this word triggers the toast; other failures get only the
                    // base handling.
                    if (e.toString().contains("CancelException")) {
                        toast("服务器连接异常");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown synchronously while setting up the request are logged under the
            // tag "code" and not shown to the user.
            EasyLog.print("code", e.toString());
        }
        return isSuccess;
    }
    /**
     * 登录
     */
    private void doLogin() {
        hideKeyboard(getCurrentFocus());
        // The visible field picks the API: with the password visible it sends LoginApi with the
        // phone as username, login type 2 and the password; otherwise it sends SmsLoginApi with
        // the phone and code.
        EasyHttp.post(this).api(pwd.getVisibility() == View.VISIBLE ? new LoginApi().setUsername(phone.getText().toString()).setLoginType(2).setPassword(pwd.getText().toString()) : new SmsLoginApi().setMobile(phone.getText().toString()).setCode(code.getText().toString())).request(new HttpCallback<ResultStringBean>(this) {
            @Override
            public void onStart(Call call) {
                // Does not call super; the button enters its progress state as the request starts.
                btn_login_commit.showProgress();
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onSucceed(ResultStringBean loginBean) {
                // 200 goes on to the profile; any other code is a refusal.
                if (loginBean.getCode() == 200) {
                    // The login result string is sent as the access token; inside this anonymous
                    // class "this" is the outer login callback, not the activity, and that
                    // callback is what the profile callback is built with.
                    EasyHttp.get(LoginActivity.this).api(new UserInfoApi().setAccessToken(loginBean.getResult())).request(new HttpCallback<UserInfoBean>(this) {

                        @Override
                        public void onSucceed(UserInfoBean data) {
                            if (data.getCode() == 200) {
                                // Nothing is stored or opened until one second after the profile
                                // arrives, and any exception inside the block is only printed.
                                postDelayed(() -> {
                                    try{
                                        // Profile JSON goes under "info" and the token under
                                        // "token", each mirrored into an AppApplication static,
                                        // and info must be set before the alias call reads its id.
                                        MMKVUtils.encode("info",new Gson().toJson(data.getResult()));
                                        AppApplication.info=data.getResult();
                                        MMKVUtils.encode("token",loginBean.getResult());
                                        AppApplication.token=loginBean.getResult();
                                        // Pushes are addressed to the user id; logout and a 401 delete alias 1
                                        JPushInterface.setAlias(getContext(), 1, String.valueOf(AppApplication.info.getId()));
                                        if(AppApplication.info.getDriverInfoVo()==null||AppApplication.info.getDriverInfoVo().getDriverUserStatus()!=1){
                                            toast("登录成功");
                                            btn_login_commit.showSucceed();
                                            MainActivity.start(getContext());
                                            finish();
                                        }else {
                                            toast("登录成功");
                                            btn_login_commit.showSucceed();
                                            MainActivity.start(getContext());
                                            finish();
                                        }

                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }

                                }, 1000);
                            } else  {
                                // Profile refused: the message is shown if present, then clearInfo
                                // wipes the stored token and profile and reopens a fresh login
                                // screen.
                                if(data.getMessage()!=null){
                                    toast(data.getMessage());
                                }
                                clearInfo();

                                btn_login_commit.showError();
                                btn_login_commit.reset();
                            }
                        }

                    });

                } else {
                    // Login refused by result code: the button shows an error for 1500 ms and is
                    // reset; a null message shows no toast.
                    btn_login_commit.showError(1500);
                    if (loginBean.getMessage() != null) {
                        toast("" + loginBean.getMessage());
                    }
                    btn_login_commit.reset();

                }

            }

            @Override
            public void onFail(Exception e) {

                super.onFail(e);
                if (e.toString().contains("CancelException")) {
                    toast("服务器连接异常");
                }
                // The error state appears one second after the failure and lasts 1500 ms.
                postDelayed(() -> btn_login_commit.showError(1500), 1000);

            }
        });
    }

    /**
     * Sets the in-memory token to an empty string and the profile to null, removes both MMKV keys,
     * then starts a new LoginActivity with empty extras through start, so the DebugLog advice runs
     * again.
     */
    private void clearInfo() {

        AppApplication.token = "";
        AppApplication.info = null;
        MMKVUtils.removeKey("token");
        MMKVUtils.removeKey("info");

        // 跳转到登录页
        LoginActivity.start(this, "", "");
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
    }

    @Override
    public void onSoftKeyboardClosed() {}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME Done submits through onClick, so the throttle and full validation apply; returning
        // false while the button is disabled leaves the key to the system.
        if (actionId == EditorInfo.IME_ACTION_DONE && btn_login_commit.isEnabled()) {
            onClick(btn_login_commit);
            return true;
        }
        return false;
    }

    /**
     * 防重复点击：同一方法、同一参数在间隔时间内只执行一次
     */
    private static final void onClickAdvice(LoginActivity loginActivity, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Builds a tag from method name and arguments, e.g.
        // "com.renvotix.wyy.ui.activity.LoginActivity.onClick(<view toString>)". A different view
        // gives a different tag and is never throttled.
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        // The class and method names come from the signature built in initStaticParts.
        String methodName = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        StringBuilder sb = new StringBuilder(methodName);
        sb.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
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
        // A call is dropped only when the interval has not passed and the tag matches. With
        // value() of 1000 and taps on the same view at 5000 and 5600 ms, the second is dropped; a
        // tap at 6200 runs because the recorded time is still 5000.
        if (currentTimeMillis - SingleClickAspect.getLastTime(singleClickAspect) < singleClick.value()
                && tag.equals(SingleClickAspect.getLastTag(singleClickAspect))) {
            return;
        }
        // Time and tag are recorded only for calls that run, so dropped taps do not extend the
        // window; this state lives on the aspect instance, not on the activity.
        SingleClickAspect.setLastTime(singleClickAspect, currentTimeMillis);
        SingleClickAspect.setLastTag(singleClickAspect, tag);
        onClickBody(loginActivity, view, proceedingJoinPoint);
    }

    /**
     * Annotation caches filled on first use by start and onClick.
     */
    private static Annotation startAnnotation;
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart startStaticPart;

    static {
        // Static parts must exist before start or onClick builds a join point; running this during
        // class initialization ensures that.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        startStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.renvotix.wyy.ui.activity.LoginActivity", "android.content.Context:java.lang.String:java.lang.String", "context:phone:password", "", "void"), 65);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renvotix.wyy.ui.activity.LoginActivity", "android.view.View", "view", "", "void"), 114);
    }

    /**
     * 将受检异常原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as is whether checked
        // or not; at call sites T is inferred as RuntimeException.
        throw (T) thrown;
    }

}
