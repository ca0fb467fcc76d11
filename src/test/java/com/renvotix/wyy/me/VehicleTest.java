/*
 * Walks vehicle management from the me tab: the list's first row, unbinding, adding a vehicle
 * through certification with five photo slots, editing expired or approved vehicles, and the order
 * of the form's local checks. Tests seed or change vehicle state on the backend through Platform
 * and direct form posts, then navigate with vehicles() and update(), which stop MainActivity
 * before following the next screen so back() can resume it afterwards. Each test ends by reading
 * the backend's vehicle list or record to confirm what was or was not sent. row() yields null
 * until the list has laid out its first row, so every wait checks it for null before reading its
 * texts.
 */
package com.renvotix.wyy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.R;
import com.renvotix.wyy.ui.activity.CommonTiJiaoHouActivity;
import com.renvotix.wyy.ui.activity.me.VehicleCertificationActivity;
import com.renvotix.wyy.ui.activity.me.VehicleManageActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Platform;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Vehicles: the list, unbinding, adding and certifying a vehicle, viewing it.
 */
public class VehicleTest extends MeBase {

    @Test
    public void vehicleIsUnboundAddedCertifiedAndShown() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        VehicleManageActivity list = vehicles(a);
        waitUntil(() -> row(list) != null && texts(row(list)).contains("鲁A12345"));
        // Unbinding asks for confirmation; the success toast is awaited because the request
        // completes asynchronously.
        click(row(list).findViewById(R.id.driver_unbind));
        confirm();
        waitUntil(() -> "解除成功".equals(lastToast()));
        TitleBar title = list.findViewById(R.id.title);
        // With no vehicle bound the title bar offers the add action; waiting for its text shows
        // the list has reloaded.
        waitUntil(() -> "新增".contentEquals(title.getRightView().getText()));
        click(title.getRightView());
        VehicleCertificationActivity c = follow(VehicleCertificationActivity.class);
        // A second lets the certification screen finish loading before any slot is tapped.
        pass(1000);
        grantPhotos();
        photo(c, R.id.clrz_img_xszzy, false);
        // After the registration front-page upload the screen fills the plate number from the
        // backend's answer, which is awaited before the other slots.
        waitUntil(() -> text(c, R.id.clrz_cet_cphm).equals("鲁A66888"));
        // Camera and gallery alternate across the slots so both result paths are exercised.
        photo(c, R.id.clrz_img_xszfy, true);
        photo(c, R.id.clrz_img_cyzgz, false);
        photo(c, R.id.clrz_img_ct, true);
        photo(c, R.id.clrz_img_gjbg, false);
        click(c.findViewById(R.id.tv_gj_date));
        // Opening the date picker and confirming it keeps its preselected date as the tank
        // inspection end date.
        confirm();
        type(c.findViewById(R.id.cet_cz_name), "赵六");
        type(c.findViewById(R.id.cet_cz_phone), "13600000000");
        // Submit opens a confirmation dialog; confirming sends the form and opens the after-submit
        // screen.
        click(c.findViewById(R.id.ok_commit));
        confirm();
        CommonTiJiaoHouActivity done = follow(CommonTiJiaoHouActivity.class);
        assertEquals("提交成功", lastToast());
        click(done.findViewById(R.id.ok_commit));
        // Robolectric does not route the after-submit screen's result back, so result code 666 is
        // delivered by hand, after which the certification screen finishes.
        shadowOf(c).receiveResult(new Intent(c, CommonTiJiaoHouActivity.class), 666, null);
        assertTrue(c.isFinishing());
        list.finish();
        back();

