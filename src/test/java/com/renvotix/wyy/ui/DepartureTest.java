/*
 * Robolectric tests that drive the driver's departure-cost screens from the main screen's me tab
 * and check the results against the test backend. Each test signs in, walks from the history list
 * to the waybill picker and the detail form, fills rows in three RecyclerViews and in dialogs, and
 * then reads the stored record back over HTTP. openHistory, startRecord, fillToll and pickMatter
 * carry the UI path. record and call query the backend with the current session's token, so they
 * only work after signIn. Camera and media permissions are granted before each test so the
 * receipt-photo step can reach the gallery answer.
 */
package com.renvotix.wyy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvotix.wyy.AppTest;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.ui.activity.DingDanXiangQingSiJiActivity;
import com.renvotix.wyy.ui.activity.me.DepartureDetailActivity;
import com.renvotix.wyy.ui.activity.me.DepartureDetailHistoryActivity;
import com.renvotix.wyy.ui.activity.me.DepartureYunActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Departure cost records (出车明细) from the me tab: the history, starting a record for a waybill, filling tolls,
 * fuel and other costs, saving a draft and finishing it.
 */
public class DepartureTest extends AppTest {

    @Before
    public void device() {
        // The photo-picking steps below depend on these permissions being held by the application
        // before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    /**
     * Takes one record through its whole life. It is saved as a draft (state 3 in the stored
     * record), seen from the waybill picker, reopened with its rows restored, and finally
     * committed (state 0), with the distance derived from the two odometer readings.
     */
    @Test
    public void startFillSaveReopenAndFinishARecord() throws Exception {
        signIn(DRIVER, PASSWORD);
        DepartureDetailHistoryActivity history = openHistory();
        // The empty history is awaited first, so the single row the history lists later is the
        // record this test creates.
        waitUntil(() -> texts(history.getWindow().getDecorView()).contains("暂无记录！"));
        DepartureDetailActivity detail = startRecord(history);
        // the waybill's extras: vehicle, goods, weights and the loading day
        assertEquals("沥青", text(detail, R.id.et_goods_name));
        assertEquals("47.5", text(detail, R.id.et_mao_weight));
        // Only the date's yyyy-MM-dd shape is checked, not its value.
        assertTrue(text(detail, R.id.tv_start_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        type(detail.findViewById(R.id.et_start_address), "青岛市黄岛区");
        type(detail.findViewById(R.id.et_end_address), "天津市滨海新区");
        type(detail.findViewById(R.id.et_goods_price), "12.3");

        // tolls: a second row, and back to one
        RecyclerView tolls = detail.findViewById(R.id.recyclerToll);
        // At first only row 0 exists. Its entry and exit names must be filled before the add
        // button gives a second row, as the second test shows.
        fillToll(tolls.getChildAt(0), "济南东", "青岛西");
        type(tolls.getChildAt(0).findViewById(R.id.et_money), "85.5");
        click(detail.findViewById(R.id.iv_toll_add));
        waitUntil(() -> tolls.getChildCount() == 2);
        // Taking a row off brings the list back to the one filled row, so the saved record's first
        // toll is the one typed here.
        click(detail.findViewById(R.id.iv_toll_minus));
        waitUntil(() -> tolls.getChildCount() == 1);
        // fuel with its receipt photo from the gallery
        RecyclerView fuel = detail.findViewById(R.id.recyclerOil);
        type(fuel.getChildAt(0).findViewById(R.id.et_oil_money), "600");
        type(fuel.getChildAt(0).findViewById(R.id.et_oil_litre), "80.5");
        // The photo button opens a choice dialog. Here btn2 is the gallery option (LoadingTest
        // answers btn1 with the camera), and answerGallery supplies the picked image.
        click(fuel.getChildAt(0).findViewById(R.id.iv_oil_start));
        click(lastDialog().findViewById(R.id.btn2));
        answerGallery(detail);
        // another cost, picked from the dictionary
        RecyclerView others = detail.findViewById(R.id.recyclerZa);
        // pickMatter takes the dictionary entry by position. The assertions below show index 1
        // stored as 过磅费 and index 2 as 洗车费.
        pickMatter(others.getChildAt(0), 1);
        type(others.getChildAt(0).findViewById(R.id.et_za_money), "20");
        click(detail.findViewById(R.id.iv_za_add));
        waitUntil(() -> others.getChildCount() == 2);
        pickMatter(others.getChildAt(1), 2);
        type(others.getChildAt(1).findViewById(R.id.et_za_money), "35");
        // a date and the info fee from their pickers
        click(detail.findViewById(R.id.tv_end_time));
        DatePickerDialog date = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // DatePickerDialog months are zero-based, so (2026, 11, 11) is the eleventh of December,
        // and the record's dischargeTime becomes 2026-12-11.
        date.updateDate(2026, 11, 11);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(detail.findViewById(R.id.tv_infoFee));
        RecyclerView fees = lastDialog().findViewById(R.id.wrv);
        // The info-fee dialog fills its list after opening. The fourth choice (index 3) is the one
        // stored as infoFee 150.
        waitUntil(() -> fees.getChildCount() > 3);
        click(fees.getChildAt(3));

        // Saving asks for confirmation. After it the screen finishes, and the record is stored as
        // a draft with state 3, which the history later lists as 待提交.
        click(detail.findViewById(R.id.tv_save));
        click(lastDialog().findViewById(R.id.tv_ui_confirm));
        waitUntil(detail::isFinishing);
        assertEquals("提交成功", lastToast());
        // record(2) asks the backend by waybill id, and 2 is the waybill startRecord opens.
        JsonObject record = record(2);
        assertEquals("3", record.get("state").getAsString());
        assertEquals("2026-12-11", record.get("dischargeTime").getAsString());
        assertEquals("150", record.get("infoFee").getAsString());
        JsonObject oil = record.getAsJsonArray("fuelVOS").get(0).getAsJsonObject();
        assertEquals("80.5", oil.get("fuelLiters").getAsString());
        // Only the presence of the photo's file id is checked, since its value is assigned by the
        // backend upload.
        assertTrue(oil.has("startFuelPicFileId"));
        assertEquals("过磅费", record.getAsJsonArray("miscellaneousList").get(0).getAsJsonObject().get("matter").getAsString());

        // the waybill now has a record: the list says so and opens nothing
        DepartureDetailHistoryActivity again = launch(DepartureDetailHistoryActivity.class);
        // A fresh history instance is launched so its list loads after the save. Its title bar's
        // right view leads to the waybill picker.
        click(again.getTitleBar().getRightView());
        DepartureYunActivity yun = follow(DepartureYunActivity.class);
        RecyclerView waybills = yun.findViewById(R.id.rv_status_list);
        waitUntil(() -> waybills.getChildCount() == 2);
        assertTrue(texts(waybills.getChildAt(0)).contains("已有出车明细"));
        click(waybills.getChildAt(0));
        assertEquals("该运单已有出车明细，请在上个页面进行补充", lastToast());
        // peekStarted being null shows that the tap started no activity.
        assertNull(peekStarted());

        // reopened from the history, the record shows what was saved; then it is finished
        RecyclerView records = again.findViewById(R.id.rv_status_list);
        // Back on the history launched above, the one record is listed. Tapping it opens the
        // detail screen, which loads the saved rows from the backend.
        waitUntil(() -> records.getChildCount() == 1);
        assertTrue(texts(records.getChildAt(0)).contains("待提交"));
        click(records.getChildAt(0));
        DepartureDetailActivity reopened = follow(DepartureDetailActivity.class);
        RecyclerView others2 = reopened.findViewById(R.id.recyclerZa);
        // Waiting for two other-cost rows marks that the saved record has been bound into the
        // form. Only then is the whole screen's text compared.
        waitUntil(() -> others2.getChildCount() == 2);
        List<String> shown = texts(reopened.getWindow().getDecorView());
        // Every saved value must appear among the screen's texts: the toll names and amount, the
        // fuel money and litres, both cost items with their amounts, the info fee and the goods
        // price.
        assertTrue(shown.containsAll(Arrays.asList("济南东", "青岛西", "85.5", "600", "80.5", "过磅费", "20", "洗车费", "35", "150", "12.3")));
        // the first cost's item is changed
        pickMatter(others2.getChildAt(0), 0);
        // Finishing needs both odometer readings. The stored distance is end minus start: 12650.5
        // - 12000 = 650.5.
        type(reopened.findViewById(R.id.et_distanceStart), "12000");
        type(reopened.findViewById(R.id.et_distanceEnd), "12650.5");
        click(reopened.findViewById(R.id.tv_commit));
        click(lastDialog().findViewById(R.id.tv_ui_confirm));
        waitUntil(reopened::isFinishing);
        record = record(2);
        // State 0 marks the finished record, in contrast to the draft's 3.
        assertEquals("0", record.get("state").getAsString());
        assertEquals("650.5", record.get("distance").getAsString());
        JsonArray costs = record.getAsJsonArray("miscellaneousList");
        assertEquals("停车费", costs.get(0).getAsJsonObject().get("matter").getAsString());
        assertEquals("洗车费", costs.get(1).getAsJsonObject().get("matter").getAsString());
        assertEquals("济南东", record.getAsJsonArray("tollsVOS").get(0).getAsJsonObject().get("startAddress").getAsString());
    }

    /**
     * Checks each refusal of the row buttons and of the finish button, in the order the screen
     * tests its fields, and that no record reaches the backend.
     */
    @Test
    public void rowsAndFinishingRefuseWhatIsMissing() throws Exception {
        signIn(DRIVER, PASSWORD);
        DepartureDetailActivity detail = startRecord(openHistory());
        RecyclerView tolls = detail.findViewById(R.id.recyclerToll);
        View addToll = detail.findViewById(R.id.iv_toll_add);
        // With the first toll row empty, add asks for the entry name. With only the entry typed,
        // it asks for the exit name.
        click(addToll);
        assertEquals("请先填写入口名称", lastToast());
        type(tolls.getChildAt(0).findViewById(R.id.et_ru_address), "济南东");
        click(addToll);
        assertEquals("请先填写出口名称", lastToast());
        // The last remaining row can't be removed.
        click(detail.findViewById(R.id.iv_toll_minus));
        assertEquals("最少保留一条数据", lastToast());
        // Fills and adds nineteen times. After pass i the list has i + 2 rows, so the loop ends at
        // 20 rows with the last one empty. Filling that row and adding again is then refused at
        // the cap of twenty.
        for (int i = 0; i < 19; i++) {
            fillToll(tolls.getChildAt(i), "入口" + i, "出口" + i);
            click(addToll);
            // The count is copied into a local so the lambda captures an effectively final value.
            int rows = i + 2;
            waitUntil(() -> tolls.getChildCount() == rows);
        }
        fillToll(tolls.getChildAt(19), "入口19", "出口19");
        click(addToll);
        assertEquals("最多只能有二十条数据", lastToast());
        assertEquals(20, tolls.getChildCount());
        // the first row bound for the second and back, as a reused row is, shows its own entry again
        assertEquals("入口0", text(bind(tolls.getAdapter(), tolls.getChildViewHolder(tolls.getChildAt(0)), 1, 0), R.id.et_ru_address));

        // The oil add button refuses while the single fuel row is empty.
        click(detail.findViewById(R.id.iv_oil_add));
        assertEquals("请先填写油(气)费数据", lastToast());
        RecyclerView others = detail.findViewById(R.id.recyclerZa);
        click(detail.findViewById(R.id.iv_za_add));
        assertEquals("请先填写事项名称", lastToast());
        // Once a matter is picked, the add button moves on to asking for the amount, so the checks
        // run name first, then money.
        pickMatter(others.getChildAt(0), 0);
        click(detail.findViewById(R.id.iv_za_add));
        assertEquals("请先填写事项金额", lastToast());
        // filled, the fuel and other-cost rows are added and removed again
        type(others.getChildAt(0).findViewById(R.id.et_za_money), "20");
        click(detail.findViewById(R.id.iv_za_add));
        waitUntil(() -> others.getChildCount() == 2);
        // the first row bound for the new empty row shows it empty, and what is typed there is that row's
        RecyclerView.ViewHolder first = others.getChildViewHolder(others.getChildAt(0));
        TextView amount = bind(others.getAdapter(), first, 1).findViewById(R.id.et_za_money);
        assertEquals("", amount.getText().toString());
        type(amount, "35");
        assertEquals("20", text(bind(others.getAdapter(), first, 0), R.id.et_za_money));
        click(detail.findViewById(R.id.iv_za_minus));
        waitUntil(() -> others.getChildCount() == 1);
        RecyclerView fuel = detail.findViewById(R.id.recyclerOil);
        type(fuel.getChildAt(0).findViewById(R.id.et_oil_money), "600");
        type(fuel.getChildAt(0).findViewById(R.id.et_oil_litre), "80.5");
        click(detail.findViewById(R.id.iv_oil_add));
        waitUntil(() -> fuel.getChildCount() == 2);
        first = fuel.getChildViewHolder(fuel.getChildAt(0));
        amount = bind(fuel.getAdapter(), first, 1).findViewById(R.id.et_oil_money);
        assertEquals("", amount.getText().toString());
        type(amount, "300");
        assertEquals("600", text(bind(fuel.getAdapter(), first, 0), R.id.et_oil_money));
        click(detail.findViewById(R.id.iv_oil_minus));
        waitUntil(() -> fuel.getChildCount() == 1);

        // finishing needs the places and the odometer, which the waybill does not give
        click(detail.findViewById(R.id.tv_commit));
        assertEquals("请输入装货地", lastToast());
        type(detail.findViewById(R.id.et_start_address), "青岛市黄岛区");
        type(detail.findViewById(R.id.et_end_address), "天津市滨海新区");
        click(detail.findViewById(R.id.tv_commit));
        assertEquals("请输入公里数起", lastToast());
        type(detail.findViewById(R.id.et_distanceStart), "12000");
        click(detail.findViewById(R.id.tv_commit));
        assertEquals("请输入公里数止", lastToast());
        // The refused finish leaves the screen open, and no record exists for waybill 2, so adding
        // and removing rows stored nothing either.
        assertFalse(detail.isFinishing());
        assertNull(record(2));
    }

    /**
     * Stops the backend after both lists have loaded. A pull to refresh on each list must still
     * end: after a second, the refresh layout is back to RefreshState.None.
     */
    @Test
    public void listsEndTheirPullWhenTheServerIsOutOfReach() throws Exception {
        signIn(DRIVER, PASSWORD);
        DepartureDetailHistoryActivity history = openHistory();
        waitUntil(() -> texts(history.getWindow().getDecorView()).contains("暂无记录！"));
        click(history.getTitleBar().getRightView());
        DepartureYunActivity yun = follow(DepartureYunActivity.class);
        RecyclerView waybills = yun.findViewById(R.id.rv_status_list);
        waitUntil(() -> waybills.getChildCount() == 2);
        // Later requests fail from here on, so the refreshes below can only end through their
        // failure path.
        backend.stop();
        for (Activity list : new Activity[]{history, yun}) {
            SmartRefreshLayout refresh = list.findViewById(R.id.rl_status_refresh);
            refresh.autoRefresh();
            pass(1000);
            assertEquals(RefreshState.None, refresh.getState());
        }
    }

    /**
     * A fresh account is first refused at the entry as not certified. After its driver info is
     * saved, it is refused as under review. In neither case is the history screen started.
     */
    @Test
    public void historyIsForCertifiedDriversOnly() throws Exception {
        String phone = "13900000077";
        register(phone, PASSWORD);
        signIn(phone, PASSWORD);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_me));
        click(main.findViewById(R.id.me_rl_new_mx));
        assertEquals("请先进行认证", lastToast());
        // the first screens' profile answers are in before the profile changes, so none brings the old one back
        settle();

        // call appends the access token of the account signed in above, so the driver info is
        // saved for that new account.
        call("driverUser/saveDriverInfo?name=%E7%8E%8B%E4%BA%94&num=370105199001011234");
        // Signing in again and relaunching the main screen lets it read the changed profile.
        signIn(phone, PASSWORD);
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_me));
        click(main.findViewById(R.id.me_rl_new_mx));
        assertEquals("认证资料正在审核，请耐心等待", lastToast());
        assertNull(peekStarted());
    }

    /**
     * Opens the record screen the way the waybill views do, with waybill id 2 as a string extra.
     * The record screen must receive it as an int orderId and fill its form from that waybill.
     */
    @Test
    public void waybillDetailOpensTheRecordForItsWaybill() throws Exception {
        signIn(DRIVER, PASSWORD);
        // as the waybill tab and lists open it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DingDanXiangQingSiJiActivity.class)
                .putExtra("id", "2").putExtra("type", "dd");
        DingDanXiangQingSiJiActivity waybill = launch(DingDanXiangQingSiJiActivity.class, open);
        waitUntil(() -> texts(waybill.getWindow().getDecorView()).contains("沥青"));
        click(waybill.getTitleBar().getRightView());
        DepartureDetailActivity detail = follow(DepartureDetailActivity.class);
        TextView car = detail.findViewById(R.id.tv_car_number);
        waitUntil(() -> "鲁A12345".equals(car.getText().toString()));
        assertEquals("沥青", text(detail, R.id.et_goods_name));
        assertEquals("32.5", text(detail, R.id.et_chu_jing));
        // The extra is read as an int, so -1 would mean it is missing or of another type.
        assertEquals(2, detail.getIntent().getIntExtra("orderId", -1));

        // with the server out of reach no record comes, and the screen closes
        backend.stop();
        // The same intent is relaunched after the backend has stopped. The record request fails
        // and the screen finishes itself.
        DepartureDetailActivity offline = launch(DepartureDetailActivity.class, detail.getIntent());
        waitUntil(offline::isFinishing);
    }

    // ---- the way in

    private static DepartureDetailHistoryActivity openHistory() {
        // Each call launches a new main screen. The me tab's departure-record entry starts the
        // history screen, which follow returns.
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_me));
        click(main.findViewById(R.id.me_rl_new_mx));
        return follow(DepartureDetailHistoryActivity.class);
    }

    /** The title bar's 出车申请, then the newest waybill of the month (seeded waybill 2). */
    private static DepartureDetailActivity startRecord(DepartureDetailHistoryActivity history) {
        click(history.getTitleBar().getRightView());
        DepartureYunActivity yun = follow(DepartureYunActivity.class);
        RecyclerView waybills = yun.findViewById(R.id.rv_status_list);
        // The picker shows two waybills. Row 0 must be the one without a record; otherwise the tap
        // only toasts, as in the first test.
        waitUntil(() -> waybills.getChildCount() == 2);
        assertTrue(texts(waybills.getChildAt(0)).contains("没有填写出车明细"));
        click(waybills.getChildAt(0));
        DepartureDetailActivity detail = follow(DepartureDetailActivity.class);
        TextView car = detail.findViewById(R.id.tv_car_number);
        // The car number arrives with the waybill's data, so waiting for it makes sure the form is
        // filled before callers read its fields.
        waitUntil(() -> "鲁A12345".equals(car.getText().toString()));
        return detail;
    }

    /**
     * Both names must be set before the add button accepts a new toll row.
     */
    private static void fillToll(View row, String entry, String exit) {
        type(row.findViewById(R.id.et_ru_address), entry);
        type(row.findViewById(R.id.et_chu_address), exit);
    }

    /** Picks a misc-cost item from the incidentals dictionary. */
    private static void pickMatter(View row, int index) {
        click(row.findViewById(R.id.tv_za_matter));
        RecyclerView matters = lastDialog().findViewById(R.id.wrv);
        // The item dialog fills its list after opening. The wait makes sure the row at index
        // exists before it is tapped.
        waitUntil(() -> matters.getChildCount() > index);
        click(matters.getChildAt(index));
    }

    // ---- the device's and the platform's part

    private JsonObject record(int orderId) throws IOException {
        JsonElement result = call("departure/detailsByOrderId?orderId=" + orderId).get("result");
        // A missing or JSON-null result means no record exists for the waybill and gives null,
        // which the second test checks for.
        return result == null || result.isJsonNull() ? null : result.getAsJsonObject();
    }

    private JsonObject call(String pathAndQuery) throws IOException {
        // The token is joined with & or ? depending on whether the path already has a query. For
        // example, departure/detailsByOrderId?orderId=2 gains &accessToken=…
        String url = backend.url() + "freight/" + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?")
                + "accessToken=" + AppApplication.token;
        // Every call is a POST with an empty body, and the parameters travel in the query string.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(new byte[0])).build()).execute().body().string();
        return JsonParser.parseString(answer).getAsJsonObject();
    }

    // ---- the device's part

    private static String text(Activity activity, int id) {
        // Reads a TextView's text by id from a whole screen. The View overload below does the same
        // within one row.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
