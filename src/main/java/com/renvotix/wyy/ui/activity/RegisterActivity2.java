/*
 * Drives a phone-number registration screen in three server steps. getImgCode fetches an image
 * captcha id, stores it in captchaId and loads the matching image. Tapping send_yzm sends the
 * phone, the typed image code and that id to request an SMS code. Tapping btn_register_commit
 * posts the phone, SMS code, password and user type 1. captchaId is the state shared between the
 * captcha load and the SMS request, and a failed SMS send fetches a fresh captcha. The Done key on
 * the password field goes through the same click path as the submit button.
 */
package com.renvotix.wyy.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.http.model.HttpData;
import com.renvotix.wyy.http.model.HttpData2;
import com.renvotix.wyy.http.request.GetCodeApi;
import com.renvotix.wyy.http.request.GetImgCodeIdApi;
import com.renvotix.wyy.http.request.RegisterApi;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.manager.InputTextManager;
import com.renvotix.wyy.utils.RegularUtils;
import com.renvotix.wyy.widget.view.ClearEditText;
import com.renvotix.wyy.widget.view.CountdownView;
import com.renvotix.wyy.widget.view.PasswordEditText;
import com.renvotix.wyy.widget.view.SubmitButton;

import okhttp3.Call;

/**
 * Implements the editor-action listener so the password keyboard's Done action can act as the
 * submit button.
 */
