/*
 * Drives the driver's home tab: it loads the driver's current waybill, shows its progress and
 * per-state order counts, and lets the driver accept, refuse, cancel, upload, confirm or navigate
 * to it. initData and onRefresh start the network loads: home data, unread message count and user
 * info. They also start a one-shot AMap location fix, whose listener stores lat/lng and reports
 * them to the server. getHomeData stores the detail and statistics, then setOrderRecord copies the
 * detail into orderRecord and orderState and renders the screen. onClick branches on orderState,
 * and each successful state-change request reloads home data so the screen and orderState follow
 * the server.
 */
package com.renvotix.wyy.ui.fragment.siji;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renvotix.wyy.R;
import com.renvotix.wyy.aop.SingleClick;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.app.TitleBarFragment;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.ChangeDingDanZhuangTaiApi;
import com.renvotix.wyy.http.request.DistributeLeafletsApi;
import com.renvotix.wyy.http.request.GetWeiDuXiaoXiShuApi;
import com.renvotix.wyy.http.request.JieSuanApi;
import com.renvotix.wyy.http.request.UpdateUserLocationApi;
import com.renvotix.wyy.http.request.UserInfoApi;
import com.renvotix.wyy.http.request.YunDanApi;
import com.renvotix.wyy.http.response.AppointDriverInfoVo;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultClassBean3;
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.http.response.VehicleInfoVo;
import com.renvotix.wyy.http.response.YunDanBean;
import com.renvotix.wyy.other.AppConfig;
import com.renvotix.wyy.other.BDTools;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.ui.activity.DingDanSiJiListActivity;
import com.renvotix.wyy.ui.activity.DingDanXiangQingSiJiActivity;
import com.renvotix.wyy.ui.activity.LoadingActivity;
import com.renvotix.wyy.ui.activity.MessageActivity;
import com.renvotix.wyy.ui.activity.UnLoadActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.ui.dialog.MenuDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.MMKVUtils;
import com.renvotix.wyy.utils.MessageEvent;
import com.renvotix.wyy.utils.PermissionInterceptor;
import com.renvotix.wyy.utils.PermissionNameConvert;
import com.renvotix.wyy.utils.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles pull-to-refresh through OnRefreshLoadMoreListener; load-more is turned off in initView,
 * so only onRefresh does work.
 */
public final class YunDanFragment extends TitleBarFragment<MainActivity> implements OnRefreshLoadMoreListener {

    /**
     * Uses the no-argument constructor and passes no arguments to the fragment.
     */
    public static YunDanFragment newInstance() {
        return new YunDanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yundan_fragment;
    }
    /**
     * Hidden by setInfo when the driver status is 1 or 3; left as laid out otherwise.
     */
    private LinearLayout ll_wrz;
    /**
     * Step labels with their line and dot views for the three progress steps; stateYuanDan colours
     * them with the accent colour, and setNoData resets them to gray.
     */
    private AppCompatTextView tv_title, tv_daizhuanghuo_dian, tv_daizhuanghuo_xian, tv_yunshuzhong_dian, tv_yunshuzhong_xian, tv_wancheng_xian, tv_wancheng_dian;
    private AppCompatTextView tv_yunshuzhong, tv_daizhuanghuo, tv_wancheng, tv_ddbh, tv_daohang, tv_zh_dizhi, tv_zh_yj_time, tv_zh_sj_ds, tv_xh_dizhi, tv_xh_yj_time, tv_xh_sj_ds;
    /**
     * tv_zuo_quxiao is the left action (refuse or cancel) and tv_you_shangchuan the right action
     * (accept, upload or confirm); their text and visibility are set per state in stateYuanDan.
     */
    private AppCompatTextView tv_bq1, tv_bq2, tv_bq3, tv_bq4, tv_zuo_quxiao, tv_you_shangchuan, tv_xx_xinxi, tv_daijiedan_dz, tv_daizhuanghuo_dz;
    /**
     * The *_dz views show the six order counts from setDanZiSize; tv_gaode, tv_baidu and
     * tv_tengxun are the three map-app buttons inside dialogView.
     */
    private AppCompatTextView tv_yiquxiao_dz, tv_yiqianshou_dz, tv_daishenhe_dz, tv_yunshuzhong_dz, tv_gaode, tv_baidu, tv_tengxun;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The six ll_ rows other than ll_ydxx open the order list filtered by one state code each;
     * ll_ydxx holds the current waybill card and is shown or hidden by setOrderRecord and
     * setNoData.
     */
    private LinearLayout ll_daijiedan, ll_daizhuanghuo, ll_yunshuzhong, ll_daishenhe, ll_yiqianshou, ll_yiquxiao,ll_ydxx;
    private AppCompatImageView home_xiaoxi;
    private AppCompatTextView home_xiaoxi_dian;
    private AppCompatTextView txt_nodata;
    /**
     * Shared order record. It is null until setOrderRecord runs for the first time.
     */
    RecordsBean orderRecord;
    /**
     * Copied from orderRecord in setOrderRecord. It stays 0 before any home data arrives, so the
     * button handlers take their state-0 branches until the first load finishes.
     */
    private   int orderState;
    /**
     * Inflated once in initView and reused as the content of mapDialog each time the navigation
     * menu opens.
     */
    View dialogView;
    /**
     * Latest current-waybill detail from getHomeData; null when the server returns none.
     * setOrderRecord then shows the empty view.
     */
    private YunDanBean.Result.OrderHomeDetailsVo yunDanDataDetail;
    private YunDanBean.Result.OrderHomeStatisticsVo yunDanStatistics;
    /**
     * Bottom picker for cancel reasons, used only when a state-1 order is cancelled.
     */
    BDTools  bdt_cancel;

