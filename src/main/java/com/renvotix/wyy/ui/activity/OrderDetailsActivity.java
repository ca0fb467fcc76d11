/*
 * Shows one work order passed in through Intent extras, loads its message list from the server,
 * and lets the user end the order, rate it, add a follow-up or open its related order. initView
 * binds the views and the list adapter; initData and onResume both call getData, which reads the
 * extras, sets the status title and visible panels, then posts one request chosen by type whose
 * successful result refills mData and lets setNoData choose between the list and the empty label.
 * Click handlers and the end and rate requests reuse the type and id that getData stores, so
 * getData must run before they do. TouchListener, distance and mid implement pinch-zoom and drag
 * for alter_img by transforming a Matrix.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.base.BaseDialog;
import com.renvotix.wyy.http.request.EndMsgComplaintApi;
import com.renvotix.wyy.http.request.EndMsgConsultingApi;
import com.renvotix.wyy.http.request.MsgCompalinteEvaluateApi;
import com.renvotix.wyy.http.request.MsgComplaintIdListApi;
import com.renvotix.wyy.http.request.MsgConsultingEvaluateApi;
import com.renvotix.wyy.http.request.OrderDetailsApi;
import com.renvotix.wyy.http.response.ConsultationTypeBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.ui.adapter.OrderdetailsAdapter;
import com.renvotix.wyy.ui.dialog.EvaluteDialog;
import com.renvotix.wyy.ui.dialog.MessageDialog;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;
import com.renvotix.wyy.widget.view.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

/**
 * 工单详情
 */
