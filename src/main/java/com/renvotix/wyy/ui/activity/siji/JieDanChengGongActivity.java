/*
 * Shows the order-accepted screen from jiedanchenggong_activity, where tapping bt_confirm shows
 * the button's success state and then closes the screen.
 */
package com.renvotix.wyy.ui.activity.siji;

import android.view.View;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.widget.view.SubmitButton;

/**
 * 接单成功
 */
public final class JieDanChengGongActivity extends AppActivity  {


    private SubmitButton   bt_confirm;

    @Override
    protected int getLayoutId() {
        return R.layout.jiedanchenggong_activity;
    }

    @Override
    protected void initView() {

        bt_confirm =findViewById(R.id.bt_confirm);

        // 设置点击监听
        setOnClickListener( bt_confirm);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if(view==bt_confirm){
            // showSucceed runs just before finish, so the success state can only be seen while the
            // activity is closing.
            bt_confirm.showSucceed();
            finish();
        }
    }


}
