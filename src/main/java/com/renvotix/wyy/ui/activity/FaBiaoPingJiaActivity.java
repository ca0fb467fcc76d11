/*
 * Lets the user rate one order on four star bars and send the rating. initData reads the order
 * record from the extras and asks the server for any earlier rating of that order; a found rating
 * fills the stars and leaves its id in evaluateId. The commit button then posts either a new
 * rating while evaluateId is 0, or an edit of the earlier one by its id, and closes the screen on
 * success.
 */
package com.renvotix.wyy.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.request.DoPingJia1Api;
import com.renvotix.wyy.http.request.DoPingJiaApi;
import com.renvotix.wyy.http.request.GetDriverEvaluateorderIdApi;
import com.renvotix.wyy.http.response.DriverEvaluateBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultClassBean;

import okhttp3.Call;

import per.wsj.library.AndRatingBar;

/**
 *    desc   : 发表评价
 */
public final class FaBiaoPingJiaActivity extends AppActivity {

    private AndRatingBar arb_traffic, arb_loadingUnloading, arb_settlement, arb_sourceGoods;
    private AppCompatButton btn_pj_commit;

    /**
     * The order passed in under the key "data"; its id is used by both the lookup and the submit.
     */
    private RecordsBean orderRecord;
    /**
     * Id of the earlier rating; 0 while the order has none.
     */
    private long evaluateId;

    @Override
    protected int getLayoutId() {
        return R.layout.fabiaopingjia_activity;
    }

    @Override
    protected void initView() {
        arb_traffic = findViewById(R.id.arb_traffic);
        arb_loadingUnloading = findViewById(R.id.arb_loadingUnloading);
        arb_settlement = findViewById(R.id.arb_settlement);
        arb_sourceGoods = findViewById(R.id.arb_sourceGoods);
        btn_pj_commit = findViewById(R.id.btn_pj_commit);
        setOnClickListener(btn_pj_commit);
    }

    @Override
    protected void initData() {
        // Must run before getPingJia, which reads the order id from orderRecord.
        orderRecord = (RecordsBean) getSerializable("data");
        getPingJia();
    }

    /**
     * Loads the earlier rating of this order, if any, into the stars.
     */
    private void getPingJia() {
        // With no token held, or an empty one, the literal text "null" is sent as the token.
        EasyHttp.get(this)
                .api(new GetDriverEvaluateorderIdApi()
                        .setAccessToken(AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null")
                        .setorderId(orderRecord.getId()))
                .request(new HttpCallback<DriverEvaluateBean>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onSucceed(DriverEvaluateBean data) {
                        // When OnTokenInvalid.doIt returns true, the reply is not read any
                        // further.
                        if (OnTokenInvalid.doIt(FaBiaoPingJiaActivity.this, data)) return;
                        // A 200 code with no result means there is no earlier rating, so
                        // evaluateId stays 0 and the stars are left as they are.
                        if (data.getCode() == 200 && data.getResult() != null) {
                            evaluateId = data.getResult().getId();
                            arb_traffic.setRating(data.getResult().getTraffic());
                            arb_loadingUnloading.setRating(data.getResult().getLoadingUnloading());
                            arb_settlement.setRating(data.getResult().getSettlement());
                            arb_sourceGoods.setRating(data.getResult().getSourceGoods());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view == btn_pj_commit) {
            String token = AppApplication.token != null && !AppApplication.token.equals("") ? AppApplication.token : "null";
            // Stars are sent as whole numbers; an earlier rating is edited through its id.
            HttpCallback<ResultClassBean> callback = new HttpCallback<ResultClassBean>(this) {
                @Override
                public void onSucceed(ResultClassBean data) {
                    if (OnTokenInvalid.doIt(FaBiaoPingJiaActivity.this, data)) return;
                    // Only a 200 reply closes the screen; any other code shows the server message
                    // when there is one and keeps the screen open.
                    if (data.getCode() == 200) {
                        toast("评价成功");
                        finish();
                    } else if (data.getMessage() != null) {
                        toast(data.getMessage());
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // The base handler runs first; the extra toast appears only when the failure's
                    // text names CancelException.
                    super.onFail(e);
                    if (e.toString().contains("CancelException")) {
                        toast("服务器连接异常");
                    }
                }
            };
            // Until getPingJia's reply arrives, evaluateId is 0, so a tap before then takes the
            // create path.
            if (evaluateId == 0) {
                // Each rating is cut down to an int, so a half star is dropped: 3.5 is sent as 3.
                // The order id is sent as text.
                EasyHttp.post(this)
                        .api(new DoPingJiaApi()
                                .setAccessToken(token)
                                .setorderId("" + orderRecord.getId())
                                .settraffic((int) arb_traffic.getRating())
                                .setloadingUnloading((int) arb_loadingUnloading.getRating())
                                .setsettlement((int) arb_settlement.getRating())
                                .setsourceGoods((int) arb_sourceGoods.getRating()))
                        .request(callback);
            } else {
                // Sends the same fields as the create call plus evaluateId, which names the rating
                // to replace.
                EasyHttp.post(this)
                        .api(new DoPingJia1Api()
                                .setAccessToken(token)
                                .setorderId("" + orderRecord.getId())
                                .settraffic((int) arb_traffic.getRating())
                                .setloadingUnloading((int) arb_loadingUnloading.getRating())
                                .setsettlement((int) arb_settlement.getRating())
                                .setsourceGoods((int) arb_sourceGoods.getRating())
                                .setevaluateId(evaluateId))
                        .request(callback);
            }
        }
    }
}