public class  OrderDetailsActivity extends AppActivity implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener,
        OrderdetailsAdapter.AlertImg {

    /**
     * Its right-hand title shows the order status that getData derives from the status extra.
     */
    private TitleBar od_tb;

    private AppCompatTextView
            od_tv_end,//工单结束
            tv_od_comit,//提交评价
            tv_od_append,//追评
            od_tv_consultingNo,//工单号
            od_tv_describes,//描述
            od_tv_correlationorder,//关联订单
            txt_nodata;

    private AndRatingBar
            od_arb_show,//评价显示
            arb_od_evalute;//评价

    private ScaleImageView alter_img;//图片弹窗

    private LinearLayout
            ll_od_evalute,//评价布局
            ll_od_end;

    private RelativeLayout rl_od_evalute;//评价后布局

    private WrapRecyclerView mRecyclerView;

    /**
     * Set by getData from the "type" extra: "zixun" selects the consultation endpoints in every
     * request, any other value selects the complaint endpoints, and "yichang" also enables the
     * related-order label.
     */
    private String type;

    /**
     * Existing rating from the "level" extra; a value above 0 means the order was already rated.
     */
    int level;

    /**
     * Only read for "yichang" orders; onClick forwards it as the "id" extra of the order details
     * screen.
     */
    String orderId;//接收订单id

    /**
     * 工单(咨询单)id
     */
    Long id;

    /**
     * 订单序列
     */
    String orderNo;

    /**
     * 适配器
     */
    private OrderdetailsAdapter mAdapter;

    /**
     * Single list reused by every load: it is cleared before refilling, so repeated loads replace
     * the entries rather than append to them.
     */
    private List<ConsultationTypeBean.Result> mData = new ArrayList<>();

    private int allCount = 0;

    private IRequestApi typeApi;

    /**
     * 弹窗
     */
    private EvaluteDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.orderdetails_activity;
    }

    @Override
    protected void initView() {
        // Looks up every view and attaches the adapter; the activity itself is handed to the
        // adapter and registered as its item-click listener, and image requests come back through
        // imgId.
        od_tb = findViewById(R.id.od_tb);

        od_tv_end = findViewById(R.id.od_tv_end);
        od_tv_describes = findViewById(R.id.od_tv_describes);
        od_tv_consultingNo = findViewById(R.id.od_tv_consultingNo);

        tv_od_comit = findViewById(R.id.tv_od_comit);
        od_arb_show = findViewById(R.id.od_arb_show);
        arb_od_evalute = findViewById(R.id.arb_od_evalute);
        tv_od_append = findViewById(R.id.tv_od_append);

        od_tv_correlationorder = findViewById(R.id.od_tv_correlationorder);

        txt_nodata = findViewById(R.id.txt_nodata);
        // The empty-state label is prepared once here, while setNoData decides after each load
        // whether it is visible.
        txt_nodata.setText("暂无数据");
        UIUtils.setTextViewDrawable(getContext(), txt_nodata, R.mipmap.common_list_null, 172, 108, false, true, false, false);

        mRecyclerView = findViewById(R.id.rv_status_list);
        mAdapter = new OrderdetailsAdapter(this, this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        ll_od_evalute = findViewById(R.id.ll_od_evalute);
        rl_od_evalute = findViewById(R.id.rl_od_evalute);
        ll_od_end = findViewById(R.id.ll_od_end);
        // Routes taps on these four views to onClick.
        setOnClickListener(od_tv_end, tv_od_comit, tv_od_append, od_tv_correlationorder);

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        try {
            Intent i = getIntent();
            // The id travels as an int extra (0 when absent) and is boxed to a Long, the form the
            // request builders and the follow-up screen receive; for example extra 57 becomes 57L.
            id =new Long( i.getIntExtra("id", 0) );
            int status = i.getIntExtra("status", 0);
            String describes = i.getStringExtra("describes");
            String consultingNo = i.getStringExtra("consultingNo");
            level = i.getIntExtra("level", 0);
            type = i.getStringExtra("type");

            // Only this type shows a related order; an orderNo of "123" is displayed as "YD123" in
            // blue, and that non-empty text is what later makes the label clickable.
            if (type.equals("yichang")) {
                orderId = i.getStringExtra("orderId");
                orderNo = i.getStringExtra("orderNo");
                if (orderNo != null) {
                    od_tv_correlationorder.setText("YD" + orderNo);
                    od_tv_correlationorder.setTextColor(getResources().getColor(R.color.blue));
                }
            }

            /*判断状态*/
            if (status == 1) {
                // Status 1 and 2 show red titles; status 3 hides the end-order bar and opens the
                // rating area; any other value leaves the title unchanged.
                od_tb.setRightTitle("待处理");
                od_tb.setRightTitleColor(getResources().getColor(R.color.red));
            } else if (status == 2) {
                od_tb.setRightTitle("处理中");
                od_tb.setRightTitleColor(getResources().getColor(R.color.red));
            } else if (status == 3) {
                od_tb.setRightTitle("已完结");
                ll_od_end.setVisibility(View.GONE);
                rl_od_evalute.setVisibility(View.VISIBLE);
                // An order rated earlier shows its stars read-only; otherwise the rating input is
                // revealed so the user can still rate it.
                if (level > 0) {//有评价
                    od_arb_show.setRating(level);
                } else if (status == 3) {//无评价
                    ll_od_evalute.setVisibility(View.VISIBLE);
                }
                od_tb.setRightTitleColor(getResources().getColor(R.color.black15));
            }

            /*数据填充*/
            od_tv_describes.setText(describes);
            // The number is shown with a "GD" prefix, so "889" appears as "GD889".
            od_tv_consultingNo.setText("GD" + consultingNo);


            // A missing or empty token is sent as the literal text "null", so the request always
            // carries a token value; the same substitution is repeated in every request below.
            if (type.equals("zixun")) {//咨询单
                EasyHttp.post(this)
                        .api(new OrderDetailsApi().setAccessToken((AppApplication.token == null || AppApplication.token.equals("")) ? "null" : AppApplication.token).setMsgConsultingId(id)).request(new HttpCallback<ConsultationTypeBean>(this) {
                    @Override
                    public void onSucceed(ConsultationTypeBean data) {
                        // When this check reports true the response is abandoned and the list is
                        // not touched.
                        if (OnTokenInvalid.doIt(OrderDetailsActivity.this, data)) {
                            return;
                        }
                        // Only code 200 refreshes the list; any other code leaves the previous
                        // entries on screen without a message.
                        if (data.getCode() == 200) {
                            mData.clear();
                            mData.addAll(data.getResult());

                            mAdapter.setData(mData);
                            // Must follow setData because setNoData reads the adapter's count.
                            setNoData();
                        }
                    }
                });

            } else {//投诉单
                // Complaint orders use their own list endpoint but the same response type and
                // handling as the consultation branch.
                EasyHttp.post(this)
                        .api(new MsgComplaintIdListApi().setAccessToken((AppApplication.token == null || AppApplication.token.equals("")) ? "null" : AppApplication.token).setmsgComplaintId(id)).request(new HttpCallback<ConsultationTypeBean>(this) {
                    @Override
                    public void onSucceed(ConsultationTypeBean data) {
                        if (OnTokenInvalid.doIt(OrderDetailsActivity.this, data)) {
                            return;
                        }
                        if (data.getCode() == 200) {
                            mData.clear();
                            mData.addAll(data.getResult());

                            mAdapter.setData(mData);
                            setNoData();
                        }
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Reloads whenever the screen returns to the foreground, for example after a follow-up is
     * added in OrderAppendActivity, so new messages appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
         getData();
        } catch (Exception e) {

        }

    }

    /**
     * Opens the full-screen preview for an image URL; failures to start it are swallowed.
     */
    private void showImg(String url) {
        try {
            ImagePreviewActivity.start(getActivity(), url);
        } catch(Exception e) {

        }
    }

    /**
     * Compares the tapped view by identity against the four views registered in initView.
     */
    @Override
    public void onClick(View view) {
        /*工单结束*/
        if (view == od_tv_end) {
            // Ending is not sent immediately; it waits for confirmation in the dialog.
            showMsg();
        }
        /*提交*/
        if (view == tv_od_comit) {
            msgConsultingEvaluate();
        }
        /*追评*/
        if (view == tv_od_append) {
            // Passes the boxed Long id and the order type so the follow-up screen can pick the
            // matching endpoint.
            Intent intent = new Intent(this, OrderAppendActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            startActivity(intent);

        }
        /*关联订单*/
        if (view == od_tv_correlationorder) {
            // The label is only filled for "yichang" orders that had an orderNo, so an empty label
            // does nothing.
            if (!od_tv_correlationorder.getText().toString().trim().equals("")) {
                Intent it = new Intent(this, DingDanXiangQingSiJiActivity.class);
                it.putExtra("type", "dd");
                it.putExtra("id", orderId);
                startActivity(it);
            }

        }
    }

    /**
     * 提交评价
     */
    private void msgConsultingEvaluate() {
        // Sends the star rating cast to int, which truncates, so 3.5 stars is submitted as 3; on
        // code 200 the input and end bar are hidden and the read-only rating shows the chosen
        // stars, otherwise the server message is toasted.
        try {
            if (type.equals("zixun")) {
                EasyHttp.post(this).api(new MsgConsultingEvaluateApi().setAccessToken((AppApplication.token == null || AppApplication.token.equals("")) ? "null" : AppApplication.token).setMsgConsultingId(id).setLevel((int) arb_od_evalute.getRating())).request(new HttpCallback<ConsultationTypeBean>(this) {
                    @Override
                    public void onSucceed(ConsultationTypeBean data) {
                        if (data.getCode() == 200) {
                            ll_od_evalute.setVisibility(View.GONE);
                            ll_od_end.setVisibility(View.GONE);
                            rl_od_evalute.setVisibility(View.VISIBLE);
                            od_arb_show.setRating(arb_od_evalute.getRating());
                        } else {
                            toast(data.getMessage());
                        }
                    }
                });
            } else {
                // Complaint orders post the same id and level to the complaint rating endpoint
                // with identical handling.
                EasyHttp.post(this).api(new MsgCompalinteEvaluateApi().setAccessToken((AppApplication.token == null || AppApplication.token.equals("")) ? "null" : AppApplication.token).setMsgConsultingId(id).setLevel((int) arb_od_evalute.getRating())).request(new HttpCallback<ConsultationTypeBean>(this) {
                    @Override
                    public void onSucceed(ConsultationTypeBean data) {
                        if (data.getCode() == 200) {
                            ll_od_evalute.setVisibility(View.GONE);
                            ll_od_end.setVisibility(View.GONE);
                            rl_od_evalute.setVisibility(View.VISIBLE);
                            od_arb_show.setRating(arb_od_evalute.getRating());
                        } else {
                            toast(data.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * 工单结束提示 是否确定
     */
    private void showMsg() {
        // The dialog cannot be dismissed by touching outside or pressing back, so the user must
        // choose a button; only confirm triggers endMsg.
        new MessageDialog.Builder(this)
                // 标题
                .setTitle("确认结束")
                // 内容
                .setMessage("您确认结束此工单吗？")
                // 确定按钮文本
                .setConfirm("确认")
                // 取消按钮文本
                .setCancel("取消")
                .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.gray))
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        endMsg();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 工单结束
     */
    private void endMsg() {
        // On code 200 the end bar is hidden and both the rating input and rating area are shown,
        // so the user can rate straight away without reloading; other codes toast the server
        // message.
        try {
            if (type.equals("zixun")) {
                EasyHttp.post(this).api(new EndMsgConsultingApi().setAccessToken((AppApplication.token == null || AppApplication.token.equals("")) ? "null" : AppApplication.token).setMsgConsultingId(id)).request(new HttpCallback<ConsultationTypeBean>(this) {
                    @Override
                    public void onSucceed(ConsultationTypeBean data) {
                        if (data.getCode() == 200) {
                            ll_od_end.setVisibility(View.GONE);
                            ll_od_evalute.setVisibility(View.VISIBLE);
                            rl_od_evalute.setVisibility(View.VISIBLE);
                        } else {
                            toast(data.getMessage());
                        }
                    }
                });
            } else {
                // Complaint orders end through their own endpoint, passing the id through the same
                // setter name.
                EasyHttp.post(this).api(new EndMsgComplaintApi().setAccessToken((AppApplication.token == null || AppApplication.token.equals("")) ? "null" : AppApplication.token).setMsgConsultingId(id)).request(new HttpCallback<ConsultationTypeBean>(this) {
                    @Override
                    public void onSucceed(ConsultationTypeBean data) {
                        if (data.getCode() == 200) {
                            ll_od_end.setVisibility(View.GONE);
                            ll_od_evalute.setVisibility(View.VISIBLE);
                            rl_od_evalute.setVisibility(View.VISIBLE);
                        } else {
                            toast(data.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }


    /**
     * 数据判断
     */
    private void setNoData() {
        // An empty adapter hides the list and shows the empty label; otherwise the list scrolls
        // toward the newest entry at the end.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.smoothScrollToPosition(mAdapter.getCount());
            mRecyclerView.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    /**
     * There is no paging, so both refresh and load-more reload the whole list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * The string from the adapter is treated as an image URL and opened in the preview.
     */
    @Override
    public void imgId(String id){
        showImg(id);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * 图片拖动与缩放的手势处理
     */
    private final class TouchListener implements View.OnTouchListener {

        /**
         * 记录是拖拉照片模式还是放大缩小照片模式
         */
        private int mode = 0;// 初始状态
        /**
         * 拖拉照片模式
         */
        private static final int DRAG = 1;
        /**
         * 放大缩小照片模式
         */
        private static final int ZOOM = 2;

        /**
         * 用于记录开始时候的坐标位置
         */
        private PointF startPoint, midPoint;

        /**
         * 用于记录手势图片的变化
         */
        private Matrix matrix, currentMatrix;

        /**
         * midPoint is not created here; it is assigned the first time a second finger goes down
         * with the fingers more than 10 pixels apart.
         */
        public TouchListener() {
            startPoint = new PointF();
            matrix = new Matrix();
            currentMatrix = new Matrix();

        }

        /**
         * Finger spacing when the second finger went down, the base that later spacings are
         * divided by.
         */
        private float startDis;

        /**
         * Every event ends by applying matrix to alter_img and returning true, so this listener
         * consumes the whole gesture.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            /** 通过与运算保留最后八位 MotionEvent.ACTION_MASK = 255 */
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 手指压下屏幕
                case MotionEvent.ACTION_DOWN:
                    // Snapshots the current image matrix and touch point so each move is measured
                    // from the gesture start, not from the previous move.
                    mode = DRAG;
                    // 记录ImageView当前的图片矩阵
                    currentMatrix.set(alter_img.getImageMatrix());
                    startPoint.set(event.getX(), event.getY());
                    break;
                // 屏幕上已有触点时又有手指按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The second finger switches to zoom and records the starting spacing; if the
                    // fingers are 10 pixels or closer the midpoint and snapshot are not refreshed.
                    mode = ZOOM;
                    startDis = distance(event);
                    if (startDis > 10f) { // 两指距离过近时不处理
                        midPoint = mid(event);
                        // 记录当前ImageView的图片变化
                        currentMatrix.set(alter_img.getImageMatrix());
                    }
                    break;
                // 手指在屏幕上移动，该事件会不断地触发
                case MotionEvent.ACTION_MOVE:
                    // 拖拉照片
                    if (mode == DRAG) {
                        // Dragging recomputes from the snapshot each time: down at (100,200) and
                        // now at (130,180) gives a shift of (30,-20) from the starting matrix.
                        float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
                        float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
                        // 在没有移动之前的位置上进行移动
                        matrix.set(currentMatrix);
                        matrix.postTranslate(dx, dy);
                    }
                    // 放大缩小图片
                    else if (mode == ZOOM) {
                        float endDis = distance(event);// 结束距离
                        if (endDis > 10f) { // 两指距离过近时不处理
                            // With a start spacing of 100 and a current spacing of 150 the image
                            // is scaled 1.5 times about the midpoint of the two fingers.
                            float scale = endDis / startDis;// 得到缩放倍数
                            matrix.set(currentMatrix);
                            matrix.postScale(scale, scale, midPoint.x,
                                    midPoint.y);
                        }
                    }
                    break;
                // 手指离开屏幕
                case MotionEvent.ACTION_UP:
                    // 当触点离开屏幕，但是屏幕上还有触点(手指)
                case MotionEvent.ACTION_POINTER_UP:
                    // Resetting the mode makes later moves leave matrix unchanged until a new
                    // press; the last transform stays applied.
                    mode = 0;

                    break;
            }
            // 设置ImageView的Matrix
            alter_img.setImageMatrix(matrix);
            return true;
        }
    }

    /**
     * 两点的距离
     */
    public float distance(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1, so the event must hold at least two
        // pointers; (0,0) and (30,40) give 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两点的中点
     */
    public static PointF mid(MotionEvent event) {
        // Averages the coordinates of pointers 0 and 1; (0,0) and (30,40) give (15,20).
        float midX = event.getX(1) + event.getX(0);
        float midY = event.getY(1) + event.getY(0);
        return new PointF(midX / 2, midY / 2);
    }
}
