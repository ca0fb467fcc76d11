/*
 * Shows one waybill from the driver's side. setData writes fields from a RecordsBean into the
 * layout and, through a cascade of orderState checks, picks which progress steps are highlighted
 * and the label, visibility and enabled state of the two action buttons. The record first arrives
 * as the "data" extra. It is replaced by the server copy whenever refreshData succeeds, which
 * happens on resume and after a cancel or settlement call. Button taps start a one-shot AMap
 * location fix before going to loading, unloading, settlement confirmation, rejection, evaluation
 * or third-party map navigation, and the fix's callback uploads the position only when currentTv
 * points at the main action button. The shared fields orderRecord, orderState, lat, lng and
 * currentTv tie these paths together, and the location client lives from initData until onDestroy.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseActivity;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.ChangeDingDanZhuangTaiApi;
import com.renvotix.wyy.http.request.DoXHDWDSCApi;
import com.renvotix.wyy.http.request.GetJSZXDDApi;
import com.renvotix.wyy.http.request.JieSuanApi;
import com.renvotix.wyy.http.request.YunLianH5Api;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultClassBean4;
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.http.response.ResultRecord;
import com.renvotix.wyy.other.BDTools;
import com.renvotix.wyy.other.StringUtil;
import com.renvotix.wyy.ui.activity.me.DepartureDetailActivity;
import com.renvotix.wyy.ui.dialog.InputDialog;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.ui.fragment.siji.YunDanFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机端运单详情
 */
public final class DingDanXiangQingSiJiActivity extends AppActivity implements OnTitleBarListener{
    /**
     * Step labels, dots and connector lines of the progress bar. setData only ever paints them
     * with common_accent_color as orderState advances and never resets a colour.
     */
    private AppCompatTextView ddxqYszTxt;
    private AppCompatTextView ddxqDqrTxt;
    private AppCompatTextView ddxqYqsTxt;
    private AppCompatTextView ddxqStateLine1;
    private AppCompatTextView ddxqYszDian;
    private AppCompatTextView ddxqStateLine2;
    private AppCompatTextView ddxqDqrDian;
    private AppCompatTextView ddxqStateLine3;
    private AppCompatTextView ddxqYqsDian;
    private AppCompatTextView ddxqDshDian;
    private AppCompatTextView ddxqDshTxt;
    private AppCompatTextView ddxqStateLine4;
    private AppCompatTextView ddxqDdbh;
    private AppCompatTextView ddxqZhd;
    private AppCompatTextView ddxqXhd;
    private AppCompatTextView ddxqDanjia;
    private AppCompatTextView ddxqWeight;
    private AppCompatTextView ddxqChexing;
    private AppCompatTextView ddxqGoods;
    private AppCompatTextView ddxqHwxq;
    private AppCompatTextView ddxqTihuodanHuidan;
    private AppCompatTextView ddxq_zzds;
    private AppCompatTextView ddxq_qsds;
    private AppCompatTextView ddxq_btn1_commit;   //运单按钮1
    private AppCompatTextView ddxq_btn2_commit;   //运单按钮2
    private AppCompatTextView ddxq_nav;   //导航
    /**
     * Containers for the progress labels and dots; both are hidden together when the order is
     * cancelled.
     */
    private LinearLayout ddxq_state_wenzi_layer;
    private LinearLayout ddxq_state_dian_layer;
    private AppCompatTextView ddxqZhsj;
    private AppCompatTextView ddxqXhsj;

    /**
     * 订单状态，-1 为已取消
     */
    private int orderState;

    /**
     * Picker of cancellation reasons, filled in initView; the description of the chosen item is
     * sent as the cancel description in cancelOrder.
     */
    BDTools dbt_cancel;

    /**
     * Becomes true once refreshData has received a record. From then on, setData replaces a null
     * orderRecord with an empty RecordsBean instead of reading null.
     */
    private boolean refresh=false;



    @Override
    protected int getLayoutId() {
        return R.layout.dingdanxiangqing_siji_activity;
    }


    /**
     * Settlement row, shown from state 4 upward with driverTotalPrice followed by 元.
     */
    private LinearLayout ll_jiesuan;
    private AppCompatTextView tv_jiesuan;
    private AppCompatTextView tv_jiesuan_jine;
    /**
     * Track buttons: both call getH5, with type 1 for share and type 2 for look.
     */
    private AppCompatTextView tv_guiji_share;
    private AppCompatTextView tv_guiji_look;

