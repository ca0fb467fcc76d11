/*
 * Shows the signed-in driver's vehicles in a pull-to-refresh list and lets them add, open, update
 * or unbind a vehicle. getData posts the list request with the app-wide token. On a 200 code it
 * refills carList, hands it to the adapter and switches between the list and the empty-state text.
 * Row taps and the update button open VehicleCertificationActivity through startActivityChe with a
 * mode string. The unbind button asks for confirmation, then calls removeVehicle, and a successful
 * response there calls getData again; click positions index into carList, so it must match the
 * rows shown.
 */
package com.renvotix.wyy.ui.activity.me;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.BoundDriverVehicleApi;
import com.renvotix.wyy.http.request.UnBoundDriverEscortsApi;
import com.renvotix.wyy.http.request.UnBoundDriverVehicleApi;
import com.renvotix.wyy.http.request.VehicleManageApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.VehicleManageBean;
import com.renvotix.wyy.ui.adapter.VehicleManageAdapter;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VehicleManageActivity extends AppActivity implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener, OnTitleBarListener {

    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private VehicleManageAdapter mAdapter;
    private AppCompatTextView tvNoData;
    private TitleBar title;
    /**
     * Backing list for the adapter and for every click handler, which look entries up by adapter
     * position, so its order has to match the displayed rows.
     */
    private List<VehicleManageBean.Result> carList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_manage;
    }

    @Override
    protected void initView() {
        tvNoData = findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无车辆数据！");
        UIUtils.setTextViewDrawable(getContext(), tvNoData, R.mipmap.common_list_null, 172, 108, false, true, false, false);
        title = findViewById(R.id.title);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_status_refresh);
        mRecyclerView = (WrapRecyclerView) findViewById(R.id.rv_status_list);
        // Load more is switched off here, so only pull-to-refresh starts a fetch; onLoadMore is
        // left empty to match.
        mRefreshLayout.finishLoadMore();
        //自动加载
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = new VehicleManageAdapter(this);
        mAdapter.setOnItemClickListener(this);
        // Only these two row views are routed to onChildClick, and its switch handles exactly
        // these two ids.
        mAdapter.setOnChildClickListener(R.id.tv_update, this);
        mAdapter.setOnChildClickListener(R.id.driver_unbind, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The right title action opens the certification screen in add mode, with -1 as the id
        // because no vehicle exists yet.
        startActivityChe("add", -1, null);
    }

    /**
     * Sends three extras: a mode string ("add", "check" or "update" in this class), the vehicle id
     * (-1 for add) and a status string that only the update path fills; the other callers pass
     * null.
     */
    private void startActivityChe(String type, int id, String dus) {
        Intent intent = new Intent(this, VehicleCertificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("dus", dus);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // First fetch when the screen is built; later fetches come from pull-to-refresh and from
        // successful unbind responses.
        getData();
    }

    private void getData() {
        try {
            AppApplication.info.getUserType();
            // A null or empty AppApplication.token is sent as the literal text "null", so the
            // request always carries a token string: "" becomes "null", while "abc" stays "abc".
            // Each request below builds its token the same way.
            EasyHttp.post(VehicleManageActivity.this).api(new VehicleManageApi()
                    .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)).request(new HttpCallback<VehicleManageBean>(VehicleManageActivity.this) {
                @Override
                public void onStart(Call call) {

                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(VehicleManageBean data) {
                    // When OnTokenInvalid.doIt returns true, the callback stops here and the list
                    // is left unchanged.
                    if (OnTokenInvalid.doIt(VehicleManageActivity.this, data)) return;
                    if (data.getCode() == 200) {
                        // Clearing before appending, unless a load-more is running, makes a
                        // refresh replace the list rather than add a second copy of the same
                        // vehicles.
                        if (!mRefreshLayout.isLoading()) {
                            carList.clear();
                        }
                        carList.addAll(data.getResult());
                        mAdapter.setData(carList);
                        // setNoData reads the adapter count, so it has to run after setData.
                        setNoData();
                        // The right title shows the add label only while the list is empty and is
                        // blank otherwise, so the add action is only labelled when no vehicle is
                        // shown.
                        if (carList.size() <= 0) {
                            title.setRightTitle("新增");
                        } else if (carList.size() > 0) {
                            title.setRightTitle("");
                        }
                    }
                    // Ends the refresh animation whether or not the code was 200; onFail does the
                    // same, so a failed request does not leave the layout refreshing.
                    mRefreshLayout.finishRefresh();
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    // Only failures whose text contains CancelException get the connection toast;
                    // any other failure is left to the handling in super.onFail.
                    if (e.toString().contains("CancelException")) {
                        toast("服务器连接异常");
                    }
                    mRefreshLayout.finishRefresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNoData() {
        // Exactly one of the list and the empty-state text is visible at a time; an adapter count
        // of 0 shows the text.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears any no-more-data state left on the layout before fetching again.
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Opens the certification screen in check mode for the tapped vehicle's id, with no status
        // extra.
        startActivityChe("check", carList.get(position).getId(), null);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Any exception thrown in the handler, such as carList.get with a position outside the
        // list, is printed instead of crashing the activity.
        try {
            switch (childView.getId()) {
                case R.id.tv_update:
                    // The int status is turned into a string by concatenating it with "", so 3
                    // becomes "3", because startActivityChe takes the status as a String extra.
                    String dus = "" + carList.get(position).getRegistStatus();
                    startActivityChe("update", carList.get(position).getId(), dus);
                    break;
                case R.id.driver_unbind:
                    // The dialog is built with setCancelable(false), so it is meant to close
                    // through its confirm and cancel buttons.
                    new MessageDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage("确认解绑 " + carList.get(position).getVehicleNum() + " 车辆吗? \n解绑之后，该车辆将会在车辆管理中消失。")
                            .setConfirm("解除")
                            .setCancel("取消")
                            .setCancelable(false)
                            .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                            .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.red))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The status is read at confirm time from carList by the
                                    // captured position. Only status 1 leads to removeVehicle.
                                    // Values 0, 2, 3 and 4 show a toast giving the reason, and any
                                    // other value does nothing.
                                    int dus = carList.get(position).getRegistStatus();
                                    if (dus == 0) {
                                        toast("车辆未认证");
                                    } else if (dus == 1) {

                                        // Passes both the vehicle id and its escort's user id, so
                                        // removeVehicle can choose which unbind request to send.
                                        removeVehicle(carList.get(position).getId(), carList.get(position).getDriverEscortsId());
                                    } else if (dus == 2) {
                                        toast("车辆审核中，请耐心等待");
                                    } else if (dus == 3) {
                                        toast("车辆已过期，请更新资料");
                                    } else if (dus == 4) {
                                        toast("车辆已注销，请重新提交资料");
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            }).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void driverVehicle(int id) {
        try {
            EasyHttp.post(this).api(new BoundDriverVehicleApi()
                    .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token).setDriverCarId(id)).request(new HttpCallback<ResultClassBean>(this) {
                @Override
                public void onSucceed(ResultClassBean data) {
                    if (OnTokenInvalid.doIt(VehicleManageActivity.this, data)) return;
                    if (data.getCode() == 200) {
                        toast("绑定成功");
                        getData();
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
            e.printStackTrace();
        }
    }


    /**
     * Both branches send carId as the driver car id. On a 200 code they toast success and call
     * getData so the vehicle leaves the list. A non-200 code shows the server's message instead.
     */
    private void removeVehicle(int carId, int driverEscortsId) {
        //当前用户即该车辆的押运员时解除押运员关系，否则解绑车辆
        if (AppApplication.info.getDriverInfoVo().getUserId() == driverEscortsId) {
            try {
                EasyHttp.post(this).api(new UnBoundDriverEscortsApi()
                        .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token).setDriverCarId(carId)).request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean data) {
                        if (OnTokenInvalid.doIt(VehicleManageActivity.this, data)) return;
                        if (data.getCode() == 200) {
                            toast("解除成功");
                            getData();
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
                e.printStackTrace();
            }
        } else {
            try {
                // Same flow as the escort branch above; only the request type differs.
                EasyHttp.post(this).api(new UnBoundDriverVehicleApi()
                        .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token).setDriverCarId(carId)).request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean data) {
                        if (OnTokenInvalid.doIt(VehicleManageActivity.this, data)) return;
                        if (data.getCode() == 200) {
                            toast("解除成功");
                            getData();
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
                e.printStackTrace();
            }
        }
    }

}