    @Override
    protected void initView() {
        ll_wrz=findViewById(R.id.ll_wrz);
        tv_title = (AppCompatTextView) findViewById(R.id.tv_title);
        home_xiaoxi = (AppCompatImageView) findViewById(R.id.home_xiaoxi);
        home_xiaoxi_dian = (AppCompatTextView) findViewById(R.id.home_xiaoxi_dian);
        tv_daizhuanghuo = (AppCompatTextView) findViewById(R.id.tv_daizhuanghuo);
        tv_daizhuanghuo_xian = (AppCompatTextView) findViewById(R.id.tv_daizhuanghuo_xian);
        tv_daizhuanghuo_dian = (AppCompatTextView) findViewById(R.id.tv_daizhuanghuo_dian);
        tv_yunshuzhong = (AppCompatTextView) findViewById(R.id.tv_yunshuzhong);
        tv_yunshuzhong_xian = (AppCompatTextView) findViewById(R.id.tv_yunshuzhong_xian);
        tv_yunshuzhong_dian = (AppCompatTextView) findViewById(R.id.tv_yunshuzhong_dian);
        tv_wancheng = (AppCompatTextView) findViewById(R.id.tv_wancheng);
        tv_wancheng_xian = (AppCompatTextView) findViewById(R.id.tv_wancheng_xian);
        tv_wancheng_dian = (AppCompatTextView) findViewById(R.id.tv_wancheng_dian);
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        // Load-more is disabled, which is why onLoadMore is left empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        tv_ddbh = (AppCompatTextView) findViewById(R.id.tv_ddbh);
        tv_daohang = (AppCompatTextView) findViewById(R.id.tv_daohang);
        tv_zh_dizhi = (AppCompatTextView) findViewById(R.id.tv_zh_dizhi);
        tv_zh_yj_time = (AppCompatTextView) findViewById(R.id.tv_zh_yj_time);
        tv_zh_sj_ds = (AppCompatTextView) findViewById(R.id.tv_zh_sj_ds);
        tv_xh_dizhi = (AppCompatTextView) findViewById(R.id.tv_xh_dizhi);
        tv_xh_yj_time = (AppCompatTextView) findViewById(R.id.tv_xh_yj_time);
        tv_xh_sj_ds = (AppCompatTextView) findViewById(R.id.tv_xh_sj_ds);
        tv_bq1 = (AppCompatTextView) findViewById(R.id.tv_bq1);
        tv_bq2 = (AppCompatTextView) findViewById(R.id.tv_bq2);
        tv_bq3 = (AppCompatTextView) findViewById(R.id.tv_bq3);
        tv_bq4 = (AppCompatTextView) findViewById(R.id.tv_bq4);
        tv_zuo_quxiao = (AppCompatTextView) findViewById(R.id.tv_zuo_quxiao);
        tv_you_shangchuan = (AppCompatTextView) findViewById(R.id.tv_you_shangchuan);
        tv_xx_xinxi = (AppCompatTextView) findViewById(R.id.tv_xx_xinxi);
        ll_daijiedan = (LinearLayout) findViewById(R.id.ll_daijiedan);
        tv_daijiedan_dz = (AppCompatTextView) findViewById(R.id.tv_daijiedan_dz);
        ll_daizhuanghuo = (LinearLayout) findViewById(R.id.ll_daizhuanghuo);
        tv_daizhuanghuo_dz = (AppCompatTextView) findViewById(R.id.tv_daizhuanghuo_dz);
        ll_yunshuzhong = (LinearLayout) findViewById(R.id.ll_yunshuzhong);
        tv_yunshuzhong_dz = (AppCompatTextView) findViewById(R.id.tv_yunshuzhong_dz);
        ll_daishenhe = (LinearLayout) findViewById(R.id.ll_daishenhe);
        tv_daishenhe_dz = (AppCompatTextView) findViewById(R.id.tv_daishenhe_dz);
        ll_yiqianshou = (LinearLayout) findViewById(R.id.ll_yiqianshou);
        tv_yiqianshou_dz = (AppCompatTextView) findViewById(R.id.tv_yiqianshou_dz);
        ll_yiquxiao = (LinearLayout) findViewById(R.id.ll_yiquxiao);
        tv_yiquxiao_dz = (AppCompatTextView) findViewById(R.id.tv_yiquxiao_dz);
        ll_ydxx = (LinearLayout) findViewById(R.id.ll_ydxx);
        txt_nodata = (AppCompatTextView) findViewById(R.id.txt_nodata);
        txt_nodata.setText("当前没有正在进行的运单！");
        UIUtils.setTextViewDrawable(getAttachActivity(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);

        // The picker gets a fixed, locally built list of two reason entries; only their
        // descriptions are filled in, and the chosen description is sent as the cancel text.
        bdt_cancel = new BDTools(getActivity(), null, 0, "请选择您要取消的原因");
        List<ResultListBean.Result> cancelReasons = new ArrayList<>();
        ResultListBean.Result agreedReason = new ResultListBean.Result();
        agreedReason.setDescription("双方已协商一致");
        cancelReasons.add(agreedReason);
        ResultListBean.Result otherReason = new ResultListBean.Result();
        otherReason.setDescription("其他");
        cancelReasons.add(otherReason);
        bdt_cancel.setDdlData(cancelReasons);
        bdt_cancel.setOnClickListener(new BDTools.OnClickListener() {
            @Override
            public void onItemClick() {
                // State -1 is the same code the refuse dialog sends, so both refusing and
                // cancelling go through changeDingDanZhuangTai with -1.
                changeDingDanZhuangTai(-1, "订单取消成功", bdt_cancel.getSelectValue().getDescription());
            }
            @Override
            public void onOKClick(String code, String text) {

            }
        });


        // The four-button sheet is built here but is only wrapped in a dialog the first time
        // navigation is tapped; its cancel button closes mapDialog, which exists by then.
        dialogView =  getLayoutInflater().inflate(R.layout.dialog_si_ge_btn, null);
        tv_gaode = dialogView.findViewById(R.id.btn1);
        tv_gaode.setText("高德地图");
        tv_baidu = dialogView.findViewById(R.id.btn2);
        tv_baidu.setText("百度地图");
        tv_tengxun = dialogView.findViewById(R.id.btn3);
        tv_tengxun.setText("腾讯地图");
        AppCompatTextView tv_quxiao = dialogView.findViewById(R.id.btn4);
        tv_quxiao.setText("取消");
        tv_quxiao.setOnClickListener(v -> mapDialog.dismiss());
        // Every view registered here is handled by onClick through reference comparison.
        setOnClickListener(home_xiaoxi, tv_daohang, tv_zuo_quxiao, tv_you_shangchuan, tv_xx_xinxi, ll_daijiedan, ll_daizhuanghuo, ll_yunshuzhong, ll_daishenhe, ll_yiqianshou, ll_yiquxiao, tv_gaode, tv_baidu, tv_tengxun);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches a location only when fine location is already granted, so returning to the tab
        // never opens a permission prompt on its own.
        if (XXPermissions.isGranted(getAttachActivity(), Permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        }


    }

    /**
     * Set by the permission callback in requestPer: true only when every requested location
     * permission was granted.
     */
    private boolean isAllow = false;

    /**
     * Returns true at once when fine location is granted. Otherwise it starts a request for coarse
     * and fine location and returns the current isAllow value; the callback updates isAllow
     * afterwards.
     */
    private boolean requestPer() {
        if (XXPermissions.isGranted(getAttachActivity(), Permission.ACCESS_FINE_LOCATION)) {
            return true;
        } else {
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .interceptor(new PermissionInterceptor("定位权限：用于获取当前所在地业务"))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant (for example coarse only) leaves isAllow false, so
                            // navigation stays locked until fine location is also granted.
                            if (!all) {
                                isAllow = false;
                                return;
                            }
                            isAllow = true;
                            toast(String.format(getString(R.string.demo_obtain_permission_success_hint), PermissionNameConvert.getPermissionNames(getContext(), permissions)));
                        }

                    });
            return isAllow;
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The if blocks are independent, but each compares the clicked view with a different
        // field, so at most one branch runs per click.
        if (view == home_xiaoxi) {
            MessageActivity.start(getContext());
        }
        if (view == tv_daohang) {
            if (requestPer()) {
                // The dialog is built lazily on the first tap and reused after that, so dialogView
                // is attached to only one dialog.
                if (mapDialog == null) {
                    mapDialog = new MenuDialog.Builder(getActivity()).setContentView(dialogView).setGravity(Gravity.BOTTOM).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimStyle(R.style.BottomAnimStyle).show();
                } else {
                    mapDialog.show();
                }
            }
        }
        if (view == tv_zuo_quxiao) {
            // State 0 refuses the offered order after confirmation; state 1 opens the
            // cancel-reason picker. Other states do nothing here.
            if (orderState==0) {
                new MessageDialog.Builder(getActivity()).setTitle("确认拒绝").setMessage("请确认拒绝此资源的承运服务吗？")
                        .setConfirm("拒绝").setCancel("再看看").setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                changeDingDanZhuangTai(-1, "拒绝接单", "");
                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
            } else if (orderState==1) {
              bdt_cancel.show();
            }
        }
        if (view == tv_you_shangchuan) {
            // jieDanZT checks driver and vehicle status and shows the reason for any block; only
            // when it passes does the accept confirmation appear.
            if (orderState==0) {
                if (jieDanZT())jieDan();
            }
            // The loading and unloading screens receive orderRecord as the "data" extra. A result
            // code of 777 from either one triggers a reload of the home data.
            if (orderState==1){
                Intent it=new Intent(getActivity(),LoadingActivity.class);
                it.putExtra("data",orderRecord);
                startActivityForResult(it, (resultCode, data) -> {
                    if (resultCode==777) getHomeData();
                });
            }
            if (orderState==2){
             Intent it=new Intent(getActivity(),UnLoadActivity.class);
                it.putExtra("data",orderRecord);
                startActivityForResult(it, (resultCode, data) -> {
                    if (resultCode==777) getHomeData();
                });
            }
            // Confirming sends toExamine 1 with no refuse description through jieSuan.
            if (orderState==3){
                new MessageDialog.Builder(getActivity()).setTitle("确认运单").setMessage("请确认运单(实结金额)是否正确")
                        .setConfirm("确认").setCancel("再看看").setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color)).setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                jieSuan(1, "确认运单成功", null);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
            }
        }
        if (view == tv_xx_xinxi) {
            Intent i=new Intent(getActivity(), DingDanXiangQingSiJiActivity.class);
            // The order id is sent as a string extra, together with type "dd".
            i.putExtra("id",""+yunDanDataDetail.getOrderId());
            i.putExtra("type","dd");
            startActivity(i);
        }
        // Each row opens the order list with a state filter string: "0", "1", "2", "3", "4,5" (two
        // states at once) or "-1". These match the counts that setDanZiSize writes next to each
        // row.
        if (view == ll_daijiedan) {
            startDingDanList("0");

        }
        if (view == ll_daizhuanghuo) {
                startDingDanList("1");

        }
        if (view == ll_yunshuzhong) {
                startDingDanList("2");

        }
        if (view == ll_daishenhe) {
                startDingDanList("3");

        }
        if (view == ll_yiqianshou) {
                startDingDanList("4,5");

        }
        if (view == ll_yiquxiao) {
                startDingDanList("-1");

        }
        // Each map button first dismisses mapDialog, then opens the chosen app only if its package
        // is installed.
        if (view == tv_gaode) {
            gaoDe();
        }
        if (view == tv_baidu) {
            baiDu();
        }
        if (view == tv_tengxun) {
            tengXun();
        }
    }

    @Override
    protected void initData() {
        // The home data, message count and user info requests are sent independently, so their
        // responses can arrive in any order.
        getHomeData();
        getMsgCount();
        getInfo();
        // The client is built once here with getDefaultOption and locationListener. Location
        // creation failures are only printed, so locationClient may stay null, and startLocation
        // checks for that.
        try {
            locationClient = new AMapLocationClient(getAttachActivity().getApplicationContext());
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(true);
        } catch (Exception e) {
            e.printStackTrace();
        }//初始化定位参数
        updateVersion();
    }

    /**
     * orderStates is passed as given, including comma-joined lists such as "4,5".
     */
    private void startDingDanList(String orderStates) {
        Intent i=new Intent(getActivity(), DingDanSiJiListActivity.class);
        i.putExtra("orderStates",orderStates);
        startActivity(i);
    }

    /**
     * Renders the waybill card for one state. States 1–3 colour the first step, 2–3 the second and
     * 3 the third. For example, state 2 colours two steps and shows the loaded weight, but not the
     * signed-for weight.
     */
    private void stateYuanDan(int orderState, YunDanBean.Result.OrderHomeDetailsVo detail) {
        // shown again after a state-3 waybill hid it
        tv_you_shangchuan.setVisibility(View.VISIBLE);
        if (orderState == 1 || orderState == 2 || orderState == 3) {
            tv_daizhuanghuo.setTextColor(getResources().getColor(R.color.common_accent_color));
            tv_daizhuanghuo_xian.setTextColor(getResources().getColor(R.color.common_accent_color));
            tv_daizhuanghuo_dian.setTextColor(getResources().getColor(R.color.common_accent_color));
        }
        // Placeholder shown in place of any missing timestamp.
        String noTime = "**•**•** **:**:**";
        if (orderState == 2 || orderState == 3) {
            tv_yunshuzhong.setTextColor(getResources().getColor(R.color.common_accent_color));
            tv_yunshuzhong_xian.setTextColor(getResources().getColor(R.color.common_accent_color));
            tv_yunshuzhong_dian.setTextColor(getResources().getColor(R.color.common_accent_color));
            tv_zuo_quxiao.setVisibility(View.VISIBLE);
            tv_zh_sj_ds.setVisibility(View.VISIBLE);
            // The weight goes through String.valueOf and BigDecimal so trailing zeros are dropped.
            // For example 20.0 becomes "20" and 30.50 becomes "30.5", followed by " 吨 ".
            String zhWeight = new BigDecimal(String.valueOf(detail.getTransGoodWeight())).stripTrailingZeros().toPlainString() + " 吨 ";
            // A zero weight always shows the "0吨" text with the placeholder time, even if a
            // loading time exists.
            tv_zh_sj_ds.setText(detail.getTransGoodWeight() != 0 ? "装载：" + zhWeight+(detail.getLoadingTime()!=null?detail.getLoadingTime():noTime): "装载：0吨 " + noTime);
        }
        // State 3 hides both action buttons, so the card is read-only once it reaches the third
        // step.
        if (orderState == 3) {
            tv_wancheng.setTextColor(getResources().getColor(R.color.common_accent_color));
            tv_wancheng_xian.setTextColor(getResources().getColor(R.color.common_accent_color));
            tv_wancheng_dian.setTextColor(getResources().getColor(R.color.common_accent_color));
            tv_xh_sj_ds.setVisibility(View.VISIBLE);
            String xhWeight = new BigDecimal(String.valueOf(detail.getRealGoodWeight())).stripTrailingZeros().toPlainString() + " 吨 ";
            tv_xh_sj_ds.setText(detail.getRealGoodWeight() != 0 ? "签收：" + xhWeight+(detail.getDischargeTime()!=null?detail.getDischargeTime():"**•**•** **:**:**"): "签收：0吨 **•**•** **:**:**");
            tv_zuo_quxiao.setVisibility(View.GONE);
            tv_you_shangchuan.setVisibility(View.GONE);
        }

        // Button labels for states 0–2. State 2 hides the left button here after the earlier block
        // made it visible, leaving only the unload upload action.
        if (orderState == 0) {
            tv_you_shangchuan.setText("接单");
            tv_zuo_quxiao.setVisibility(View.VISIBLE);
            tv_zuo_quxiao.setText("拒绝");
        } else
        if (orderState == 1) {
            tv_you_shangchuan.setText("上传装货磅单");
            tv_zuo_quxiao.setVisibility(View.VISIBLE);
            tv_zuo_quxiao.setText("取消订单");
        } else if (orderState == 2) {
            tv_zuo_quxiao.setVisibility(View.GONE);
            tv_you_shangchuan.setText("上传卸货榜单");
        }


        // Route, estimated times, goods tags and unit price are filled in for every state.
        tv_ddbh.setText(detail.getOrderNo());
        tv_zh_dizhi.setText(detail.getBeginCityName() + " " + detail.getBeginAreaName());
        tv_zh_yj_time.setText(detail.getEstimateLoadingTime() != null ? detail.getEstimateLoadingTime() + " 前" : "**•**•** **:**:**");
        tv_xh_dizhi.setText(detail.getEndCityName() + " " + detail.getEndAreaName());
        tv_xh_yj_time.setText(detail.getEstimateDischargeTime() != null ? detail.getEstimateDischargeTime() + " 前" : noTime);


        tv_bq1.setText(detail.getGoodSubType());
        tv_bq2.setText(new BigDecimal(String.valueOf(detail.getDriverUnitPrice())).stripTrailingZeros().toPlainString() + "元/吨");
        // When the detail has no driver name, the driver and vehicle tags are hidden.
        if (detail.getDriverName()==null){
            tv_bq3.setVisibility(View.GONE);
            tv_bq4.setVisibility(View.GONE);
        } else {
            tv_bq3.setText(detail.getDriverName());
            tv_bq4.setText(detail.getVehicleNum());
        }

    }

    /**
     * Fills each of the six row counters through the num_dan format string, in the same row order
     * as the filters used by startDingDanList.
     */
    private void setDanZiSize() {
        tv_daijiedan_dz.setText(String.format(getString(R.string.num_dan), yunDanStatistics.getReceivingNum()));
        tv_daizhuanghuo_dz.setText(String.format(getString(R.string.num_dan), yunDanStatistics.getLoadingNum()));
        tv_yunshuzhong_dz.setText(String.format(getString(R.string.num_dan), yunDanStatistics.getOnthewayNum()));
        tv_daishenhe_dz.setText(String.format(getString(R.string.num_dan), yunDanStatistics.getExamineNum()));
        tv_yiqianshou_dz.setText(String.format(getString(R.string.num_dan), yunDanStatistics.getSignforNum()));
        tv_yiquxiao_dz.setText(String.format(getString(R.string.num_dan), yunDanStatistics.getCancelNum()));
    }

