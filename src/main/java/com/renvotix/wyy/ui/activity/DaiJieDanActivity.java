/*
 * Shows one freight order's details and lets the user call the parties on it, reject it or accept
 * it. initData reads the order passed in the "data" extra into orderRecord, asks for fine-location
 * permission to get one location fix, and calls refreshData. refreshData loads the order again
 * from the server into rr, then getData fills every view from rr and orderRecord. The caozuo1 and
 * caozuo2 buttons first check that the driver's current vehicle is the order's vehicle, offering
 * changeVehicle and a profile reload through getInfo if not. The buttons then end in doIt, which
 * sends state -1 to reject, or distributeLeaflets, which sends the last lat and lng to accept.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.request.BoundDriverVehicleTwoApi;
import com.renvotix.wyy.http.request.ChangeDingDanZhuangTaiApi;
import com.renvotix.wyy.http.request.DistributeLeafletsApi;
import com.renvotix.wyy.http.request.GetJSZXDDApi;
import com.renvotix.wyy.http.request.UserInfoApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultRecord;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.activity.siji.JieDanChengGongActivity;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.MMKVUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class DaiJieDanActivity extends AppActivity {
    private AppCompatTextView tv_zhuang_car;
    private AppCompatImageView jsy_call;
    private TitleBar title;
    private AppCompatImageView ydxq_hztx_img;
    private AppCompatImageView ydxq_sjtx_img;

    private AppCompatImageView ydxq_call;
    private AppCompatTextView ydxq_hzgsmc;
    private AppCompatTextView ydxq_jysl_hpl;
    private AppCompatTextView tv_ydxq_sjname;
    private AppCompatTextView tv_ydxq_drivercode;
    private AppCompatTextView ydxq_cfd_ssq;
    private AppCompatTextView ydxq_cfd_xxdz;
    private AppCompatTextView ydxq_mdd_ssq;
    private AppCompatTextView ydxq_mdd_xxdz;
    private AppCompatTextView ydxq_hybh;
    private AppCompatTextView ydxq_date;
    private AppCompatTextView ydxq_hwmc;
    private AppCompatTextView ydxq_pzds;
    private AppCompatTextView ydxq_yfdjl;
    private AppCompatTextView tv_ydxq_zyfw;
    private AppCompatTextView tv_ydxq_qsfw;
    private AppCompatTextView tv_ydxq_zysx;
    private AppCompatTextView tv_ydxq_yssx;
    private AppCompatTextView tv_ydxq_pztj;
    private AppCompatTextView tv_ydxq_pzjs;
    private AppCompatTextView ydxq_hpdj;
    private AppCompatTextView ydxq_yxhs;
    private AppCompatTextView ydxq_bzxx;
    private AppCompatTextView tv_ydxq_thfxx_gsm;
    private AppCompatTextView tv_ydxq_thfxx_phone;
    private AppCompatTextView tv_ydxq_shfxx_gsm;
    private AppCompatTextView tv_ydxq_shfxx_phone;
    private AppCompatTextView caozuo1;
    private AppCompatTextView caozuo2;
    /**
     * Order record from the server reply, replaced on each 200 reply in refreshData and null until
     * the first one. The name, vehicle, avatar and driver-contact views read from it, as do the
     * vehicle checks behind caozuo1 and caozuo2.
     */
    RecordsBean rr;
    private LinearLayout ll_djd_jd;
    private LinearLayout ll_thfxx;
    private CardView cv_djd_ysf;
    private AppCompatTextView tv_ydxq_deiverlengthtype;
    private AppCompatTextView bjfs;
    private AppCompatTextView hyxq_siji_test;
    private List<RecordsBean> mData = new ArrayList<>();

    public static int driverId = 0;
    // 声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    // 声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Latitude and longitude of the last successful fix. Both stay 0.0 until the listener gets
     * error code 0, and distributeLeaflets sends whatever they hold at that moment, for example
     * "0.0".
     */
    private double lat, lng;

    // 声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    lat = location.getLatitude();//获取纬度
                    lng = location.getLongitude();//获取经度
                } else if (location.getErrorCode() == 12) {
                    toast("未获取到定位权限或未打开GPS");
                } else if (location.getErrorCode() == 7) {
                    toast("key鉴权失败");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.daijiedan_activity;
    }

    @Override
    protected void initView() {


        int userType = AppApplication.info.getUserType();
        jsy_call = findViewById(R.id.jsy_call);
        if (userType == 1)
            jsy_call.setVisibility(View.GONE);
        if (userType == 3)
            jsy_call.setVisibility(View.VISIBLE);


        //车牌号
        tv_zhuang_car = findViewById(R.id.tv_zhuang_car);
        title = findViewById(R.id.title);

        ydxq_hztx_img = findViewById(R.id.ydxq_hztx_img);
        ydxq_sjtx_img = findViewById(R.id.ydxq_sjtx_img);
        ydxq_call = findViewById(R.id.ydxq_call);
        ydxq_hzgsmc = findViewById(R.id.ydxq_hzgsmc);
        ydxq_jysl_hpl = findViewById(R.id.ydxq_jysl_hpl);
        tv_ydxq_sjname = findViewById(R.id.tv_ydxq_sjname);
        tv_ydxq_drivercode = findViewById(R.id.tv_ydxq_drivercode);
        ydxq_cfd_ssq = findViewById(R.id.ydxq_cfd_ssq);
        ydxq_cfd_xxdz = findViewById(R.id.ydxq_cfd_xxdz);
        ydxq_mdd_ssq = findViewById(R.id.ydxq_mdd_ssq);
        ydxq_mdd_xxdz = findViewById(R.id.ydxq_mdd_xxdz);
        ydxq_hybh = findViewById(R.id.ydxq_hybh);
        ydxq_date = findViewById(R.id.ydxq_date);
        ydxq_hwmc = findViewById(R.id.ydxq_hwmc);
        ydxq_pzds = findViewById(R.id.ydxq_pzds);
        ydxq_yfdjl = findViewById(R.id.ydxq_yfdjl);
        tv_ydxq_zyfw = findViewById(R.id.tv_ydxq_zyfw);
        tv_ydxq_qsfw = findViewById(R.id.tv_ydxq_qsfw);
        tv_ydxq_zysx = findViewById(R.id.tv_ydxq_zysx);
        tv_ydxq_yssx = findViewById(R.id.tv_ydxq_yssx);
        tv_ydxq_pztj = findViewById(R.id.tv_ydxq_pztj);
        tv_ydxq_pzjs = findViewById(R.id.tv_ydxq_pzjs);
        ydxq_hpdj = findViewById(R.id.ydxq_hpdj);
        ydxq_yxhs = findViewById(R.id.ydxq_yxhs);
        ydxq_bzxx = findViewById(R.id.ydxq_bzxx);
        tv_ydxq_thfxx_gsm = findViewById(R.id.tv_ydxq_thfxx_gsm);

        tv_ydxq_thfxx_phone = findViewById(R.id.tv_ydxq_thfxx_phone);
        tv_ydxq_shfxx_gsm = findViewById(R.id.tv_ydxq_shfxx_gsm);
        tv_ydxq_shfxx_phone = findViewById(R.id.tv_ydxq_shfxx_phone);
        caozuo1 = findViewById(R.id.caozuo1);
        caozuo2 = findViewById(R.id.caozuo2);
        ll_djd_jd = findViewById(R.id.ll_djd_jd);
        ll_thfxx = findViewById(R.id.ll_thfxx);
        cv_djd_ysf = findViewById(R.id.cv_djd_ysf);
        tv_ydxq_deiverlengthtype = findViewById(R.id.tv_ydxq_deiverlengthtype);
        bjfs = findViewById(R.id.bjfs);
        hyxq_siji_test = findViewById(R.id.hyxq_siji_test);



        // onClick tells these six views apart by identity, so each must be a distinct view found
        // above.
        setOnClickListener(jsy_call, tv_ydxq_thfxx_phone, tv_ydxq_shfxx_phone, ydxq_call, caozuo1, caozuo2);
    }

    /**
     * The order passed in by the caller. It supplies the id used by refreshData,
     * distributeLeaflets and doIt, and most of the displayed fields. It is never replaced by a
     * refresh.
     */
    RecordsBean orderRecord;

    @Override
    protected void initData() {
        try {
            // A failure here leaves orderRecord null. refreshData then throws on orderRecord.getId(), its
            // catch prints the trace, and nothing is shown.
            orderRecord = (RecordsBean) getSerializable("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化定位
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化AMapLocationClientOption对象
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        startLocation();

        // The screen stays at its layout defaults until this request returns a 200 reply.
        refreshData();

    }

    /**
     * Called only from refreshData after a 200 reply. The whole body sits in one try, so an
     * exception anywhere stops the rest of the drawing and only prints a trace. The inner try
     * blocks keep some failures local so later fields still get filled.
     */
    private void getData() {
        try {
            //设置标头的样式
            ll_thfxx.setVisibility(View.GONE);
            cv_djd_ysf.setVisibility(View.GONE);

            // Fields shown from rr come from the server reply in refreshData. Fields shown from
            // orderRecord come from the "data" extra. rr is always set before this method runs.
            tv_zhuang_car.setText(rr.getVehicleNum());

            // If the extra is absent, getStringExtra returns null and the equals call below
            // throws. The outer catch then leaves everything after the car number undrawn.
            String type = getIntent().getStringExtra("type");

            // For "djd" the two sections stay hidden and ll_djd_jd keeps its layout visibility.
            // Any other value shows both sections, changes the title and hides ll_djd_jd.
            if (type.equals("djd")) {
                title.setTitle("待接单");
                ll_thfxx.setVisibility(View.GONE);
                cv_djd_ysf.setVisibility(View.GONE);
            } else {
                ll_thfxx.setVisibility(View.VISIBLE);
                cv_djd_ysf.setVisibility(View.VISIBLE);
                title.setTitle("运单详情");
                ll_djd_jd.setVisibility(View.GONE);
            }
            // The label comes from the first entry in BaseData.goodsType_data whose value equals
            // the order's vehicle type, scanning in order and overwriting on each match, so the
            // last match wins. With no match or a null vehicle info, drivertype stays "" and the
            // view shows only the "运输车" suffix.
            String drivertype = "";

            try {
                String vehicleType = orderRecord.getVehicleInfoVo().getVehicleType();
                for (int i = 0; i < BaseData.goodsType_data.size(); i++) {
                    if (vehicleType.equals(BaseData.goodsType_data.get(i).getValue())) {
                        drivertype = BaseData.goodsType_data.get(i).getDescription();
                    }
                }
            } catch (Exception e) {
            }

            try {

                tv_ydxq_deiverlengthtype.setText(drivertype + "运输车");
                // A non-empty supercargo name is appended after a comma, so a driver "A" with
                // supercargo "B" shows "A,B".
                String siname = rr.getDriverName();
                String supercargoName = rr.getSupercargoName();
                if (!TextUtils.isEmpty(supercargoName)) {
                    siname += "," + supercargoName;
                }

                tv_ydxq_sjname.setText(siname);

                // This number comes from orderRecord, while tv_zhuang_car above was filled from
                // rr, so the two can differ if the server changed the vehicle.
                tv_ydxq_drivercode.setText(orderRecord.getVehicleInfoVo().getVehicleNum());
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Province, city and area are joined with no separator. A null part appears as the
                // text "null" because of Java string concatenation.
                ydxq_cfd_ssq.setText(orderRecord.getBeginProvinceName() + orderRecord.getBeginCityName() + orderRecord.getBeginAreaName());
                ydxq_cfd_xxdz.setText(orderRecord.getBeginAddress());
                ydxq_mdd_ssq.setText(orderRecord.getEndProvinceName() + orderRecord.getEndCityName() + orderRecord.getEndAreaName());
                ydxq_mdd_xxdz.setText(orderRecord.getEndAddress());
                ydxq_hybh.setText(orderRecord.getOrderNo());
                ydxq_date.setText(orderRecord.getCreateTime());
                ydxq_hwmc.setText(orderRecord.getGoodSubType());

                // stripTrailingZeros drops trailing zeros and toPlainString prevents exponent
                // form. 30.50 shows "30.5", and 10.0 strips to 1E+1 but prints as "10".
                ydxq_pzds.setText(new BigDecimal(String.valueOf(orderRecord.getGoodWeight())).stripTrailingZeros().toPlainString() + " ");

                try {
                    // A null or empty volume shows "0 m³" in black. A numeric string such as
                    // "2.50" shows "2.5 m³". The Double check below turns "0.00" black as well. A
                    // null or non-numeric volume throws in new Double or BigDecimal, and the catch
                    // then writes "0 m³".
                    if (orderRecord.getVolume() == null || orderRecord.getVolume().equals("") || orderRecord.getVolume().isEmpty() == true) {
                        tv_ydxq_pztj.setText("0 m³");
                        tv_ydxq_pztj.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tv_ydxq_pztj.setText(new BigDecimal(String.valueOf(orderRecord.getVolume())).stripTrailingZeros().toPlainString() + " m³");
                    }
                    if (new Double(orderRecord.getVolume()) == 0.00) {
                        tv_ydxq_pztj.setText("0 m³");
                        tv_ydxq_pztj.setTextColor(getResources().getColor(R.color.black));
                    }
                } catch (Exception ex) {
                    tv_ydxq_pztj.setText("0 m³");
                    tv_ydxq_pztj.setTextColor(getResources().getColor(R.color.black));
                }

                try {
                    // Uses the same rules as the volume above with the unit "件": "3.0" shows "3
                    // 件", and null, empty, zero or non-numeric input shows "0 件" in black.
                    if (orderRecord.getPiece() == null || orderRecord.getPiece().equals("") || orderRecord.getPiece().isEmpty() == true) {
                        tv_ydxq_pzjs.setText("0 件");
                        tv_ydxq_pzjs.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tv_ydxq_pzjs.setText(new BigDecimal(String.valueOf(orderRecord.getPiece())).stripTrailingZeros().toPlainString() + " 件");
                    }
                    if (new Double(orderRecord.getPiece()) == 0.00) {
                        tv_ydxq_pzjs.setText("0 件");
                        tv_ydxq_pzjs.setTextColor(getResources().getColor(R.color.black));
                    }
                } catch (Exception ex) {
                    tv_ydxq_pzjs.setText("0 件");
                    tv_ydxq_pzjs.setTextColor(getResources().getColor(R.color.black));
                }
                // A zero unit price shows "未填写" in gray. Otherwise, for example, 120.00 shows "120
                // 元/吨".
                if (orderRecord.getGoodsUnitPrice() == 0.00) {
                    ydxq_hpdj.setText("未填写");
                    ydxq_hpdj.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    ydxq_hpdj.setText(new BigDecimal(String.valueOf(orderRecord.getGoodsUnitPrice())).stripTrailingZeros().toPlainString() + " 元/吨");
                }

                // Both ranges use the same trailing-zero formatting with a km suffix, so 5.0 shows
                // "5 km".
                tv_ydxq_zyfw.setText(new BigDecimal(String.valueOf(orderRecord.getPretendEnclosure())).stripTrailingZeros().toPlainString() + " km");
                tv_ydxq_qsfw.setText(new BigDecimal(String.valueOf(orderRecord.getDischargeEnclosure())).stripTrailingZeros().toPlainString() + " km");

                // A ParseException from the parsing below jumps to the catch at the end of this
                // block. That skips the loss, contact, company and avatar fields that follow.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar cd = Calendar.getInstance();
                Integer year = cd.get(Calendar.YEAR);//获取年月日时分秒
                Integer month = cd.get(Calendar.MONTH) + 1;
                Integer day = cd.get(Calendar.DATE);
                Integer hour = cd.get(Calendar.HOUR_OF_DAY);
                Integer minute = cd.get(Calendar.MINUTE);
                Integer second = cd.get(Calendar.SECOND);

                cd.setTime(sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second));
                Date date = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);

                Calendar rightNow = Calendar.getInstance();
                rightNow.setTime(date);
                Date dt1 = rightNow.getTime();
                String reStr = sdf.format(dt1);

                // The loading and discharge times are shown exactly as the order's strings, not as
                // values computed here.
                tv_ydxq_zysx.setText(orderRecord.getEstimateLoadingTime());
                Date dt = sdf.parse(reStr);
                rightNow = Calendar.getInstance();
                rightNow.setTime(dt);
                rightNow.add(Calendar.HOUR_OF_DAY, (int) orderRecord.getPrescription());
                dt1 = rightNow.getTime();
                String reStr1 = sdf.format(dt1);
                tv_ydxq_yssx.setText(orderRecord.getEstimateDischargeTime());

                // A zero allowed loss shows "未填写" in gray. Any other value is shown in its plain
                // string form, so 0.5 shows "0.5".
                if (orderRecord.getAllowcargoDamage() == 0.00) {
                    ydxq_yxhs.setText("未填写");
                    ydxq_yxhs.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    ydxq_yxhs.setText(orderRecord.getAllowcargoDamage() + "");
                }


                // The contact fields have their own try, so a failure here still lets the company
                // details and avatars below be filled.
                try {
                    ydxq_bzxx.setText(orderRecord.getContent());
                    tv_ydxq_thfxx_gsm.setText(orderRecord.getExtractName());
                    tv_ydxq_thfxx_phone.setText(orderRecord.getExtractPhone());
                    tv_ydxq_shfxx_gsm.setText(orderRecord.getTakeName());
                    tv_ydxq_shfxx_phone.setText(orderRecord.getTakePhone());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Contact person and mobile are joined with two spaces. A missing company info
                // throws and skips to the catch at the end of the block.
                ydxq_jysl_hpl.setText(orderRecord.getCompanyInfoVo().getPersonalName() + "  " + orderRecord.getCompanyInfoVo().getMobile());
                ydxq_hzgsmc.setText(orderRecord.getCompanyInfoVo().getCompanyName() + "");
                ydxq_yfdjl.setText(new BigDecimal(String.valueOf(orderRecord.getDriverUnitPrice())).stripTrailingZeros().toPlainString() + " ");

                // The company avatar is always loaded from rr, and the driver avatar only for user
                // type 1. Both are center-cropped then circle-cropped, with the user icon as
                // placeholder and error image. "" + avatar turns a null avatar into the text
                // "null" in the URL. Any exception here shows its message as a toast.
                try {
                GlideApp.with(this)
                        .load(UrlTool.getFileUrl("" + rr.getCompanyInfoVo().getAvatar(), AppApplication.token))
                        .placeholder(R.mipmap.user)
                        .error(R.mipmap.user)
                        .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                        .into(ydxq_hztx_img);

                if (AppApplication.info.getUserType() == 1) {
                    GlideApp.with(this)
                            .load(UrlTool.getFileUrl("" + rr.getDriverInfoVo().getAvatar(), AppApplication.token))
                            .placeholder(R.mipmap.user)
                            .error(R.mipmap.user)
                            .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                            .into(ydxq_sjtx_img);
                }

            } catch (Exception e) {
                toast(e.getMessage());
            }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This holds only when the state is exactly -1, and then the ll_thfxx section is
                // hidden even if the type branch showed it.
                if (orderRecord.getOrderState() <= 0 && orderRecord.getOrderState() == -1) {
                    ll_thfxx.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }

            // For user type 3, the driver-call button is hidden when the order's driver is the
            // signed-in user.
            if (AppApplication.info.getUserType() == 3) {
                if (rr.getDriverInfoVo().getUserId() == AppApplication.info.getId()) {
                    jsy_call.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 888) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == jsy_call) {
            try {
                phone(rr.getDriverInfoVo().getNickName(), rr.getDriverInfoVo().getMobile());
            } catch (Exception ex) {
            }
            return;
        }

        if (view == tv_ydxq_shfxx_phone) {
            // The number dialed is the text currently in the view, which getData filled from
            // orderRecord.
            phone(orderRecord.getTakeName(), tv_ydxq_shfxx_phone.getText().toString());
            return;
        }

        if (view == tv_ydxq_thfxx_phone) {
            phone(orderRecord.getExtractName(), tv_ydxq_thfxx_phone.getText().toString());
            return;
        }

        if (view == ydxq_call) {
            try {
                // A business value of "1" calls the platform's company phone, and anything else,
                // including null, calls the order company's mobile. A missing info object throws,
                // the exception is swallowed, and no dialog appears.
                String business = orderRecord.getBusiness();
                if ("1".equals(business)) {
                    phone(orderRecord.getPlatformInfoVo().getCompanyName(), orderRecord.getPlatformInfoVo().getCompanyPhone());
                } else {
                    phone(orderRecord.getCompanyInfoVo().getCompanyName(), orderRecord.getCompanyInfoVo().getMobile());
                }

            } catch (Exception ex) {

            }
            return;
        }
        if (caozuo1 == view) {
            // Both must match: the driver's code must equal the order's vehicle number, and the
            // driver's vehicle id must equal the order's vehicle id. If the code matches but the
            // ids differ, the switch-vehicle dialog is shown instead of the reject confirmation.
            String driverCode = AppApplication.info.getDriverInfoVo().getDriverCode();
            int vehicleId = AppApplication.info.getDriverInfoVo().getVehicleId();
            String orderVehicleNum = rr.getVehicleNum();
            int orderVehicleId = rr.getVehicleId();

            if (driverCode.equals(orderVehicleNum) && vehicleId == orderVehicleId) {
                rejectToast();
            } else {
                new MessageDialog.Builder(DaiJieDanActivity.this)
                        .setTitle("提示")
                        .setMessage("当前驾驶车辆不是接单的车辆，如果想拒绝，点击确认可切换至" + orderVehicleNum)
                        .setConfirm("确认")
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                // Action 1 tells getInfo to continue with the reject confirmation
                                // once the profile has been reloaded.
                                changeVehicle(orderVehicleId, 1);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            }
        }
        if (caozuo2 == view) {

            String driverCode = AppApplication.info.getDriverInfoVo().getDriverCode();
            int vehicleId = AppApplication.info.getDriverInfoVo().getVehicleId();
            String orderVehicleNum = rr.getVehicleNum();
            int orderVehicleId = rr.getVehicleId();

            // Uses the same two-part vehicle check as the reject button. A mismatch offers a
            // switch, and the accept confirmation comes only after the switch and profile reload
            // succeed.
            if (driverCode.equals(orderVehicleNum) && vehicleId == orderVehicleId) {
                JDToast();
            } else {
                new MessageDialog.Builder(DaiJieDanActivity.this)
                        .setTitle("提示")
                        .setMessage("当前驾驶车辆不是接单的车辆，如果想接单，点击确认可切换至" + orderVehicleNum)
                        .setConfirm("确认")
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                dialog.dismiss();
                                // Action 2 resumes with the accept confirmation. getInfo treats
                                // any value other than 1 this way.
                                changeVehicle(orderVehicleId, 2);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            }
        }
    }



    // 切换到运单所绑定的车辆，成功后刷新个人信息
    private void changeVehicle(int driverCarId, int pendingAction) {
        // driverCarId receives the order's vehicle id. Only after a 200 does getInfo reload the
        // profile and resume the pending action.
        try {
            // A null or empty token is sent as the literal text "null". That rule is repeated in
            // every request in this class.
            EasyHttp.post(this)
                    .api(new BoundDriverVehicleTwoApi()
                            .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)
                            .setDriverCarId(driverCarId)
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            if (OnTokenInvalid.doIt(DaiJieDanActivity.this, data))
                                return;
                            if (data.getCode() == 200) {
                                toast("切换成功");
                                getInfo(pendingAction);
                            } else {
                                toast(data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Only a failure whose text contains "CancelException" shows a toast.
                            // Other failures get only the base callback's handling.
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
     * Reloads the profile after a vehicle switch. It stores the result as JSON under "info" and
     * replaces AppApplication.info, then resumes the pending action without checking the vehicle
     * again. A non-200 reply with no message ends silently.
     */
    private void getInfo(int pendingAction) {
        EasyHttp.get(this)
                .api(new UserInfoApi()
                        .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token))
                .request(new HttpCallback<UserInfoBean>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onSucceed(UserInfoBean data) {
                        if (OnTokenInvalid.doIt(DaiJieDanActivity.this, data, false))
                            return;
                        if (data.getCode() == 200) {
                            MMKVUtils.encode("info", new Gson().toJson(data.getResult()));
                            AppApplication.info = data.getResult();
                            if (pendingAction == 1) {
                                rejectToast();
                            } else {
                                JDToast();
                            }
                        } else if (data.getMessage() != null) {
                            toast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("获取个人信息失败");
                    }
                });
    }



    private void rejectToast() {
        // Confirming sends state -1 with an empty tip, so the toast shown after a successful
        // reject carries empty text.
        new MessageDialog.Builder(DaiJieDanActivity.this)
                .setTitle("确认拒绝")
                .setMessage("您确认拒绝此次运单的承运任务吗？")
                .setConfirm("拒绝")
                .setCancel("再看看")
                .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        doIt(-1, "");
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    private void JDToast() {
        // On confirm, user type 4 gets a toast and stops. Every other type must pass verify before
        // the order is accepted. The outer check against 1 lets only type 4 reach that toast.
        new MessageDialog.Builder(DaiJieDanActivity.this)
                .setTitle("确认接单")
                .setMessage("您确认接受此次运输任务吗？接单后请及时上传磅单点击确认装货")
                .setConfirm("确认")
                .setCancel("再看看")
                .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (AppApplication.info.getUserType() > 1) {
                            if (AppApplication.info.getUserType() == 4) {
                                toast("运输公司");
                                return;
                            }
                        }
                        if (!verify())
                            return;
                        jieDan();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Accepting goes straight to distributeLeaflets with no further checks.
     */
    private void jieDan() {
            distributeLeaflets();
    }

    /**
     * Posts the order id, the coordinates as decimal strings and state 1. On a 200 reply it waits
     * 1000 ms, then sets result 888, opens JieDanChengGongActivity and finishes. hideDialog runs
     * on success, on failure and when building the request throws.
     */
    private void distributeLeaflets() {
        try {
            EasyHttp.post(this)
                    .api(new DistributeLeafletsApi()
                            .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)
                            .setorderId(orderRecord.getId())
                            .setlat(lat + "")
                            .setlng(lng + "")
                            .setState(1)
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            hideDialog();

                            if (OnTokenInvalid.doIt(DaiJieDanActivity.this, data))
                                return;
                            // A non-200 reply with no message leaves the screen unchanged with no
                            // toast.
                            if (data.getCode() == 200) {
                                toast("接单成功");
                                postDelayed(() -> {
                                    setResult(888);
                                    Intent intent = new Intent(DaiJieDanActivity.this, JieDanChengGongActivity.class);
                                    startActivity(intent);
                                    finish();
                                }, 1000);
                            } else if (data.getMessage() != null) {
                                toast(data.getMessage());
                            }

                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            hideDialog();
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
     * Registration status 0, 2 and 3 each block acceptance with their own toast. Any other value,
     * for example 1, lets it proceed.
     */
    private boolean verify() {
        int dervierUserStatus = AppApplication.info.getDriverInfoVo().getRegistStatus();
        if (dervierUserStatus == 0) {
            toast("请先进行资料认证");
            return false;
        }
        if (dervierUserStatus == 2) {
            toast("认证资料正在审核，请耐心等待");
            return false;
        }

        if (dervierUserStatus == 3) {
            toast("您的认证已过期，请更新最新证件信息");
            return false;
        }
        return true;
    }

    /**
     * Posts the user id, the order id as a string, a fixed description and the given state. On a
     * 200 reply with state -1, it waits 1000 ms, shows tip, sets result 6 and finishes. Any other
     * state opens a non-cancelable dialog titled tip that sets result 6 and finishes on confirm.
     * No onFail override is given, so failures get only the base callback's handling.
     */
    private void doIt(int state, String tip) {
        EasyHttp.post(this)
                .api(new ChangeDingDanZhuangTaiApi()
                        .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)
                        .setuserId(AppApplication.info.getId())
                        .setorderId(orderRecord.getId() + "")
                        .setdesc("司机拒绝接单")
                        .setstate(state)
                )
                .request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean data) {
                        if (OnTokenInvalid.doIt(DaiJieDanActivity.this, data))
                            return;
                        if (data.getCode() == 200) {
                            if (state == -1) {
                                postDelayed(() -> {
                                    toast(tip);
                                    setResult(6);
                                    finish();
                                }, 1000);
                            } else
                                new MessageDialog.Builder(DaiJieDanActivity.this)
                                        .setTitle(tip)
                                        .setMessage("请在规定时间内赶往装货地址装货哦！")
                                        .setConfirm("确认")
                                        .setCancel(null)
                                        .setCancelable(false)
                                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.black))
                                        .setListener(new MessageDialog.OnListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                setResult(6);
                                                finish();
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        })
                                        .show();
                        } else if (data.getMessage() != null) {
                            toast(data.getMessage());
                        }

                    }
                });
    }

    /**
     * Shows the title and number in a dialog, and confirming dials message through
     * ToolUtils.callPhone. Any exception while building the dialog is swallowed, so nothing
     * appears.
     */
    private void phone(String title, String message) {
        try {
            new MessageDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setConfirm("拨打")
                    .setCancel("取消")
                    .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.blue))
                    .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.blue))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            ToolUtils.callPhone(message, DaiJieDanActivity.this);
                        }

                        // 用户点击了取消按钮
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception ex) {

        }
    }



    /**
     * orderRecord must be set; its id selects the order to reload. On a 200 reply, rr is replaced and
     * the whole screen is redrawn by getData.
     */
    private void refreshData() {
        // The id is boxed into a Long for the request. There is no onFail override, so on a
        // failure rr and the views stay as they were.
        try {
            EasyHttp.get(this)
                    .api(new GetJSZXDDApi()
                            .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)
                            .setorderId(new Long(orderRecord.getId()))
                    )
                    .request(new HttpCallback<ResultRecord>(this) {
                        @Override
                        public void onSucceed(ResultRecord data) {
                            if (OnTokenInvalid.doIt(DaiJieDanActivity.this, data))
                                return;
                            if (data.getCode() == 200) {
                                rr = data.getResult();
                                getData();
                            } else {
                                toast(data.getMessage());
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Returns a new option object on each call. initData uses one once, for a single
        // high-accuracy fix with no Wi-Fi scan.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setOnceLocation(true);//设置为单次定位
        mOption.setWifiScan(false); //关闭wifi扫描
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * 申请定位权限，全部授予后启动定位
     */
    private void startLocation() {
        // Only fine location is requested, and location starts only when all requested permissions
        // are granted. Otherwise no fix is taken and lat and lng stay 0.0.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            locationClient.startLocation();
                        }
                    }

                });
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check covers a client whose constructor failed in initData. Clearing both
        // fields makes a second call do nothing.
        if (null != locationClient) {
            /**
             * AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }
}
