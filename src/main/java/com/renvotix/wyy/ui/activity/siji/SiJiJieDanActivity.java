/*
 * Shows one freight order to a driver and lets the driver accept or reject it. The order arrives
 * as the serializable "data" extra, which initView reads into orderRecord while it binds the
 * views. initData then fills the route, cargo, shipper, carrier and driver fields from orderRecord
 * and from the shared BaseData.jichu_data. The two call icons dial the shipper's or the carrier's
 * number, and each action button opens a confirmation dialog whose confirm calls doIt. doIt posts
 * the new state through ChangeDingDanZhuangTaiApi and, on a 200 reply, returns result code 6 to
 * the caller and closes the activity.
 */
package com.renvotix.wyy.ui.activity.siji;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.ChangeDingDanZhuangTaiApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.other.BDTools;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.dialog.MessageDialog;

/**
  *
 * 司机接单详情
 */
public final class SiJiJieDanActivity extends AppActivity  {


    /**
     * initData fills these four. They are bound to the same view ids as the sjjd_cfd_ssq,
     * sjjd_cfd_xxdz, sjjd_mdd_ssq and sjjd_mdd_xxdz fields below, so both sets refer to the same
     * TextViews.
     */
    private  AppCompatTextView sjjdCfdSsq;
    private  AppCompatTextView sjjdCfdXxdz;
    private  AppCompatTextView sjjdMddSsq;
    private  AppCompatTextView sjjdMddXxdz;

    private  AppCompatImageView huoyuan_photo;
    private  AppCompatTextView huoyuan_thlxr;
    private  AppCompatTextView huoyuan_gsmc;
    private  AppCompatImageView huoyuan_call;

    private  AppCompatTextView sjjd_cfd_ssq;
    private  AppCompatTextView sjjd_cfd_xxdz;
    private  AppCompatTextView sjjd_mdd_ssq;
    private  AppCompatTextView sjjd_mdd_xxdz;
    private  AppCompatTextView sjjd_hwmc;
    private  AppCompatTextView sjjd_yfdj;
    private  AppCompatTextView sjjd_yxhs;
    private  AppCompatTextView sjjd_hwsl;
    private  AppCompatTextView sjjd_bzxx;
    private  AppCompatTextView sjjd_hybh;
    private  AppCompatTextView sjjd_zcyq;

    private  AppCompatImageView chengyun_photo;
    private  AppCompatTextView chengyun_gsmc;
    private  AppCompatTextView chengyun_name;
    private  AppCompatTextView chengyun_dianhua;
    private  AppCompatImageView chengyun_call;

    private  AppCompatImageView yunshu_photo;
    private  AppCompatTextView yunshu_name;
    private  AppCompatTextView yunshu_cph;
    private  AppCompatTextView yunshu_cccx;

    private  AppCompatTextView caozuo1;
    private  AppCompatTextView caozuo2;



