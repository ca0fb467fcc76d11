/*
 * Shows past departure records from the server ten per page, with pull-to-refresh and a manual
 * pull-up to load more. initView wires the refresh layout, list and adapter, initData asks for the
 * first page, and onRefresh and onLoadMore set pageNumber before each call to getData. The request
 * callback replaces or extends beanData, hands it to the adapter, and then ends the refresh or
 * load-more animation. onItemClick reads beanData by position to open DepartureDetailActivity with
 * that record's orderId. The title bar's right button opens DepartureYunActivity.
 */
package com.renvotix.wyy.ui.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.renvotix.wyy.http.request.GetDepartureDetailHistoryApi;
import com.renvotix.wyy.http.response.DepartureDetailHistoryBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.ui.adapter.DepartureDetailHistoryAdapter;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 历史出车记录
 */
public class DepartureDetailHistoryActivity extends AppActivity implements
        OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener,OnTitleBarListener {

    /**
     * Its own loading state (isLoading) is what the callback uses to tell a load-more reply from a
     * first load or a refresh.
     */
    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;

    private AppCompatTextView tvNoData;
    private DepartureDetailHistoryAdapter mAdapter;
    /**
     * This is the 1-based page index sent with each request. onRefresh resets it to 1, onLoadMore
     * raises it, and a failed load-more lowers it again.
     */
    private int pageNumber=1;
    /**
     * This is the total record count the server sent with the latest page. It is compared with the
     * adapter's item count to find the last page: 25 records make three pages of ten.
     */
    private int allCount =0;

     //存放数据集合
    private List<DepartureDetailHistoryBean.Result.Records>beanData = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_departure_detail_history;
    }

    @Override
    protected void initView() {
        tvNoData = findViewById(R.id.tv_no_data);
        tvNoData.setText("暂无记录！");
        UIUtils.setTextViewDrawable(getContext(), tvNoData, R.mipmap.common_list_null,
                172, 108, false, true, false, false);
         //初始化列表和刷新控件
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mRefreshLayout.finishLoadMore();
        // With auto load-more off, the next page is asked for only when the user pulls up at the
        // bottom.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mAdapter = new DepartureDetailHistoryAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The listener is set only after the adapter is attached, so a refresh or load-more reply
        // always finds mAdapter ready.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // The first page loads with pageNumber still at 1.
        getData();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        //跳转出车申请中心
        startActivity(new Intent(DepartureDetailHistoryActivity.this,DepartureYunActivity.class));
    }

    /**
     * 分页获取出车记录
     */
    private void getData(){

        //每页请求多少条
        int pageSize =10;

        try {
            // The stored token is sent when it is set, and the literal text "null" is sent
            // otherwise.
            EasyHttp.get(this)
                    .api(new GetDepartureDetailHistoryApi()
                            .setAccessToken(AppApplication.token !=null &&!AppApplication.token.equals("")?AppApplication.token:"null")
                            .setPageSize(pageSize)
                            .setPageNumber(pageNumber))
                    .request(new HttpCallback<DepartureDetailHistoryBean>(this) {
                        @Override
                        public void onStart(Call call) {

                        }

                        @Override
                        public void onEnd(Call call) {

                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onSucceed(DepartureDetailHistoryBean data) {
                            //token失效时不再处理结果
                            if (OnTokenInvalid.doIt(DepartureDetailHistoryActivity.this,data)){
                                return;
                            }
                            // Only code 200 changes the list. For any other code during a
                            // load-more, the page number is taken back so the next pull asks for
                            // the same page.
                            if (data.getCode() == 200) {
                                //获取数据总条数
                                allCount = data.getResult().getTotal();
                                // A first load or a refresh replaces the list, and a load-more
                                // adds to it. For example, after pages 1 and 2 the list holds 20
                                // records, and a refresh clears it back to page 1's 10.
                                if (!mRefreshLayout.isLoading()) {
                                    beanData.clear();
                                }
                                beanData.addAll(data.getResult().getRecords());
                                mAdapter.setData(beanData);
                                setNoData();
                            } else if (mRefreshLayout.isLoading()) {
                                pageNumber--;
                            }
                            // Only a load-more updates the last-page flag. With allCount 25, the
                            // third page leaves 25 items, 25 >= 25, so no-more-data is set and
                            // further pulls stop.
                            if (mRefreshLayout.isLoading()) {
                                mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                            // Both finish calls run whatever the outcome, so whichever animation
                            // is running ends.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Only an exception whose text contains CancelException shows a toast.
                            // Other failures are left to the superclass handler.
                            if (e.toString().contains("CancelException")) {
                                toast("服务器连接异常");
                            }
                            // A failed load-more takes its page back, so the next pull asks for it again.
                            if (mRefreshLayout.isLoading()) {
                                pageNumber--;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        }catch (Exception e){
            // If building or sending the request throws, the trace is printed and the list stays
            // as it was.
            e.printStackTrace();
        }
    }

    //根据数据切换列表和空数据提示
    private void setNoData(){
        // An empty adapter hides the list and shows the hint text instead.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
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

        //点击传递对应数据跳转至详情中心
        Intent intent =new Intent(DepartureDetailHistoryActivity.this,DepartureDetailActivity.class);
                //获取该对象数据
        DepartureDetailHistoryBean.Result.Records  departureDetailBean=beanData.get(position);
        //传递orderId
        intent.putExtra("orderId",departureDetailBean.getOrderId());
        startActivity(intent);
    }

    /**
     * {@link OnRefreshLoadMoreListener}
     * 加载更多监听
     * @param refreshLayout RefreshLayout对象，可以拿到一堆操作的方法
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request, and onFail takes it back if that page fails.
        pageNumber++;
        getData();
    }

    /**
     * 刷新监听
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        // This clears the no-more-data state an earlier load-more may have set, so pulling up
        // works again after a refresh.
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

}