        // under review: it can't be unbound yet
        VehicleManageActivity again = vehicles(a);
        // A row can be bound to old data for a moment; waiting for both the new plate and the
        // review label avoids asserting on a stale row.
        waitUntil(() -> row(again) != null && texts(row(again)).containsAll(java.util.Arrays.asList("鲁A66888", "审核中")));
        click(row(again).findViewById(R.id.driver_unbind));
        confirm();
        // While under review the unbind attempt is refused with a toast after confirmation.
        assertEquals("车辆审核中，请耐心等待", lastToast());
        // Approving on the backend before reopening the list makes the row show the certified
        // label.
        backend.approveVehicle(DRIVER);
        again.finish();
        back();

        VehicleManageActivity approved = vehicles(a);
        waitUntil(() -> row(approved) != null && texts(row(approved)).contains("已认证"));
        // Tapping a certified row opens the certification screen read-only: its data is filled in
        // and the button reads 返回.
        click(row(approved));
        VehicleCertificationActivity view = follow(VehicleCertificationActivity.class);
        waitUntil(() -> text(view, R.id.cet_cz_name).equals("赵六"));
        assertEquals("鲁A66888", text(view, R.id.clrz_cet_cphm));
        assertEquals("返回", text(view, R.id.ok_commit));

        // with the server out of reach a pull to refresh still ends
        backend.stop();
        SmartRefreshLayout refresh = approved.findViewById(R.id.rl_status_refresh);
        // autoRefresh starts a pull; with the request failing, the layout must still return to
        // RefreshState.None instead of staying in refresh.
        refresh.autoRefresh();
        pass(1000);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void expiredVehicleIsEditedAndSentForReview() throws Exception {
        // ownVehicle binds a new vehicle with known data and returns its id for reading the record
        // back.
        int id = ownVehicle();
        // registStatus 3 is shown in the list as 已过期, as the unbinding cases below also show.
        Platform.vehicle(backend, "鲁A77777", "registStatus", 3);
        VehicleCertificationActivity c = update(meTab(DRIVER, PASSWORD), "已过期");
        // For an expired vehicle the button reads 修改 once the data is loaded.
        waitUntil(() -> text(c, R.id.ok_commit).equals("修改"));
        // The stored colorType 1 is shown by name before any edit.
        assertEquals("蓝色", text(c, R.id.clrz_cet_cpys));
        type(c.findViewById(R.id.cet_cz_phone), "13500000000");
        click(c.findViewById(R.id.ok_commit));
        confirm();
        // The screen closes itself after a successful update.
        waitUntil(c::isFinishing);
        assertEquals("修改成功", lastToast());
        JsonObject v = api("vehicleLicense/getDriverLicenseIdAll?vehicleId=" + id);
        assertEquals("13500000000", v.get("vanOwnersPhone").getAsString());
        // Besides the new phone, the colour must come back unchanged, and registStatus must change
        // from 3 to 2.
        assertEquals("1", v.get("colorType").getAsString());
        assertEquals(2, v.get("registStatus").getAsInt());
    }

    @Test
    public void approvedVehicleGetsMorePhotos() throws Exception {
        int id = ownVehicle();
        // registStatus 1 is shown in the list as 已认证.
        Platform.vehicle(backend, "鲁A77777", "registStatus", 1);
        MainActivity a = meTab(DRIVER, PASSWORD);
        // no photos asked for (temporaryField 0): the edit opens read-only with the vehicle's data
        VehicleCertificationActivity view = update(a, "已认证");
        waitUntil(() -> text(view, R.id.ok_commit).equals("返回"));
        assertEquals("鲁A77777", text(view, R.id.clrz_cet_cphm));
        view.finish();
        back();
        // With temporaryField 1 the same edit offers 补充图片 instead of 返回.
        Platform.vehicle(backend, "鲁A77777", "temporaryField", 1);
        VehicleCertificationActivity c = update(a, "已认证");
        waitUntil(() -> text(c, R.id.ok_commit).equals("补充图片"));
        grantPhotos();
        photo(c, R.id.clrz_img_ct, false);
        click(c.findViewById(R.id.ok_commit));
        confirm();
        waitUntil(c::isFinishing);
        assertEquals("修改成功", lastToast());
        // Only the truck-head slot is retaken, so its file id must no longer be the 14 posted in
        // ownVehicle.
        assertNotEquals("14", api("vehicleLicense/getDriverLicenseIdAll?vehicleId=" + id).get("headstockFileId").getAsString());
    }

