/*
 * Shows a paged list of available cargo loads for a driver, filtered by origin area, destination
 * area and goods type, with pull-to-refresh, pull-up paging, an unread-message dot and a one-shot
 * AMap location shown in the header. initView wires the views, the list adapter and the goods-type
 * picker. initData builds the location client, then loads goods types and the unread count. Every
 * filter change resets pageNumber to 1 and calls getDaTingData, whose callback either replaces or
 * extends mData depending on whether the refresh layout is loading. onResume starts locating when
 * permission is already held, and onDestroyView releases the location client.
 */
package com.renvotix.wyy.ui.fragment.siji;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.GetGoodsTypeApi;
import com.renvotix.wyy.http.request.GetHuoYuanDaTingApi;
import com.renvotix.wyy.http.request.GetWeiDuXiaoXiShuApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultClassBean3;
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.other.BDTools;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.activity.HuoYuanXiangQingSiJiActivity;
import com.renvotix.wyy.ui.activity.MessageActivity;
import com.renvotix.wyy.ui.activity.MyQuotationActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.ui.adapter.HomeSijiListAdapter;
import com.renvotix.wyy.ui.dialog.AddressDialogMy;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.PermissionInterceptor;
import com.renvotix.wyy.utils.PermissionNameConvert;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.XCollapsingToolbarLayout;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 货源
 */
public final class HomeSiJi1Fragment extends TitleBarFragment<MainActivity> implements XCollapsingToolbarLayout.OnScrimsListener, BaseAdapter.OnChildClickListener, OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {

    BaseDialog bottomDialog;
    private XCollapsingToolbarLayout mCollapsingToolbarLayout;

    private AppCompatTextView home_location;
    private AppCompatTextView home_xiaoxi;
    private AppCompatTextView home_zhjl;
    private LinearLayout home_sx_chufadi;
    private AppCompatTextView home_sx_chufadi_txt;
    private LinearLayout home_sx_mudidi;
    private AppCompatTextView home_sx_mudidi_txt;
    private LinearLayout home_sx_huowu;
    private AppCompatTextView home_sx_huowu_txt;
    private AppCompatTextView home_xiaoxi_dian;

    /**
     * Origin filter chosen in the address dialog; the empty strings are the state before any
     * choice, and only cfd_areaCode is sent to the server while province and city preselect the
     * dialog next time.
     */
    private String cfd_pro = "", cfd_city = "", cfd_area = "";
    private String mdd_pro = "", mdd_city = "", mdd_area = "";
    /**
     * Area codes that getDaTingData sends as begin and end codes; they stay empty strings until a
     * dialog result stores them.
     */
    private String cfd_proCode = "", cfd_cityCode = "", cfd_areaCode = "";
    private String mdd_proCode = "", mdd_cityCode = "", mdd_areaCode = "";

    /**
     * Holds the outcome of the most recent permission callback in requestPer; it is false until a
     * callback grants every requested permission.
     */
    private boolean isAllow = false;

    public static HomeSiJi1Fragment newInstance() {
        return new HomeSiJi1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_siji_fragment;
    }

