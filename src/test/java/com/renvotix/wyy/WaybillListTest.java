/*
 * Drives the driver's waybill lists and the pending-waybill screen against the backend that
 * WaybillAppTest provides. Each test signs in, seeds waybills with helpers such as waybill, load
 * and unload, and opens screens by clicks or intents. It then waits with waitUntil for the
 * asynchronous answers before asserting on rows, titles, toasts, result codes and the state the
 * backend holds. The counter test follows each counter click to DingDanSiJiListActivity. The
 * accept and reject tests reach DaiJieDanActivity through pendingScreen. The paging tests keep an
 * ActivityController so the list can be stopped and restarted, and they drive its refresh layout
 * through pull.
 */
package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.ui.activity.DaiJieDanActivity;
import com.renvotix.wyy.ui.activity.DingDanSiJiListActivity;
import com.renvotix.wyy.ui.activity.DingDanXiangQingSiJiActivity;
import com.renvotix.wyy.ui.activity.siji.JieDanChengGongActivity;
import com.renvotix.wyy.ui.adapter.DingDanSijiListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The waybill lists by state (the tab's six counters) and the pending waybill's screen (DaiJieDanActivity): accept,
 * reject, and switching to the waybill's vehicle first.
 */
public class WaybillListTest extends WaybillAppTest {

    /**
     * The RecyclerView is looked up again on every call, so waits and assertions always read
     * whatever adapter the list holds at that moment.
     */
    private static RecyclerView rows(DingDanSiJiListActivity list) {
        return list.findViewById(R.id.rv_status_list);
    }

    @Test
    public void countersOpenListsByState() throws Exception {
        signIn(DRIVER, PASSWORD);
        // Four waybills are moved to four different states so that each of the first four counters
        // lists exactly one of them.
        int pending = waybill(1);
        int toLoad = waybill(2);
        // Posting to orderReceiving with state 1 accepts the waybill directly, without going
        // through any screen.
        post("orderOrder/orderReceiving", "orderId", "" + toLoad, "state", "1");
        int moving = waybill(3);
        load(moving);
        int review = waybill(4);
        load(review);
        unload(review);
        View root = tab();
        // The counters, the titles and the ids are parallel arrays: index i of each describes the
        // same list.
        int[] counters = {R.id.ll_daijiedan, R.id.ll_daizhuanghuo, R.id.ll_yunshuzhong, R.id.ll_daishenhe,
                R.id.ll_yiqianshou, R.id.ll_yiquxiao};
        String[] titles = {"待接单", "待装货", "运输中", "待审核", "已签收", "已取消"};
        // seeded: waybill 2 awaits payment (4), 1 is finished (5), 3 is cancelled
        int[][] ids = {{pending}, {toLoad}, {moving}, {review}, {2, 1}, {3}};
        for (int i = 0; i < counters.length; i++) {
            click(root.findViewById(counters[i]));
            DingDanSiJiListActivity list = follow(DingDanSiJiListActivity.class);
            // The wait on the next line holds until the adapter has exactly n rows, so a list that
            // is still loading or has extra rows fails here.
            int n = ids[i].length;
            waitUntil(() -> rows(list).getAdapter().getItemCount() == n);
            assertEquals(titles[i], list.getTitleBar().getTitleView().getText().toString());
            AppAdapter<?> adapter = (AppAdapter<?>) rows(list).getAdapter();
            // Order matters: the signed-for list must show waybill 2 before waybill 1.
            for (int k = 0; k < n; k++) assertEquals(ids[i][k], ((RecordsBean) adapter.getItem(k)).getId());
            // a pending waybill opens the accept screen, the others the detail
            tapRow(rows(list), 0, 0);
            // Only the first row is tapped, so for the signed-for list the intent is the one for
            // waybill 2.
            Intent next = nextStarted();
            assertEquals((i == 0 ? DaiJieDanActivity.class : DingDanXiangQingSiJiActivity.class).getName(),
                    next.getComponent().getClassName());
            // The "type" extra tells the started screen where it came from: "djd" for the pending
            // list, "dd" for every other list.
            assertEquals(i == 0 ? "djd" : "dd", next.getStringExtra("type"));
            if (i == 0) {
                // a row that showed this waybill shows none of its company for one without weight and company
                DingDanSijiListAdapter reused = new DingDanSijiListAdapter(list);
                reused.setData(Arrays.asList((RecordsBean) adapter.getItem(0), new RecordsBean()));
                // A fresh adapter whose second bean is empty is bound at position 0 and then
                // position 1 on one holder, so any company text left over from the first bind
                // would show.
                View row = bind(reused, reused.onCreateViewHolder(rows(list), 0), 0, 1);
                assertEquals("", text(row, R.id.txt_hyfxm));
            }
        }
    }

    /**
     * Opens the pending list through the "orderStates" extra "0", waits for its single row and
     * taps it. It then waits until the vehicle number appears, which shows the screen's details
     * have arrived, and checks the title. Finally it drains every started intent so that later
     * nextStarted calls see only what the test itself causes.
     */
    private DaiJieDanActivity pendingScreen() {
        DingDanSiJiListActivity list = launch(DingDanSiJiListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DingDanSiJiListActivity.class).putExtra("orderStates", "0"));
        waitUntil(() -> rows(list).getAdapter().getItemCount() == 1);
        tapRow(rows(list), 0, 0);
        DaiJieDanActivity screen = follow(DaiJieDanActivity.class);
        waitUntil(() -> "鲁A12345".equals(text(screen.getWindow().getDecorView(), R.id.tv_zhuang_car)));
        assertEquals("待接单", ((TitleBar) screen.findViewById(R.id.title)).getTitleView().getText().toString());
        // the screen asked for the location permission on opening
        while (nextStarted() != null) {
            // dropped
        }
        return screen;
    }

    /**
     * Accept is caozuo2 on this screen; confirming sends the accept, opens the success screen and
     * finishes this one with result 888.
     */
    @Test
    public void acceptPendingWaybill() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        DaiJieDanActivity screen = pendingScreen();
        click(screen.findViewById(R.id.caozuo2));
        tap(dialog("确认接单"), R.id.tv_ui_confirm);
        JieDanChengGongActivity done = follow(JieDanChengGongActivity.class);
        assertEquals("接单成功", lastToast());
        // State 1 is the accepted state that the other tests reach by posting to orderReceiving.
        assertEquals(1, state(id));
        assertTrue(screen.isFinishing());
        assertEquals(888, shadowOf(screen).getResultCode());
        click(done.findViewById(R.id.bt_confirm));
        assertTrue(done.isFinishing());
    }

    /**
     * Reject is caozuo1; because the profile's vehicle differs from the waybill's, the first
     * dialog offers the switch and only then the reject confirmation.
     */
    @Test
    public void rejectAfterSwitchingToWaybillsVehicle() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        DaiJieDanActivity screen = pendingScreen();
        // the profile on the device names another vehicle than the waybill's
        AppApplication.info.getDriverInfoVo().setDriverCode("鲁B54321");
        AppApplication.info.getDriverInfoVo().setVehicleId(7);
        click(screen.findViewById(R.id.caozuo1));
        tap(dialog("当前驾驶车辆不是接单的车辆，如果想拒绝，点击确认可切换至鲁A12345"), R.id.tv_ui_confirm);
        // The reject dialog is looked up before the toast is read, so it must already be showing
        // once the switch has been confirmed.
        Dialog reject = dialog("您确认拒绝此次运单的承运任务吗？");
        assertEquals("切换成功", lastToast());
        // the profile is read again from the platform before the reject is offered
        assertEquals("鲁A12345", AppApplication.info.getDriverInfoVo().getDriverCode());
        tap(reject, R.id.tv_ui_confirm);
        waitUntil(screen::isFinishing);
        // A reject finishes the screen with result 6 and leaves the waybill at -1 with the
        // driver-refused description.
        assertEquals(6, shadowOf(screen).getResultCode());
        assertEquals(-1, state(id));
        assertEquals("司机拒绝接单", backend.waybillField(id, "orderStateDesc"));
    }

    // ---- paging through 22 cancelled waybills: coming back from a detail, and pulls that fail

    private static Set<Integer> ids(DingDanSiJiListActivity list) {
        // Ids are collected into a set, so a row added twice shrinks the size below the row count.
        AppAdapter<?> adapter = (AppAdapter<?>) rows(list).getAdapter();
        Set<Integer> ids = new HashSet<>();
        for (int k = 0; k < adapter.getItemCount(); k++) ids.add(((RecordsBean) adapter.getItem(k)).getId());
        return ids;
    }

    /**
     * Copying waybill 3 twenty-one times gives 22 cancelled waybills. With 10 per page the list
     * shows 10, then 20, then 22 rows. setup() runs the list through create, start and resume
     * before the first page is awaited.
     */
    private ActivityController<DingDanSiJiListActivity> cancelledList() throws Exception {
        signIn(DRIVER, PASSWORD);
        backend.copyWaybill(3, 21);
        ActivityController<DingDanSiJiListActivity> c = Robolectric.buildActivity(DingDanSiJiListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DingDanSiJiListActivity.class).putExtra("orderStates", "-1")).setup();
        waitUntil(() -> rows(c.get()).getAdapter().getItemCount() == 10);
        return c;
    }

    /** Pulls down or up and waits until the answer (or its failure) is shown and the indicator has stopped. */
    private static void pull(SmartRefreshLayout refresh, boolean up, DingDanSiJiListActivity list, int rowsAfter) {
        // The toast count is taken before the pull, so a failure shows as a count above this
        // snapshot.
        int toasts = ShadowToast.shownToastCount();
        if (up) refresh.autoLoadMore(); else refresh.autoRefresh();
        // Callers that expect only a failure pass -1 as rowsAfter, which no item count can equal,
        // so only a new toast ends the wait. Either way the wait also requires the indicator to be
        // back at None.
        waitUntil(() -> (rows(list).getAdapter().getItemCount() == rowsAfter || ShadowToast.shownToastCount() > toasts)
                && refresh.getState() == RefreshState.None);
    }

    @Test
    public void loadMoreAfterComingBackFromDetailAddsNoRowTwice() throws Exception {
        ActivityController<DingDanSiJiListActivity> c = cancelledList();
        DingDanSiJiListActivity list = c.get();
        SmartRefreshLayout refresh = list.findViewById(R.id.rl_status_refresh);
        // The first pull-up loads page 2, so the list holds 20 rows before the detail is opened.
        pull(refresh, true, list, 20);
        tapRow(rows(list), 0, 0);
        // Pausing and stopping and then restarting stands for leaving to the detail and coming
        // back.
        c.pause().stop();
        c.restart().start().resume();
        // back on the list, it starts again from page 1
        waitUntil(() -> rows(list).getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        // After the reload to page 1, the pull-ups must go 10 to 20 to 22 again; 22 distinct ids
        // in the set prove no page was appended twice.
        pull(refresh, true, list, 20);
        pull(refresh, true, list, 22);
        assertEquals(22, ids(list).size());
    }

    @Test
    public void failedPullsStopSpinningAndLoseNoPage() throws Exception {
        // The list starts at page 1 with 10 rows.
        DingDanSiJiListActivity list = cancelledList().get();
        SmartRefreshLayout refresh = list.findViewById(R.id.rl_status_refresh);
        // without the driver's info nothing is sent
        UserInfoBean.Result info = AppApplication.info;
        // With the profile cleared, the pull shows the busy-network toast and the indicator must
        // still stop.
        AppApplication.info = null;
        pull(refresh, false, list, -1);
        assertEquals("网络忙，请重启App重试", lastToast());
        AppApplication.info = info;
        // the server is gone
        int port = offline();
        pull(refresh, false, list, -1);
        assertEquals("服务器连接异常", lastToast());
        // A failed pull-up must not count as a loaded page.
        pull(refresh, true, list, -1);
        assertEquals("服务器连接异常", lastToast());
        // it is back: the next pull-up brings page 2
        online(port);
        backend.copyWaybill(3, 21);
        // The rows go from 10 to 20 after the failures, so the pull-up still asked for page 2 and
        // not page 3.
        pull(refresh, true, list, 20);
        assertEquals(20, ids(list).size());
    }
}
