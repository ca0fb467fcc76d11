/*
 * Shows a single confirmation screen whose button returns result code 666 and closes it. On
 * opening, initData fetches the current user's info with the stored token. On code 200 it stores
 * the result as JSON in MMKV under "info" and in AppApplication.info, and otherwise it toasts the
 * server message.
 */
package com.renvotix.wyy.ui.activity;

import android.view.View;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.request.UserInfoApi;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.utils.MMKVUtils;
import com.renvotix.wyy.widget.view.SubmitButton;

public final class CommonTiJiaoHouActivity extends AppActivity {

    private SubmitButton ok_commit;

    private ResultClassBean.Result result1 = new ResultClassBean.Result();

    @Override
    @SingleClick
    public void onClick(View v) {
        if (v == ok_commit) {
            // The caller sees only result code 666, because no data intent is attached.
            setResult(666);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_tijiaohou_activity;
    }

    @Override
    protected void initView() {
        ok_commit=findViewById(R.id.ok_commit);
        setOnClickListener(ok_commit);
    }

    @Override
    protected void initData() {
        try {
            EasyHttp.get(this)
                    .api(new UserInfoApi()
                            .setAccessToken(AppApplication.token)
                    )
                    .request(new HttpCallback<UserInfoBean>(this) {
                        @Override
                        public void onSucceed(UserInfoBean data) {
                            if (data.getCode() != 200) {
                                toast(data.getMessage());
                            } else {
                                // Both the persisted copy and the in-memory copy are updated
                                // together, so later reads from either match.
                                MMKVUtils.encode("info", new Gson().toJson(data.getResult()));
                                AppApplication.info = data.getResult();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
