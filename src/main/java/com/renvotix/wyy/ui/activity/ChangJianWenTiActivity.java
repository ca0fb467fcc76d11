/*
 * Lists question categories in pages from GetMsgCustCategoryList, with pull-to-refresh to reload
 * from page one and pull-up to load the next page. getData is the single request path. Its
 * callback checks whether the refresh layout is loading to tell a load-more from a refresh, then
 * appends to or replaces guiZeData. pageNumber moves before each request and steps back when a
 * load-more fails. Tapping a row opens ChangJianWenTiContentActivity with that category's id and
 * title.
 */
package com.renvotix.wyy.ui.activity;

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
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.http.request.GetMsgCustCategoryList;
import com.renvotix.wyy.http.response.Content;
import com.renvotix.wyy.http.response.MsgCustCategoryListBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.ui.adapter.MsgCustCategoryListAdapter;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 常见问题主页
 */
public class ChangJianWenTiActivity extends AppActivity implements BaseAdapter.OnChildClickListener, OnRefreshLoadMoreListener {

    private WrapRecyclerView rv_cjwt;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatTextView txt_nodata;
    private MsgCustCategoryListAdapter mAdapter;
    /**
     * Holds every loaded page in order. The same list is given to the adapter, so click positions
     * index straight into it.
     */
    private List<Content> guiZeData = new ArrayList<>();
    /**
     * The page number is 1-based; a refresh resets it to 1 and each load-more adds 1.
     */
    private int pageNumber = 1;
    private int pageSize = 15;
    /**
     * This is the server's total count, compared with the adapter's item count to decide whether
     * the last page has been reached.
     */
    private int allCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.changjianwenti_activity;
    }

    @Override
    protected void initView() {
        txt_nodata = findViewById(R.id.txt_nodata);
        txt_nodata.setText("暂无数据！");
        UIUtils.setTextViewDrawable(getContext(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);

        rv_cjwt = findViewById(R.id.rv_cjwt);
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        // With auto load-more off, the next page is fetched only on an explicit pull-up.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mAdapter = new MsgCustCategoryListAdapter(this, "");
        mAdapter.setOnChildClickListener(R.id.item_guize_list, this);
        rv_cjwt.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData(){
        try {
            // When AppApplication.token is null or empty, the literal string "null" is sent as the
            // access token.
            EasyHttp.get(this)
                    .api(new GetMsgCustCategoryList()
                            .setAccessToken(AppApplication.token!=null&&!AppApplication.token.equals("")?AppApplication.token:"null")
                            .setPageNumber(pageNumber)
                            .setPageSize(pageSize))
                    .request(new HttpCallback<MsgCustCategoryListBean>(this) {
                        @Override
                        public void onSucceed(MsgCustCategoryListBean data) {
                            // When OnTokenInvalid.doIt returns true for this response, the rest of
                            // the handling is skipped.
                            if(OnTokenInvalid.doIt(ChangJianWenTiActivity.this,data))return;
                            if(data.getCode() == 200){
                                // A refresh replaces the list, while a load-more in progress
                                // appends its page to what is already there.
                                if(!mRefreshLayout.isLoading()){
                                    guiZeData.clear();
                                }
                                allCount = data.getResult().getTotalElements();
                                guiZeData.addAll(data.getResult().getContent());
                                mAdapter.setData(guiZeData);
                                setNoData();
                            }
                            if(mRefreshLayout.isLoading()){
                                // For example, with a page size of 15 and allCount 32, the third
                                // load-more brings the adapter to 32 items. Since 32 >= 32, the
                                // page is marked last and no more data is offered.
                                mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                            // Both indicators are finished whichever one started the request,
                            // since only one is active at a time.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // A failed load-more takes its page back, so the next pull asks for it again.
                            if (mRefreshLayout.isLoading()) {
                                pageNumber--;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        }catch (Exception e){
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        Intent intent = new Intent(this, ChangJianWenTiContentActivity.class);
        // The position indexes guiZeData, the list shown by the adapter, so id and title come from
        // the tapped row.
        intent.putExtra("id", guiZeData.get(position).getId());
        intent.putExtra("title", guiZeData.get(position).getCategoryMess());
        startActivity(intent);
    }

    private void setNoData(){
        if (mAdapter.getCount() == 0) {
            rv_cjwt.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);
        } else {
            rv_cjwt.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page and the no-more-data flag are reset before fetching, so a list that reached its
        // end can be paged again.
        pageNumber = 1;
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page moves forward before the request; onFail moves it back if this load-more fails.
        pageNumber++;
        getData();
    }
}
