/*
 * Lists consulting records page by page in a pull-to-refresh list, using a GET request, and a tap
 * opens the order details screen for the chosen record. Refresh and every resume go back to page
 * one and replace the list. A pull-up moves to the next page and the callback appends it, telling
 * the two cases apart by the refresh layout's loading state. The shared mData list backs the
 * adapter, so click positions index straight into it.
 */
package com.renvotix.wyy.ui.fragment;

import android.content.Intent;
import android.view.View;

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
import com.renvotix.wyy.app.TitleBarFragment;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.http.request.GetMsgConsultingList;
import com.renvotix.wyy.http.response.Content;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ZiXunFanKuiBean;
import com.renvotix.wyy.ui.activity.OrderDetailsActivity;
import com.renvotix.wyy.ui.adapter.ZiXunFanKuiFragmentAdapter;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

 public final class ZiXunFanKuiFragment extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener,
        BaseAdapter.OnItemClickListener  {

    private SmartRefreshLayout mRefreshLayout;
            private WrapRecyclerView mRecyclerView;
            private ZiXunFanKuiFragmentAdapter mAdapter;
            private AppCompatTextView txt_nodata;
    /**
     * Backing list given to the adapter; cleared on any reply that is not a load-more, and
     * appended to during a load-more.
     */
    private List<Content> mData = new ArrayList<>();
    /**
     * One-based page to request next; refresh and resume set it to 1, pull-up adds one, and a
     * failed load-more takes that step back.
     */
    private int pageNumber = 1;
    private int pageSize = 15;
    /**
     * Server's total element count from the last successful reply, compared with the adapter's
     * count to end pull-up.
     */
    private int allCount = 0;

    public static ZiXunFanKuiFragment newInstance() {
        return new ZiXunFanKuiFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.status_fragment;
    }

    @Override
    protected void initView() {
        txt_nodata = findViewById(R.id.txt_nodata);
        txt_nodata.setText("暂无咨询内容");
        UIUtils.setTextViewDrawable(getContext(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        // With auto load-more off, only an explicit pull-up calls onLoadMore.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mAdapter = new ZiXunFanKuiFragmentAdapter(getAttachActivity());
        mAdapter.setFlag(1);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Requests pageNumber with pageSize rows; the reply's content replaces or extends mData
     * depending on whether a load-more is running.
     */
    public void getData() {
        try {
            EasyHttp.get(this)
                    .api(new GetMsgConsultingList()
                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setpageNumber(pageNumber)
                            .setpageSize(pageSize)
                    )
                    .request(new HttpCallback<ZiXunFanKuiBean>(this) {
                        @Override
                        public void onSucceed(ZiXunFanKuiBean data) {
                            // When the token check returns true, nothing below runs, including the
                            // spinner finish calls.
                            if (OnTokenInvalid.doIt(getAttachActivity(), data)) return;
                            if (data.getCode() == 200) {
                                // Example: a total of 40 with 15 per page gives 30 < 40 after page
                                // 2, so pull-up stays on; page 3 reaches 40 and sets the
                                // no-more-data state.
                                allCount = data.getResult().getTotalElements();
                                // Only a load-more keeps the existing rows; other replies start
                                // the list over.
                                if (!mRefreshLayout.isLoading()) {
                                    mData.clear();
                                }
                                mData.addAll(data.getResult().getContent());
                                mAdapter.setData(mData);
                                // Must follow setData, since it chooses between list and empty
                                // text by the adapter's count.
                                setNoData();
                            }
                            // 判断上拉加载时是否还有加载更多的数据
                            if (mRefreshLayout.isLoading()) {
                                // 判断是否还有加载下一页的意义吗？
                                mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                                // 判断是否能否加载更多？
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                            // Both finish calls run on every reply, non-200 codes included, so the
                            // active animation always stops here.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // A failed load-more gives its page back, so the next pull-up asks
                            // for it again.
                            if (mRefreshLayout.isLoading()) {
                                pageNumber -= 1;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        } catch (Exception ex) {

        }
    }

    private void setNoData() {
        if (mAdapter.getCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
        }
    }

    /**
     * BaseAdapter.OnItemClickListener
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Six extras go to the details screen, with the type set to "zixun"; unlike the complaint
        // list, no orderId or orderNo is passed.
        Intent i = new Intent(getAttachActivity(), OrderDetailsActivity.class);
        i.putExtra("id", mData.get(position).getId());
        i.putExtra("status", mData.get(position).getHandleState());
        i.putExtra("describes", mData.get(position).getProblemType());
        i.putExtra("consultingNo", mData.get(position).getConsultingNo());

        i.putExtra("level",mData.get(position).getLevel());
        i.putExtra("type", "zixun");
        startActivity(i);
    }

    /**
     * OnRefreshLoadMoreListener
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 and clearing no-more-data lets pull-up work again after the end was
        // reached.
        pageNumber = 1;
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; onFail steps it back if this load-more fails.
        pageNumber += 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to page one and reloads, so returning from the details screen shows
        // current handling states; the no-more-data flag is cleared as well.
        pageNumber = 1;
        mRefreshLayout.setNoMoreData(false);
        getData();
    }
}
