/*
 * Lists drivers page by page from GetFreeJoinDriverVoApi and lets the user either call a driver or
 * pick one, which is returned to the caller. Paging works as in the other list screen. onRefresh
 * resets pageNumber to 1 and getData replaces driverData, while onLoadMore increments it and
 * getData appends. The refresh layout's isLoading state tells the callback which case it is.
 * driverData backs both the adapter and the child-click handler, which reads rows by adapter
 * position. Choosing a driver sets result code 777, with the driver's fields as extras, and
 * finishes.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.renvotix.wyy.http.request.GetFreeJoinDriverVoApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.adapter.ChooseDriverAdapter;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseDriverActivity extends AppActivity implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private ChooseDriverAdapter mAdapter;
    private AppCompatTextView txt_nodata;

    //请求参数
    private int pageNumber = 1;//当前页
    private int pageSize = 15;//	每页条数
    /**
     * Server-reported total, compared with the adapter's item count to detect the last page.
     */
    private int allCount = 0;

    private List<RecordsBean> driverData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.choosedriver_activity;
    }

    @Override
    protected void initView() {
        txt_nodata=findViewById(R.id.txt_nodata);
        txt_nodata.setText("暂时没有司机哦！");
        UIUtils.setTextViewDrawable(getContext(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);
        // 设置刷新监听
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        // Load-more starts only from an explicit pull-up.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mAdapter = new ChooseDriverAdapter(this); // 创建适配器
        mAdapter.setOnItemClickListener(this);
        // Only the call icon and the choose button respond, since whole-row taps reach
        // onItemClick, which has an empty body.
        mAdapter.setOnChildClickListener(R.id.img_call,this);
        mAdapter.setOnChildClickListener(R.id.tv_choose,this);
        mRecyclerView.setAdapter(mAdapter); // 设置适配器
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        try {
            EasyHttp.post(this)
                    .api(new GetFreeJoinDriverVoApi()
                            .setAccessToken(AppApplication.token!=null&&!AppApplication.token.equals("")?AppApplication.token:"null")
                            .setpageSize(pageSize)
                            .setpageNumber(pageNumber)
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {

                        @Override
                        public void onSucceed(ResultClassBean data) {
                            if (OnTokenInvalid.doIt(ChooseDriverActivity.this, data)){
                                return;
                            }
                            if (data.getCode() == 200) {
                                allCount = data.getResult().getTotalElements();
                                // A load-more appends, while a refresh or the first load replaces
                                // the whole list.
                                if (!mRefreshLayout.isLoading()) {
                                    driverData.clear();
                                }
                                driverData.addAll(data.getResult().getRecords());
                                mAdapter.setData(driverData);
                                setNoData();
                            }
                            if (mRefreshLayout.isLoading()) {//加载
                                // For example, with 20 drivers in total and pageSize 15, page 1
                                // gives 15, which is less than 20. Page 2 adds 5 to reach 20,
                                // which is at least 20, so no more pull-ups are offered.
                                mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                            // Both gestures are finished because the callback does not know which
                            // one triggered the request.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // The check works on the exception's text. A failure whose string form
                            // contains CancelException gets a server-connection toast, and other
                            // failures get only the base class handling.
                            if (e.toString().contains("CancelException")){
                                toast("服务器连接异常");
                            }
                            // A failed load-more puts back the page it asked for.
                            if (mRefreshLayout.isLoading()) pageNumber--;
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        } catch (Exception e) {
            // A request that throws while being built is only logged, and the refresh gesture is
            // left running.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position) {
    }

    private void setNoData() {
        // Shows the "no drivers" text in place of the list whenever the adapter is empty.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber++;
        getData();
    }

    @Override
    public void onChildClick(@NonNull RecyclerView recyclerView, @NonNull View childView, int position) {
        // finish() does not return, so execution continues into the block below, which acts only
        // on img_call.
        if (childView.getId()==R.id.tv_choose){
            Intent intent=new Intent(this,DaiJieDanActivity.class);
            // All four extras come from the row at the tapped position, and the caller receives
            // them with result code 777.
            intent.putExtra("id",driverData.get(position).getDriverId());
            intent.putExtra("name",driverData.get(position).getDriverName());
            intent.putExtra("num",driverData.get(position).getVehicleNum());
            intent.putExtra("approvedLoad",driverData.get(position).getApprovedLoad());
            setResult(777,intent);
            finish();
        }
        // Any exception in the call path, such as a position outside driverData, ends in the
        // phone-missing toast.
        try {
            // Handles only clicks that come from this screen's own list.
            if (recyclerView ==mRecyclerView){
                if (childView.getId()==R.id.img_call){
                    final String phone = driverData.get(position).getDriverPhone();
                    // Only a null number is rejected here, so an empty string still opens the
                    // dialog.
                    if (phone==null){
                        toast("未获取到手机号");
                        return;
                    }
                    // The dialog shows the number itself as its message, and dialing happens only
                    // after confirmation.
                    new MessageDialog.Builder(this)
                            .setTitle("拨打电话")
                            .setMessage(phone)
                            .setConfirm("拨打")
                            .setCancel("取消")
                            .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.blue))
                            .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.blue))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {//拨打电话
                                    ToolUtils.callPhone(phone,ChooseDriverActivity.this);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {//取消
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

        } catch (Exception e) {
            toast("未获取到手机号");
        }
    }
}
