/*
 * Shows the driver's orders for one state filter taken from the launching intent, fetched from the
 * server ten at a time. Pull-down refresh, pull-up load more, an EventBus "yd" message and the
 * first load all go through getData, whose callback replaces the list unless a load-more is in
 * progress, in which case it appends. The shared pageNumber is moved by the refresh handlers,
 * undone by a failed load-more, and reset to 1 on pause or before opening a detail screen;
 * onRestart then auto-refreshes. A row tap or either action button opens a detail screen chosen by
 * the order state, and the phone icon offers a call to the order's contact.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.renvotix.wyy.http.request.GetSiJiDingDanListApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.adapter.DingDanSijiListAdapter;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.MessageEvent;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车主端 订单列表
 */

public class DingDanSiJiListActivity extends AppActivity implements OnRefreshLoadMoreListener, BaseAdapter.OnChildClickListener, BaseAdapter.OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private DingDanSijiListAdapter mAdapter;
    /**
     * Backing list handed to the adapter on every success: cleared and refilled on refresh,
     * extended on load-more.
     */
    private List<RecordsBean> mData = new ArrayList<>();
    private AppCompatTextView txt_noData;
    private TitleBar titleBar;

    /**
     * One-based page index sent with each request, incremented before a load-more request is sent.
     */
    private int pageNumber = 1;
    private String orderStates;
    /**
     * Total record count reported by the server, compared with the adapter's item count to decide
     * whether more pages exist.
     */
    private int allCount = 0;
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yundan_list;
    }

    @Override
    protected void initView() {
        txt_noData = findViewById(R.id.txt_noData);//用于显示在无数据时
        txt_noData.setText("没有运单信息哦！");
        UIUtils.setTextViewDrawable(getContext(), txt_noData, R.mipmap.common_list_null, 172, 108, false, true,
                false, false);
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        // Pages beyond the first are only requested when the user actually pulls up, not when the
        // list is scrolled to its end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRecyclerView = findViewById(R.id.rv_status_list);
        titleBar = findViewById(R.id.title);

        // The value goes to the server unchanged. A comma list like "4,5" asks for several states
        // at once. A missing or unknown value gets the generic title.
        orderStates = getIntent().getStringExtra("orderStates");
        if("0".equals(orderStates)){
            titleBar.setTitle("待接单");
        }else if("1".equals(orderStates)){
            titleBar.setTitle("待装货");
        }else if("2".equals(orderStates)){
            titleBar.setTitle("运输中");
        }else if("3".equals(orderStates) ){
            titleBar.setTitle("待审核");
        }else if("4,5".equals(orderStates)){
            titleBar.setTitle("已签收");
        }else if("-1".equals(orderStates)){
            titleBar.setTitle("已取消");
        }else{
            titleBar.setTitle("运单列表");
        }
        mAdapter = new DingDanSijiListAdapter(this);
        // Row taps and the three child views all route back here; onChildClick tells the call icon
        // apart from the two action buttons.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnChildClickListener(R.id.img_call, this);
        mAdapter.setOnChildClickListener(R.id.txt_caozuo1, this);
        mAdapter.setOnChildClickListener(R.id.txt_caozuo2, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly; it uses whatever
     * pageNumber currently holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.message.equals("yd")){
            Log.d("PushMessageReceiver","运单刷新了");
            getData();
        }
    }

    private void getData() {
        // Without user info no request is sent, and a pull gesture that reached here is finished.
        if(AppApplication.info == null){
            toast("网络忙，请重启App重试");
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        // When the token is null or empty, the literal string "null" is sent as the access token.
        EasyHttp.post(this)
                .api(new GetSiJiDingDanListApi()
                        .setAccessToken(AppApplication.token != null&&!AppApplication.token.equals("")?AppApplication.token:"null")
                        .setUserId(AppApplication.info.getId())
                        .setorderStates(orderStates)
                        .setpageSize(10)
                        .setpageNumber(pageNumber)
                )
                .request(new HttpCallback<ResultClassBean>(this) {
                    @Override
                    public void onSucceed(ResultClassBean data) {
                        if (OnTokenInvalid.doIt(DingDanSiJiListActivity.this, data))
                            return;
                        if(data.getCode() == 200 && data.getResult() != null){
                            allCount = data.getResult().getTotal();
                            // isLoading is true only during a pull-up, so a refresh or event
                            // reload replaces the list while a load-more appends to it.
                            if(!mRefreshLayout.isLoading()){
                                mData.clear();//如果不是在加载更多就清空列表
                            }
                            mData.addAll(data.getResult().getRecords());
                            mAdapter.setData(mData);
                            setNoData();
                        }else{
                            if(data.getMessage() != null){
                                toast(data.getMessage());
                            }
                            setNoData();
                        }
                        if (mRefreshLayout.isLoading()) {
                            // For example, with a total of 23 and pages of 10, after the third
                            // page the count reaches 23 ≥ 23, so pull-up is disabled with a
                            // no-more-data footer.
                            mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                            mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                        }
                        // Both finish calls run after every response, so whichever indicator is
                        // showing stops.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Only cancellation errors get this extra message; other failures are left
                        // to the base callback.
                        if(e.toString().contains("CancelException")){
                            toast("服务器连接异常");
                        }
                        // A failed pull-up puts back the page it asked for.
                        if (mRefreshLayout.isLoading()) pageNumber--;
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * {@link BaseAdapter.OnItemClickListener}
     *
     * @param recyclerView RecyclerView对象
     * @param itemView     被点击的条目对象
     * @param position     被点击的条目位置
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        toDetails(position);
    }

    private void toDetails(int position) {
        //跳转 运单详情
        Intent i;
        // Orders in state 0 go to DaiJieDanActivity tagged "djd"; every other state goes to the
        // driver detail screen tagged "dd".
        if(mData.get(position).getOrderState() == 0){
            i = new Intent(this, DaiJieDanActivity.class);
            i.putExtra("type","djd");
        }else{
            i = new Intent(this, DingDanXiangQingSiJiActivity.class);
            i.putExtra("type","dd");
        }
        i.putExtra("data", mData.get(position));
        // Paging restarts at 1 so that the auto-refresh in onRestart reloads from the first page
        // when the user comes back.
        pageNumber = 1;
        currentPosition = position;
        // The result callback is empty; the list is brought up to date by onRestart instead.
        startActivityForResult(i, (resultCode, data) -> {

        });
    }

    /**
     * {@link BaseAdapter.OnChildClickListener}
     *
     * @param recyclerView RecyclerView对象
     * @param childView    被点击的子View对象
     * @param position     被点击的条目位置
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if(childView.getId() == R.id.img_call){
            try {
                String mobile;
                String title;
                // Business "1" takes the contact from the platform info, any other value from the
                // cargo owner. A null anywhere in either chain throws, and the catch below shows
                // the exception text instead of the dialog.
                if(mData.get(position).getBusiness().equals("1")){
                    mobile = mData.get(position).getPlatformInfoVo().getCompanyPhone();
                    title = mData.get(position).getPlatformInfoVo().getCompanyName();
                }else{
                    mobile = mData.get(position).getCargoOwnerInfoVo().getMobile();
                    title = mData.get(position).getCargoOwnerInfoVo().getCompanyName();
                }
                new MessageDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(mobile)
                        // 确定按钮文本
                        .setConfirm("拨打")
                        .setCancel("取消")
                        .setTextColor(R.id.tv_ui_cancel,getResources().getColor(R.color.blue))
                        .setTextColor(R.id.tv_ui_confirm,getResources().getColor(R.color.blue))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The dialog offers the number as its message and hands it to
                                // ToolUtils.callPhone on confirm.
                                ToolUtils.callPhone(mobile,DingDanSiJiListActivity.this);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }catch (Exception e){
                toast(e.toString());
            }
        }else{
            // Both action buttons open the same detail screen as a row tap.
            toDetails(position);
        }

    }

    /**
     * 当下拉刷新的时候回调
     *
     * @param refreshLayout RefreshLayout对象
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and clears the no-more-data state so that pull-up works again
        // after the last page was reached.
        pageNumber = 1;
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

    /**
     * 当上拉加载的时候回调
     *
     * @param refreshLayout RefreshLayout对象
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // If the request fails, onFail steps this back, so the same page is requested on the next
        // pull.
        pageNumber ++ ;
        getData();
    }

    /**
     * 在无数据时显示
     */
    private void setNoData(){
        // Swaps the list for the empty-state text whenever the adapter holds no items, including
        // after a failed or non-200 response that leaves it empty.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            txt_noData.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            txt_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pageNumber = 1;//离开页面时页码重置为第一页
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on this screen, the list is refreshed from page 1 to match the page reset above.
        mRefreshLayout.autoRefresh();
    }
}