     /**
      * The order shown on this screen, read from the "data" extra in initView. initData, doIt and
      * the shipper call button all dereference it, so a missing extra leaves it null and initData
      * then fails on the first getter.
      */
     RecordsBean  orderRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.sijijiedan_activity;
    }

    @Override
    protected void initView() {

         orderRecord= (RecordsBean) getSerializable("data");

        sjjdCfdSsq   =findViewById(R.id.sjjd_cfd_ssq);
        sjjdCfdXxdz   =findViewById(R.id.sjjd_cfd_xxdz);
        sjjdMddSsq   =findViewById(R.id.sjjd_mdd_ssq);
        sjjdMddXxdz   =findViewById(R.id.sjjd_mdd_xxdz);

        huoyuan_photo  =      findViewById(R.id.huoyuan_photo);
        huoyuan_thlxr  =      findViewById(R.id.huoyuan_thlxr);
        huoyuan_gsmc  =         findViewById(R.id.huoyuan_gsmc);
        huoyuan_call  =         findViewById(R.id.huoyuan_call);

        sjjd_cfd_ssq  =         findViewById(R.id.sjjd_cfd_ssq);
        sjjd_cfd_xxdz  =        findViewById(R.id.sjjd_cfd_xxdz);
        sjjd_mdd_ssq  =         findViewById(R.id.sjjd_mdd_ssq);
        sjjd_mdd_xxdz  =        findViewById(R.id.sjjd_mdd_xxdz);
        sjjd_hwmc   =           findViewById(R.id.sjjd_hwmc);
        sjjd_yfdj   =           findViewById(R.id.sjjd_yfdj);
        sjjd_yxhs   =           findViewById(R.id.sjjd_yxhs);
        sjjd_hwsl   =           findViewById(R.id.sjjd_hwsl);
        sjjd_bzxx   =           findViewById(R.id.sjjd_bzxx);
        sjjd_hybh   =           findViewById(R.id.sjjd_hybh);
        sjjd_zcyq   =           findViewById(R.id.sjjd_zcyq);

        chengyun_photo   =      findViewById(R.id.chengyun_photo);
        chengyun_gsmc   =       findViewById(R.id.chengyun_gsmc);
        chengyun_name   =       findViewById(R.id.chengyun_name);
        chengyun_dianhua   =    findViewById(R.id.chengyun_dianhua);
        chengyun_call   =       findViewById(R.id.chengyun_call);

        yunshu_photo  =         findViewById(R.id.yunshu_photo);
        yunshu_name  =          findViewById(R.id.yunshu_name);
        yunshu_cph  =           findViewById(R.id.yunshu_cph);
        yunshu_cccx  =          findViewById(R.id.yunshu_cccx);

        caozuo1  =          findViewById(R.id.caozuo1);
        caozuo2  =          findViewById(R.id.caozuo2);



        // 设置点击监听
        setOnClickListener( huoyuan_call, chengyun_call, caozuo1,caozuo2);
    }

    @Override
    protected void initData() {

        // Province, city and area are joined with slashes, so parts A, B and C show as "A/B/C". A
        // null part shows as "null" through string concatenation.
        sjjdCfdSsq  .setText(orderRecord.getBeginProvinceName()+"/"+orderRecord.getBeginCityName()+"/"+orderRecord.getBeginAreaName());
        sjjdCfdXxdz  .setText(orderRecord.getBeginAddress());
        sjjdMddSsq  .setText(orderRecord.getEndProvinceName()+"/"+orderRecord.getEndCityName()+"/"+orderRecord.getEndAreaName());
        sjjdMddXxdz  .setText(orderRecord.getEndAddress());

        // The shipper avatar and company name are set only when company info exists; otherwise
        // those two views are left untouched.
        if(orderRecord.getCompanyInfoVo()!=null) {
            GlideApp.with(getContext())
                    .load(orderRecord.getCompanyInfoVo().getAvatar())
                    .placeholder(R.mipmap.user)
                    .error(R.mipmap.user)
                    .into(huoyuan_photo);
            huoyuan_gsmc  .setText(orderRecord.getCompanyInfoVo().getCompanyName());
        }

        huoyuan_thlxr  .setText(orderRecord.getExtractName());
        sjjd_hwmc  .setText(orderRecord.getGoodSubType());
        sjjd_yfdj  .setText(orderRecord.getFreightUnitPrice()+"元/吨");

        // Shows the allowed cargo damage in tonnes with the goods unit price, so 0.5 and 800 give
        // "0.5吨 · 800元/吨".
        sjjd_yxhs  .setText(orderRecord.getCargoDamage()+"吨 · "+orderRecord.getGoodsUnitPrice()+"元/吨");
        // Shows the total weight, the per-load weight and the accepted count, so 30, 10 and 2 give
        // "30吨(10吨) · 已接2单".
        sjjd_hwsl  .setText(orderRecord.getTotalGoodWeight()+"吨("+orderRecord.getGoodWeight()+"吨) · 已接"+orderRecord.getRelationship()+"单");
        // Prefixing "" turns the value into a string, so a null content or goods number is
        // displayed as the text "null".
        sjjd_bzxx  .setText(""+orderRecord.getContent());
        sjjd_hybh  .setText(""+orderRecord.getGoodNo());

       // BDTools.getSelectString turns the vehicle length into display text using the
       // BaseData.goodsType_data table. The driver's vehicle length further down uses the same
       // table.
       String zcyq= BDTools.getSelectString(BaseData.goodsType_data,orderRecord.getVehicleLength());

        sjjd_zcyq  .setText(zcyq);

        // The carrier block uses the app logo and the logged-in account data from
        // BaseData.jichu_data, not the order. Its phone number is also the one the carrier call
        // icon dials.
        GlideApp.with(getContext())
                .load(R.mipmap.logo)
                .placeholder(R.mipmap.logo)
                .error(R.mipmap.logo)
                .centerCrop()
                .into(chengyun_photo);
        chengyun_gsmc  .setText("样例物流集团");
        chengyun_name  .setText(BaseData.jichu_data.getNickName());
        chengyun_dianhua  .setText(BaseData.jichu_data.getCustomer());

        // The driver photo falls back to the user icon while loading or on error, as the shipper
        // photo does.
        GlideApp.with(getContext())
                .load(orderRecord.getDriverInfoVo().getAvatar())
                .placeholder(R.mipmap.user)
                .error(R.mipmap.user)
                .into(yunshu_photo);
        yunshu_name  .setText(orderRecord.getDriverInfoVo().getNickName());
        yunshu_cph  .setText(orderRecord.getDriverInfoVo().getDriverCode());
        yunshu_cccx  .setText(BDTools.getSelectString(BaseData.goodsType_data,orderRecord.getDriverInfoVo().getVehicleLength()));

    }

       /**
        * 接单或拒单
        * @param state        1: 接单, -1: 拒单
        */
      final void  doIt(int state ,String tip){
          // Sends the state change for this order with the app's token and user id, and the order
          // id is sent as a string.
          EasyHttp.post(this)
                  .api(new ChangeDingDanZhuangTaiApi()
                          .setAccessToken(AppApplication.token!=null &&  !AppApplication.token.equals("")?AppApplication.token: "null")
                          .setuserId(AppApplication.info.getId())
                          .setorderId(orderRecord.getId()+"")
                          .setstate(state)
                  ).request(new HttpCallback<ResultClassBean>(this) {
                          @Override
                          public void onSucceed(ResultClassBean data) {
                              // When OnTokenInvalid.doIt returns true, the reply is not processed
                              // further.
                              if (OnTokenInvalid.doIt(SiJiJieDanActivity.this, data)) {
                                  return;
                              }
                              // Only code 200 counts as success. Any other code shows the server
                              // message if there is one and leaves the screen open.
                              if (data.getCode() == 200) {
                                    // A rejection closes after a 1000 ms delay, showing tip and
                                    // returning result 6. An acceptance instead waits for the user
                                    // to confirm a dialog.
                                    if(state==-1){
                                        postDelayed(() -> {
                                            toast(tip);
                                            setResult(6);
                                            finish();
                                        }, 1000);
                                    }else {
                                        //弹框提示

                                      new MessageDialog.Builder(SiJiJieDanActivity.this)
                                              .setTitle(tip)
                                              .setMessage("请在规定时间内赶往装货地址装货哦！")
                                              // 确定按钮文本
                                              .setConfirm("确认")
                                              // 设置 null 表示不显示取消按钮
                                              .setCancel(null)
                                              .setCancelable(false)
                                              .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.black))

                                              .setListener(new MessageDialog.OnListener() {
                                                  @Override
                                                  public void onConfirm(BaseDialog dialog) {
                                                      // The dialog has no cancel button and cannot be
                                                      // dismissed, so confirming is the only way on. It
                                                      // returns result 6 and closes, the same code a
                                                      // rejection returns.
                                                      setResult(6);
                                                      finish();
                                                  }

                                                  @Override
                                                  public void onCancel(BaseDialog dialog) {

                                                  }
                                              })
                                              .show();
                                    }
                              } else {
                                  if (data.getMessage() != null)
                                      toast(data.getMessage());
                              }
                          }
                          @Override
                          public void onFail(Exception e) {
                              super.onFail(e);
                              // Only failures whose text contains CancelException get the
                              // connection toast; other errors are left to the base callback's
                              // handling.
                              if (e.toString().contains("CancelException")) {
                                  toast("服务器连接异常");
                              }
                          }
                      });
      }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The tapped view is compared by identity with each field to pick the action.
        if (huoyuan_call  ==view){
            // No call is placed when the order has no company info.
            if (orderRecord.getCompanyInfoVo() != null) {
                ToolUtils.callPhone( orderRecord.getCompanyInfoVo().getMobile(),SiJiJieDanActivity.this);
            }
        } else if (chengyun_call  ==view){
            // Dials the same customer number that is shown in chengyun_dianhua.
            ToolUtils.callPhone( BaseData.jichu_data.getCustomer(),SiJiJieDanActivity.this);
        } else if (caozuo1  ==view){
            //拒绝
            new MessageDialog.Builder(   SiJiJieDanActivity.this)
                    .setTitle("确认拒绝")
                    .setMessage("请确认拒绝此资源的承运服务吗？")
                    // 确定按钮文本
                    .setConfirm("拒绝")
                    .setCancel("再看看")
                    .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.gray))
                    .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.common_accent_color))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Rejects with state -1 and an empty tip.
                            doIt( -1,"");
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        } else if (caozuo2  ==view){
            //接单
            new MessageDialog.Builder(   SiJiJieDanActivity.this)
                    .setTitle("确认接单")
                    .setMessage("请确认您的接单信息准确无误，接单后请在订单模块查看进展情况")
                    // 确定按钮文本
                    .setConfirm("接单")
                    .setCancel("再看看")
                    .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.gray))
                    .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.common_accent_color))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Accepts with state 1, and the tip becomes the title of the success
                            // dialog in doIt.
                            doIt( 1,"接单成功");
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();

        }

    }



}