public final class RegisterActivity2 extends AppActivity
        implements TextView.OnEditorActionListener {
    private ClearEditText phone;
    private PasswordEditText pwd_code;
    private ClearEditText code;
    /**
     * Countdown view that doubles as the send-code button; its countdown is started only after the
     * server confirms the SMS was sent.
     */
    CountdownView send_yzm;
    SubmitButton btn_register_commit;
    private AppCompatCheckBox checkbox_xieyi;
    private AppCompatTextView tvAgreement1;
    private AppCompatTextView tvAgreement2;

    // 图形验证码id
    private String captchaId = "";
    private ClearEditText img_code;
    private AppCompatImageView img_show_code;

    @Override
    protected int getLayoutId() {
        return R.layout.register2_activity;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.phone);
        img_code = findViewById(R.id.img_code);
        img_show_code = findViewById(R.id.img_show_code);
        pwd_code = findViewById(R.id.pwd_code);
        code = findViewById(R.id.code);
        send_yzm = findViewById(R.id.send_yzm);
        btn_register_commit = findViewById(R.id.btn_register_commit);
        checkbox_xieyi = findViewById(R.id.checkbox_xieyi);
        tvAgreement1 = findViewById(R.id.tv_agreement1);
        tvAgreement2 = findViewById(R.id.tv_agreement2);
        // All five views share one listener, and onClick tells them apart by comparing view
        // identity.
        setOnClickListener(send_yzm, tvAgreement1, tvAgreement2, btn_register_commit , img_show_code);
        pwd_code.setOnEditorActionListener(this);

        // Only phone, password and SMS code are registered with InputTextManager for the submit
        // button. The image-code field is not among them, so onClick checks it separately.
        InputTextManager.with(this)
                .addView(phone)
                .addView(pwd_code)
                .addView(code)
                .setMain(btn_register_commit)
                .build();
    }

    @Override
    protected void initData() {
        // The captcha is fetched as soon as the screen starts, so captchaId holds a server id
        // before the user can ask for an SMS code.
        getImgCode();
    }

    /**
     * Called on start, when the captcha image is tapped, and after a failed SMS send. Each call
     * asks for a new id and then loads the image built from the server host, a fixed path and that
     * id.
     */
    final void getImgCode()
    {
        try {
            EasyHttp.get(this)
                    .api(new GetImgCodeIdApi())
                    .request(new HttpCallback<HttpData2 < ?>>(this) {
                        @Override
                        public void onStart(Call call) {
                        }

                        @Override
                        public void onEnd(Call call) {
                        }

                        @Override
                        public void onSucceed(HttpData2<?> data) {
                            // Any code other than 200 shows the server message if there is one and
                            // the failed image; a tap on it asks for a new id.
                            if (data.getCode() != 200)
                            {
                                if (data.getMessage()!=null)
                                {
                                    toast(data.getMessage());
                                }
                                img_show_code.setImageResource(R.mipmap.reg_code_get_failed);
                                return;
                            }

                            // captchaId is replaced before the image starts loading. The SMS
                            // request always sends whichever id was stored last, which is the one
                            // behind the image on screen.
                            captchaId = data.getResult();
                            // Glide shows a loading picture during the download and the failed
                            // picture if the download errors. A tap on the image then starts
                            // getImgCode again.
                            Glide.with(getActivity())
                                        .load(EasyConfig.getInstance().getServer().getHost() + "freight/common/captcha/draw/"+captchaId)
                                        .placeholder(R.mipmap.reg_img_code_loading)
                                        .error(R.mipmap.reg_code_get_failed)
                                        .into(img_show_code);
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // The extra toast appears only when the exception's text names a
                            // cancel exception; every other failure is left to the inherited
                            // onFail handling.
                            if (e.toString().contains("CancelException"))
                            {
                                toast("服务器连接异常");
                            }
                        }
                    });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Only delegates to getImgCode; it adds no behaviour of its own.
     */
    private void resetImgCode()
    {
        getImgCode();
    }
    @SingleClick
    @Override
    public void onClick(View view)
    {
        if (view == img_show_code) {
            // 刷新图形验证码
            getImgCode();
        } else if (view == send_yzm) {
            // 验证手机号码是否合法
            if (!(phone.getText().toString().length()==11)) {
                phone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            if ("".equals(img_code.getText().toString()))
            {
                toast("请输入图形验证码");
                img_code.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                return;
            }
            // GET request carrying the phone, the typed image code and the current captchaId,
            // which together tie the SMS request to the captcha on screen.
            EasyHttp.get(RegisterActivity2.this)
                    .api(new GetCodeApi()
                            .setPhone(phone.getText().toString())
                            .setCode(img_code.getText().toString())
                            .setCaptchaId(captchaId)
                    )
                    .request(new HttpCallback<HttpData<ResultClassBean>>(RegisterActivity2.this) {

                        @Override
                        public void onSucceed(HttpData<ResultClassBean> data) {
                            // A null body or any code other than 200 both reload the captcha so
                            // the next attempt uses a new image. The toast shows "null" when there
                            // is no body.
                            if (data == null || data.getCode()!=200) {
                                getImgCode();
                                toast("发送失败:"+(data == null ? null : data.getMessage()));
                                return;
                            }
                            toast(R.string.common_code_send_hint);
                            // The countdown starts only on success, so a rejected request leaves
                            // the button ready for another try.
                            send_yzm.start();
                        }

                        @Override
                        public void onFail(Exception e) {
                            if (e.toString().contains("CancelException"))
                            {
                                toast("服务器连接异常");
                            }
                        }
                    });

        } else if (view == tvAgreement1)
        {
            // 跳转到用户协议页面
            BrowserActivity.start(this, EasyConfig.getInstance().getServer().getHost() +"platformrules/fixed/1651.html", "用户协议");
        }else if (view == tvAgreement2)
        {
            // 跳转到隐私政策页面
            BrowserActivity.start(this, EasyConfig.getInstance().getServer().getHost() +"platformrules/fixed/1726.html", "隐私政策");
        } else if (view == btn_register_commit) {
            // 验证手机号码是否合法
            String phoneNum = phone.getText().toString();
            // An empty number and a number that fails RegularUtils.isMobileNo both stop submission
            // with the same shake-and-toast feedback.
            if (TextUtils.isEmpty(phoneNum) || !RegularUtils.isMobileNo(phoneNum)) {
                toast("请正确输入手机号");
                phone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                return;
            }
            // The image code must be non-empty to continue. The request below sends only the
            // phone, SMS code, user type and password.
            if (TextUtils.isEmpty(img_code.getText().toString()))
            {
                toast("请输入图形验证码");
                img_code.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                btn_register_commit.showError(2000);
                return;
            }

            // The agreement check comes last, so problems with the phone or image code are
            // reported before it.
            if (!checkbox_xieyi.isChecked())
            {
                checkbox_xieyi.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                btn_register_commit.showError(2000);
                toast("请查看并勾选同意用户协议及注册协议");
                return;
            }
            // The keyboard is hidden before posting so the button's progress and result states
            // stay visible.
            hideKeyboard(getCurrentFocus());
            EasyHttp.post(this)
                    .api(new RegisterApi()
                            .setPhone(phone.getText().toString())
                            .setCode(code.getText().toString())
                            .setUserType(1)
                            .setPassword(pwd_code.getText().toString()))
                    .request(new HttpCallback<HttpData<?>>(RegisterActivity2.this){

                        // Puts the submit button into its progress state for the length of the
                        // request.
                        @Override
                        public void onStart(Call call) {
                            // 提交按钮进度显示
                            btn_register_commit.showProgress();
                        }

                        @Override
                        public void onEnd(Call call) {
                        }

                        @Override
                        public void onSucceed(HttpData<?> data) {
                            // Code 200 shows the succeed state and closes the screen 1000 ms
                            // later, leaving time for the toast and animation.
                            if (data.getCode() == 200) {
                                btn_register_commit.showSucceed();
                                toast("注册成功");
                                postDelayed(() -> {
                                    finish();
                                }, 1000);
                            }else {
                                // Any other code shows the error state, toasts the server message,
                                // and resets the button after 1000 ms so the form can be submitted
                                // again.
                                btn_register_commit.showError(1500);
                                if (data.getMessage()!=null)
                                {
                                    toast(data.getMessage());
                                }
                                postDelayed(()->{
                                    btn_register_commit.reset();
                                }, 1000);
                                toast(""+data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // After the inherited failure handling and the optional cancel toast,
                            // the button switches to its error state 1000 ms later.
                            super.onFail(e);
                            if (e.toString().contains("CancelException"))
                            {
                                toast("服务器连接异常");
                            }
                            postDelayed(() -> {
                                btn_register_commit.showError(1500);
                            }, 1000);

                        }
                    });

        }
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Enables ImmersionBar's keyboard handling so the soft keyboard does not cover the input
        // fields.
        return super.createStatusBarConfig()
                .keyboardEnable(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Done triggers a submit only while the button is enabled and then consumes the event.
        // Every other case returns false, so the editor's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (btn_register_commit.isEnabled()) {
                onClick(btn_register_commit);
                return true;
            }
        }
        return false;
    }
}
