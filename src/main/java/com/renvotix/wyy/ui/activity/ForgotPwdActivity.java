/*
 * Lets the user reset the login password by showing the stored mobile number masked, requesting a
 * verification code and then posting the new password together with that code. initView binds the
 * inputs and routes clicks to onClick, which validates the fields and then calls either getCode or
 * forgotPwd. Both requests take the number from AppApplication.info and the token from
 * AppApplication.token, not from what is on screen. A successful reset closes the activity with
 * result code 6.
 */
package com.renvotix.wyy.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.request.ForgotPwdApi;
import com.renvotix.wyy.http.request.ForgotPwdCodeApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.widget.view.ClearEditText;
import com.renvotix.wyy.widget.view.CountdownView;

public final class ForgotPwdActivity extends AppActivity {



    private ClearEditText szp_phone;
    private ClearEditText szp_new_pwd;
    private ClearEditText szp_re_pwd;
    private ClearEditText szp_code;
    /**
     * Serves as the send-code button and as its countdown display; getCode starts the countdown.
     */
    private CountdownView szp_send_yzm;
    private AppCompatTextView szp_btn_commit;
    @Override
    protected int getLayoutId() {
        return R.layout.shezhi_zhifu_pwd_activity;
    }

    @Override
    protected void initView() {
        szp_phone=findViewById(R.id.szp_phone);
        szp_new_pwd=findViewById(R.id.szp_new_pwd);
        szp_re_pwd=findViewById(R.id.szp_re_pwd);
        szp_code=findViewById(R.id.szp_code);
        szp_send_yzm=findViewById(R.id.szp_send_yzm);
        szp_btn_commit=findViewById(R.id.szp_btn_commit);
        setOnClickListener(szp_btn_commit, szp_send_yzm);

        setTitle("重置登录密码");
        szp_new_pwd.setHint("请输入新的密码");
        // These hints double as the toast text when the matching field is left empty in onClick.
        szp_re_pwd.setHint("请输入确认密码");
    }

    @Override
    protected void initData() {
        if(AppApplication.info==null){
            toast("网络忙，请重启App重试");
            return;
        }
        // The masking below needs at least 11 characters, or substring throws; for example
        // 13812345678 becomes 138****5678.
        String ph=AppApplication.info.getMobile();
        // Show the phone number with its middle digits masked
        szp_phone.setText(ph.substring(0,3)+"****"+ph.substring(7,11));
    }

    @SingleClick()
    @Override
    public void onClick(View view) {


        if(view==szp_send_yzm){

            // A code can only be requested once both password fields hold something; the field's
            // hint is shown as the reason.
            if(szp_new_pwd.getText().toString().equals("")){
                toast(szp_new_pwd.getHint().toString());
                return;
            }
            if(szp_re_pwd.getText().toString().equals("")){
                toast(szp_re_pwd.getHint().toString());
                return;
            }

            getCode();

        }else if(view==szp_btn_commit){
            // Matches 6 to 20 ASCII letters or digits, so empty input already fails here.
            String pattern = "^[a-z0-9A-Z]{6,20}$";
            if(!szp_new_pwd.getText().toString().matches(pattern)){
                toast("password-密码为字母加数字组合 6-20位");
                return;
            }
            if(!szp_re_pwd.getText().toString().matches(pattern)){
                toast("password-密码为字母加数字组合 6-20位");
                return;
            }

            if(szp_new_pwd.getText().toString().equals("")){
                toast(szp_new_pwd.getHint().toString());
                return;
            }
            if(szp_re_pwd.getText().toString().equals("")){
                toast(szp_re_pwd.getHint().toString());
                return;
            }
            // The two entries must match exactly, character for character, after both have passed
            // the pattern check.
            if(!szp_new_pwd.getText().toString().equals(szp_re_pwd.getText().toString())){
                toast("两次输入的密码不一致");
                return;
            }
            // The code is only checked for being non-empty; the server decides whether it is
            // correct.
            if(szp_code.getText().toString().equals("")){
                toast("验证码不能为空");
                return;
            }
            forgotPwd();
        }
    }

    /**
     * 修改密码
     */
    private void forgotPwd(){
        if(AppApplication.info==null){
            toast("网络忙，请重启App重试");
            return;
        }
        try{
            // A null or empty token is sent as the literal string "null", and the mobile number
            // comes from the stored user info rather than the masked field.
            EasyHttp.post(ForgotPwdActivity.this)
                    .api(new ForgotPwdApi().setAccessToken((AppApplication.token==null||AppApplication.token.equals(""))?"null":AppApplication.token)
                                .setmobile(AppApplication.info.getMobile())
                                .setpassword(szp_new_pwd.getText().toString())
                                .setpassStrength(szp_re_pwd.getText().toString())
                                .setcode(szp_code.getText().toString()))
                    .request(new HttpCallback<ResultClassBean>(ForgotPwdActivity.this) {
                @Override
                public void onSucceed(ResultClassBean data) {
                    // When the token check returns true, the rest of this callback is skipped.
                    if (OnTokenInvalid.doIt(ForgotPwdActivity.this, data)) return;
                    if(data.getCode()==200){
                        toast("登录密码重置成功！");
                        // Result code 6 is what tells the calling screen that the reset succeeded.
                        setResult(6);
                        finish();
                    }else{
                        if(data.getMessage()!=null){
                            toast(data.getMessage());
                        }
                    }

                }
            });
        }catch (Exception e){}
    }

    /**
     * 获取验证码
     */
    private void getCode(){
        if(AppApplication.info==null){
            toast("网络忙，请重启App重试");
            return;
        }
        // The countdown starts before the request is sent, so it runs whether or not the code
        // actually goes out.
        szp_send_yzm.start();
        try{
            EasyHttp.get(ForgotPwdActivity.this)
                    .api(new ForgotPwdCodeApi().setAccessToken((AppApplication.token==null||AppApplication.token.equals(""))?"null":AppApplication.token)
                                .setPhone(AppApplication.info.getMobile()))
                    .request(new HttpCallback<ResultClassBean>(ForgotPwdActivity.this) {
                @Override
                public void onSucceed(ResultClassBean data) {
                    if(data.getCode()==200){
                        toast("验证码发送成功，请查收");
                    }else{
                        if(data.getMessage()!=null){
                            toast(data.getMessage());
                        }
                    }

                }
            });
        }catch (Exception e){}
    }
}
