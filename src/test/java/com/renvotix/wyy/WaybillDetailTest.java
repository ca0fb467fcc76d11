/*
 * Checks the waybill detail screen and the screens it opens. The waybill's state is built through
 * WaybillAppTest's direct backend calls, so only the detail's own behaviour goes through the UI.
 * detail launches DingDanXiangQingSiJiActivity with the id as text and type dd, then waits until
 * the shown order number matches the backend's. The tests compare shown texts, button states and
 * started intents with backend fields. returnResult hands finished screens' results back to their
 * callers.
 */
package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hjq.bar.TitleBar;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.other.IntentKey;
import com.renvotix.wyy.ui.activity.BrowserActivity;
import com.renvotix.wyy.ui.activity.DaiJieDanActivity;
import com.renvotix.wyy.ui.activity.DingDanXiangQingSiJiActivity;
import com.renvotix.wyy.ui.activity.DingZhengShuLiangActivity;
import com.renvotix.wyy.ui.activity.FaBiaoPingJiaActivity;
import com.renvotix.wyy.ui.activity.HuoYunDanjuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The waybill detail (DingDanXiangQingSiJiActivity) and the screens it opens: goods detail, documents, tracking,
 * weight correction, settlement confirmation or rejection, and the rating of a finished waybill.
 */
public class WaybillDetailTest extends WaybillAppTest {

