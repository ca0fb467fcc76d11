/*
 * Drives the driver's main screen under Robolectric against the test backend from AppTest,
 * checking the loads tab and the screens it opens by what they show and by what the backend then
 * stores. Most tests begin with hall(), which signs in, launches MainActivity and waits for the
 * tab0 fragment's first page. The private helpers then find rows by load number, lay lists out so
 * their rows have views, and turn the pickers in dialogs as a finger would. Answers come in on
 * OkHttp's threads, so each check waits through waitUntil, settle or pass instead of asserting at
 * once. Some tests stop the backend and start it again on the same port to make a request fail, or
 * add records to it through Platform, and then count rows against pages of 10 loads or 15 grabs.
 */
package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.ui.activity.HuoYuanXiangQingSiJiActivity;
import com.renvotix.wyy.ui.activity.MessageActivity;
import com.renvotix.wyy.ui.activity.MyQuotationActivity;
import com.renvotix.wyy.ui.activity.SplashActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.ui.adapter.HomeSijiListAdapter;
import com.renvotix.wyy.utils.MMKVUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Platform;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The cargo hall tab and what opens from it: browse and filter loads, the location label, calling a contact, a
 * load's detail, grabbing it, my quotations and messages (screens.md §4 rows 11–19).
 */
public class CargoHallTest extends AppTest {

    /**
     * Set by hall() and by the messages test; other tests use it to switch tabs, build intents and
     * take the detail screen's result, while tests that launch MyQuotationActivity directly leave
     * it null.
     */
    private MainActivity main;

    /** Logs in as the phone's driver and opens the main screen on its cargo hall tab, with its first page shown. */
    private View hall(String phone, String password) throws Exception {
        signIn(phone, password);
        main = launch(MainActivity.class);
        // The hall is the fragment tagged tab0; its view is the root that every helper below
        // searches.
        View root = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        // Either outcome ends the wait: a filled list, or the no-data label for a driver with
        // nothing to show; with neither, waitUntil fails after its 15-second limit.
        waitUntil(() -> rows(root) > 0 || root.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        return root;
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_status_list);
    }

    private static int rows(View root) {
        // Counts 0 while the list has no adapter yet, so waits can poll before the first answer
        // arrives.
        RecyclerView.Adapter<?> adapter = list(root).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The loads a list shows, by number. */
    private static List<String> goodNos(View root) {
        List<String> out = new ArrayList<>();
        // Assumes an AppAdapter whose items are RecordsBean; any other item type makes the cast in
        // the loop throw ClassCastException.
        AppAdapter<?> adapter = (AppAdapter<?>) list(root).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(((RecordsBean) adapter.getItem(i)).getGoodNo());
        }
        return out;
    }

    /** A list row's view, laid out as the screen shows it. */
    private static View row(View root, int position) {
        return row(list(root), position);
    }

