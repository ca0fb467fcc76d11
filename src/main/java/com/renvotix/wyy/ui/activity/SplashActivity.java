/*
 * Launch screen that gates startup on privacy consent and then routes the user. initData
 * initializes the SDKs. If the MMKV flag agreement is 0, it shows a non-cancelable dialog whose
 * text links to the user agreement and privacy policy; only on 同意 does it initialize the map, push
 * and analytics SDKs and store agreement = 1. getInfo then restores the saved token and user info,
 * refreshes the user info from the server and opens MainActivity or LoginActivity, finishing the
 * splash. initActivity closes a duplicate splash launched from the launcher over an existing task.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.UserInfoApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.umeng.UmInitConfig;
import com.renvotix.wyy.utils.MMKVUtils;

import okhttp3.Call;

/**
 *    desc   : 闪屏页
 */
public final class SplashActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initView() {
        // 不需要实现
    }

    @Override
    protected void initData() {
        AppApplication.initSdk(getApplication());
        // agreement stays 0 until the confirm path below stores 1; any other value skips the
        // dialog and initializes straight away.
        Integer agreement = MMKVUtils.decodeInt("agreement");
        if (agreement == 0) {
            String intro = "请您务必审慎阅读、充分理解“隐私协议”各条款，包括但不限于：为了向您提供更好的服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置”查看、变更、删除个人信息并管理您的授权。您可阅读";
            String userAgreement = "《用户协议》";
            String conjunction = "和";
            String privacyPolicy = "《隐私政策》";
            String ending = "了解详细信息。如您同意，请点击“同意”并始接受我们的服务。";
            String text = intro + userAgreement + conjunction + privacyPolicy + ending;
            // Each link phrase occurs once in text, so indexOf gives its span start. For example
            // 《用户协议》 is 6 characters, so its span covers [index, index + 6).
            int index = text.indexOf(userAgreement);
            int indexp = text.indexOf(privacyPolicy);
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(text);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The link is the EasyHttp server host plus a fixed path; no slash is added
                    // between them, so the host string must end with one.
                    BrowserActivity.start(SplashActivity.this,EasyConfig.getInstance().getServer().getHost() + "platformrules/fixed/1651.html","用户协议");
                }
            }, index, index + userAgreement.length(), 0);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    BrowserActivity.start(SplashActivity.this,EasyConfig.getInstance().getServer().getHost() + "platformrules/fixed/1726.html","隐私政策");
                }
            }, indexp, indexp + privacyPolicy.length(), 0);
            new MessageDialog.Builder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage(style, TextView.BufferType.SPANNABLE)
                    // 确定按钮文本
                    .setConfirm("同意")
                    .setCancel("暂不使用")
                    .setCancelable(false, R.id.close_btn)
                    .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                    .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Mirrors the no-dialog branch, including the AMap privacy calls that
                            // must precede map use, and then persists agreement so the next launch
                            // skips this dialog.
                            AppApplication.initSdk(getApplication());
                            MapsInitializer.updatePrivacyShow(getApplication(),true,true);
                            MapsInitializer.updatePrivacyAgree(getApplication(),true);
                            JPushInterface.init(getApplication());
                            UmInitConfig.init(getApplication());
                            regBugCatch();
                            getInfo();
                            MMKVUtils.encode("agreement",1);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Declining only finishes the splash, with no routing and no SDK
                            // initialization.
                            finish();
                        }
                    })
                    .show();
        } else {
            AppApplication.initSdk(getApplication());
            MapsInitializer.updatePrivacyShow(this,true,true);
            MapsInitializer.updatePrivacyAgree(this,true);
            JPushInterface.init(getApplication());
            UmInitConfig.init(getApplication());
            regBugCatch();
            getInfo();
        }
    }
    private void regBugCatch(){
    }
    private void getInfo(){
        try {
            String token = MMKVUtils.decodeString("token");
            // With no saved token the splash waits 1 s and then goes to login.
            if (TextUtils.isEmpty(token)){
                postDelayed(() -> {
                    LoginActivity.start(this,"","");
                    finish();
                },1000);
                return;
            }
            // Cached user info is restored before the network refresh, so MainActivity has data
            // even when onFail routes there. Gson returns null for a null string, which leaves
            // info null.
            String info = MMKVUtils.decodeString("info");
            Gson gson = new Gson();
            AppApplication.info = gson.fromJson(info,UserInfoBean.Result.class);
            AppApplication.token = token;
            if (AppApplication.token != null && !AppApplication.token.equals("")){
                EasyHttp.get(this)
                        .api(new UserInfoApi().setAccessToken((AppApplication.token != null && !AppApplication.token.equals(""))?AppApplication.token : "null"))
                        .request(new HttpCallback<UserInfoBean>(this) {
                            @Override
                            public void onStart(Call call) {

                            }

                            @Override
                            public void onEnd(Call call) {

                            }

                            @Override
                            public void onSucceed(UserInfoBean data) {
                                // When OnTokenInvalid.doIt returns true, this callback does
                                // nothing further.
                                if(OnTokenInvalid.doIt(SplashActivity.this,data,false)) return;
                                // Code 200 means the refreshed info is saved to MMKV and memory,
                                // and after 1 s the splash moves on.
                                if (data.getCode() == 200){
                                    MMKVUtils.encode("info",new Gson().toJson(data.getResult()));
                                    AppApplication.info = data.getResult();
                                    postDelayed(() -> {
                                        if (token.equals("")){
                                            LoginActivity.start(SplashActivity.this, "","");
                                        }else {
                                            goWhere();
                                        }
                                        finish();
                                    },1000);
                                }else {
                                    // Any other code shows the server message if there is one,
                                    // then goes to login after 1 s.
                                    postDelayed(() -> {
                                        if (data.getMessage() != null){
                                            toast(data.getMessage());
                                        }
                                        LoginActivity.start(SplashActivity.this, "","");
                                        finish();
                                    },1000);
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                goWhere();
                                finish();
                            }
                        });
                // Runs right after the request is queued, not after it completes.
                ToolUtils.jichushuju(this);
            }else {
                postDelayed(() -> {
                    LoginActivity.start(this,"","");
                    finish();
                },1000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void goWhere(){
        MainActivity.start(getContext());
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 隐藏状态栏和导航栏
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void onBackPressed() {
        // 闪屏页屏蔽返回键
    }

    @Override
    protected void initActivity() {
        // 判断当前 Activity 是不是任务栈中的根 Activity（位于任务栈中的最底层）
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            // Tapping the launcher icon while the app already runs can deliver a MAIN/LAUNCHER
            // intent that starts a new splash over the existing task. Finishing it before
            // super.initActivity returns the user to where they were without re-running startup.
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        super.initActivity();
    }

    @Override
    @Deprecated
    protected void onDestroy() {
        super.onDestroy();
    }
}
