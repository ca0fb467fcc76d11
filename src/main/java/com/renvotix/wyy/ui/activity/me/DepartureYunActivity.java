/*
 * Lists the user's waybills ten per page with pull-to-refresh and a manual pull-up to load more,
 * and lets the user start a departure record from one. getData fetches the current pageNumber, and
 * its callback replaces beanData or adds to it depending on whether a load-more is running.
 * onRefresh and onLoadMore set pageNumber before they call getData. Tapping a waybill whose
 * departure count is 1 only shows a toast. Any other waybill opens DepartureDetailActivity with
 * its fields filled in, and this screen then closes.
 */
package com.renvotix.wyy.ui.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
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
import com.renvotix.wyy.http.request.GetDepartureYunApi;
import com.renvotix.wyy.http.response.DepartureYunBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.ui.adapter.DepartureYunAdapter;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 出车申请
 */

public class DepartureYunActivity extends AppActivity
        implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {

    /**
     * Its isLoading state tells the callback whether a reply belongs to a load-more, which adds to
     * the list, or to a first load or refresh, which replaces it.
     */
    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;

    private AppCompatTextView  tvNoData;
    private DepartureYunAdapter mAdapter;
    //存放数据集合
    private List<DepartureYunBean.Result.Records>beanData = new ArrayList<>();
    /**
     * This is the 1-based page index. onRefresh resets it to 1, onLoadMore raises it, and a failed
     * load-more request lowers it again.
     */
    private int pageNumber = 1;
    /**
     * This is the total waybill count sent with the latest page. It decides when the adapter holds
     * the last page.
     */
    private int allCount =0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_departure_yun;
    }

    @Override
    protected void initView() {
        tvNoData = findViewById(R.id.txt_noData);
        tvNoData.setText("暂时没有运单，请联系相关人员进行派单！");

        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mRefreshLayout.finishLoadMore();
        // With auto load-more off, a new page is asked for only when the user pulls up at the
        // bottom.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mAdapter = new DepartureYunAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The listener is set only after the adapter is attached, so any reply finds mAdapter
        // ready.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 开启越界回弹功能
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected void initData() {
        getData();

    }

    /**
     * 分页获取运单
     */
    private void getData(){

        try {
            EasyHttp.get(this)
                    .api(new GetDepartureYunApi()
                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("")?AppApplication.token:"null")
                            .setPageSize(10)
                            .setPageNumber(pageNumber))
                    .request(new HttpCallback<DepartureYunBean>(this) {
                        @Override
                        public void onStart(Call call) {
                        }

                        @Override
                        public void onEnd(Call call) {

                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onSucceed(DepartureYunBean data) {
                            //token失效时不再处理结果
                            if (OnTokenInvalid.doIt(DepartureYunActivity.this,data)){
                                return;
                            }
                            // Only code 200 changes beanData. Any other code leaves the list and
                            // pageNumber as they are and only ends the animations below.
                            if (data.getCode() == 200) {
                                //获取数据总条数
                                allCount = data.getResult().getTotal();
                                // A first load or a refresh clears the list before adding. A
                                // load-more keeps it, so pages 1 and 2 together give 20 rows.
                                if (!mRefreshLayout.isLoading()) {
                                    beanData.clear();
                                }
                                beanData.addAll(data.getResult().getRecords());
                                mAdapter.setData(beanData);
                                setNoData();
                            }
                            // After a load-more, the flag is set once the items reach the total.
                            // With allCount 12, page 2 brings the count to 12, so no-more-data is
                            // set and further pulls stop.
                            if (mRefreshLayout.isLoading()) {
                                mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                            // Both finish calls run whatever the result, so whichever animation is
                            // running ends.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Only an exception whose text contains CancelException shows a toast.
                            // Every failure still reaches the superclass handler first.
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
            // If building or sending the request throws, the trace is printed and nothing on
            // screen changes.
            e.printStackTrace();
        }
    }

    //根据数据切换列表和空数据提示
    private void setNoData(){
        // An empty adapter hides the list and shows the hint to contact staff for a dispatch.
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
        //获取该对象数据
        DepartureYunBean.Result.Records  departureYunBean=beanData.get(position);

        // A departure count of exactly 1 blocks the jump and tells the user to add to the existing
        // detail on the previous page. Any other count opens the detail screen.
        if (departureYunBean.getOrderDepartureCount() ==1){

            toast("该运单已有出车明细，请在上个页面进行补充");
        }else {

            //传递orderId
            Intent intent = new Intent(this,DepartureDetailActivity.class);
            // The detail screen gets the waybill's own id under the key orderId.
            intent.putExtra("orderId",departureYunBean.getId());
            //传递司机、押运员、车牌号、货品类型、运输货物量、毛重量、实际货物量

            intent.putExtra("nickName",departureYunBean.getDriverName());
            intent.putExtra("supercargoName",departureYunBean.getSupercargoName());
            intent.putExtra("vehicleNum",departureYunBean.getVehicleNum());
            intent.putExtra("goodSubType",departureYunBean.getGoodSubType());
            intent.putExtra("transGoodWeight",departureYunBean.getTransGoodWeight());
            intent.putExtra("grossWeight",departureYunBean.getGrossWeight());

            intent.putExtra("realGoodWeight",departureYunBean.getRealGoodWeight());
            // Each time is cut to its first 10 characters, so a 19-character value keeps only 10.
            // An empty time or one shorter than 10 characters is not passed at all, and the detail
            // screen then gets no startTime or endTime extra.
            String time1 = departureYunBean.getLoadingTime();
            if (!TextUtils.isEmpty(time1)&&time1.length()>=10) {
                time1 = time1.substring(0, 10);
                intent.putExtra("startTime",time1);
            }
            String time2 = departureYunBean.getDischargeTime();
            if (!TextUtils.isEmpty(time2)&&time2.length()>=10) {
                time2 = time2.substring(0, 10);
                intent.putExtra("endTime",time2);
            }
            startActivity(intent);
            // This list closes once the detail screen opens, so going back skips it.
            finish();
        }
    }

    /**
     * {@link OnRefreshLoadMoreListener}
     * 刷新监听
     * @param refreshLayout RefreshLayout对象，可以拿到一堆操作的方法
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This resets to page 1 and clears the no-more-data state, so pulling up works again after
        // a refresh.
        pageNumber = 1;
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

    /**
     * 加载更多监听
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request, and onFail lowers it again if that page
        // fails.
        pageNumber++;
        getData();
    }
}