    private static View row(RecyclerView rv, int position) {
        // The list is measured and laid out at 1080 x 4000 px so that rows get view holders even
        // though no window draws it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // A position that was not laid out has no holder, so this returns null and reading
        // itemView throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean showing(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Turns a picker to the named entry as a finger would, telling its listener. */
    private static void turn(NumberPicker picker, String name) throws Exception {
        // Matches by displayed name, and the first match wins; the index found is passed as the
        // picker's value, so this relies on the values counting from 0.
        String[] names = picker.getDisplayedValues();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                // setValueInternal is NumberPicker's private setter; true as its second argument
                // tells the OnValueChangedListener, which the public setValue does not.
                Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                set.setAccessible(true);
                set.invoke(picker, i, true);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Picks province, city and district in the address dialog the click opens, and confirms. */
    private static void pickArea(View trigger, String province, String city, String area) throws Exception {
        click(trigger);
        // lastDialog skips the wait dialog, so this is the address dialog even while a request is
        // under way.
        View dialog = lastDialog().getWindow().getDecorView();
        turn(dialog.findViewById(R.id.np_address_province), province);
        // Turned in this order because turn reads each picker's displayed names at the moment it
        // is called, after the picker above it has taken its value.
        turn(dialog.findViewById(R.id.np_address_city), city);
        turn(dialog.findViewById(R.id.np_address_area), area);
        click(dialog.findViewById(R.id.tv_ui_confirm));
    }

    /** Picks the named goods type in the picker the click opens. */
    private static void pickType(View trigger, String type) {
        click(trigger);
        // The dialog shows after the click, and its list is filled separately, hence the second
        // wait until it holds more than one entry.
        waitUntil(() -> lastDialog() != null && lastDialog().isShowing());
        View dialog = lastDialog().getWindow().getDecorView();
        RecyclerView rv = dialog.findViewById(R.id.wrv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // row() lays the dialog's list out again for each index so that item i has a holder; a
            // click on the match picks the type and ends the search.
            View item = row(rv, i);
            if (type.equals(((TextView) item.findViewById(R.id.item)).getText().toString())) {
                click(item);
                return;
            }
        }
        throw new AssertionError(type + " not offered");
    }

    /**
     * Blocks the test thread; the body is parsed as a generic JsonObject so that any answer's
     * fields can be read.
     */
    private static JsonObject call(OkHttpClient client, Request request) throws Exception {
        return new Gson().fromJson(client.newCall(request).execute().body().string(), JsonObject.class);
    }

    /** The signed-in driver's quotation for a load as the stand-in stores it, or null. */
    private JsonObject quotation(int goodsId) throws Exception {
        // Asks the backend directly with the app's current token, outside the app.
        JsonObject answer = call(new OkHttpClient(), new Request.Builder().url(backend.url()
                + "freight/driverQuotationRecord/driverQuotationState?orderGoodsId=" + goodsId
                + "&accessToken=" + AppApplication.token).build());
        // A missing result and a JSON null result both give null, which the refusal test uses to
        // show that no grab was stored.
        return answer.has("result") && !answer.get("result").isJsonNull() ? answer.getAsJsonObject("result") : null;
    }

    /** Opens the list row of a load on its detail screen. */
    private HuoYuanXiangQingSiJiActivity open(View root, String goodNo) {
        // indexOf gives -1 for a load that is not on the list, and row() then finds no holder.
        click(row(root, goodNos(root).indexOf(goodNo)));
        // follow fails unless the click started exactly this activity.
        HuoYuanXiangQingSiJiActivity detail = follow(HuoYuanXiangQingSiJiActivity.class);
        // the load's detail and the driver's quotation state come in two answers, in either order: both are in
        settle();
        return detail;
    }

    // ---- 1. browse the cargo hall

    @Test
    public void browseHallPagesThroughOpenLoads() throws Exception {
        View root = hall(DRIVER, PASSWORD);
        SmartRefreshLayout refresh = root.findViewById(R.id.rl_status_refresh);
        // 11 open loads, newest first, 10 a page
        waitUntil(() -> rows(root) == 10);
        // Row 0 is the newest load, HY2024060002, and its origin shows as city and district joined
        // by a hyphen.
        assertEquals("HY2024060002", goodNos(root).get(0));
        assertTrue(texts(row(root, 0)).contains("淄博市-临淄区"));
        // a row that showed a load: one priced by volume, then one without its owner
        RecordsBean shown = (RecordsBean) ((AppAdapter<?>) list(root).getAdapter()).getItem(0);
        RecordsBean byVolume = new RecordsBean();
        byVolume.setCargoOwnerInfoVo(shown.getCargoOwnerInfoVo());
        byVolume.setValuationUnit("2");
        byVolume.setFreightUnitPrice(90);
        // A separate adapter, so the rows bound here never reach the screen's list; one holder is
        // bound to position 0 and then 1, as a reused row is.
        HomeSijiListAdapter reused = new HomeSijiListAdapter(root.getContext());
        reused.setData(Arrays.asList(shown, byVolume, new RecordsBean()));
        RecyclerView.ViewHolder holder = reused.onCreateViewHolder(list(root), 0);
        // Position 1 has valuation unit "2" and a unit price of 90, which must replace the first
        // load's text with "90.0元".
        assertEquals("90.0元", text(bind(reused, holder, 0, 1), R.id.txt_cccx));
        // An empty RecordsBean has no owner and no price, so both fields must be cleared rather
        // than kept from the row's previous binding.
        View row = bind(reused, holder, 2);
        assertEquals("", text(row, R.id.txt_jyhp));
        assertEquals("", text(row, R.id.txt_cccx));
        // Page 2 holds only the eleventh load; waiting for RefreshState.None also waits for the
        // footer to finish.
        refresh.autoLoadMore();
        waitUntil(() -> rows(root) == 11 && refresh.getState() == RefreshState.None);
        assertEquals("HY2024060013", goodNos(root).get(10));
        // A refresh goes back to page 1 and replaces the list, so the count falls from 11 to 10
        // rather than growing.
        refresh.autoRefresh();
        waitUntil(() -> rows(root) == 10 && refresh.getState() == RefreshState.None);
        assertEquals("HY2024060002", goodNos(root).get(0));
    }

    @Test
    public void failedLoadMoreEndsAndTheNextBringsPageTwo() throws Exception {
        View root = hall(DRIVER, PASSWORD);
        SmartRefreshLayout refresh = root.findViewById(R.id.rl_status_refresh);
        waitUntil(() -> rows(root) == 10);
        // the platform can't be reached: the pull-up ends, and once it is back the next one brings page 2
        int port = offline();
        refresh.autoLoadMore();
        waitUntil(() -> "服务器连接异常".equals(lastToast()) && refresh.getState() == RefreshState.None);
        // online starts the new backend on the port kept by offline, where the app's base URL
        // still points, and signs in to it again.
        online(port);
        refresh.autoLoadMore();
        // Rows stay at 10 through the failure; reaching 11 shows the failed attempt did not use up
        // page 2, since with 11 loads a third page would bring none.
        waitUntil(() -> rows(root) == 11 && refresh.getState() == RefreshState.None);
        assertEquals("HY2024060013", goodNos(root).get(10));
    }

    // ---- 2. filter by origin, destination and goods type; an empty result

    @Test
    public void filtersReloadWithMatchingLoads() throws Exception {
        View root = hall(DRIVER, PASSWORD);
        // picked after a second page: the matching loads from the first page
        SmartRefreshLayout refresh = root.findViewById(R.id.rl_status_refresh);
        waitUntil(() -> rows(root) == 10);
        refresh.autoLoadMore();
        waitUntil(() -> rows(root) == 11 && refresh.getState() == RefreshState.None);
        // Set after page 2 was in: the list is replaced by the two loads from Linzi rather than
        // added to.
        pickArea(root.findViewById(R.id.home_sx_chufadi), "山东省", "淄博市", "临淄区");
        waitUntil(() -> rows(root) == 2);
        assertEquals("临淄区", text(root, R.id.home_sx_chufadi_txt));
        assertEquals(List.of("HY2024060002", "HY2024060001"), goodNos(root));
        // The origin filter stays in force, so the destination narrows the two loads to one.
        pickArea(root.findViewById(R.id.home_sx_mudidi), "河南省", "郑州市", "中牟县");
        waitUntil(() -> rows(root) == 1);
        assertEquals(List.of("HY2024060002"), goodNos(root));
        // A type that matches nothing shows the no-data label in place of the list.
        pickType(root.findViewById(R.id.home_sx_huowu), "腐蚀性物质");
        waitUntil(() -> showing(root, R.id.txt_nodata));
        assertEquals("腐蚀性物质", text(root, R.id.home_sx_huowu_txt));
        assertEquals("没有货源信息哦！", text(root, R.id.txt_nodata));
        // Choosing "不限" clears the type filter: the label goes back to "货物类型" and the other two
        // filters still apply.
        pickType(root.findViewById(R.id.home_sx_huowu), "不限");
        waitUntil(() -> showing(root, R.id.rv_status_list));
        assertEquals(List.of("HY2024060002"), goodNos(root));
        assertEquals("货物类型", text(root, R.id.home_sx_huowu_txt));
    }

    // ---- 3. the location label

    @Test
    public void locationLabelShowsCityAndDistrictOrNoFix() throws Exception {
        // Both permissions are granted before hall() so that the first lookup may read a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.666);
        fix.setLongitude(117.076);
        // The city and district ride in the fix's extras; the label expected below joins them with
        // one space.
        Bundle address = new Bundle();
        address.putString("city", "济南市");
        address.putString("district", "历下区");
        fix.setExtras(address);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Set before hall() so that the first lookup already finds the fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        View root = hall(DRIVER, PASSWORD);
        waitUntil(() -> text(root, R.id.home_location).equals("济南市 历下区"));
        // the fix is lost: coming back to the tab locates again and finds none
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // Switching to the waybill tab and back to the hall makes it locate again.
        click(main.findViewById(R.id.tv_main_yundan));
        click(main.findViewById(R.id.tv_main_huoyuan));
        waitUntil(() -> text(root, R.id.home_location).equals("未定位"));
        // a tap on 未定位 tries again
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(root.findViewById(R.id.home_location));
        waitUntil(() -> text(root, R.id.home_location).equals("济南市 历下区"));
    }

    // ---- 4. call a load's contact

    @Test
    public void callOpensDialerWithContactNumber() throws Exception {
        View root = hall(DRIVER, PASSWORD);
        // Row 0 is HY2024060002; its contact's name and number must appear in the confirm dialog.
        click(row(root, 0).findViewById(R.id.img_call));
        Dialog dialog = lastDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(List.of("张经理", "13900000102")));
        click(dialog.findViewById(R.id.tv_ui_confirm));
        // The confirm starts the dialer as an activity, so nextStarted has its intent; ACTION_DIAL
        // only fills in the number, which needs no call permission.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000102", dial.getDataString());
    }

    // ---- 5. a load's detail and quotation state; 6. grab it (and the hall reloads on 666)

    @Test
    public void grabStoresQuotationShowsNumberAndReloadsHall() throws Exception {
        View root = hall(DRIVER, PASSWORD);
        // the second page is in too: the reload starts again from the first
        SmartRefreshLayout refresh = root.findViewById(R.id.rl_status_refresh);
        waitUntil(() -> rows(root) == 10);
        refresh.autoLoadMore();
        waitUntil(() -> rows(root) == 11 && refresh.getState() == RefreshState.None);
        // open returns only after both answers, the load's detail and the quotation state, have
        // been handled.
        HuoYuanXiangQingSiJiActivity detail = open(root, "HY2024060002");
        View screen = detail.getWindow().getDecorView();
        waitUntil(() -> texts(screen).contains("HY2024060002"));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("HY2024060002") && shown.contains("山东省/淄博市/临淄区")
                && shown.contains("河南省/郑州市/中牟县") && shown.contains("柴油") && shown.contains("我要抢单"));
        // hyxq_wycy is the grab button; once the grab is stored it hides and hyxq_ddwt shows.
        click(screen.findViewById(R.id.hyxq_wycy));
        waitUntil(() -> showing(screen, R.id.hyxq_ddwt));
        assertEquals("已提交抢单信息，请耐心等待", lastToast());
        // quotation(2) asks for goods id 2, the load opened above; the number on screen must be
        // the one the backend stored.
        JsonObject stored = quotation(2);
        assertEquals("抢单编号：" + stored.get("quotationNo").getAsString(), text(screen, R.id.tv_hyxq_stateno));
        assertTrue(!showing(screen, R.id.hyxq_wycy));
        // the shipper takes the grab meanwhile; back on the hall the list reloads without the load
        backend.assignWaybill(2, DRIVER);
        // Robolectric does not hand a finished activity's result back, so receiveResult gives main
        // the detail's result code and intent as the system would.
        detail.finish();
        shadowOf(main).receiveResult(new Intent(main, HuoYuanXiangQingSiJiActivity.class),
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The hall reloads from page 1: of 11 open loads one is taken, and the 10 left fill
        // exactly one page.
        waitUntil(() -> !goodNos(root).contains("HY2024060002"));
        assertEquals(10, rows(root));
    }

    @Test
    public void loadOpenedWithItsRecordAloneShowsItAndItsGrab() throws Exception {
        View root = hall(DRIVER, PASSWORD);
        // The very object the list shows; its creation time is cleared before it is passed on.
        RecordsBean load = (RecordsBean) ((AppAdapter<?>) list(root).getAdapter()).getItem(goodNos(root).indexOf("HY2024060002"));
        load.setCreateTime(null);
        // With the record as the "data" extra, the screen is filled before any answer arrives,
        // which is why the owner line is checked before settle.
        HuoYuanXiangQingSiJiActivity detail = launch(HuoYuanXiangQingSiJiActivity.class,
                new Intent(main, HuoYuanXiangQingSiJiActivity.class).putExtra("data", load));
        View screen = detail.getWindow().getDecorView();
        // no creation time: the fields after it are filled all the same
        assertEquals(load.getCargoOwnerInfoVo().getPersonalName() + "  " + load.getCargoOwnerInfoVo().getMobile(),
                text(screen, R.id.hyxq_jysl_hpl));
        // Lets the screen's own requests finish and their answers be handled before the grab.
        settle();
        click(screen.findViewById(R.id.hyxq_wycy));
        waitUntil(() -> showing(screen, R.id.hyxq_ddwt));
        assertEquals("抢单编号：" + quotation(2).get("quotationNo").getAsString(), text(screen, R.id.tv_hyxq_stateno));
    }

    // ---- 6. refusals: certification missing, under review, expired

    @Test
    public void uncertifiedDriverIsRefusedAndNothingIsSent() throws Exception {
        String phone = "13800000077";
        register(phone, "654321");
        View root = hall(phone, "654321");
        HuoYuanXiangQingSiJiActivity detail = open(root, "HY2024060002");
        View screen = detail.getWindow().getDecorView();
        click(screen.findViewById(R.id.hyxq_wycy));
        // A refused grab sends nothing to wait on, so pass gives the toast half a second of the
        // main thread's clock.
        pass(500);
        assertEquals("请先进行用户资料认证", lastToast());
        // the certification goes in: under review, as the profile then says
        call(new OkHttpClient(), new Request.Builder().url(backend.url() + "freight/driverUser/saveDriverInfo")
                .post(new FormBody.Builder().add("accessToken", AppApplication.token).add("name", "赵六")
                        .add("num", "370102199001011234").add("driverUserType", "1").build()).build());
        // Signing in again reloads AppApplication.info, where status 2 now comes from.
        signIn(phone, "654321");
        assertEquals(2, AppApplication.info.getDriverInfoVo().getDriverUserStatus());
        click(screen.findViewById(R.id.hyxq_wycy));
        pass(500);
        assertEquals("认证资料审核中，请耐心等待", lastToast());
        // the stand-in has no expiry of its own: the profile says expired
        AppApplication.info.getDriverInfoVo().setDriverUserStatus(3);
        click(screen.findViewById(R.id.hyxq_wycy));
        pass(500);
        assertEquals("您的认证资料已过期，请更新最新证件信息", lastToast());
        // After three refusals goods 2 still has no quotation and the grab button still shows.
        assertNull(quotation(2));
        assertTrue(showing(screen, R.id.hyxq_wycy));
    }

    // ---- 7. my quotations

    @Test
    public void myQuotationsListGrabsByStateAndOpenLoad() throws Exception {
        View hall = hall(DRIVER, PASSWORD);
        click(hall.findViewById(R.id.home_zhjl));
        MyQuotationActivity quotations = follow(MyQuotationActivity.class);
        View screen = quotations.getWindow().getDecorView();
        ViewPager pager = screen.findViewById(R.id.wdqd_viewpager);
        // fragmentAt selects the page first, so the pager has created its fragment before the view
        // is read.
        Fragment all = fragmentAt(pager, 0);
        waitUntil(() -> rows(all.getView()) == 2);
        assertEquals(List.of("HY2024060007", "HY2024060009"), goodNos(all.getView()));
        ((TabLayout) screen.findViewById(R.id.wdqd_tl)).getTabAt(1).select();
        Fragment waiting = fragmentAt(pager, 1);
        // The page's view may be null until the pager creates it, so that is checked before its
        // label.
        waitUntil(() -> waiting.getView() != null && showing(waiting.getView(), R.id.txt_nodata));
        assertEquals("暂无抢单数据！", text(waiting.getView(), R.id.txt_nodata));
        HuoYuanXiangQingSiJiActivity detail = open(all.getView(), "HY2024060009");
        View load = detail.getWindow().getDecorView();
        assertTrue(texts(load).contains("HY2024060009"));
        // The quotation number comes in its own answer, after the load's number is already shown.
        waitUntil(() -> text(load, R.id.tv_hyxq_stateno).startsWith("抢单编号：QD"));
        // the me tab's row opens the same screen
        click(main.findViewById(R.id.tv_main_me));
        // tab2 is the me tab; its me_rl_wdqd2 row must start MyQuotationActivity, and follow fails
        // on any other activity.
        click(main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.me_rl_wdqd2));
        follow(MyQuotationActivity.class);
    }

