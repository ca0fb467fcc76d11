/*
 * Shows the user's messages as a paged list with pull-to-refresh and pull-to-load-more. pageNumber
 * and pageSize drive each GetMessageApi request: onRefresh resets to page 1, onLoadMore moves one
 * page on, and both then call getData. The reply handler checks whether the refresh layout is
 * loading more to choose between replacing and appending mData. It then passes the list to the
 * adapter and switches between the list and the no-data text.
 */
package com.renvotix.wyy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.request.GetMessageApi;
import com.renvotix.wyy.http.response.Content;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ZiXunFanKuiBean;
import com.renvotix.wyy.ui.adapter.MsgListAdapter;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 消息
 */
public final class MessageActivity extends AppActivity implements OnRefreshLoadMoreListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private MsgListAdapter mAdapter;
    private AppCompatTextView txt_nodata;
    /**
     * Holds every page loaded so far; the whole list is handed to the adapter on each successful
     * reply.
     */
    private List<Content> mData = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * Number of items asked for per page; a reply with fewer than this marks the end of the list.
     */
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    protected void initView() {
        txt_nodata = findViewById(R.id.txt_nodata);
        txt_nodata.setText("暂无消息");
        UIUtils.setTextViewDrawable(getContext(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        // Load-more starts only when the user pulls up, not when the list is scrolled to its end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mAdapter = new MsgListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.get(this)
                .api(new GetMessageApi()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                        .setpageNumber(pageNumber)
                        .setpageSize(pageSize)
                )
                .request(new HttpCallback<ZiXunFanKuiBean>(this) {
                    @Override
                    public void onSucceed(ZiXunFanKuiBean data) {
                        if (OnTokenInvalid.doIt(MessageActivity.this, data)) return;
                        if (data.getCode() == 200 && data.getResult() != null) {
                            List<Content> content = data.getResult().getContent();
                            // A load-more appends the page; a refresh or the first load replaces the list.
                            if (!mRefreshLayout.isLoading()) {
                                mData.clear();
                            }
                            if (content != null) {
                                mData.addAll(content);
                            }
                            mAdapter.setData(mData);
                            setNoData();
                            // The page carries no total, so a short page is the last one.
                            if (mRefreshLayout.isLoading()) {
                                // Example: with pageSize 15, a page of 7 items sets the last-page
                                // mark and turns on no-more-data, while a full page of 15 leaves
                                // load-more available.
                                mAdapter.setLastPage(content == null || content.size() < pageSize);
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                        } else if (data.getMessage() != null) {
                            toast(data.getMessage());
                        }
                        // Both are finished because the request may have come from either gesture.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (e.toString().contains("CancelException")) {
                            toast("服务器连接异常");
                        }
                        // A failed load-more takes its page back, so the next pull asks for it again.
                        if (mRefreshLayout.isLoading()) {
                            // Example: a failed pull for page 3 sets pageNumber back to 2, so the
                            // next pull asks for page 3 again.
                            pageNumber--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void setNoData() {
        // Decides by the adapter's count, so an empty first page or a refresh that returns nothing
        // shows the no-data text.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        // Clears the end mark set by an earlier short page, so load-more works again after a
        // refresh.
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the page number changes here; whether the reply appends or replaces is decided in
        // getData's reply handler.
        pageNumber += 1;
        getData();
    }
}