    @Override
    public void onRightClick(TitleBar titleBar) {
        // orderRecord is null only when no bean arrived through the intent and no refresh has finished
        // yet.
        if (orderRecord != null) {
            // Copies fields of orderRecord into extras for DepartureDetailActivity;
            // getDriverInfoVo must return non-null because getNickName is called on its result.
            Intent intent = new Intent(this, DepartureDetailActivity.class);
            intent.putExtra("orderId", orderRecord.getId());
            intent.putExtra("nickName", orderRecord.getDriverInfoVo().getNickName());
            intent.putExtra("supercargoName", orderRecord.getSupercargoName());
            intent.putExtra("vehicleNum", orderRecord.getVehicleNum());
            intent.putExtra("goodSubType", orderRecord.getGoodSubType());
            intent.putExtra("transGoodWeight", orderRecord.getTransGoodWeight());
            intent.putExtra("grossWeight", orderRecord.getGrossWeight());
            // Only the first ten characters are passed as startTime, so a 19-character value keeps
            // characters 0 to 9. A null, empty or shorter value leaves the startTime extra out
            // entirely.
            String loadingTime = orderRecord.getLoadingTime();
            if (!TextUtils.isEmpty(loadingTime) && loadingTime.length() >= 10) {
                loadingTime = loadingTime.substring(0, 10);
                intent.putExtra("startTime", loadingTime);
            }
            // Same ten-character cut for the discharge time, passed as endTime.
            String dischargeTime = orderRecord.getDischargeTime();
            if (!TextUtils.isEmpty(dischargeTime) && dischargeTime.length() >= 10) {
                dischargeTime = dischargeTime.substring(0, 10);
                intent.putExtra("endTime", dischargeTime);
            }
            startActivity(intent);
        } else {
            toast("运单数据为空，请重新打开");
        }
    }

    @Override
    protected void initView() {

        // Binds every view once; all later methods assume these fields are non-null.
        ddxq_state_wenzi_layer = (LinearLayout) findViewById(R.id.ddxq_state_wenzi_layer);
        ddxq_state_dian_layer = (LinearLayout) findViewById(R.id.ddxq_state_dian_layer);


        ddxqYszTxt = findViewById(R.id.ddxq_ysz_txt);
        ddxqDqrTxt = findViewById(R.id.ddxq_dqr_txt);
        ddxqYqsTxt = findViewById(R.id.ddxq_yqs_txt);
        ddxqStateLine1 = findViewById(R.id.ddxq_state_line1);
        ddxqYszDian = findViewById(R.id.ddxq_ysz_dian);
        ddxqStateLine2 = findViewById(R.id.ddxq_state_line2);
        ddxqDqrDian = findViewById(R.id.ddxq_djs_dian);
        ddxqStateLine3 = findViewById(R.id.ddxq_state_line3);
        ddxqYqsDian = findViewById(R.id.ddxq_ywc_dian);
        ddxqDshDian = findViewById(R.id.ddxq_dsh_dian);
        ddxqDshTxt = findViewById(R.id.ddxq_dsh_txt);
        ddxqStateLine4 = findViewById(R.id.ddxq_state_line4);
        ddxqDdbh = findViewById(R.id.ddxq_ddbh);
        ddxqZhd = findViewById(R.id.ddxq_zhd);
        ddxqZhsj = findViewById(R.id.ddxq_zhsj);
        ddxq_zzds = findViewById(R.id.ddxq_zzds);
        ddxqXhd = findViewById(R.id.ddxq_xhd);
        ddxqXhsj = findViewById(R.id.ddxq_xhsj);
        ddxq_qsds = findViewById(R.id.ddxq_qsds);
        ddxqDanjia = findViewById(R.id.ddxq_danjia);
        ddxqWeight = findViewById(R.id.ddxq_weight);
        ddxqChexing = findViewById(R.id.ddxq_chexing);
        ddxqGoods = findViewById(R.id.ddxq_goods);
        ddxqHwxq = findViewById(R.id.ddxq_hwxq);  // 货物详情
        ddxqTihuodanHuidan = findViewById(R.id.ddxq_tihuodan_huidan);
        ddxq_btn1_commit = findViewById(R.id.ddxq_btn1_commit);
        ddxq_btn2_commit = findViewById(R.id.ddxq_btn2_commit);
        ddxq_nav = findViewById(R.id.ddxq_nav);
        ll_jiesuan=findViewById(R.id.ll_jiesuan);
        tv_jiesuan=findViewById(R.id.tv_jiesuan);
        tv_jiesuan_jine=findViewById(R.id.tv_jiesuan_jine);
        tv_guiji_share=findViewById(R.id.tv_guiji_share);
        tv_guiji_look=findViewById(R.id.tv_guiji_look);

        // Builds the cancel-reason picker with a prompt title and no initial data; the reasons are
        // supplied just below.
        dbt_cancel = new BDTools(DingDanXiangQingSiJiActivity.this, null, 0, "请选择您要取消的原因");

        // Two fixed reasons. Whichever one the driver taps is sent word for word as the
        // cancellation description.
        List<ResultListBean.Result> rlbr_list = new ArrayList();

        ResultListBean.Result rlb1 = new ResultListBean.Result();
        rlb1.setDescription("双方已协商一致");
        rlbr_list.add(rlb1);

        ResultListBean.Result rlb2 = new ResultListBean.Result();
        rlb2.setDescription("其他");
        rlbr_list.add(rlb2);

        dbt_cancel.setDdlData(rlbr_list);

        dbt_cancel.setOnClickListener(new BDTools.OnClickListener() {
            @Override
            public void onOKClick(String procode, String procodetext) {
            }
            @Override
            public void onItemClick() {

                // The selected item's description text, not its position, reaches the server
                // through cancelOrder.
                cancelOrder(dbt_cancel.getSelectValue().getDescription());
            }
        });

        // The navigation chooser is inflated once with no parent. Its buttons tv1 to tv3 are
        // registered below with the activity's own listener, so taps on them arrive in onClick.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_si_ge_btn, null,false);

        tv1 = dialogView.findViewById(R.id.btn1);
        tv1.setText("高德地图");

        tv2 = dialogView.findViewById(R.id.btn2);
        tv2.setText("百度地图");

        tv3 = dialogView.findViewById(R.id.btn3);
        tv3.setText("腾讯地图");

        AppCompatTextView tv4 = dialogView.findViewById(R.id.btn4);
        tv4.setText("取消");
        // Cancel only closes menuDialog; this view appears only inside that dialog, which a
        // ddxq_nav tap creates.
        tv4.setOnClickListener(v -> menuDialog.dismiss());

        // Registers both the screen's buttons and the chooser's buttons, so every tap on them is
        // routed through onClick.
        setOnClickListener(ddxq_nav,ddxqHwxq, ddxqTihuodanHuidan, ddxq_btn1_commit, ddxq_btn2_commit,
                tv1,tv2,tv3,tv_guiji_share,tv_guiji_look);
    }

