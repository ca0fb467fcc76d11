/*
 * Shows one paged list of content items for the category id and title passed in the launching
 * intent, and opens a tapped item's link in BrowserActivity. initView wires the list, adapter and
 * refresh layout, and initData then makes the first request. getData is the only loader. A
 * pull-down resets pageNumber to 1 and replaces guiZeData, while a pull-up increments pageNumber
 * and appends. The success callback uses the refresh layout's isLoading state to tell which of the
 * two is running. guiZeData backs both the adapter and the click lookups.
 */
package com.renvotix.wyy.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.http.request.MsgCustMessldContent;
import com.renvotix.wyy.http.response.Content;
import com.renvotix.wyy.http.response.MsgCustCategoryListBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.ui.adapter.MsgCustCategoryListAdapter;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChangJianWenTiContentActivity extends AppActivity implements BaseAdapter.OnChildClickListener,
        OnRefreshLoadMoreListener {

    private String status;
    private TitleBar tb_cjwtcontent;
    private WrapRecyclerView rv_cjwt_content;
    private SmartRefreshLayout mRefreshLayout;
    private MsgCustCategoryListAdapter mAdapter;

    private AppCompatTextView txt_nodata;

    private int id;
    private String title;

    private List<Content> guiZeData = new ArrayList<>();
    private int pageNumber=1;//当前页
    private int pageSize=15;//每页条数
    /**
     * Total item count reported by the server, compared with the adapter's item count to decide
     * when paging is exhausted.
     */
    private int allCount=0;

    @Override
    protected int getLayoutId() {
        return R.layout.changjianwenticontent_activity;
    }

    @Override
    protected void initView() {
        txt_nodata=findViewById(R.id.txt_nodata);
        txt_nodata.setText("暂无数据！");
        UIUtils.setTextViewDrawable(getContext(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);
        tb_cjwtcontent=findViewById(R.id.tb_cjwtcontent);
        rv_cjwt_content=findViewById(R.id.rv_cjwt_content);
        // 设置刷新监听
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        // Load-more runs only on an explicit pull-up, not automatically when the list reaches its
        // end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mAdapter = new MsgCustCategoryListAdapter(this,"content"); // 创建适配器
        // Taps on the item_guize_list view inside a row are delivered to onChildClick with the
        // row's position.
        mAdapter.setOnChildClickListener(R.id.item_guize_list,this);
        rv_cjwt_content.setAdapter(mAdapter); // 设置适配器
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }



    private void getData() {
        try {
            // The category id and title are re-read from the intent on every request, and a
            // missing id is sent as 0.
            int  id=getIntent().getIntExtra("id",0);
            title=getIntent().getStringExtra("title");
            // The same title is also passed as the browser page title in onChildClick.
            tb_cjwtcontent.setTitle(title);
            // An absent or empty token is sent as the literal string "null".
            EasyHttp.get(this)
                    .api(new MsgCustMessldContent()
                            .setAccessToken(AppApplication.token!=null&&!AppApplication.token.equals("")?AppApplication.token:"null")
                            .setmsgCustCategoryId(id)
                            .setpageNumber(pageNumber)
                            .setpageSize(pageSize)
                    )
                    .request(new HttpCallback<MsgCustCategoryListBean>(this) {

                        @Override
                        public void onSucceed(MsgCustCategoryListBean data) {
                            // When the token check returns true, the callback stops here, before
                            // touching the list or finishing the refresh gestures.
                            if (OnTokenInvalid.doIt(ChangJianWenTiContentActivity.this, data)){
                                return;
                            }
                            if (data.getCode() == 200) {//获取成功
                                // Only a load-more keeps the existing items, so a refresh or the
                                // first load replaces them.
                                if (!mRefreshLayout.isLoading()) {
                                    guiZeData.clear();
                                }
                                allCount = data.getResult().getTotalElements();
                                guiZeData.addAll(data.getResult().getContent());
                                mAdapter.setData(guiZeData);
                                setNoData();
                            }
                            if (mRefreshLayout.isLoading()) {//加载
                                // For example, with 32 items in total and pageSize 15, pages 1 and
                                // 2 give 30, which is less than 32, so paging continues. Page 3
                                // adds 2 to reach 32, which is at least 32, so the last page is
                                // set and pull-up is switched off.
                                mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                            // Both finish calls run because the callback does not track which
                            // gesture started the request.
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
        } catch (Exception e) {
        }
    }

    /**
     * 显示无数据页面
     */
    private void setNoData() {
        // Swaps the list for the "no data" text whenever the adapter holds no items, including
        // after a refresh that returns an empty page.
        if (mAdapter.getCount() == 0) {
            rv_cjwt_content.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);
        } else {
            rv_cjwt_content.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildClick(@NonNull RecyclerView recyclerView, @NonNull View childView, int position) {//子item点击
        String url = guiZeData.get(position).getReplayMess();
        // The first character of replayMess is dropped before it is appended to the server host,
        // so "/help/a.html" becomes host + "help/a.html".
        BrowserActivity.start(this, EasyConfig.getInstance().getServer().getHost() + url.substring(1, url.length()), title);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        // Clears any earlier no-more-data state, so pull-up works again after the last page was
        // reached.
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNumber++;
        getData();
    }
}