    /** The detail as the tab's 查看详情 starts it (the waybill's id as text, type "dd"), once loaded. */
    private DingDanXiangQingSiJiActivity detail(int id) {
        // The id travels as a string extra, the same way the waybill tab starts the screen.
        DingDanXiangQingSiJiActivity screen = launch(DingDanXiangQingSiJiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DingDanXiangQingSiJiActivity.class)
                        .putExtra("id", "" + id).putExtra("type", "dd"));
        // The order number only appears once the record has loaded, so waiting for it ensures the
        // detail has its data before any assertion.
        waitUntil(() -> String.valueOf(backend.waybillField(id, "orderNo")).equals(text(view(screen), R.id.ddxq_ddbh)));
        return screen;
    }

    private static View view(android.app.Activity screen) {
        // The decor view spans the whole window, so id lookups reach every view the screen shows.
        return screen.getWindow().getDecorView();
    }

    @Test
    public void detailGoodsAndDocuments() throws Exception {
        signIn(DRIVER, PASSWORD);
        // Goods 1 becomes a waybill, which is then loaded at 24 and unloaded at 23.5. The two slip
        // ids are kept to match the document links later.
        int id = waybill(1);
        String loadSlip = load(id);
        String receiptSlip = unload(id);
        click(tab().findViewById(R.id.tv_xx_xinxi));
        DingDanXiangQingSiJiActivity screen = follow(DingDanXiangQingSiJiActivity.class);
        View v = view(screen);
        // 23.5吨 is the received weight sent by unload, so seeing it means the detail shows the
        // unloaded waybill.
        waitUntil(() -> text(v, R.id.ddxq_qsds).contains("23.5吨"));
        assertEquals(backend.waybillField(id, "orderNo"), text(v, R.id.ddxq_ddbh));
        assertEquals(backend.waybillField(id, "beginCityName"), text(v, R.id.ddxq_zhd));
        assertTrue(text(v, R.id.ddxq_zzds).contains("24吨"));
        // After unloading, the second button reads 结算审核.
        assertEquals("结算审核", text(v, R.id.ddxq_btn2_commit));

        click(v.findViewById(R.id.ddxq_hwxq));
        DaiJieDanActivity goods = follow(DaiJieDanActivity.class);
        waitUntil(() -> "鲁A12345".equals(text(view(goods), R.id.tv_zhuang_car)));
        assertEquals("运单详情", ((TitleBar) goods.findViewById(R.id.title)).getTitleView().getText().toString());
        // When opened from the detail, the goods screen has the title 运单详情 and hides its accept
        // section.
        assertEquals(View.GONE, goods.findViewById(R.id.ll_djd_jd).getVisibility());

        click(v.findViewById(R.id.ddxq_tihuodan_huidan));
        HuoYunDanjuActivity docs = follow(HuoYunDanjuActivity.class);
        int[] images = {R.id.img_dj_zhbd, R.id.img_dj_xhbd};
        String[] slips = {loadSlip, receiptSlip};
        String[] uploaded = {"ORDER_DELIVERY_PIC", "ORDER_RECEIPT_PIC"};
        // Each document image starts a viewer with a file URL containing the slip's id. Fetching
        // that URL returns the bytes upload sent, which are the file type name itself.
        for (int i = 0; i < 2; i++) {
            click(docs.findViewById(images[i]));
            String url = nextStarted().getStringExtra(IntentKey.IMAGE);
            assertTrue(url, url.contains("freight/file/view/" + slips[i] + "/"));
            assertEquals(uploaded[i], get(url));
        }
    }

    @Test
    public void trackOpensTrackingPage() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        // The waybill is only accepted (state 1), not loaded, before the detail opens.
        post("orderOrder/orderReceiving", "orderId", "" + id, "state", "1");
        DingDanXiangQingSiJiActivity screen = detail(id);
        // the detail hides its upload buttons (the slips are uploaded from the waybill tab)
        assertEquals(View.GONE, screen.findViewById(R.id.ddxq_btn2_commit).getVisibility());
        click(screen.findViewById(R.id.tv_guiji_look));
        // The test waits for the tracking intent to be queued before taking it.
        waitUntil(() -> peekStarted() != null);
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The tracking URL ends with the waybill's order number as billId, and the title extra is
        // 运单跟踪.
        assertEquals("https://tracking.example/trace?billId=" + backend.waybillField(id, "orderNo"), browser.getStringExtra("url"));
        assertEquals("运单跟踪", browser.getStringExtra("title"));
    }

    @Test
    public void correctWeightsFromDocuments() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        load(id);
        unload(id);
        DingDanXiangQingSiJiActivity screen = detail(id);
        click(screen.findViewById(R.id.ddxq_tihuodan_huidan));
        HuoYunDanjuActivity docs = follow(HuoYunDanjuActivity.class);
        // The documents screen's title bar right view opens the weight correction screen.
        click(docs.getTitleBar().getRightView());
        DingZhengShuLiangActivity fix = follow(DingZhengShuLiangActivity.class);
        TextView loaded = fix.findViewById(R.id.dzsl_zzds);
        TextView received = fix.findViewById(R.id.dzsl_qsds);
        View submit = fix.getTitleBar().getRightView();
        // The loading field starts at the loaded weight 24, shown with one decimal as 24.0.
        assertEquals("24.0", loaded.getText().toString());
        type(loaded, "");
        // An empty loading weight is refused with a toast. After refilling it, an empty received
        // weight is refused the same way.
        click(submit);
        assertEquals("请输入要修改的装载数量", lastToast());
        type(loaded, "25");
        type(received, "");
        click(submit);
        assertEquals("请输入要修改的签收数量", lastToast());
        pass(300);
        // The backend still holds 24.0 after both refusals, so no correction was sent.
        assertEquals(24.0, backend.waybillField(id, "transGoodWeight"));

        type(received, "24.5");
        click(submit);
        // The correction is only sent after its confirm dialog is accepted.
        tap(dialog("确认订正"), R.id.tv_ui_confirm);
        waitUntil(fix::isFinishing);
        assertEquals("修改成功", lastToast());
        // The backend now holds 25.0 loaded and 24.5 received.
        assertEquals(25.0, backend.waybillField(id, "transGoodWeight"));
        assertEquals(24.5, backend.waybillField(id, "realGoodWeight"));
        // Results go back one hop at a time: from the correction screen to documents, then from
        // documents, once backed out, to the detail.
        returnResult(docs, fix);
        docs.onBackPressed();
        returnResult(screen, docs);
        // back on the detail, which reloads on resume
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // The detail must then show the corrected 25 and 24.5.
        waitUntil(() -> text(view(screen), R.id.ddxq_zzds).contains("25吨") && text(view(screen), R.id.ddxq_qsds).contains("24.5吨"));
    }

    @Test
    public void rejectThenConfirmSettlementFromDetail() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        load(id);
        unload(id);
        // The backend settles the waybill at 4465.0, which puts it up for the driver's review.
        backend.settle(id, 4465.0);
        DingDanXiangQingSiJiActivity screen = detail(id);
        View v = view(screen);
        waitUntil(() -> "结算审核".equals(text(v, R.id.ddxq_btn2_commit)));
        // in state 3 the detail disables 结算审核 and hides its other button; their listeners are what this drives
        assertFalse(v.findViewById(R.id.ddxq_btn2_commit).isEnabled());
        assertEquals(View.GONE, v.findViewById(R.id.ddxq_btn1_commit).getVisibility());
        click(v.findViewById(R.id.ddxq_btn1_commit));
        tap(dialog("拒绝驳回"), R.id.tv_ui_confirm);
        // Confirming with no reason is refused with a toast, and settleState stays 0.
        assertEquals("请输入拒绝原因", lastToast());
        pass(300);
        assertEquals("0", backend.waybillField(id, "settleState"));

        click(v.findViewById(R.id.ddxq_btn1_commit));
        Dialog reason = dialog("拒绝驳回");
        type(reason.findViewById(R.id.et_input_message), "未计装卸费");
        tap(reason, R.id.tv_ui_confirm);
        // With a reason the rejection goes through: settleState becomes 2, the reason is stored as
        // refuseDesc, and the waybill stays in state 3.
        waitUntil(() -> "2".equals(backend.waybillField(id, "settleState")));
        assertEquals("未计装卸费", backend.waybillField(id, "refuseDesc"));
        assertEquals(3, state(id));

        // the button also reports where the driver is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A last known GPS fix, together with the fine-location grant, gives the confirm action a
        // position to report.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.65);
        fix.setLongitude(117.12);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(v.findViewById(R.id.ddxq_btn2_commit));
        tap(dialog("确认运单"), R.id.tv_ui_confirm);
        // Confirming moves the waybill to state 4 with settleState 1, and the button then reads
        // 等待支付.
        waitUntil(() -> "等待支付".equals(text(v, R.id.ddxq_btn2_commit)));
        assertEquals(4, state(id));
        assertEquals("1", backend.waybillField(id, "settleState"));
        waitUntil(() -> backend.waybillField(id, "lastLat") != null);
        // The backend stores the reported latitude as the text 36.65, matching the fix.
        assertEquals("36.65", backend.waybillField(id, "lastLat"));
    }

    @Test
    public void rateFinishedWaybillAndSeeItAgain() throws Exception {
        signIn(DRIVER, PASSWORD);
        // seeded waybill 1 is finished and paid: the detail's button reads 完成支付 and stays disabled
        View v = view(detail(1));
        waitUntil(() -> "完成支付".equals(text(v, R.id.ddxq_btn2_commit)));
        assertFalse(v.findViewById(R.id.ddxq_btn2_commit).isEnabled());

        // The record, as the detail request returns it, is passed as the data extra to the rating
        // screen.
        RecordsBean finished = record(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaBiaoPingJiaActivity.class).putExtra("data", finished);
        FaBiaoPingJiaActivity rate = launch(FaBiaoPingJiaActivity.class, intent);
        pass(500);
        int[] bars = {R.id.arb_traffic, R.id.arb_loadingUnloading, R.id.arb_settlement, R.id.arb_sourceGoods};
        int[] stars = {4, 5, 3, 5};
        // Stars 4, 5, 3 and 5 go to the four bars in the order traffic, loading and unloading,
        // settlement, goods source.
        for (int i = 0; i < 4; i++) ((RatingBar) rate.findViewById(bars[i])).setRating(stars[i]);
        click(rate.findViewById(R.id.btn_pj_commit));
        waitUntil(rate::isFinishing);
        assertEquals("评价成功", lastToast());
        // The backend keeps the rating as a map, and two of its entries are checked against the
        // stars given.
        Map<?, ?> stored = (Map<?, ?>) backend.waybillField(1, "evaluate");
        assertEquals(4, stored.get("traffic"));
        assertEquals(3, stored.get("settlement"));

        FaBiaoPingJiaActivity again = launch(FaBiaoPingJiaActivity.class, intent);
        // Reopening with the same intent loads the stored rating; traffic reaching 4 shows the
        // load is done before every bar is compared.
        waitUntil(() -> ((RatingBar) again.findViewById(R.id.arb_traffic)).getRating() == 4f);
        for (int i = 0; i < 4; i++) assertEquals(stars[i], ((RatingBar) again.findViewById(bars[i])).getRating(), 0f);
    }
}