    @Test
    public void myQuotationsFailedLoadMoreEndsAndTheNextBringsPageTwo() throws Exception {
        signIn(DRIVER, PASSWORD);
        // 16 grabs of goods 3 on top of the 2 seeded make 18: a full first page of 15 and 3 left
        // for page 2.
        Platform.quotations(backend, DRIVER, 3, 16);
        View all = fragmentAt(launch(MyQuotationActivity.class).findViewById(R.id.wdqd_viewpager), 0).getView();
        SmartRefreshLayout refresh = all.findViewById(R.id.rl_status_refresh);
        // 15 rows means the first page is full, so a load-more has something to fetch.
        waitUntil(() -> rows(all) == 15);
        int port = offline();
        refresh.autoLoadMore();
        waitUntil(() -> "服务器连接异常".equals(lastToast()) && refresh.getState() == RefreshState.None);
        online(port);
        // The new backend starts from its seed again, so the 16 grabs are added once more to bring
        // the total back to 18.
        Platform.quotations(backend, DRIVER, 3, 16);
        refresh.autoLoadMore();
        // 15 + 3 = 18: page 2 arrives whole, so the failed attempt did not move the page on.
        waitUntil(() -> rows(all) == 18 && refresh.getState() == RefreshState.None);
    }

    @Test
    public void myQuotationsReloadFromTheFirstPageAfterAGrab() throws Exception {
        signIn(DRIVER, PASSWORD);
        Platform.quotations(backend, DRIVER, 3, 16);
        MyQuotationActivity quotations = launch(MyQuotationActivity.class);
        View all = fragmentAt(quotations.findViewById(R.id.wdqd_viewpager), 0).getView();
        SmartRefreshLayout refresh = all.findViewById(R.id.rl_status_refresh);
        waitUntil(() -> rows(all) == 15);
        refresh.autoLoadMore();
        waitUntil(() -> rows(all) == 18 && refresh.getState() == RefreshState.None);
        // The click opens a load's detail; 666 is then handed back as that screen's result code.
        click(row(all, 0));
        shadowOf(quotations).receiveResult(new Intent(quotations, HuoYuanXiangQingSiJiActivity.class), 666, null);
        settle();
        // The list reloads from page 1, so 18 rows fall back to the first 15.
        assertEquals(15, rows(all));
    }

