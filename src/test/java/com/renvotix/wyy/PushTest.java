/*
 * Drives push handling end to end. deliver builds a NotificationMessage with a fixed title and
 * broadcasts it to the app's own package. The tests then watch the me tab, the waybill counters,
 * started intents and shown dialogs for the effect. A newsType in the extras selects the reaction,
 * while null extras lead to a dialog on the main screen. Other tests check two things: login sets
 * the JPush alias to the user id, and a second login of the same account elsewhere ends this
 * session, clears the token and alias, and returns to login.
 */
package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.service.PushService;
import com.renvotix.wyy.ui.activity.DingDanSiJiListActivity;
import com.renvotix.wyy.ui.activity.LoginActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Push messages (JPush stand-in delivering broadcasts to the manifest's receiver), the push alias, and an account
 * signed in elsewhere (401).
 */
public class PushTest extends AppTest {

    @Test
    public void pushArrives() throws Exception {
        ComponentName service = new ComponentName(RuntimeEnvironment.getApplication(), PushService.class);
        // getServiceInfo throws NameNotFoundException when the manifest does not declare
        // PushService, so the test fails before any push is sent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(service, 0));
        signIn(DRIVER, PASSWORD);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_yundan));
        TextView waiting = main.findViewById(R.id.tv_daijiedan_dz);
        // The counter must read 0单 first, so that a later change to 1单 can only come from the
        // newsType 3 push.
        waitUntil(() -> "0单".equals(waiting.getText().toString()));
        click(main.findViewById(R.id.ll_daijiedan));
        // The list screen stays alive so that its RecyclerView can be checked for a reload after
        // the push.
        DingDanSiJiListActivity open = follow(DingDanSiJiListActivity.class);
        RecyclerView rows = open.findViewById(R.id.rv_status_list);
        // Switching back to the me tab matters because the newsType 1 push refreshes the profile
        // there.
        click(main.findViewById(R.id.tv_main_me));
        pass(1000);

        // newsType 1: the me tab fetches the profile again
        MMKVUtils.removeKey("info");
        // The stored profile was removed just before, so its return under the key info shows that
        // the push caused a new fetch and not leftover state.
        deliver(JPushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, "您的认证资料已审核通过。", "{\"newsType\":\"1\"}");
        waitUntil(() -> MMKVUtils.decodeString("info") != null);

        // newsType 3: a waybill was assigned; the waybill tab and the open list reload
        grab(1);
        // The backend assigns the grabbed goods 1 to the driver without the app being told, so the
        // counter should stay at 0单 until a push arrives.
        backend.assignWaybill(1, DRIVER);
        pass(500);
        // This is checked after half a second, to show that nothing picks up the assignment on its
        // own before the push.
        assertEquals("0单", waiting.getText().toString());
        deliver(JPushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, "您有新的运单待接单", "{\"newsType\":\"3\"}");
        waitUntil(() -> "1单".equals(waiting.getText().toString()));
        // The list screen opened earlier reloads as well and ends with exactly one row.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void pushOpened() throws Exception {
        signIn(DRIVER, PASSWORD);
        // A badge of 3 set first lets the next assertion show that opening a notification resets
        // the badge to 0.
        JPushInterface.setBadgeNumber(RuntimeEnvironment.getApplication(), 3);
        // With null extras, opening the notification starts an activity and shows the content in a
        // dialog with the notification title.
        deliver(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, "系统通知", null);
        assertEquals(0, JPushInterface.badgeNumber);
        Intent intent = peekStarted();
        // The mask keeps only NEW_TASK and CLEAR_TOP, so any other flags on the intent do not
        // affect the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        follow(MainActivity.class);
        // Exactly one showing dialog carries the title that deliver always sets, and its view tree
        // holds the notification content.
        assertEquals(1, dialogsWith("推送标题").size());
        assertTrue(texts(dialogsWith("推送标题").get(0).getWindow().getDecorView()).contains("系统通知"));

        // with extras only the EventBus message goes out, no screen opens
        deliver(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, "您有新的运单待接单", "{\"newsType\":\"3\"}");
        // Null confirms that opening a notification with newsType extras queued no activity.
        assertNull(peekStarted());

        // a custom message opens the main screen with its title and text
        CustomMessage custom = new CustomMessage();
        custom.title = "运单提醒";
        custom.message = "请尽快装货";
        // Custom messages bypass deliver because they put a CustomMessage, not a
        // NotificationMessage, into the same EXTRA_MESSAGE extra with ACTION_MESSAGE.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_MESSAGE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, custom));
        // A short pause before following the started main screen, matching the one deliver makes
        // after its broadcast.
        pass(100);
        follow(MainActivity.class);
        // The dialog is found by the custom title and must also show the custom message text.
        assertTrue(texts(dialogsWith("运单提醒").get(0).getWindow().getDecorView()).contains("请尽快装货"));
    }

    @Test
    public void aliasIsTheUserIdAfterLogin() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login.findViewById(R.id.phone), DRIVER);
        type(login.findViewById(R.id.pwd), PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox_xieyi)).setChecked(true);
        click(login.findViewById(R.id.btn_login_commit));
        waitUntil(() -> "登录成功".equals(lastToast()));
        // The alias set after a successful login is the user id, which for DRIVER is the string 1.
        assertEquals("1", JPushInterface.alias);
    }

    @Test
    public void signedInElsewhere() throws Exception {
        signIn(DRIVER, PASSWORD);
        // Setting the alias by hand lets the test show later that the end of the session resets it
        // to null.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "1");
        MainActivity main = launch(MainActivity.class);
        pass(1000);
        // the same account logs in on another phone, which ends this session
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/user/login")
                .post(new FormBody.Builder().add("username", DRIVER).add("password", PASSWORD).add("loginType", "2").build())
                .build()).execute().close();
        // Switching tabs makes the app load data with the token that the second login has made
        // stale, and that produces the account dialog.
        click(main.findViewById(R.id.tv_main_yundan));
        click(main.findViewById(R.id.tv_main_me));
        waitUntil(() -> dialogsWith("账号异常！").size() > 0);
        pass(1000);
        // After a further second there is still exactly one such dialog, so repeated failing loads
        // do not stack dialogs.
        assertEquals(1, dialogsWith("账号异常！").size());
        assertNull(JPushInterface.alias);
        // Confirming the dialog empties the in-memory token and removes the stored one, then opens
        // login and finishes the main screen.
        click(dialogsWith("账号异常！").get(0).findViewById(R.id.tv_ui_confirm));
        assertEquals("", AppApplication.token);
        assertNull(MMKVUtils.decodeString("token"));
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    // ---- helpers

    /** The push service delivers a notification to the app, as its broadcast. */
    private static void deliver(String action, String content, String extras) {
        NotificationMessage message = new NotificationMessage();
        // Every delivered notification gets this fixed title, and dialogsWith uses it to find the
        // dialog that results.
        message.notificationTitle = "推送标题";
        message.notificationContent = content;
        message.notificationExtras = extras;
        // The intent is limited to the app's package so that only the app's own receiver gets it,
        // and the message rides in JPushMessageReceiver.EXTRA_MESSAGE.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
        pass(100);
    }

    /** The dialogs showing that text. */
    private static List<Dialog> dialogsWith(String text) {
        // getShownDialogs can include dialogs already dismissed, so isShowing filters those out.
        // texts is a collection, so a dialog must hold the text as a whole entry.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains(text)).collect(Collectors.toList());
    }

    /** The driver grabs a load in the cargo hall (as HuoYuanXiangQingSiJiActivity sends it). */
    private void grab(int goodsId) throws Exception {
        // Posts the grab straight to the backend with the signed-in token, bypassing the app's
        // screens. The answer is closed unread because only the backend's record matters.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/driverQuotationRecord/addQuotationRecord")
                .post(new FormBody.Builder().add("accessToken", AppApplication.token).add("goodsId", "" + goodsId).build())
                .build()).execute().close();
    }
}