    @Test
    public void unbindingWaitsForTheVehicleStatusAndSendsNothing() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        // Each row pairs a registStatus with the list label it produces and the toast an unbind
        // attempt gets.
        String[][] cases = {{"0", "未认证", "车辆未认证"}, {"3", "已过期", "车辆已过期，请更新资料"},
                {"4", "已注销", "车辆已注销，请重新提交资料"}};
        for (String[] status : cases) {
            // The status is changed on the backend before the list opens, so each pass loads it
            // fresh.
            Platform.vehicle(backend, "鲁A12345", "registStatus", Integer.parseInt(status[0]));
            VehicleManageActivity list = vehicles(a);
            waitUntil(() -> row(list) != null && texts(row(list)).contains(status[1]));
            click(row(list).findViewById(R.id.driver_unbind));
            confirm();
            assertEquals(status[2], lastToast());
            // Closing the list and resuming MainActivity lets the next vehicles() call open a new
            // list.
            list.finish();
            back();
        }
        // A single vehicle still bound shows none of the refused attempts reached the backend.
        assertEquals(1, answer("orderExtend/getInformationAboutAllVehicles").getAsJsonArray().size());
    }

    @Test
    public void escortEndsTheEscortRole() throws Exception {
        register("13900000006", PASSWORD);
        // The new account is set as escort of the seeded vehicle, so its own list shows that
        // vehicle with the escort label.
        Platform.vehicle(backend, "鲁A12345", "driverEscortsId", Platform.userId(backend, "13900000006"), "driverEscorts", "孙七");
        signIn("13900000006", PASSWORD);
        VehicleManageActivity list = launch(VehicleManageActivity.class);
        waitUntil(() -> row(list) != null && texts(row(list)).contains("押运员：孙七"));
        // For an escort, unbinding clears the escort's list, as the add action appearing shows.
        click(row(list).findViewById(R.id.driver_unbind));
        confirm();
        waitUntil(() -> "解除成功".equals(lastToast()));
        TitleBar title = list.findViewById(R.id.title);
        waitUntil(() -> "新增".contentEquals(title.getRightView().getText()));
        // Signed back in as the driver, the vehicle is still bound, so only the escort role ended.
        signIn(DRIVER, PASSWORD);
        assertEquals("鲁A12345", answer("orderExtend/getInformationAboutAllVehicles").getAsJsonArray().get(0)
                .getAsJsonObject().get("vehicleNum").getAsString());
    }

    @Test
    public void eachMissingVehicleEntryIsToldInOrderAndNothingIsSent() throws Exception {
        signIn(DRIVER, PASSWORD);
        // Type add with id -1 opens an empty certification form without going through the list.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), VehicleCertificationActivity.class)
                .putExtra("type", "add").putExtra("id", -1);
        VehicleCertificationActivity c = launch(VehicleCertificationActivity.class, add);
        pass(1000);
        grantPhotos();
        // Each refusal is asserted before its entry is supplied, pinning the order of the checks:
        // five photos, plate, vehicle owner, inspection date, owner name, owner phone.
        refused(c, "请上传行驶证主页");
        photo(c, R.id.clrz_img_xszzy, false);
        refused(c, "请上传行驶证副页");
        photo(c, R.id.clrz_img_xszfy, true);
        refused(c, "请上传危险品从业资格证");
        photo(c, R.id.clrz_img_cyzgz, false);
        refused(c, "请上传车头照片");
        photo(c, R.id.clrz_img_ct, true);
        refused(c, "请上传罐检报告照片");
        photo(c, R.id.clrz_img_gjbg, false);
        // Plate and vehicle owner are already filled after the photos, so each is emptied, refused
        // and restored.
        emptied(c, R.id.clrz_cet_cphm, "请输入车牌号码");
        emptied(c, R.id.clrz_cet_clsyr, "请输入车辆所有人");
        refused(c, "请选择罐检结束日期");
        click(c.findViewById(R.id.tv_gj_date));
        confirm();
        refused(c, "请输入车主姓名");
        type(c.findViewById(R.id.cet_cz_name), "赵六");
        refused(c, "请输入车主手机号");
        // The seeded vehicle is still the only one, so no incomplete form was sent.
        assertEquals(1, answer("orderExtend/getInformationAboutAllVehicles").getAsJsonArray().size());
    }

    /**
     * Taps submit and expects the toast with no confirmation dialog; lastDialog may be null if
     * none has opened yet, or an earlier one that is closed.
     */
    private void refused(VehicleCertificationActivity c, String toast) {
        click(c.findViewById(R.id.ok_commit));
        assertEquals(toast, lastToast());
        // no confirmation comes up
        assertTrue(lastDialog() == null || !lastDialog().isShowing());
    }

    /**
     * Restores the original text after the refusal so later checks in the sequence still see a
     * filled field.
     */
    private void emptied(VehicleCertificationActivity c, int id, String toast) {
        TextView view = c.findViewById(id);
        String before = view.getText().toString();
        type(view, "");
        refused(c, toast);
        type(view, before);
    }

    /** The seeded vehicle unbound and another one, with its photos, certified through the stand-in. */
    private int ownVehicle() throws Exception {
        signIn(DRIVER, PASSWORD);
        // driverCarId 1 unbinds the seeded vehicle so the new one is the first entry of the list.
        post("orderExtend/TheTruckDriverUntiesTheVehicle", "driverCarId", "1");
        // The photo file ids 11 to 15 are fixed values that tests compare against, as with
        // headstockFileId 14.
        post("vehicleLicense/saveVehicleLicenseInfo", "vehicleNum", "鲁A77777", "vin", "LZZ1CLVB6JW777777",
                "colorType", "1", "oilType", "2", "vehicleOwner", "济南安达危货运输有限公司", "issuingAuthority", "济南市交警支队",
                "vehicleType", "3", "vehicleLength", "301", "vehicleLicenseFontPicFileID", "11",
                "vehicleLicenseBackPicFileID", "12", "dangerousLicenseFileId", "13", "headstockFileId", "14",
                "tankReportFileId", "15", "tankReportDate", "2027-06-30", "vanOwners", "赵六", "vanOwnersPhone", "13600000000");
        // With the seeded vehicle unbound, entry 0 is the vehicle just saved.
        return answer("orderExtend/getInformationAboutAllVehicles").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
    }

    private void post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("accessToken", AppApplication.token);
        // Fields come as name and value pairs after the token; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The response is closed without being read, since callers check results through later
        // queries.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/" + path).post(form.build()).build())
                .execute().close();
    }

    /** The first vehicle's edit, from the me tab's vehicle list. */
    private VehicleCertificationActivity update(MainActivity a, String status) {
        VehicleManageActivity list = vehicles(a);
        waitUntil(() -> row(list) != null && texts(row(list)).contains(status));
        // Opens the edit of the first row once it shows the wanted status label.
        click(row(list).findViewById(R.id.tv_update));
        return follow(VehicleCertificationActivity.class);
    }

    /** Opens vehicle management from the me tab. */
    private VehicleManageActivity vehicles(MainActivity a) {
        click(a.findViewById(R.id.rl_clgl));
        // away() comes after the click, so the tap is handled while MainActivity is still resumed.
        away();
        return follow(VehicleManageActivity.class);
    }

    private static View row(VehicleManageActivity list) {
        // findViewHolderForAdapterPosition returns null until position 0 is laid out, hence the
        // null result.
        RecyclerView.ViewHolder holder = ((RecyclerView) list.findViewById(R.id.rv_status_list)).findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }
}