    @Test
    public void myQuotationsTabsKeepTheirStateWhenRecreated() throws Exception {
        signIn(DRIVER, PASSWORD);
        ActivityController<MyQuotationActivity> controller = Robolectric.buildActivity(MyQuotationActivity.class).setup();
        // recreate destroys and rebuilds the activity as a configuration change does; the pages
        // then come back from saved state.
        controller.recreate();
        ViewPager pager = controller.get().findViewById(R.id.wdqd_viewpager);
        // The waiting page, with no grabs in that state, must still reach its no-data label after
        // the rebuild.
        View waiting = fragmentAt(pager, 1).getView();
        waitUntil(() -> showing(waiting, R.id.txt_nodata));
        View all = fragmentAt(pager, 0).getView();
        waitUntil(() -> rows(all) == 2);
    }

    private static Fragment fragmentAt(ViewPager pager, int index) {
        // pass(100) lets the pager attach the selected page before it is asked for.
        pager.setCurrentItem(index);
        pass(100);
        // instantiateItem hands back the fragment at that index, which the pager has just
        // attached.
        Object item = pager.getAdapter().instantiateItem(pager, index);
        // Closes the update that instantiateItem opened, as the PagerAdapter contract asks, so any
        // fragment transaction it began is committed.
        pager.getAdapter().finishUpdate(pager);
        return (Fragment) item;
    }

