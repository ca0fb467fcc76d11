/*
 * Starts two screens directly with the intents their code reads, instead of reaching them from
 * another screen, and checks how each one finishes. SiJiJieDanActivity gets a waybill record under
 * "data" and is driven through accept and reject, with the backend state read afterwards.
 * ChooseDriverActivity lists drivers, offers a call dialog per row and returns the chosen one as
 * result 777 with id, name and vehicle number extras.
 */
package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.other.ToolUtils;
import com.renvotix.wyy.ui.activity.ChooseDriverActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.ui.activity.siji.SiJiJieDanActivity;
import com.renvotix.wyy.ui.adapter.ChooseDriverAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The screens nothing starts, started with the intent their code reads: SiJiJieDanActivity (a waybill as "data")
 * and ChooseDriverActivity (free drivers, result 777).
 */
public class WaybillOrphansTest extends WaybillAppTest {

    /**
     * The record is fetched for the id and passed whole as the "data" extra, which is what the
     * screen reads.
     */
    private SiJiJieDanActivity open(int id) throws Exception {
        return launch(SiJiJieDanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SiJiJieDanActivity.class).putExtra("data", record(id)));
    }

    @Test
    public void siJiJieDanAcceptsAndRejects() throws Exception {
        signIn(DRIVER, PASSWORD);
        int accepted = waybill(1);
        int rejected = waybill(2);
        // it shows the platform's contact from the base data the splash screen loads
        ToolUtils.jichushuju(launch(MainActivity.class));
        waitUntil(() -> BaseData.jichu_data != null);

        SiJiJieDanActivity screen = open(accepted);
        click(screen.findViewById(R.id.caozuo2));
        tap(dialog("确认接单"), R.id.tv_ui_confirm);
        // After the accept, a reminder dialog appears; the state is already 1 before it is
        // dismissed.
        Dialog done = dialog("请在规定时间内赶往装货地址装货哦！");
        assertEquals(1, state(accepted));
        tap(done, R.id.tv_ui_confirm);
        assertTrue(screen.isFinishing());
        // Dismissing the reminder finishes the screen with result 6, the same code the reject path
        // below returns.
        assertEquals(6, shadowOf(screen).getResultCode());

        // A second instance is opened for the other waybill, so the reject is checked on a fresh
        // screen.
        SiJiJieDanActivity other = open(rejected);
        click(other.findViewById(R.id.caozuo1));
        tap(dialog("确认拒绝"), R.id.tv_ui_confirm);
        waitUntil(other::isFinishing);
        assertEquals(6, shadowOf(other).getResultCode());
        assertEquals(-1, state(rejected));
    }

    @Test
    public void chooseDriverCallsAndReturnsChosen() throws Exception {
        signIn(DRIVER, PASSWORD);
        ChooseDriverActivity screen = launch(ChooseDriverActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_status_list);
        // The signed-in driver is the one row the list is expected to show.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0, R.id.img_call);
        // The call dialog's message is the driver's phone number, which here equals the DRIVER
        // account name.
        assertEquals(DRIVER, text(dialog("拨打电话").getWindow().getDecorView(), R.id.tv_ui_message));
        tapRow(rows, 0, R.id.tv_choose);
        assertTrue(screen.isFinishing());
        assertEquals(777, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        // The chosen row returns id "1", the driver's name and the vehicle number as string
        // extras.
        assertEquals("1", chosen.getStringExtra("id"));
        assertEquals("李建国", chosen.getStringExtra("name"));
        assertEquals("鲁A12345", chosen.getStringExtra("num"));

        // a row that showed a driver without vehicle and load shows them for the next driver
        ChooseDriverAdapter drivers = new ChooseDriverAdapter(screen);
        // The empty bean is at position 0 and the real driver at position 1, the reverse of the
        // reuse check in the list test.
        drivers.setData(Arrays.asList(new RecordsBean(), ((ChooseDriverAdapter) rows.getAdapter()).getItem(0)));
        // Binding position 0 and then 1 on one holder checks that views hidden for the empty bean
        // are shown again for the real driver.
        View row = bind(drivers, drivers.onCreateViewHolder(rows, 0), 0, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.vehicleNum).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.approvedLoad).getVisibility());
    }
}
