/*
 * Lists RecordsBean entries page by page in a pull-to-refresh list, using a POST request filtered
 * by a fixed driver status. A refresh, or a return from the detail screen with the reload code,
 * goes back to page one and replaces the list. A pull-up moves to the next page and appends to it.
 * The callback tells these cases apart by whether the refresh layout is in its loading state. The
 * shared mData list backs the adapter, so click positions index straight into it. Tapping a row
 * opens a detail screen, and tapping its call icon opens a dialog that dials the platform's or the
 * cargo owner's phone.
 */
package com.renvotix.wyy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.GetQuotedorderGoodsApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.activity.HuoYuanXiangQingSiJiActivity;
import com.renvotix.wyy.ui.adapter.HomeSijiListAdapter;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 我的抢单
 */
public final class MyQuationFragment extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener,
        BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private HomeSijiListAdapter mAdapter;
    private AppCompatTextView txt_nodata;
    /**
     * Backing list handed to the adapter on every success; a replacing reply clears it and a
     * load-more appends to it, so its indices always match adapter positions.
     */
    private List<RecordsBean> mData = new ArrayList<>();
    /**
     * One-based page to request next; onRefresh and the detail-screen reload set it to 1,
     * onLoadMore adds one, and a failed load-more takes that step back.
     */
    private int pageNumber = 1;
    /**
     * Rows asked for per page; with 15 and a server total of 32, pages 1, 2 and 3 bring 15, 15 and
     * 2 rows.
     */
    private int pageSize = 15;
    /**
     * Total row count the server last reported, compared with the adapter's count to decide
     * whether pull-up has reached the end.
     */
    private int allCount = 0;
    /**
     * Driver-state filter; set by the String constructor and read again from the arguments in
     * initData.
     */
    private String status;
    /**
     * The status is sent as the driverState filter on every request and stays fixed for the life
     * of this fragment. It is kept in the arguments, so a fragment the system recreates has it too.
     */
    public MyQuationFragment(String _status) {
        this.status = _status;
        Bundle args = new Bundle();
        args.putString("status", _status);
        setArguments(args);
    }
    /**
     * Empty constructor the system uses when it recreates the fragment; it sets no field, so
     * status then comes only from the arguments read in initData.
     */
    public MyQuationFragment() {
    }
    public static MyQuationFragment newInstance(String _status) {
        return new MyQuationFragment(_status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myquotation_fragment;
    }

    @Override
    protected void initView() {
        // The empty-state text and its image are set once here; setNoData later only toggles
        // visibility between this view and the list.
        txt_nodata = findViewById(R.id.txt_nodata);
        txt_nodata.setText("暂无抢单数据！");
        UIUtils.setTextViewDrawable(getContext(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);
        mRefreshLayout = findViewById(R.id.rl_status_refresh);
        mRecyclerView = findViewById(R.id.rv_status_list);
        // With auto load-more off, the next page is requested only by an explicit pull-up, which
        // calls onLoadMore.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mAdapter = new HomeSijiListAdapter(getAttachActivity());
        mAdapter.setOnItemClickListener(this);
        // Only the call icon inside each row is routed to onChildClick; taps elsewhere on the row
        // go to onItemClick.
        mAdapter.setOnChildClickListener(R.id.img_call, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Reading the filter from the arguments rather than trusting the field keeps it after
        // recreation through the empty constructor, before the first request goes out.
        status = getArguments().getString("status");
        getData();
    }

    /**
     * Sends one request for the current pageNumber and merges the reply into mData; initData,
     * onRefresh, onLoadMore and the detail-screen reload all go through here.
     */
    private void getData() {
        try {
            EasyHttp.post(this)
                    .api(new GetQuotedorderGoodsApi()
                            .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                            .setpageSize(pageSize)
                            .setpageNumber(pageNumber)
                            .setdriverState(status)
                    )
                    .request(new HttpCallback<ResultClassBean>(this) {
                        @Override
                        public void onSucceed(ResultClassBean data) {
                            // When the token check returns true, the callback stops here and none
                            // of the list, last-page or spinner updates below run.
                            if (OnTokenInvalid.doIt(getAttachActivity(), data)) return;
                            if (data.getCode() == 200) {
                                // Example: a total of 32 with 15 per page leaves 30 < 32 after
                                // page 2, so pull-up stays on; page 3 brings the count to 32 and
                                // the no-more-data state is set.
                                allCount = data.getResult().getTotal();
                                // While a load-more is running the page is appended; any other
                                // reply, such as the first load, a refresh or a reload, replaces
                                // the list.
                                if (!mRefreshLayout.isLoading()) {
                                    mData.clear();
                                }
                                mData.addAll(data.getResult().getRecords());
                                mAdapter.setData(mData);
                                // Runs after the adapter has the new list, so an empty first page
                                // shows the empty-state text instead of the list.
                                setNoData();
                            }
                            // 判断上拉加载时是否还有加载更多的数据
                            if (mRefreshLayout.isLoading()) {
                                // 判断是否还有加载下一页的意义吗？
                                mAdapter.setLastPage(mAdapter.getItemCount() >= allCount);
                                // 判断是否能否加载更多？
                                mRefreshLayout.setNoMoreData(mAdapter.isLastPage());
                            }
                            // Both finish calls run after every reply, a non-200 code included, so
                            // whichever of the refresh or load-more animations is active is
                            // stopped.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // This toast appears only when the exception's text names
                            // CancelException; other failures get only what super.onFail does.
                            if (e.toString().contains("CancelException")) {
                                toast("服务器连接异常");
                            }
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

    /**
     * Chooses between list and empty-state text from the adapter's count, so it must run after
     * mAdapter.setData.
     */
    private void setNoData() {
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
        // Going back to page 1 and clearing the no-more-data state lets pull-up work again after a
        // list that had reached its end.
        pageNumber = 1;
        mRefreshLayout.setNoMoreData(false);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so getData asks for the next page; onFail takes
        // it back if that request fails.
        pageNumber += 1;
        getData();
    }

    /**
     * BaseAdapter.OnItemClickListener
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Position indexes mData directly because the adapter was given that same list.
        Intent i = new Intent(getAttachActivity(), HuoYuanXiangQingSiJiActivity.class);

        // The whole record goes in "data" and its goods id separately in "id".
        i.putExtra("data", mData.get(position));
        i.putExtra("id", mData.get(position).getGoodId());
        startActivityForResult(i,(resultCode, data) -> {
            // Result code 666 from the detail screen reloads the list from the first page, as a
            // refresh does.
            if (resultCode==666){
                pageNumber = 1;
                mRefreshLayout.setNoMoreData(false);
                getData();
            }
        });
    }


    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Only clicks coming from this fragment's own list are handled.
        if (recyclerView == mRecyclerView) {
            switch (childView.getId()) {
                case R.id.img_call:
                    String title = "";
                    String mobile = "";
                    // A business value of "1" takes name and phone from the platform info; any
                    // other value, null included, takes the company name and mobile from the cargo
                    // owner info.
                    if ("1".equals(mData.get(position).getBusiness())) {
                        title = mData.get(position).getPlatformInfoVo().getCompanyName();
                        mobile = mData.get(position).getPlatformInfoVo().getCompanyPhone();
                    } else {
                        title = mData.get(position).getCargoOwnerInfoVo().getCompanyName();
                        mobile = mData.get(position).getCargoOwnerInfoVo().getMobile();
                    }
                    // The anonymous listener can read only effectively final locals, and mobile is
                    // assigned more than once, so a final copy is made for onConfirm.
                    String finalMobile = mobile;
                    new MessageDialog.Builder(getContext())
                            .setTitle(title)
                            .setMessage(mobile)
                            // 确定按钮文本
                            .setConfirm("拨打")
                            .setCancel("取消")
                            .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.blue))
                            .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.blue))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Dials the copied number through ToolUtils with the host
                                    // activity.
                                    ToolUtils.callPhone(finalMobile, getActivity());
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    break;
                default:
                    break;
            }
        }
    }
}