    // ---- 8. messages and the unread dot

    @Test
    public void messagesListedByTypeAndUnreadDotFollowsCount() throws Exception {
        // With "agreement" stored as 1 the splash is expected to go on to MainActivity, which
        // follow then checks.
        MMKVUtils.encode("agreement", 1);
        signIn(DRIVER, PASSWORD);
        launch(SplashActivity.class);
        main = follow(MainActivity.class);
        View root = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        // home_xiaoxi_dian is the unread dot; it must show for the seeded unread messages.
        waitUntil(() -> showing(root, R.id.home_xiaoxi_dian));
        click(root.findViewById(R.id.home_xiaoxi));
        Activity messages = follow(MessageActivity.class);
        View screen = messages.getWindow().getDecorView();
        waitUntil(() -> rows(screen) == 2);
        // Lays the list out down to row 1 so that both message rows have views before their texts
        // are read.
        row(screen, 1);
        List<String> shown = new ArrayList<>();
        // Texts are trimmed so that spaces padding a label don't matter to the check.
        for (String s : texts(list(screen))) {
            shown.add(s.trim());
        }
        assertTrue(shown.toString(), shown.contains("结算通知") && shown.contains("系统通知")
                && shown.contains("您有一笔运费已完成支付，请注意查收。"));
        // read now: a new start of the hall shows no dot
        main = launch(MainActivity.class);
        View again = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        waitUntil(() -> rows(again) > 0);
        // A second's wait leaves time for the unread count to come in, so a hidden dot is not just
        // a late answer.
        pass(1000);
        assertTrue(!showing(again, R.id.home_xiaoxi_dian));
        // the waybill tab's message button opens the same screen
        click(main.findViewById(R.id.tv_main_yundan));
        click(main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.home_xiaoxi));
        follow(MessageActivity.class);
    }
}
