/*
 * Drives the driver's waybill tab in YunDanFragment against the backend, reached through tab()
 * after waybills have been seeded. Each test clicks the tab's two action buttons or its dialogs,
 * waits for the tab to reload, and asserts on the labels, the counters and the waybill state and
 * fields the backend stores. It also covers the refusals that stop an accept before anything is
 * sent, the cancel reason picker and the settlement confirmation. The last two tests cover the
 * position report built from the last known GPS fix and the forced-update dialog shown when base
 * data names a newer edition.
 */
package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.AppointDriverInfoVo;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.ui.fragment.siji.YunDanFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Platform;

/**
 * The waybill tab (YunDanFragment): the current waybill and its counters, accept (and each refusal), refuse,
 * cancel, confirm the settlement, the position report and the new-version prompt.
 */
public class WaybillTest extends WaybillAppTest {

    @Test
    public void tabShowsCurrentWaybillAndCounters() throws Exception {
        signIn(DRIVER, PASSWORD);
        View root = tab();
        // With no waybill of its own the tab shows the empty placeholder, while the seeded data
        // already counts one cancelled waybill.
        assertTrue(texts(root).contains("当前没有正在进行的运单！"));
        assertEquals("1单", text(root, R.id.tv_yiquxiao_dz));
        assertEquals("0单", text(root, R.id.tv_daijiedan_dz));

        int id = waybill(1);
        // tab() is called again so the tab reloads and picks up the waybill just seeded.
        View now = tab();
        assertEquals(View.VISIBLE, now.findViewById(R.id.ll_ydxx).getVisibility());
        assertEquals(backend.waybillField(id, "orderNo"), text(now, R.id.tv_ddbh));
        assertEquals("1单", text(now, R.id.tv_daijiedan_dz));
        // A pending waybill labels the right button accept and the left one refuse; after an
        // accept they become the weight-slip upload and the cancel.
        assertEquals("接单", text(now, R.id.tv_you_shangchuan));
        assertEquals("拒绝", text(now, R.id.tv_zuo_quxiao));
    }