    /**
     * 设置数据
     */
    private void setData(){
        // One outer try catches a throw from any getter. A throw skips the rest of the state
        // cascade, but the button-hiding checks after the catch still run.
        try {
            // Only after a successful refresh is a null record swapped for an empty bean; on first
            // load initData calls setData only with a non-null record.
            if(refresh&&orderRecord==null){
                orderRecord=new RecordsBean();
            }

            // Cached for onClick, which branches on it for every button.
            orderState=orderRecord.getOrderState();

            // Cancelled (-1): the main button shows the state description and is disabled, and the
            // progress bar, navigation button and title-bar right view are hidden.
            if (orderState == -1) {
                ddxq_btn2_commit.setVisibility(View.VISIBLE);
                ddxq_btn2_commit.setText("已取消(" + orderRecord.getOrderStateDesc() + ")");
                if(refresh){
                    ddxq_btn2_commit.setText("已取消(" + orderRecord.getOrderStateDesc() + ")");
                }
                ddxq_btn2_commit.setEnabled(false);
                ddxq_btn2_commit.setClickable(false);
                ddxq_state_wenzi_layer.setVisibility(View.GONE);
                ddxq_state_dian_layer.setVisibility(View.GONE);
                ddxq_nav.setVisibility(View.GONE);
                this.getTitleBar().getRightView().setVisibility(View.GONE);
            }

            // In state 0 the departure-detail entry in the title bar is hidden as well.
            if (orderState == 0) {
                this.getTitleBar().getRightView().setVisibility(View.GONE);
            }

            ddxqDdbh.setText(orderRecord.getOrderNo());
            ddxqZhd.setText(orderRecord.getBeginCityName());
            // A null estimated time is shown as a masked placeholder; otherwise 前 is appended to
            // the value.
            ddxqZhsj.setText(orderRecord.getEstimateLoadingTime()!=null?
                    orderRecord.getEstimateLoadingTime()+"前":"**•**•** **:**:**");
            ddxqXhd.setText(orderRecord.getEndCityName());
            ddxqXhsj.setText(orderRecord.getEstimateDischargeTime()!=null?
                    orderRecord.getEstimateDischargeTime()+"前":"**•**•** **:**:**");


            // The price goes through BigDecimal so a double prints without a trailing .0: 30.0
            // becomes 30 and 12.50 becomes 12.5, then 元/吨 is appended.
            ddxqDanjia.setText(new BigDecimal(String.valueOf(orderRecord.getDriverUnitPrice())).stripTrailingZeros().toPlainString() + "元/吨");
            ddxqWeight.setText(new BigDecimal(String.valueOf(orderRecord.getGoodWeight())).stripTrailingZeros().toPlainString() + "吨");
            ddxqChexing.setText(orderRecord.getVehicleNum());
            ddxqGoods.setText(orderRecord.getGoodSubType());
            //装货
            if (orderState == 1) {
                // State 1 gives the main button its loading label and shows the cancel button.
                // Both labels match the checks after the catch, so in this state both buttons end
                // up hidden.
                ddxq_btn2_commit.setText("上传装货榜单");
                ddxq_btn1_commit.setVisibility(View.VISIBLE);
                ddxq_btn1_commit.setText("取消订单");
            }
            //卸货
            if (orderState > 1) {
                // The conditions are cumulative: state 4 runs the >1, >2 and ==4 blocks in that
                // order, and each later block overwrites the button text of the earlier one. This
                // line shows 装载：0吨 with a masked time when transGoodWeight is 0; otherwise it
                // shows, for example, 12.5吨 followed by loadingTime.
                ddxq_zzds.setText(orderRecord.getTransGoodWeight() != 0 ? "装载：" + new BigDecimal(String.valueOf(orderRecord.getTransGoodWeight())).stripTrailingZeros().toPlainString() + "吨" + " " + (orderRecord.getLoadingTime() != null ? orderRecord.getLoadingTime() + "" : "**•**•** **:**:**") : "装载：0吨" + " **•**•** **:**:**");
                ddxq_btn1_commit.setVisibility(View.GONE);
                ddxq_btn2_commit.setText("上传卸货榜单");
                ddxqYszTxt.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqYszDian.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqStateLine1.setTextColor(getResources().getColor(R.color.common_accent_color));
            }
            //卸货之后
            if (orderState > 2) {
                // Above state 2 the signed weight is formatted the same way, the main button reads
                // 结算审核 and is disabled, and navigation is hidden.
                ddxq_qsds.setText(orderRecord.getRealGoodWeight() != 0 ? "签收：" + new BigDecimal(String.valueOf(orderRecord.getRealGoodWeight())).stripTrailingZeros().toPlainString() + "吨" + " " + (orderRecord.getDischargeTime() != null ? orderRecord.getDischargeTime() + "" : "**•**•** **:**:**") : "签收：0吨" + " **•**•** **:**:**");
                ddxq_btn2_commit.setText("结算审核");
                ddxq_btn2_commit.setEnabled(false);
                ddxq_btn2_commit.setClickable(false);
                ddxqDshTxt.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqDshDian.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqStateLine2.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxq_nav.setVisibility(View.GONE);

            }
            if (orderState == 4) {

                // State 4 also highlights the third step and hides the cancel or reject button.
                ddxqDshTxt.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqDshDian.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqStateLine2.setTextColor(getResources().getColor(R.color.common_accent_color));

                ddxqDqrTxt.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqDqrDian.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqStateLine3.setTextColor(getResources().getColor(R.color.common_accent_color));

                ddxq_nav.setVisibility(View.GONE);
                ddxq_qsds.setText(orderRecord.getRealGoodWeight() != 0 ? "签收：" + new BigDecimal(String.valueOf(orderRecord.getRealGoodWeight())).stripTrailingZeros().toPlainString() + "吨" + " " + (orderRecord.getDischargeTime() != null ? orderRecord.getDischargeTime() + "" : "**•**•** **:**:**") : "签收：0吨" + " **•**•** **:**:**");

                ddxq_btn1_commit.setVisibility(View.GONE);

            }

            if (orderState > 4) {

                // Above state 4 the last two steps are highlighted, the settlement amount is shown
                // and the main button reads a disabled 完成支付.
                ddxqDqrTxt.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqDqrDian.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqStateLine3.setTextColor(getResources().getColor(R.color.common_accent_color));

                ddxqYqsTxt.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqYqsDian.setTextColor(getResources().getColor(R.color.common_accent_color));
                ddxqStateLine4.setTextColor(getResources().getColor(R.color.common_accent_color));

                ddxq_nav.setVisibility(View.GONE);
                ll_jiesuan.setVisibility(View.VISIBLE);
                tv_jiesuan_jine.setText(orderRecord.getDriverTotalPrice()+"元");
                ddxq_btn2_commit.setText("完成支付");
                ddxq_btn2_commit.setEnabled(false);
                ddxq_btn2_commit.setClickable(false);
            }

            try {
                // A second pass for state 4 replaces the 结算审核 label from the >2 block with a
                // disabled 等待支付 and forces the button visible.
                if (orderState == 4) {
                    ll_jiesuan.setVisibility(View.VISIBLE);
                    ddxq_btn2_commit.setVisibility(View.VISIBLE);
                    tv_jiesuan_jine.setText(orderRecord.getDriverTotalPrice()+"元");
                    ddxq_btn2_commit.setText("等待支付");
                    ddxq_btn2_commit.setEnabled(false);
                    ddxq_btn2_commit.setClickable(false);
                }
            }catch (Exception e){ }

            try{
                // When isFirstResume is false, positive weights are rewritten with a colon
                // separator for records whose startDate or endDate is null, overriding the lines
                // set above.
                if (!isFirstResume) {
                    //装载吨数
                    if (orderRecord.getTransGoodWeight() > 0 && orderRecord.getStartDate() == null) {
                        // Runs only when transGoodWeight is positive and startDate is null; a null
                        // loadingTime falls back to the masked placeholder.
                        ddxq_zzds.setText(orderRecord.getLoadingTime() != null ? "装载:" + new BigDecimal(String.valueOf(orderRecord.getTransGoodWeight())).stripTrailingZeros().toPlainString() + "吨" + " " + orderRecord.getLoadingTime() : "装载：" + new BigDecimal(String.valueOf(orderRecord.getTransGoodWeight())).stripTrailingZeros().toPlainString() + "吨" + " **•**•** **:**:**");
                    }
                    //签收吨数
                    if (orderRecord.getRealGoodWeight() > 0 && orderRecord.getEndDate() == null) {
                        // The same rule for the signed weight, keyed on realGoodWeight and
                        // endDate.
                        ddxq_qsds.setText(orderRecord.getDischargeTime() != null ? "签收:" + new BigDecimal(String.valueOf(orderRecord.getRealGoodWeight())).stripTrailingZeros().toPlainString() + "吨" + " " + orderRecord.getDischargeTime() : "签收：" + new BigDecimal(String.valueOf(orderRecord.getRealGoodWeight())).stripTrailingZeros().toPlainString() + "吨" + " **•**•** **:**:**");
                    }
                }
            }catch (Exception e){
            }

            if (orderState == 5) {
                // State 5 only makes the button visible again; the block for states above 4 has
                // already disabled it.
                ddxq_btn2_commit.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //隐藏上传磅单按钮
        if ("上传装货榜单".equals(ddxq_btn2_commit.getText().toString())||"上传卸货榜单".equals(ddxq_btn2_commit.getText().toString())) {
            // This check tests the final label, not orderState. Whenever the main button still
            // shows either upload label, as in states 1 and 2, it is hidden, and the cancel button
            // is hidden once it reads 取消订单.
            ddxq_btn2_commit.setVisibility(View.GONE);
        }

        if ("取消订单".equals(ddxq_btn1_commit.getText().toString())) {
            ddxq_btn1_commit.setVisibility(View.GONE);
        }

    }


    @Override
    protected void initData() {
        try{
            // The location client must exist before the first startLocation call from a button
            // tap.
            mlocationClient=new AMapLocationClient(getApplicationContext());
        }
        catch(Exception e){
            e.printStackTrace();
        }


        // The option asks for a single fix, so each startLocation call gives at most one callback.
        mLocationOption=getDefaultOption();

        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(mLocationListener);

        try{
            // A record passed under "data" is drawn immediately. Without it, the screen waits for
            // refreshData from onResume, which then needs the "id" string extra.
            orderRecord = (RecordsBean) getSerializable("data");   //获取 先前页 传过来的对象
            if (orderRecord != null) {
                setData();     //加载数据
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstResume keeps its default false and is only ever set to false here, so every
        // resume, including the first, calls refreshData.
        if (!isFirstResume) {
            refreshData();
        }
        isFirstResume = false;
    }

    @SingleClick
    @Override
    public void onClick(View view) {

        if (view == ddxqTihuodanHuidan) {
            goToDanJu();
        }

        //货物详情
        else if (view == ddxqHwxq) {

            // Opens DaiJieDanActivity in details mode, passing orderRecord as it is, even when it
            // is null.
            Intent intent = new Intent(DingDanXiangQingSiJiActivity.this, DaiJieDanActivity.class);

                intent.putExtra("data",orderRecord);

            intent.putExtra("type","details");

                startActivity(intent);
            }


        //取消订单或拒绝
        else if (view == ddxq_btn1_commit) {
            // In state 1 this button offers the cancel-reason picker; in other states it opens a
            // rejection dialog.
            if (orderState==1) {
                dbt_cancel.show();
            } else {
                new InputDialog.Builder(DingDanXiangQingSiJiActivity.this)
                        .setTitle("拒绝驳回")
                        .setHint("请输入拒绝原因")
                        // 确定按钮文本
                        .setConfirm("拒绝")
                        // 取消按钮文本
                        .setCancel("再看看")
                        .setCancelable(true)
                        .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.gray))
                        .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.otherred))

                        .setListener((dialog, content) -> {
                            // An empty reason is refused before any request is sent; a non-empty
                            // one goes out as refuseDesc with examine 2.
                            if(content.equals("")){
                                toast("请输入拒绝原因");
                                return;
                            }
                            auditSettlement(2,"拒绝成功",content);
                        })
                        .show();
            }
        }

        //上传装货or卸货 确认运单 评价
        else if (view == ddxq_btn2_commit) {

            // A cancelled order ignores the tap before any location request starts.
            if(orderState==-1){
                return;
            }
            //定位开始
            currentTv=ddxq_btn2_commit;
            startLocation();

            // State 1 goes to loading, state 2 to unloading, state 3 to confirmation and states
            // above 4 to evaluation; state 4 only triggers the location upload.
            if (orderState == 1) {
                Intent intent = new Intent(DingDanXiangQingSiJiActivity.this, LoadingActivity.class);
                intent.putExtra("data", orderRecord);
                startActivity(intent);
            } else if (orderState == 2) {
                Intent intent = new Intent(DingDanXiangQingSiJiActivity.this, UnLoadActivity.class);
                intent.putExtra("data", orderRecord);
                startActivity(intent);
            } else if (orderState == 3) {

                // Confirming calls auditSettlement with examine 1 and a null refuseDesc;
                // cancelling does nothing.
                new MessageDialog.Builder(DingDanXiangQingSiJiActivity.this)
                        .setTitle("确认运单")
                        .setMessage("请确认运单(实结金额)是否正确")
                        .setConfirm("确认")
                        .setCancel("再看看")
                        .setCancelable(false)
                        .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.gray))
                        .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.common_accent_color))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                auditSettlement(1,"确认运单成功",null);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();

            } else if (orderState > 4) {

                // The evaluation screen's result is received but not used.
                Intent intent = new Intent(DingDanXiangQingSiJiActivity.this, FaBiaoPingJiaActivity.class);
                intent.putExtra("data", orderRecord);
                this.startActivityForResult(intent, (resultCode, data) -> {

                });

            }

        }else if (view == ddxq_nav) {

            // Pointing currentTv at the navigation button stops the coming fix from being
            // uploaded, while lat and lng are still refreshed for the Tencent route.
            currentTv=ddxq_nav;

            try{
                startLocation();
                // The dialog is built once from the shared dialogView and reused on later taps.
                if (menuDialog == null) {
                    menuDialog = new MenuDialog.Builder(DingDanXiangQingSiJiActivity.this).setContentView(dialogView).setGravity(Gravity.BOTTOM).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setAnimStyle(R.style.BottomAnimStyle).show();
                } else {
                    menuDialog.show();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }else if(view == tv_guiji_share){
            getH5(1);
        }else if(view == tv_guiji_look){
            getH5(2);
        }

        // Handled outside the else-if chain. Each of tv1 to tv3 lives in dialogView and first
        // dismisses menuDialog, which an earlier ddxq_nav tap created.
        if(view == tv1) {
            menuDialog.dismiss();
            // The AMap URI uses the stored coordinates with dev=0. State 1 targets the loading
            // point, state 2 the destination, and any other state launches nothing.
            if (YunDanFragment.checkMapAppsIsExist(DingDanXiangQingSiJiActivity.this,"com.autonavi.minimap")) {
                try {
                    if(orderState==1) {
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + getResources().getString(R.string.app_name) + "&poiname=" + "装货地" + "&lat=" + orderRecord.getBeginLat() + "&lon=" + orderRecord.getBeginLng() + "&dev=" + 0);
                        startActivity(intent); // 启动调用
                    }else if(orderState==2) {
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + getResources().getString(R.string.app_name) + "&poiname=" + "目的地" + "&lat=" + orderRecord.getEndLat() + "&lon=" + orderRecord.getEndLng() + "&dev=" + 0);
                        startActivity(intent); // 启动调用
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                toast("高德地图未安装");
            }
        }
        if(view == tv2) {
            menuDialog.dismiss();
            if (YunDanFragment.checkMapAppsIsExist(DingDanXiangQingSiJiActivity.this,"com.baidu.BaiduMap")) {
                try {
                    if(orderState==1) {
                        LatLng begin = new LatLng(orderRecord.getBeginLat(), orderRecord.getBeginLng());
                        LatLng end = new LatLng(orderRecord.getEndLat(), orderRecord.getEndLng());

                        // The loading point is converted by YunDanFragment.gd2bd before being
                        // placed into the Baidu geocoder URI as location=first,second.
                        double[] doubles = YunDanFragment.gd2bd(begin.latitude, begin.longitude);
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("baidumap://map/geocoder?location=" + doubles[0] + "," + doubles[1]));
                        startActivity(intent);
                    }else if(orderState==2) {
                        double[] doubles = YunDanFragment.gd2bd(orderRecord.getEndLat(), orderRecord.getEndLng());
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("baidumap://map/geocoder?location=" + doubles[0] + "," + doubles[1]));
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                toast("百度地图未安装");
            }
        }
        if(view == tv3) {
            menuDialog.dismiss();
            if (YunDanFragment.checkMapAppsIsExist(DingDanXiangQingSiJiActivity.this,"com.tencent.map")) {
                try {
                    if(orderState==1) {
                        // fromcoord uses lat and lng from the latest successful fix; before any
                        // fix both fields hold 0.0.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=" + lat + "," + lng + "&to=装货地&tocoord=" + orderRecord.getBeginLat() + "," + orderRecord.getBeginLng() + "&policy=0&referer=appName"));
                        startActivity(intent);
                    }else if(orderState==2) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=" + lat + "," + lng + "&to=目的地&tocoord=" + orderRecord.getEndLat() + "," + orderRecord.getEndLng() + "&policy=0&referer=appName"));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                toast("腾讯地图未安装");
            }
        }
    }



    private void SWSign(){

    }

    private void SWPod(){
    }

    private void goToDanJu() {
        final Intent intent = new Intent(DingDanXiangQingSiJiActivity.this, HuoYunDanjuActivity.class);
        intent.putExtra("data", orderRecord);

        // In refresh mode the record is sent under both "data" and "refresh"; the result comes
        // back through danJuCallback.
        if (!isFirstResume) {
            intent.putExtra("type", "refresh");
            intent.putExtra("refresh", orderRecord);
        } else {
            intent.putExtra("type", "default");
        }
        this.startActivityForResult(intent,danJuCallback);

    }


    private void getH5(int type){

        // Like every request here, the token is sent as is when non-null and non-empty, and
        // otherwise as the literal text "null".
        EasyHttp.get(this).api(new YunLianH5Api()
                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                .setOrderNo(orderRecord.getOrderNo())
        ).request(new HttpCallback<ResultClassBean4>(this) {
            @Override
            public void onSucceed(ResultClassBean4 data) {
                // When OnTokenInvalid.doIt returns true, the callback stops before reading any
                // result.
                if (OnTokenInvalid.doIt(DingDanXiangQingSiJiActivity.this,data))return;


                // Type 1 only completes the request. Any other type opens BrowserActivity on a
                // tracking page whose billId parameter is the returned result.
                if(type!=1) {
                    BrowserActivity.start(DingDanXiangQingSiJiActivity.this, "https://tracking.example/trace?billId=" + data.getResult(),"运单跟踪");
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });

    }

    private void cancelOrder(String msg) {

        // Cancelling is a status change to -1 carrying the chosen reason; the order id is sent as
        // a string.
        EasyHttp.post(this).api(new ChangeDingDanZhuangTaiApi()
                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                .setuserId(AppApplication.info.getId())
                .setorderId("" + orderRecord.getId())
                .setstate(-1)
                .setdesc(msg)
        ).request(new HttpCallback<ResultClassBean>(this) {
            @Override
            public void onSucceed(ResultClassBean data) {

                if (OnTokenInvalid.doIt(DingDanXiangQingSiJiActivity.this,data))return;


                // On code 200 the cancel button is hidden, a toast is delayed by 1000 ms, and
                // refreshData reloads the record so setData draws the cancelled layout. Other
                // codes show the server message if there is one.
                if (data.getCode() == 200) {
                    ddxq_btn1_commit.setVisibility(View.GONE);

                    postDelayed(()->{
                        toast("订单取消成功");
                    },1000);

                    refreshData();
                } else if (data.getMessage() != null) {
                    toast(data.getMessage() );
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * 结算审核
     * @param examine
     * @param msg
     */
    final void auditSettlement(int examine, String msg, String errdesc) {
        // examine is sent as a string, for example 1 becomes "1"; errdesc is null when confirming
        // and holds the typed reason when rejecting.
        EasyHttp.post(this).api(new JieSuanApi()
                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                .setorderId(orderRecord.getId())
                .settoExamine(""+examine)
                .setrefuseDesc(errdesc)

        ).request(new HttpCallback<ResultClassBean>(this) {
            @Override
            public void onSucceed(ResultClassBean data) {

                if (OnTokenInvalid.doIt(DingDanXiangQingSiJiActivity.this,data))return;

                // Success reloads the record so the new state redraws the buttons; a failure shows
                // the server message if there is one.
                if (data.getCode() == 200) {
                    SWSign();
                    SWPod();
                    refreshData();
                } else if (data.getMessage() != null) {
                    toast(data.getMessage() );
                }
            }
        });
    }



    /**
     * 位置上传
     */
    private void uploadWeizhi() {

        // Reports the latest fix for this vehicle and order. lat and lng become decimal strings,
        // for example 30.5 becomes "30.5", and the time comes from StringUtil.convertToTime of the
        // current millis.
        EasyHttp.post(this).api(new DoXHDWDSCApi()
                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                .setvehicleNum(orderRecord.getVehicleNum())
                .setlat(lat + "")
                .setlng(lng + "")
                .settimes(StringUtil.convertToTime(System.currentTimeMillis()))
                .setorderId(orderRecord.getId())
        ).request(new HttpCallback<ResultClassBean>(this) {
            @Override
            public void onSucceed(ResultClassBean data) {
                if (OnTokenInvalid.doIt(DingDanXiangQingSiJiActivity.this,data))return;

                // Success is silent; only a failure with a message shows a toast.
                if (data.getCode() == 200) {

                } else if (data.getMessage() != null) {
                    toast(data.getMessage());
                }
            }
        });

    }


    /**
     * The current record, shared by setData, every click path and each request; refreshData
     * replaces it wholesale.
     */
    RecordsBean orderRecord;
    View dialogView;
    /**
     * Created on the first navigation tap and reused after that.
     */
    BaseDialog menuDialog;
    /**
     * Result code 6 copies the two picture ids and both weights onto the current record without
     * calling setData, so the text on screen changes only at the next setData. The returned Intent
     * must carry a RecordsBean under "data".
     */
    private BaseActivity.OnActivityCallback danJuCallback=(resultCode, data) -> {
        if(resultCode==6) {
            RecordsBean returned = (RecordsBean) data.getSerializableExtra("data");
            orderRecord.setDeliveryOrderPicId(returned.getDeliveryOrderPicId());
            orderRecord.setReceiptOrderPicId(returned.getReceiptOrderPicId());

            orderRecord.setTransGoodWeight(returned.getTransGoodWeight());
            orderRecord.setRealGoodWeight(returned.getRealGoodWeight());
        }
    };

    /**
     * Which button started the pending location request; it decides whether a fix is uploaded.
     */
    private AppCompatTextView currentTv;

    /**
     * Coordinates of the latest successful fix, 0.0 until one arrives.
     */
    private double lat;
    private double lng;
    private String address;
    private AppCompatTextView tv1;
    private AppCompatTextView tv2;
    private AppCompatTextView tv3;

    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a non-null fix with error code 0 updates the coordinates, so a failed fix keeps
            // the previous values.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                address = aMapLocation.getAddress();

                //上传位置
                if (currentTv==ddxq_btn2_commit) {
                    uploadWeizhi();
                }
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Built in initData and installed on the client once.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        mOption.setHttpTimeOut(30000);  //网络请求超时时间 30 秒
        mOption.setOnceLocation(true);    //单次定位
        mOption.setWifiScan(false); //关闭wifi扫描
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    private void startLocation() {
        // Location starts only if every requested permission is granted; otherwise a toast is
        // shown and no fix is requested.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request((permissions, all) -> {
                    // 是否所有权限都授予了
                    if (all) {
                        // 开始定位
                        mlocationClient.startLocation();
                    }else {
                        toast( "获取部分权限成功，但部分权限未正常授予");
                    }
                });
    }

    /**
     * 销毁定位
     */
    private void destroyLocation(){
        // Nulling the fields after onDestroy makes a second call a no-op.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    public void onDestroy(){
        // The location client is released after the activity's own teardown.
        super.onDestroy();
        // 销毁定位
        destroyLocation();
    }

    @Override
    public void onBackPressed(){
       // Result 6 is set before super so the calling screen receives it when back closes this one.
       setResult(6);
       super.onBackPressed();
    }

    /**
     * Controls refreshData on resume and the weight rewrite in setData; the shown code only ever
     * assigns it false.
     */
    private boolean isFirstResume;

    /**
     * Zero means not yet resolved; refreshData fills it once and reuses it after that.
     */
    Long orderId=new Long(0);

    private void refreshData() {
        try {
            // The id comes from the current record, or else from the "id" string extra. If neither
            // exists, Long.valueOf throws NumberFormatException, which the catch below logs, and
            // no request is sent.
            if(orderId<=0){
                if(orderRecord!=null) {
                    orderId= Long.valueOf(orderRecord.getId());
                }else{
                    String id = getIntent().getStringExtra("id");
                    orderId=Long.valueOf(id);
                }
            }

            EasyHttp.get(this).api(new GetJSZXDDApi()
                    .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                    .setorderId(orderId)
            ).request(new HttpCallback<ResultRecord>(this) {
                @Override
                public void onSucceed(ResultRecord data) {
                    if (OnTokenInvalid.doIt(DingDanXiangQingSiJiActivity.this,data))return;

                    if (data.getCode() == 200) {
                        // The new record replaces the old one and setData runs 100 ms later.
                        // refresh is already true by then, so a null result is drawn as an empty
                        // bean.
                        orderRecord = data.getResult();
                        postDelayed(()->{
                            setData();
                        },100);
                        refresh = true;
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        }catch (Exception e){ e.printStackTrace(); }
    }
}