/**
 * Stores the driver and company parts of the user info on AppApplication.info; a failure while
 * storing is shown as a toast rather than thrown.
 */
private void setInfo(UserInfoBean.Result result) {
    try {
        AppApplication.info.setDriverInfoVo(result.getDriverInfoVo());
        AppApplication.info.setCompanyInfoVo(result.getCompanyInfoVo());
    } catch (Exception e) {
        toast("错误：" + e.getMessage());
    }
    // A missing driver record counts as status 0, so the verification banner stays visible.
    int dus = AppApplication.info.getDriverInfoVo() == null ? 0 : AppApplication.info.getDriverInfoVo().getDriverUserStatus();
    // Statuses 1 and 3 hide the banner and show the nickname followed by the driver code, or just
    // the nickname when there is no code.
    if (dus == 1||dus==3) {
        ll_wrz.setVisibility(View.GONE);
        String nickName = AppApplication.info.getDriverInfoVo().getNickName();
        tv_title.setText(nickName + " "
                + (AppApplication.info.getDriverInfoVo() != null && AppApplication.info.getDriverInfoVo().getDriverCode() != null ? AppApplication.info.getDriverInfoVo().getDriverCode() : ""));

    }
}

    /**
     * Returns true only when the driver may accept the order, and shows the first reason it may
     * not. Driver statuses 0, 2 and 3 block acceptance; any other value passes to the vehicle
     * checks.
     */
    private boolean jieDanZT() {
        int dus = 0;
        if (AppApplication.info.getDriverInfoVo() == null) {
            dus = 0;
        } else
            dus = AppApplication.info.getDriverInfoVo().getDriverUserStatus();
        int cl = 0;
        if (AppApplication.info.getDriverInfoVo() == null) {
            cl = 0;
        } else
            cl = AppApplication.info.getDriverInfoVo().getRegistStatus();
        // A missing driver record gives status 0 for driver and vehicle alike, plus a null code,
        // so the first check already returns false.
        String bdcl = AppApplication.info.getDriverInfoVo() == null ? null : AppApplication.info.getDriverInfoVo().getDriverCode();

        if (dus == 0) {
            toast("您的用户资料未认证");
            return false;
        } else if (dus == 2) {
            toast("认证资料审核中，请耐心等待");
            return false;
        } else if (dus == 3) {
            toast("您的认证资料已过期，请更新最新证件信息");
            return false;

        }
        // The order's vehicle number must equal the driver's stored code. This comparison runs
        // before the vehicle status 2, 3 and 4 checks, so with vehicle status 2 and a mismatch the
        // mismatch message is the one shown. For example, driver status 1, vehicle status 2 and a
        // matching vehicle number shows the review-pending toast.
        String jscl=yunDanDataDetail.getVehicleNum();
        if (cl == 0) {
            toast("请先绑定车辆");
            return false;
        }else
        if (!jscl.equals(bdcl)) {
            toast("当前驾驶车辆与运单匹配车辆不一致");
            return false;
        }else
            if (cl == 2) {
            toast("车辆认证审核中，请耐心等待");
            return false;
        } else if (cl ==  3) {
            toast("您的车辆证件已过期，请更新最新证件信息");
            return false;
        } else if (cl ==  4) {
            toast("您的驾驶车辆已注销，请更新车辆信息");
            return false;
        }
        return true;
    }

    /**
     * The message names the driver, then ", supercargo name" only when that name is non-empty,
     * then the vehicle number. For example, driver A, no supercargo and vehicle X gives "（A X）".
     * The dialog cannot be dismissed by tapping outside it.
     */
    private void jieDan() {
        new MessageDialog.Builder(getActivity()).setTitle("确认接单").setMessage("请确认此次运输车辆为（"+yunDanDataDetail.getDriverName()+(TextUtils.isEmpty(yunDanDataDetail.getSupercargoName())? "":","+yunDanDataDetail.getSupercargoName())+" "+yunDanDataDetail.getVehicleNum()+"），接单后请及时上传磅单点击确认装货")
                .setConfirm("确认").setCancel("再看看").setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color)).setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        distributeLeaflets();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * Sends acceptance (state 1) for orderRecord's id along with the current lat and lng. These
     * are 0.0 until the location listener has stored a fix.
     */
    private void distributeLeaflets() {
        try {
            // An empty or missing token is sent as the literal string "null"; every request in
            // this class does the same.
            EasyHttp.post(this).api(new DistributeLeafletsApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                    .setorderId(orderRecord.getId()).setlat("" + lat).setlng("" + lng).setState(1)
            ).request(new HttpCallback<ResultClassBean>(this) {
                @Override
                public void onSucceed(ResultClassBean data) {
                    hideDialog();
                    // When OnTokenInvalid.doIt returns true the response is not processed further;
                    // other requests in this class follow the same rule.
                    if (OnTokenInvalid.doIt(getAttachActivity(), data))
                        return;
                    if (data.getCode() == 200) {
                        toast("接单成功");
                        getHomeData();
                    } else if (data.getMessage() != null) {
                        toast(data.getMessage());
                    }

                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    hideDialog();
                    // Only failures whose text mentions CancelException produce a toast; other
                    // failures are left to the superclass onFail.
                    if (e.toString().contains("CancelException")) {
                        toast("服务器连接异常");
                    }
                }

            });

        } catch (Exception e) {
            hideDialog();
            toast(e.getMessage());
        }
    }

    /**
     * Shows the empty view and resets all three progress steps to gray, so colours from an earlier
     * waybill do not remain.
     */
    private void setNoData() {
        ll_ydxx.setVisibility(View.GONE);
        txt_nodata.setVisibility(View.VISIBLE);
        tv_daizhuanghuo.setTextColor(getColor(R.color.gray));
        tv_daizhuanghuo_xian.setTextColor(getColor(R.color.gray));
        tv_daizhuanghuo_dian.setTextColor(getColor(R.color.gray));
        tv_yunshuzhong.setTextColor(getColor(R.color.gray));
        tv_yunshuzhong_xian.setTextColor(getColor(R.color.gray));
        tv_yunshuzhong_dian.setTextColor(getColor(R.color.gray));
        tv_wancheng.setTextColor(getColor(R.color.gray));
        tv_wancheng_xian.setTextColor(getColor(R.color.gray));
        tv_wancheng_dian.setTextColor(getColor(R.color.gray));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, and the handler reloads home data
     * only for the message "yd".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.message.equals("yd")) {
            getHomeData();
        }
    }
    /**
     * Central reload: every successful state change and every refresh ends here. A 200 response
     * replaces both the detail and the statistics, then setOrderRecord renders them.
     */
    private void getHomeData() {
        EasyHttp.post(this).api(new YunDanApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null"))
                .request(new HttpCallback<YunDanBean>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        mRefreshLayout.finishRefresh();
                    }

                    // onStart is overridden with an empty body, so the superclass start behaviour
                    // does not run for this request.
                    @Override
                    public void onStart(Call call) {
                    }

                    // The refresh spinner is finished in onEnd as well as in onFail, so it stops
                    // whichever way the request ends.
                    @Override
                    public void onEnd(Call call) {
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSucceed(YunDanBean data) {

                        if (OnTokenInvalid.doIt(getActivity(), data)) {
                            return;
                        }
                        if (data.getCode() == 200) {
                            yunDanDataDetail = data.getResult().getOrderHomeDetailsVo();
                            yunDanStatistics = data.getResult().getOrderHomeStatisticsVo();
                            setOrderRecord();
                        }
                    }

                });


    }

    /**
     * Sends the examine flag (state as a string) and the refuse description for orderRecord's id.
     * On code 200 it reloads, otherwise it shows the server message when one exists.
     */
    final void jieSuan(int state, String tip, String desc) {
        EasyHttp.post(this).api(new JieSuanApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                .setorderId(orderRecord.getId()).settoExamine(state + "")
                .setrefuseDesc(desc)
        ).request(new HttpCallback<ResultClassBean>(this) {
            @Override
            public void onSucceed(ResultClassBean data) {
                if (OnTokenInvalid.doIt(getActivity(), data))
                    return;
                if (data.getCode() == 200) {
                    getHomeData();
                } else if (data.getMessage() != null) {
                    toast(data.getMessage());
                }

            }

        });
    }

    /**
     * Fetches the user profile, stores the result as JSON under "info" via MMKVUtils, then applies
     * it through setInfo. Exceptions thrown while building the request are ignored.
     */
    private void getInfo() {
        try {
            EasyHttp.get(getAttachActivity()).api(new UserInfoApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null"))
            .request(new HttpCallback<UserInfoBean>(this) {

                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(UserInfoBean data) {
                    if (OnTokenInvalid.doIt(getAttachActivity(), data))
                        return;
                    MMKVUtils.encode("info", new Gson().toJson(data.getResult()));
                    setInfo(data.getResult());
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    if (e.toString().contains("CancelException")) {
                        toast("服务器连接异常");
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the new order state and its description for the logged-in user and orderRecord's id,
     * with the id sent as a string. On code 200 it reloads the home data, so orderState and the
     * buttons follow the server's new state.
     */
    final void changeDingDanZhuangTai(int state, String tip, String desc) {
        EasyHttp.post(this).api(new ChangeDingDanZhuangTaiApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                .setuserId(AppApplication.info.getId())
                .setorderId("" + orderRecord.getId()).setstate(state).setdesc(desc)
        ).request(new HttpCallback<ResultClassBean>(this) {
            @Override
            public void onSucceed(ResultClassBean data) {
                if (OnTokenInvalid.doIt(getActivity(), data))
                    return;
                if (data.getCode() == 200) {
                    getHomeData();
                } else if (data.getMessage() != null) {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

        });
    }

    //声明AmapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Asks only for fine location. The client starts only when everything asked for is granted and
     * the client still exists, because destroyLocation sets it to null.
     */
    private void startLocation() {
        XXPermissions.with(this)

                .permission(Permission.ACCESS_FINE_LOCATION)

                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all && locationClient != null) {
                            locationClient.startLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }

                });
    }

    /**
     * High-accuracy, single-shot fix with a 30-second network timeout and Wi-Fi scanning off; the
     * location reported back depends on these settings.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setWifiScan(false); //关闭wifi扫描
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * Releases the client and clears the option and listener fields; after this, startLocation
     * does nothing until the client is created again.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            if (locationListener != null) locationListener = null;
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is released together with the view, so a later location result does
        // not reach a destroyed layout.
        destroyLocation();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the superclass setting for this fragment.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Refresh repeats initData's loads, apart from creating the client and the version check, and
     * fetches a new location only when fine location is already granted.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getHomeData();
        getMsgCount();
        if (XXPermissions.isGranted(getAttachActivity(), Permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        }
        getInfo();
    }

    /**
     * Shows the unread badge when the server count is above 0 and hides it at 0; a non-200 code
     * shows the server message instead.
     */
    private void getMsgCount() {
        try {
            EasyHttp.get(this).api(new GetWeiDuXiaoXiShuApi().setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                    .setUserId(AppApplication.info.getId())
            ).request(new HttpCallback<ResultClassBean3>(this) {
                @Override
                public void onSucceed(ResultClassBean3 data) {
                    if (OnTokenInvalid.doIt(getAttachActivity(), data))
                        return;
                    if (data.getCode() == 200) {
                        if (data.getResult() > 0) home_xiaoxi_dian.setVisibility(View.VISIBLE);
                        else home_xiaoxi_dian.setVisibility(View.GONE);
                    } else toast(data.getMessage());
                }
                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    if (e.toString().contains("CancelException")) {
                        toast("服务器连接异常");
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any difference between the app's version name and the server's version string opens the
     * dialog, whether the server version is newer or not. A force flag of "0" makes it optional,
     * with the cancel text "再看看"; any other value changes cancel to "退出", which finishes the host
     * activity.
     */
    private void updateVersion() {
        if (BaseData.jichu_data != null) {
            if (!AppConfig.getVersionName().equals(BaseData.jichu_data.getAndroidEdition())) {
                new MessageDialog.Builder(getActivity()).setAutoDismiss("0".equals(BaseData.jichu_data.getIsForcedUpdate())).setTitle("新版本提示").setMessage("0".equals(BaseData.jichu_data.getIsForcedUpdate()) ? "发现新版本，请前往应用商店更新" : "发现新版本，此版本需强制更新！请前往应用商店更新")
                        .setConfirm("去更新").setCancel("0".equals(BaseData.jichu_data.getIsForcedUpdate()) ? "再看看" : "退出").setCancelable(false, R.id.close_btn)
                        .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // Confirm opens the server-supplied download address with
                                // ACTION_VIEW.
                                Uri content_url = Uri.parse(BaseData.jichu_data.getAndroidDownload());
                                intent.setData(content_url);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                if (!"0".equals(BaseData.jichu_data.getIsForcedUpdate())) {
                                    finish();
                                }
                            }
                        }).show();
            }
        }

    }


    /**
     * Copies the current order detail into orderRecord, which is created once and then overwritten
     * field by field on every load. orderRecord is what the loading and unloading screens receive and
     * what every state-change request takes its id from.
     */
    private void setOrderRecord() {
        if (yunDanDataDetail!=null){
        ll_ydxx.setVisibility(View.VISIBLE);
        txt_nodata.setVisibility(View.GONE);
        // The RecordsBean is created only on the first load and later loads overwrite its fields
        // in place, so any reference to it that is already held sees the new values.
        if (orderRecord==null) orderRecord = new RecordsBean();
        orderRecord.setBeginAddress(yunDanDataDetail.getBeginAddress());
        orderRecord.setBeginAreaCode(yunDanDataDetail.getBeginAreaCode());
        orderRecord.setBeginAreaName(yunDanDataDetail.getBeginAreaName());
        orderRecord.setBeginCityCode(yunDanDataDetail.getBeginCityCode());
        orderRecord.setBeginCityName(yunDanDataDetail.getBeginCityName());
        orderRecord.setBeginLat(yunDanDataDetail.getBeginLat());
        orderRecord.setBeginLng(yunDanDataDetail.getBeginLng());
        orderRecord.setBeginProvinceCode(yunDanDataDetail.getBeginProvinceCode());
        orderRecord.setBeginProvinceName(yunDanDataDetail.getBeginProvinceName());
        orderRecord.setDriverName(yunDanDataDetail.getDriverName());
        orderRecord.setDriverUnitPrice(yunDanDataDetail.getDriverUnitPrice());
        orderRecord.setEndAddress(yunDanDataDetail.getEndAddress());
        orderRecord.setEndAreaCode(yunDanDataDetail.getEndAreaCode());
        orderRecord.setEndAreaName(yunDanDataDetail.getEndAreaName());
        orderRecord.setEndCityCode(yunDanDataDetail.getEndCityCode());
        orderRecord.setEndCityName(yunDanDataDetail.getEndCityName());
        orderRecord.setEndLat(yunDanDataDetail.getEndLat());
        orderRecord.setEndLng(yunDanDataDetail.getEndLng());
        orderRecord.setEndProvinceCode(yunDanDataDetail.getEndProvinceCode());
        orderRecord.setEndProvinceName(yunDanDataDetail.getEndProvinceName());
        orderRecord.setEstimateDischargeTime(yunDanDataDetail.getEstimateDischargeTime());
        orderRecord.setEstimateLoadingTime(yunDanDataDetail.getEstimateLoadingTime());
        orderRecord.setGoodSubType(yunDanDataDetail.getGoodSubType());
        // The order id arrives as a string and is parsed to an int, for example "123" becomes 123.
        // It is stored both as orderId and as id, and the state-change requests read id.
        orderRecord.setOrderId(Integer.parseInt(yunDanDataDetail.getOrderId()));
        orderRecord.setOrderNo(yunDanDataDetail.getOrderNo());
        orderRecord.setOrderState(yunDanDataDetail.getOrderState());
        orderRecord.setRealGoodWeight(yunDanDataDetail.getRealGoodWeight());
        orderRecord.setTransGoodWeight(yunDanDataDetail.getTransGoodWeight());
        orderRecord.setVehicleId(yunDanDataDetail.getVehicleId());
        orderRecord.setVehicleNum(yunDanDataDetail.getVehicleNum());
        // The loading and unloading screens receive the vehicle number and driver name through
        // fresh nested objects built from the detail.
        VehicleInfoVo vehicleInfoVo=new VehicleInfoVo();
        vehicleInfoVo.setVehicleNum(yunDanDataDetail.getVehicleNum());
        orderRecord.setVehicleInfoVo(vehicleInfoVo);
        AppointDriverInfoVo driverInfoVo=new AppointDriverInfoVo();
        driverInfoVo.setNickName(yunDanDataDetail.getDriverName());
        orderRecord.setDriverInfoVo(driverInfoVo);

        orderRecord.setActualbeginLat(""+yunDanDataDetail.getActualbeginLat());
        orderRecord.setActualbeginLng(""+yunDanDataDetail.getActualbeginLng());
        orderRecord.setDeliveryOrderPicId(""+yunDanDataDetail.getDeliveryOrderPicId());
        orderRecord.setReceiptOrderPicId(""+yunDanDataDetail.getReceiptOrderPicId());
        orderRecord.setManCarOrderPicId((int) yunDanDataDetail.getManCarOrderPicId());
        orderRecord.setManGoodsOrderPicId((int) yunDanDataDetail.getManGoodsOrderPicId());
            orderRecord.setId(Integer.parseInt(yunDanDataDetail.getOrderId()));

        // orderState is read back from orderRecord, which was just set from the detail's order state.
        // That makes it equal to the value passed to stateYuanDan, and every button handler branches
        // on it.
        orderState=orderRecord.getOrderState();
        stateYuanDan(yunDanDataDetail.getOrderState(), yunDanDataDetail);
        }else {
            setNoData();
        }
        // The counters are updated whether or not a current waybill exists.
        if (yunDanStatistics!=null) setDanZiSize();
    }

    /**
     * 高德
     */
    private void gaoDe() {
        mapDialog.dismiss();
        if (checkMapAppsIsExist(getAttachActivity(), "com.autonavi.minimap")) {
            try {
                Intent intent= null;
                // State 1 routes to the loading point (begin coordinates) and state 2 to the
                // destination (end coordinates). In any other state the dialog closes and nothing
                // opens.
                if (orderState==1) {
                    intent = Intent.getIntent("androidamap://navi?sourceApplication=" + getResources().getString(R.string.app_name) + "&poiname=装货地" + "&lat=" + orderRecord.getBeginLat() + "&lon=" + orderRecord.getBeginLng() + "&dev=0");
                    startActivity(intent);

                }else if (orderState==2) {
                    intent = Intent.getIntent("androidamap://navi?sourceApplication=" + getResources().getString(R.string.app_name) + "&poiname=目的地" + "&lat=" + orderRecord.getEndLat() + "&lon=" + orderRecord.getEndLng() + "&dev=0");
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            toast("高德地图未安装");
        }
    }

    /**
     * 百度
     */
    private void baiDu() {
        mapDialog.dismiss();

        if (checkMapAppsIsExist(getAttachActivity(), "com.baidu.BaiduMap")) {
            try {
                if (orderState==1) {
                    LatLng startLatLng = new LatLng((orderRecord.getBeginLat()), (orderRecord.getBeginLng()));
                    // The coordinates go through gd2bd before being placed in this app's geocoder
                    // URI; the other two map apps receive the stored coordinates unchanged.
                    double[] bddw=gd2bd(startLatLng.latitude,startLatLng.longitude);
                    Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location="+bddw[0]+","+bddw[1]));
                    startActivity(naviIntent);
                }else if (orderState==2) {
                    double[] bddw=gd2bd((orderRecord.getEndLat()),(orderRecord.getEndLng()));
                    Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location="+bddw[0]+","+bddw[1]));
                    startActivity(naviIntent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            toast("百度地图未安装");
        }
    }

    /**
     * 腾讯地图路线规划
     */
    private void tengXun() {
        mapDialog.dismiss();
        if (checkMapAppsIsExist(getAttachActivity(), "com.tencent.map")) {
            try {
                if (orderState==1) {
                    // This route URI also carries the device's last fix as the start point, which
                    // is 0.0,0.0 if no fix has been stored yet.
                    Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=" + lat + "," + lng + "&to=装货地&tocoord=" + orderRecord.getBeginLat() + "," + orderRecord.getBeginLng() + "&policy=0&referer=appName"));
                    startActivity(naviIntent);
                }else if (orderState==2) {
                    Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=" + lat + "," + lng + "&to=目的地&tocoord=" + orderRecord.getEndLat() + "," + orderRecord.getEndLng() + "&policy=0&referer=appName"));
                    startActivity(naviIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            toast("腾讯地图未安装");
        }
    }

    /**
     * getPackageInfo throws when the package is not installed; the exception is caught,
     * packageInfo stays null and the method returns false.
     */
    public static boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Built lazily on the first navigation tap; the map handlers dismiss it without a null check,
     * but those buttons live inside it and can only be clicked once it exists.
     */
    BaseDialog mapDialog;
    /**
     * Last location from the listener, defaulting to 0.0. It is read by the accept request and by
     * the third map app's route start point.
     */
    private double lat;
    private double lng;
    /**
     * 定位回调
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // Error code 0 means a successful fix: only then are lat and lng replaced and the
                // location reported.
                if (location.getErrorCode() == 0) {
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    //定位成功，上报当前位置
                    String provinceName = location.getProvince();
                    String cityName = location.getCity();
                    String areaName = location.getDistrict();
                    String addressName = location.getAddress();
                    // The report is sent only when city and district joined together make a
                    // non-empty string.
                    if (!TextUtils.isEmpty(location.getCity() + location.getDistrict())) {
                        EasyHttp.post(getAttachActivity()).api(new UpdateUserLocationApi()
                                .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                                .setLng(lng)
                                .setLat(lat)
                                .setProvinceName(provinceName)
                                .setCityName(cityName)
                                .setAreaName(areaName)
                                .setAddressName(addressName)
                        ).request(new HttpCallback<UserInfoBean>(getAttachActivity()) {

                            @Override
                            public void onStart(Call call) {
                            }

                            @Override
                            public void onEnd(Call call) {
                            }

                            @Override
                            public void onSucceed(UserInfoBean data) {
                                try {
                                    // The token check result is not used to stop here; the message
                                    // check below runs either way, and any exception in this
                                    // handler is only printed.
                                    OnTokenInvalid.doIt(getAttachActivity(), data);
                                    if (data.getCode() != 200 && data.getMessage() != null) {
                                        toast(data.getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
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
            } else {
                System.err.println("定位失败，loc is null");
            }
        }
    };

    /**
     * Shifts the coordinates by a fixed formula and returns [latitude, longitude]. It perturbs the
     * polar radius by a small sine term and the angle by a small cosine term, then adds 0.0065 to
     * longitude and 0.006 to latitude. For example, (0, 0) gives z = 0 and theta = 0.000003, so
     * the result is [0.006, 0.0065].
     */
    public static double[] gd2bd(double lat, double lon) {
        double xPi = 52.35987755982988;
        double x = lon, y = lat;
        // x is longitude and y is latitude, so the radius and angle are taken in (longitude,
        // latitude) order.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        double[] gps = new double[2];
        gps[0] = bd_lat;
        gps[1] = bd_lon;
        return gps;
    }
}
