/*
 * Runs account deactivation in two steps, guarded by the user's login password. Clicking the
 * button sends the trimmed password to a verification request. Only a code-200 answer starts the
 * deactivation request. A code-200 answer to that request wipes the session held in
 * AppApplication's static token and info fields and in MMKV storage, then sends the user to
 * LoginActivity. Both requests read the token and user id from AppApplication, so a user must be
 * set before the button is pressed.
 */
package com.renvotix.wyy.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.request.DisableApi;
import com.renvotix.wyy.http.request.DoYanZhengMiMaApi;
import com.renvotix.wyy.http.response.GuiZeBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.manager.ActivityManager;
import com.renvotix.wyy.utils.MMKVUtils;

public class ZhuXiaoActivity extends AppActivity implements View.OnClickListener {

    /**
     * Password input; its trimmed text is the only user data sent for verification.
     */
    private AppCompatEditText edt_zhuxiao;
    /**
     * Registered in initView; a click starts the verify-then-deactivate sequence.
     */
    private AppCompatTextView atv_zhuxiao;

    @Override
    protected int getLayoutId() {
        return R.layout.zhuxiao_activity;
    }

    @Override
    protected void initView() {
        edt_zhuxiao = findViewById(R.id.edt_zhuxiao);
        atv_zhuxiao = findViewById(R.id.atv_zhuxiao);
        setOnClickListener(atv_zhuxiao);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the deactivate button is handled; clicks on other views do nothing.
        if (view == atv_zhuxiao) {
            confirmPassword();
        }
    }

    private void confirmPassword() {
        try {
            // Trimming makes input of only spaces count as empty.
            String edt_pwd = edt_zhuxiao.getText().toString().trim();
            // Empty input shows a prompt toast and sends no request.
            if (edt_pwd.isEmpty() || edt_pwd == null || edt_pwd.equals("")) {
                toast("请输入登录密码");
                return;
            }
            // Step one sends the token, the user id from AppApplication.info and the password. If
            // the token is null or empty, the literal string "null" is sent in its place.
            EasyHttp.post(this)
                    .api(new DoYanZhengMiMaApi()//校验密码接口
                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setUserId(AppApplication.info.getId())
                            .setpassword(edt_pwd)
                    ).request(new HttpCallback<GuiZeBean>(this) {
                        @Override

                        public void onSucceed(GuiZeBean data) {
                            // When OnTokenInvalid.doIt returns true, this response gets no further
                            // handling here.
                            if (OnTokenInvalid.doIt(ZhuXiaoActivity.this, data)) {
                                return;
                            }
                            // Only code 200 moves on to deactivation; any other code shows the
                            // server message, if it has one.
                            if (data.getCode() == 200) {
                                try {
                                    toast("验证成功");
                                    zhuXiao();
                                } catch (Exception exx) {
                                }
                            } else {
                                if (data.getMessage() != null) {
                                    toast(data.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // The default failure handling runs first. An extra connection-error
                            // toast appears only when the exception's text contains
                            // "CancelException".
                            if (e.toString().contains("CancelException")) {
                                toast("服务器连接异常");
                            }
                        }
                    });
        } catch (Exception ex) {
        }
    }

    /**
     * Step two, called only from a successful verification. It sends the same token (with the same
     * "null" fallback) and user id, but no password.
     */
    private void zhuXiao() {
        try {
            EasyHttp.post(this)
                    .api(new DisableApi()//注销
                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setUserId(AppApplication.info.getId())
                    ).request(new HttpCallback<GuiZeBean>(this) {
                        @Override

                        public void onSucceed(GuiZeBean data) {
                            if (OnTokenInvalid.doIt(ZhuXiaoActivity.this, data)) {
                                return;
                            }
                            // Code 200 means the account is gone, so the local session is dropped;
                            // other codes show the server message if present.
                            if (data.getCode() == 200) {
                                try {
                                    toast("注销成功");
                                    //刚注销成功删除用户信息的逻辑
                                    if (AppApplication.info != null) {
                                        // If user info is still set, clearInfo wipes it and opens
                                        // login. Otherwise login is opened without clearing
                                        // anything.
                                        clearInfo();
                                    } else {
                                        startActivity(LoginActivity.class);
                                    }
                                } catch (Exception exx) {
                                }
                            } else {
                                if (data.getMessage() != null) {
                                    toast(data.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Same failure handling as the verification request.
                            super.onFail(e);
                            if (e.toString().contains("CancelException")) {
                                toast("服务器连接异常");
                            }
                        }
                    });
        } catch (Exception ex) {
        }
    }

    /**
     * Clears both copies of the session: the static fields on AppApplication and the persisted
     * MMKV entries under the keys "token" and "info".
     */
    private void clearInfo() {
        AppApplication.token = "";
        AppApplication.info = null;

        MMKVUtils.removeKey("token");
        MMKVUtils.removeKey("info");

        // Opens login with two empty string arguments, then calls ActivityManager's
        // finishAllActivities with LoginActivity.class.
        LoginActivity.start(ZhuXiaoActivity.this, "", "");
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
    }

}
