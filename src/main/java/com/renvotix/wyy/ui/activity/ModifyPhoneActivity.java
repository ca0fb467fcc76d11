/*
 * Changes the signed-in user's mobile number in three steps. A captcha id is fetched on start and
 * its image shown, and tapping the image gets a new one. Sending the SMS code needs an
 * 11-character number and the typed captcha text, which go to the server together with captchaId;
 * on success the countdown starts. Commit checks the number and the SMS code, posts them with the
 * token, and on success writes the new number into the cached profile and closes the screen.
 */
package com.renvotix.wyy.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.model.HttpData2;
import com.renvotix.wyy.http.request.ChangeMobileApi;
import com.renvotix.wyy.http.request.GetImgCodeIdApi;
import com.renvotix.wyy.http.request.SendEditMobileSmsApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.utils.MMKVUtils;
import com.renvotix.wyy.utils.RegularUtils;
import com.renvotix.wyy.widget.view.ClearEditText;
import com.renvotix.wyy.widget.view.CountdownView;

import okhttp3.Call;

/**
 *    desc   : 修改手机号
 */
public final class ModifyPhoneActivity extends AppActivity {

    private ClearEditText phone;
    private ClearEditText img_code;
    private AppCompatImageView img_show_code;
    private ClearEditText code;
    private CountdownView send_yzm;
    private AppCompatButton btn_commit;

    // 图形验证码id
    private String captchaId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.modify_phone_activity;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.phone);
        img_code = findViewById(R.id.img_code);
        img_show_code = findViewById(R.id.img_show_code);
        code = findViewById(R.id.code);
        send_yzm = findViewById(R.id.send_yzm);
        btn_commit = findViewById(R.id.btn_commit);
        setOnClickListener(img_show_code, send_yzm, btn_commit);
    }

    @Override
    protected void initData() {
        // The captcha has to be loaded first, because the SMS request sends captchaId.
        getImgCode();
    }

    /**
     * Fetches a new captcha id and loads its image, as the register screen does.
     */
    private void getImgCode() {
        EasyHttp.get(this)
                .api(new GetImgCodeIdApi())
                .request(new HttpCallback<HttpData2<?>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData2<?> data) {
                        // Any code other than 200 keeps the old captchaId and image; the server
                        // message is shown when there is one.
                        if (data.getCode() != 200) {
                            if (data.getMessage() != null) {
                                toast(data.getMessage());
                            }
                            return;
                        }
                        // The result is the new captcha id; it is stored before the image loads,
                        // so every later SMS request sends it.
                        captchaId = data.getResult();
                        // The image URL is the configured server host, followed by the draw path
                        // and the id. The loading placeholder shows until the image arrives, and
                        // the failure image shows on error.
                        Glide.with(getActivity())
                                .load(EasyConfig.getInstance().getServer().getHost() + "freight/common/captcha/draw/" + captchaId)
                                .placeholder(R.mipmap.reg_img_code_loading)
                                .error(R.mipmap.reg_code_get_failed)
                                .into(img_show_code);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (e.toString().contains("CancelException")) {
                            toast("服务器连接异常");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view == img_show_code) {
            // A tap fetches a new id as well as a new picture, so text typed for the old image no
            // longer matches.
            getImgCode();
        } else if (view == send_yzm) {
            // Only the length is checked here: any 11 characters pass, and the full pattern check
            // waits for commit.
            if (phone.getText().toString().length() != 11) {
                phone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            if (TextUtils.isEmpty(img_code.getText().toString())) {
                img_code.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast("请输入图形验证码");
                return;
            }
            // Sends the number, the typed captcha text and the id that text belongs to in one
            // request.
            EasyHttp.get(this)
                    .api(new SendEditMobileSmsApi()
                            .setMobile(phone.getText().toString())
                            .setCode(img_code.getText().toString())
                            .setCaptchaId(captchaId))
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            // A refusal fetches a new image, so the next attempt uses a fresh captchaId.
                            if (data.getCode() != 200) {
                                getImgCode();
                                toast("发送失败:" + data.getMessage());
                                return;
                            }
                            toast(R.string.common_code_send_hint);
                            // The countdown starts only after the server accepts the request.
                            send_yzm.start();
                        }

                        @Override
                        public void onFail(Exception e) {
                            if (e.toString().contains("CancelException")) {
                                toast("服务器连接异常");
                            }
                        }
                    });
        } else if (view == btn_commit) {
            String mobile = phone.getText().toString();
            // RegularUtils.isMobileNo decides whether the format is valid; the empty check runs
            // first.
            if (TextUtils.isEmpty(mobile) || !RegularUtils.isMobileNo(mobile)) {
                phone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast("请正确输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code.getText().toString())) {
                code.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.login_code_null);
                return;
            }
            hideKeyboard(getCurrentFocus());
            // Posts the number and the SMS code with the token, or with the text "null" when no
            // token is held; captchaId is not part of this call.
            EasyHttp.post(this)
                    .api(new ChangeMobileApi()
                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setmobile(mobile)
                            .setcode(code.getText().toString()))
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            // When OnTokenInvalid.doIt returns true, the reply is not read any
                            // further.
                            if (OnTokenInvalid.doIt(ModifyPhoneActivity.this, data)) return;
                            // Only a 200 reply updates the profile and closes the screen; any
                            // other code shows the server message when there is one and leaves the
                            // form open for another try.
                            if (data.getCode() == 200) {
                                // The cached profile keeps the new number until it is next fetched.
                                if (AppApplication.info != null) {
                                    AppApplication.info.setMobile(mobile);
                                    // The profile is saved as JSON under the key "info", so the
                                    // new number outlasts this session.
                                    MMKVUtils.encode("info", new Gson().toJson(AppApplication.info));
                                }
                                toast("手机号修改成功");
                                finish();
                            } else if (data.getMessage() != null) {
                                toast(data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            if (e.toString().contains("CancelException")) {
                                toast("服务器连接异常");
                            }
                        }
                    });
        }
    }
}