    @Test
    public void acceptFromTab() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        View root = tab();
        click(root.findViewById(R.id.tv_you_shangchuan));
        tap(dialog("确认接单"), R.id.tv_ui_confirm);
        // Waiting on the new label shows the tab has reloaded after the accept.
        waitUntil(() -> "上传装货磅单".equals(text(root, R.id.tv_you_shangchuan)));
        assertEquals("接单成功", lastToast());
        assertEquals(1, state(id));
        assertEquals("取消订单", text(root, R.id.tv_zuo_quxiao));
    }

    @Test
    public void acceptRefusalsSendNothing() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        View root = tab();
        // The profile object is changed in place, so each case changes what the tab checks at the
        // next click.
        AppointDriverInfoVo me = AppApplication.info.getDriverInfoVo();
        // driver status, vehicle status, vehicle number on the profile -> the toast
        Object[][] cases = {
                {0, 1, "鲁A12345", "您的用户资料未认证"},
                {2, 1, "鲁A12345", "认证资料审核中，请耐心等待"},
                {3, 1, "鲁A12345", "您的认证资料已过期，请更新最新证件信息"},
                {1, 0, null, "请先绑定车辆"},
                {1, 1, "鲁B54321", "当前驾驶车辆与运单匹配车辆不一致"},
                {1, 2, "鲁A12345", "车辆认证审核中，请耐心等待"},
                {1, 3, "鲁A12345", "您的车辆证件已过期，请更新最新证件信息"},
                {1, 4, "鲁A12345", "您的驾驶车辆已注销，请更新车辆信息"}};
        // Each case sets driver status, vehicle status and vehicle number, clicks accept and
        // expects its own toast. For example 1, 1, "鲁B54321" passes both status checks but fails
        // the vehicle match.
        for (Object[] c : cases) {
            me.setDriverUserStatus((Integer) c[0]);
            me.setRegistStatus((Integer) c[1]);
            me.setDriverCode((String) c[2]);
            click(root.findViewById(R.id.tv_you_shangchuan));
            assertEquals(c[3], lastToast());
        }
        // No dialog shown during the cases may carry the accept confirmation, so every refusal
        // stopped before asking.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(shown.getWindow().getDecorView()).contains("确认接单"));
        }
        // Waiting half a second gives any stray request time to land before the state is read as
        // still 0.
        pass(500);
        assertEquals(0, state(id));
    }

    @Test
    public void profileWithoutDriverInfoLoadsAndAcceptIsRefused() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        // the platform then keeps no driver record for the account: its profile comes without driver info
        Platform.user(backend, DRIVER, "driverUserStatus", null);
        // Signing in again fetches that profile; the tab is then opened from a new MainActivity so
        // it reads the new profile.
        signIn(DRIVER, PASSWORD);
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_yundan));
        View root = main.findViewById(R.id.fl_main_content);
        waitUntil(() -> "1单".equals(text(root, R.id.tv_daijiedan_dz)));
        settle();
        click(root.findViewById(R.id.tv_you_shangchuan));
        // A profile without driver info is refused with the same toast as an unverified driver,
        // and the waybill stays at 0.
        assertEquals("您的用户资料未认证", lastToast());
        assertEquals(0, state(id));
    }

    @Test
    public void refuseAndCancelWithReason() throws Exception {
        signIn(DRIVER, PASSWORD);
        int refused = waybill(1);
        View root = tab();
        // On a pending waybill the left button refuses.
        click(root.findViewById(R.id.tv_zuo_quxiao));
        tap(dialog("确认拒绝"), R.id.tv_ui_confirm);
        waitUntil(() -> texts(root).contains("当前没有正在进行的运单！"));
        assertEquals(-1, state(refused));
        assertEquals("司机拒绝接单", backend.waybillField(refused, "orderStateDesc"));

        int cancelled = waybill(2);
        // Once accepted, the left button becomes the cancel, which asks for a reason.
        post("orderOrder/orderReceiving", "orderId", "" + cancelled, "state", "1");
        View now = tab();
        assertEquals("取消订单", text(now, R.id.tv_zuo_quxiao));
        click(now.findViewById(R.id.tv_zuo_quxiao));
        Dialog picker = dialog("请选择您要取消的原因");
        // Tapping the first reason sends the cancel directly, with no further confirmation.
        tapRow(picker.findViewById(R.id.wrv), 0, 0);
        waitUntil(() -> state(cancelled) == -1);
        assertEquals("双方已协商一致", backend.waybillField(cancelled, "orderStateDesc"));
        // Three cancelled: the one seeded, the refused one and this one.
        waitUntil(() -> "3单".equals(text(now, R.id.tv_yiquxiao_dz)));
    }

    @Test
    public void confirmSettlementFromTab() throws Exception {
        signIn(DRIVER, PASSWORD);
        int id = waybill(1);
        load(id);
        unload(id);
        // Settling with an amount puts the waybill at state 3, which the tab shows as awaiting
        // confirmation.
        backend.settle(id, 4465.0);
        View root = tab();
        // the tab's bean holds weights as whole tons
        waitUntil(() -> text(root, R.id.tv_xh_sj_ds).startsWith("签收：24 吨"));
        // state 3 lights all three steps and hides both buttons (stateYuanDan); the button's listener is wired
        // to the confirmation, which is what this drives
        assertEquals(View.GONE, root.findViewById(R.id.tv_you_shangchuan).getVisibility());
        click(root.findViewById(R.id.tv_you_shangchuan));
        tap(dialog("请确认运单(实结金额)是否正确"), R.id.tv_ui_confirm);
        // Confirming moves the waybill to state 4 and sets settleState to "1".
        waitUntil(() -> state(id) == 4);
        assertEquals("1", backend.waybillField(id, "settleState"));
        waitUntil(() -> texts(root).contains("当前没有正在进行的运单！"));
        // Three signed for: the seeded waybills 1 and 2 and this one.
        assertEquals("3单", text(root, R.id.tv_yiqianshou_dz));

        // the next waybill, on a pull to refresh, can be accepted again
        waybill(2);
        // The tab fragment is found by the tag "tab1" so that its refresh handler can be called
        // directly.
        YunDanFragment tab = (YunDanFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // Calling onRefresh with the tab's own refresh layout reloads the tab, which must show the
        // new pending waybill with accept visible again.
        tab.onRefresh(root.findViewById(R.id.rl_status_refresh));
        waitUntil(() -> "1单".equals(text(root, R.id.tv_daijiedan_dz)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_you_shangchuan).getVisibility());
        assertEquals("接单", text(root, R.id.tv_you_shangchuan));
    }

    @Test
    public void reportsPositionFromFix() throws Exception {
        signIn(DRIVER, PASSWORD);
        // Both location permissions are granted first, because the position is reported only once
        // the fix can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.651);
        fix.setLongitude(117.12);
        Bundle where = new Bundle();
        where.putString("province", "山东省");
        where.putString("city", "济南市");
        where.putString("district", "历下区");
        where.putString("address", "山东省济南市历下区泉城路1号");
        // Province, city, district and address travel as extras on the fix, and the report takes
        // its names from them.
        fix.setExtras(where);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        tab();
        // locationTime is set when the report arrives, so its presence ends the wait before the
        // values are compared.
        waitUntil(() -> backend.userField(DRIVER, "locationTime") != null);
        assertEquals(36.651, (Double) backend.userField(DRIVER, "lat"), 1e-9);
        assertEquals(117.12, (Double) backend.userField(DRIVER, "lng"), 1e-9);
        assertEquals("济南市", backend.userField(DRIVER, "cityName"));
        assertEquals("山东省济南市历下区泉城路1号", backend.userField(DRIVER, "addressName"));
    }

    @Test
    public void forcedNewVersionExitsOnQuit() throws Exception {
        // Publishing 1.0.1 as forced makes the base data announce a mandatory update.
        backend.publishAndroidEdition("1.0.1", true);
        signIn(DRIVER, PASSWORD);
        main = launch(MainActivity.class);
        ToolUtils.jichushuju(main);
        waitUntil(() -> BaseData.jichu_data != null);
        // Switching to the waybill tab is what brings up the update dialog once the base data is
        // loaded.
        click(main.findViewById(R.id.tv_main_yundan));
        Dialog dialog = dialog("发现新版本，此版本需强制更新！请前往应用商店更新");
        assertEquals("退出", text(dialog.getWindow().getDecorView(), R.id.tv_ui_cancel));
        assertFalse(main.isFinishing());
        // A forced update offers only "退出" as its cancel, and tapping it finishes MainActivity.
        tap(dialog, R.id.tv_ui_cancel);
        assertTrue(main.isFinishing());
    }
}
