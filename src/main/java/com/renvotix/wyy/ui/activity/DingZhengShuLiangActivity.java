/*
 * Lets the driver correct the loaded and signed-for tonnage of one order passed in as the "data"
 * extra. Both fields are prefilled with the order's current weights, and the title bar's right
 * view acts as the submit button. It checks that neither field is empty, asks for confirmation,
 * then posts both weights with the order id. On code 200 the record is updated in place and
 * returned to the caller with result code 6 before the screen closes.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.ChangeDunShuApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.widget.view.ClearEditText;

public final class DingZhengShuLiangActivity extends AppActivity {

    /**
     * Holds the loaded weight, sent as transGoodWeight.
     */
    ClearEditText dzsl_zzds;
    /**
     * Holds the signed-for weight, sent as realGoodWeight.
     */
    ClearEditText dzsl_qsds;
    /**
     * Order received from the caller; on success it is changed in place and sent back in the
     * result intent.
     */
    RecordsBean orderRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.dingzhengshuliang_activity;
    }

    @Override
    protected void initView() {
        // The "data" extra must be present, because initData dereferences the record without
        // checking it.
        orderRecord = (RecordsBean)getSerializable("data");
        dzsl_zzds = findViewById(R.id.dzsl_zzds);
        dzsl_qsds = findViewById(R.id.dzsl_qsds);
    }

    @Override
    protected void initData() {
        dzsl_zzds.setHint("装载"+orderRecord.getTransGoodWeight()+"吨(请根据“提货单”和“回单”如实修改)");
        dzsl_qsds.setHint("签收"+orderRecord.getRealGoodWeight()+"吨(请根据“提货单”和“回单”如实修改)");
        // String concatenation shows the stored number as is, so a weight of 30.0 prefills as
        // "30.0".
        dzsl_zzds.setText(""+orderRecord.getTransGoodWeight());
        dzsl_qsds.setText(""+orderRecord.getRealGoodWeight());
        getTitleBar().getRightView().setOnClickListener((view -> {
            // Only emptiness is checked here; text that is not a number gets past this and fails
            // later in parseDouble.
            if(dzsl_zzds.getText().toString().equals("")){
                toast("请输入要修改的装载数量");
                return;
            }
            if(dzsl_qsds.getText().toString().equals("")){
                toast("请输入要修改的签收数量");
                return;
            }
            new MessageDialog.Builder(this)
                    .setTitle("确认订正")
                    .setMessage("请根据“提货单”和“回单”如实修改，确认无误请点击订正！")
                    // 确定按钮文本
                    .setConfirm("订正")
                    .setCancel("取消")
                    .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.gray))
                    .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.common_accent_color))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // If either field does not parse as a double, parseDouble throws
                            // before the request is built, and the empty catch ends the confirm
                            // without sending anything or showing a message.
                            try {
                                EasyHttp.post(DingZhengShuLiangActivity.this)
                                        .api(new ChangeDunShuApi()
                                                .setAccessToken(AppApplication.token != null&&!AppApplication.token.equals("")?AppApplication.token:"null")
                                                .setuserId(AppApplication.info.getId())
                                                .setorderId(orderRecord.getId()+"")
                                                .settransGoodWeight(Double.parseDouble(dzsl_zzds.getText().toString()))
                                                .setrealGoodWeight(Double.parseDouble(dzsl_qsds.getText().toString()))
                                        )
                                        .request(new HttpCallback<ResultClassBean>(DingZhengShuLiangActivity.this) {

                                            @Override
                                            public void onSucceed(ResultClassBean bean) {
                                                if (OnTokenInvalid.doIt(DingZhengShuLiangActivity.this, bean))
                                                    return;
                                                if(bean.getCode() == 200){
                                                    // The fields are parsed again at response time, so
                                                    // the record takes whatever the fields hold when the
                                                    // reply arrives.
                                                    orderRecord.setTransGoodWeight(Double.parseDouble(dzsl_zzds.getText().toString()));
                                                    orderRecord.setRealGoodWeight(Double.parseDouble(dzsl_qsds.getText().toString()));
                                                    toast("修改成功");
                                                    Intent i = new Intent();
                                                    i.putExtra("data", orderRecord);
                                                    // The caller has to check for result code 6 to pick
                                                    // up the updated record from the "data" extra.
                                                    setResult(6, i);
                                                    finish();
                                                } else{
                                                    if(bean.getMessage() != null){
                                                        toast(bean.getMessage());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                super.onFail(e);
                                                // Only cancellation errors get this message; other
                                                // failures are left to the base callback.
                                                if(e.toString().contains("CancelException")){
                                                    toast("服务器连接异常");
                                                }
                                            }
                                        });

                            }catch (Exception e){

                            }

                        }

                        // Cancel leaves the fields and the order unchanged.
                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }));
    }

}