    @Override
    protected void initView() {
        mCollapsingToolbarLayout = findViewById(R.id.ctl_bar);
        home_location = findViewById(R.id.home_location);
        home_xiaoxi = findViewById(R.id.home_xiaoxi);
        home_zhjl = findViewById(R.id.home_zhjl);
        UIUtils.setTextViewDrawable(getContext(), home_xiaoxi, R.mipmap.home_xiaoxi, 24, 24, false, true, false, false);
        UIUtils.setTextViewDrawable(getContext(), home_zhjl, R.mipmap.home_zhjl, 24, 24, false, true, false, false);
        UIUtils.setTextViewDrawable(getContext(), home_location, R.mipmap.common_dingwei4, 24, 24, true, false, false, false);
        home_sx_chufadi = findViewById(R.id.home_sx_chufadi);
        home_sx_chufadi_txt = findViewById(R.id.home_sx_chufadi_txt);
        home_sx_mudidi = findViewById(R.id.home_sx_mudidi);
        home_sx_mudidi_txt = findViewById(R.id.home_sx_mudidi_txt);
        home_sx_huowu = findViewById(R.id.home_sx_huowu);
        home_sx_huowu_txt = findViewById(R.id.home_sx_huowu_txt);
        home_xiaoxi_dian = findViewById(R.id.home_xiaoxi_dian);
        dialogView = getLayoutInflater().inflate(R.layout.dialog_choose_chexing, null);
        dialogView.findViewById(R.id.cxcc_cancel).setOnClickListener(v -> bottomDialog.dismiss());
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        txt_nodata = findViewById(R.id.txt_nodata);
        txt_nodata.setText("没有货源信息哦！");
        UIUtils.setTextViewDrawable(getAttachActivity(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        // With automatic load-more off, SmartRefreshLayout loads the next page only on an explicit
        // pull-up, which calls onLoadMore.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mAdapter = new HomeSijiListAdapter(getAttachActivity());
        mAdapter.setOnItemClickListener(this);
        // Only taps on the img_call view inside a row reach onChildClick; taps elsewhere in the
        // row go to onItemClick.
        mAdapter.setOnChildClickListener(R.id.img_call,this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The picker writes its selection into home_sx_huowu_txt; picking an entry reloads the
        // list from page 1, and the OK callback does nothing.
        bdt = new BDTools(getAttachActivity(), home_sx_huowu_txt, 300, "请选择货物分类");
        bdt.setOnClickListener(new BDTools.OnClickListener() {
            @Override
            public void onItemClick() {
                pageNumber = 1;
                getDaTingData();
            }

            @Override
            public void onOKClick(String code, String value) {

            }
        });
        setOnClickListener(home_zhjl, home_sx_chufadi, home_sx_mudidi, home_sx_huowu, home_xiaoxi, home_location);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locating starts on resume only when fine location is already granted, so returning to
        // this screen never prompts for permission.
        if (XXPermissions.isGranted(getAttachActivity(), Permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == home_xiaoxi) {
            MessageActivity.start(getContext());
        } else if (view == home_zhjl) {
            startActivity(MyQuotationActivity.class);
        } else if (view == home_location) {
            // The tap acts only while the header shows 未定位, the text the location listener sets on
            // failure or on an empty city and district.
            if ("未定位".equals(home_location.getText().toString())) {
                // When permission is not yet granted, requestPer starts an asynchronous request
                // and returns isAllow as it stood before that request's callback runs.
                if(requestPer()){
                    startLocation();
                }
            }
        } else if (view == home_sx_chufadi) {
            // The dialog opens on the previously chosen province and city; its result stores all
            // six origin values, shows only the area name and reloads from the first page.
            new AddressDialogMy.Builder(getContext(), true)
                    .setTitle("选择出发地")
                    .setProvince(cfd_pro)
                    .setCity(cfd_city)
                    .setListener((dialog, province, city, area, proCode, cityCode, areaCode) -> {
                        this.cfd_pro = province;
                        this.cfd_city = city;
                        this.cfd_area = area;
                        this.cfd_proCode = proCode;
                        this.cfd_cityCode = cityCode;
                        this.cfd_areaCode = areaCode;
                        home_sx_chufadi_txt.setText(area);
                        pageNumber = 1;
                        getDaTingData();
                    })
                    .show();
        } else if (view == home_sx_mudidi) {
            // Same flow as the origin filter, storing the destination values that getDaTingData
            // sends as the end area code.
            new AddressDialogMy.Builder(getContext(), true)
                    .setTitle("选择目的地")
                    .setProvince(mdd_pro)
                    .setCity(mdd_city)
                    .setListener((dialog, province, city, area, proCode, cityCode, areaCode) -> {
                        this.mdd_pro = province;
                        this.mdd_city = city;
                        this.mdd_area = area;
                        this.mdd_proCode = proCode;
                        this.mdd_cityCode = cityCode;
                        this.mdd_areaCode = areaCode;
                        home_sx_mudidi_txt.setText(area);
                        pageNumber = 1;
                        getDaTingData();
                    })
                    .show();
        } else if (view == home_sx_huowu) {
            // When the picker holds a single entry, the goods types are requested again; the
            // picker is shown at once without waiting for that request.
            if (bdt.getDdlData().size() == 1) {
                getHuoWuLeiXing();
            }
            bdt.show();
        }
    }

    /**
     * Returns true at once when fine location is granted; otherwise it asks for coarse and fine
     * location through the interceptor and records the result in isAllow.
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
                            // A partial grant clears isAllow and shows no toast.
                            if (!all) {
                                isAllow = false;
                                return;
                            }
                            isAllow = true;
                            // The success hint is filled with the readable names of the granted
                            // permissions.
                            toast(String.format(getString(R.string.demo_obtain_permission_success_hint),
                                    PermissionNameConvert.getPermissionNames(getContext(), permissions)));
                        }
                    });
        }
        return isAllow;
    }

    @Override
    protected void initData() {
        //初始化client
        try {
            // The client is built on the application context; if construction throws, the
            // exception is printed and locationClient stays null, which startLocation checks
            // before starting.
            locationClient = new AMapLocationClient(getAttachActivity().getApplicationContext());
            locationOption = getDefaultOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            // Address details are requested so the listener can read city and district;
            // single-shot mode was already set by getDefaultOption.
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cargo list is first loaded only after goods types are available, either from the
        // cache in getData or from the network in getHuoWuLeiXing.
        getData();
        getMsgCount();
    }

    private void getData() {
        try {
            // A cached, non-empty BaseData.goodsType_data avoids a network call; otherwise the
            // types are fetched and the list loads when they arrive.
            if (BaseData.goodsType_data == null || BaseData.goodsType_data.size() == 0) {
                getHuoWuLeiXing();
            } else {
                // 重新加载时先清空，避免重复添加
                dataHuoWu.clear();
                // The leading 不限 entry has a null value, so choosing it sends a null goodType and
                // removes the type filter.
                ResultListBean.Result buXian = new ResultListBean.Result();
                buXian.setDescription("不限");
                buXian.setValue(null);
                dataHuoWu.add(buXian);
                dataHuoWu.addAll(BaseData.goodsType_data);
                bdt.setDdlData(dataHuoWu);
                getDaTingData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goods-type picker shared by the click handler, both type loaders and getDaTingData, which
     * reads its current selection.
     */
    private BDTools bdt;
    List<ResultListBean.Result> dataHuoWu = new ArrayList<>();
    View dialogView;

    //货物类型
    private void getHuoWuLeiXing() {
        // A missing or empty token is sent as the literal string "null".
        EasyHttp.get(this)
                .api(new GetGoodsTypeApi()
                        .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" :
                                AppApplication.token))
                .request(new HttpCallback<ResultListBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(ResultListBean data) {
                        hideDialog();
                        // When OnTokenInvalid.doIt returns true, the response is dropped with no
                        // further handling.
                        if (OnTokenInvalid.doIt(getAttachActivity(), data)) {
                            return;
                        }
                        // An empty or missing result leaves the picker unchanged and triggers no
                        // list load.
                        if (data.getResult() != null && data.getResult().size() > 0) {
                            ResultListBean.Result hw = new ResultListBean.Result();
                            hw.setDescription("不限");
                            hw.setValue(null);
                            // A new list is built here, while getData clears and refills
                            // dataHuoWu.
                            List<ResultListBean.Result> hwfl_data = new ArrayList<>();
                            hwfl_data.add(hw);
                            hwfl_data.addAll(data.getResult());
                            bdt.setDdlData(hwfl_data);
                            getDaTingData();
                        }

                    }
                });
    }

    /**
     * Posts a request for page pageNumber with 10 loads per page, the origin and destination area
     * codes and the selected goods-type value.
     */
    private void getDaTingData() {
        try {
            EasyHttp.post(this)
                    .api(new GetHuoYuanDaTingApi()
                            .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" :
                                    AppApplication.token)
                            .setpageSize(10)
                            .setpageNumber(pageNumber)
                            .setbeginAreaCode(cfd_areaCode)
                            .setendAreaCode(mdd_areaCode)

                            .setgoodType(bdt.getSelectValue() == null ? null : bdt.getSelectValue().getValue())
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            if (OnTokenInvalid.doIt(getAttachActivity(), data)) {
                                return;
                            }
                            // A non-200 code leaves mData untouched but still reaches the paging
                            // and finish steps below.
                            if (data.getCode() == 200) {
                                allCount = data.getResult().getTotalElements();
                                // A refresh or filter change replaces the list; only a load-more
                                // in progress appends. For example, with 23 loads in total, pages
                                // 1 and 2 give 20 rows and page 3 adds 3 more.
                                if (!mRefreshLayout.isLoading()) {
                                    mData.clear();
                                }
                                mData.addAll(data.getResult().getRecords());
                                mAdapter.setData(mData);
                                setNoData();
                            }
                            if (mRefreshLayout.isLoading()) {
                                // Continuing that example, 23 rows against allCount 23 marks the
                                // last page, so the layout reports no more data.
                                mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                            // Both finish calls run, so the spinner stops whichever gesture
                            // started this request.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Only failures whose text contains CancelException produce the
                            // connection toast; other failures are silent here beyond the
                            // superclass handling.
                            if (e.toString().contains("CancelException")) {
                                toast("服务器连接异常");
                            }
                            // A failed load-more gives its page back, so the next pull-up asks
                            // for it again.
                            if (mRefreshLayout.isLoading()) {
                                // Undoes the increment made in onLoadMore.
                                pageNumber--;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private AppCompatTextView txt_nodata;
    private HomeSijiListAdapter mAdapter;
    private List<RecordsBean> mData = new ArrayList<>();
    private int pageNumber = 1, allCount = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyLocation();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base fragment's status-bar setting for this screen.
        return !super.isStatusBarEnabled();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Dark status-bar font is used while the toolbar's scrims are shown, matching
        // onScrimsStateChange.
        return mCollapsingToolbarLayout.isScrimsShown();
    }

    /**
     * {@link XCollapsingToolbarLayout.OnScrimsListener}
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) { // 当前为折叠状态，需要改成浅色状态栏
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else { // 当前为展开状态，需要改成深色状态栏
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        try {
            // Phone number and contact name come from the tapped record; any exception, such as a
            // position outside mData, ends in the 未获取到手机号 toast.
            if (recyclerView == mRecyclerView && childView.getId() == R.id.img_call) {
                String mobile = mData.get(position).getExtractPhone();
                String title = mData.get(position).getExtracContactName();
                new MessageDialog.Builder(getAttachActivity())
                        .setTitle(title)
                        .setMessage(mobile)
                        .setConfirm("拨打")
                        .setCancel("取消")
                        .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.blue))
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.blue))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Confirming dials the shown number through ToolUtils.callPhone.
                                ToolUtils.callPhone(mobile, getAttachActivity());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            toast("未获取到手机号");
        }

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent i = new Intent(getAttachActivity(), HuoYuanXiangQingSiJiActivity.class);
        // The whole record travels in the intent under "data" and its goods id under "id".
        i.putExtra("data", mData.get(position));
        i.putExtra("id", mData.get(position).getGoodId());
        startActivityForResult(i, (resultCode, data) -> {
            // Only result code 666 from the detail screen triggers a reload of both the type
            // picker and the cargo list, from its first page.
            if (resultCode == 666) {
                pageNumber = 1;
                getData();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down always restarts from page 1, so the result replaces the list.
        pageNumber = 1;
        getDaTingData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; onFail subtracts it again if the load fails.
        pageNumber++;
        getDaTingData();
    }

    private void setNoData() {
        // Shows the empty-state text in place of the list when the adapter holds no rows.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
        }
    }

    //获取未读消息数
    private void getMsgCount() {
        try {
            // The request uses AppApplication.info's id; any exception thrown while building or
            // sending it is swallowed and the dot keeps its current state.
            EasyHttp.get(this)
                    .api(new GetWeiDuXiaoXiShuApi()
                            .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" :
                                    AppApplication.token)
                            .setUserId(AppApplication.info.getId())
                    )
                    .request(new HttpCallback<ResultClassBean3>(this) {
                        @Override
                        public void onSucceed(ResultClassBean3 data) {
                            if (OnTokenInvalid.doIt(getAttachActivity(), data)) {
                                return;
                            }
                            if (data.getCode() == 200) {
                                // The dot shows for any unread count above zero; a non-200 code
                                // shows the server message instead.
                                if (data.getResult() > 0) {
                                    home_xiaoxi_dian.setVisibility(View.VISIBLE);
                                } else {
                                    home_xiaoxi_dian.setVisibility(View.GONE);
                                }
                            } else {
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
        } catch (Exception e) {
        }
    }


    //************************************************高德地图定位****************************************************

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Turns a fix into "city district" for the header, or 未定位 on error.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                String result = "";
                if (loc.getErrorCode() == 0) {
                    result = loc.getCity() + " " + loc.getDistrict();
                    // When city and district are both empty strings the joined text is a single
                    // space, which is replaced by 未定位; with only a district missing, for example,
                    // the city followed by a space is shown.
                    if (result.equals(" ")) {
                        result = "未定位";
                    }
                } else {
                    //定位失败
                    result = "未定位";
                }
                home_location.setText(result);
            } else {
                System.err.println("定位失败，loc is null");
            }


        }
    };

    /**
     * High-accuracy mode, a 30000 ms network timeout, a single fix, no Wi-Fi scan and the default
     * reverse-geocode language.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setWifiScan(false); //关闭wifi扫描
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Goes through the fine-location permission request before starting, even when the caller
        // already checked the permission.
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The client starts only when every requested permission is granted and
                        // it was built and not yet released. A denial does nothing.
                        if (all && locationClient != null) {
                            // 启动定位
                            locationClient.startLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Does nothing when the client was never built or has already been released.
        if (null != locationClient) {
            // The client is released when the view is destroyed. A later startLocation finds
            // locationClient null and does nothing.
            locationClient.onDestroy();
            if (null != locationListener) {
                locationListener = null;
            }
            locationClient = null;
            locationOption = null;
        }
    }
    //************************************************高德地图定位****************************************************
}
