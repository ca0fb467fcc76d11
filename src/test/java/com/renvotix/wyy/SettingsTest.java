/*
 * Exercises the settings screen reached from the me tab and the screens it starts. A @Before
 * method signs in as DRIVER before each test. openSettings launches the main screen, switches to
 * the me tab and follows into SheZhiActivity. Results are read from toasts, started intents,
 * WebView loads, JPush state, the stored token and fresh logins. login and get reach the backend
 * over plain OkHttp, so a password change or account cancellation can be confirmed from outside
 * the app.
 */
package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.ResultStringBean;
import com.renvotix.wyy.ui.activity.AboutActivity;
import com.renvotix.wyy.ui.activity.BrowserActivity;
import com.renvotix.wyy.ui.activity.ForgotPwdActivity;
import com.renvotix.wyy.ui.activity.GuiZeActivity;
import com.renvotix.wyy.ui.activity.LoginActivity;
import com.renvotix.wyy.ui.activity.SheZhiActivity;
import com.renvotix.wyy.ui.activity.ZhuXiaoActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.utils.MMKVUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Settings and what it opens: about, cache, permission page, ICP page, push switch, platform rules, the login
 * password reset, logout and cancelling the account.
 */
public class SettingsTest extends AppTest {

    @Before
    public void signedIn() throws Exception {
        // Runs before each test, so every test starts with DRIVER signed in, including those that
        // launch a screen directly.
        signIn(DRIVER, PASSWORD);
    }

    /** Settings as the me tab opens it. */
    private SheZhiActivity openSettings() {
        // Each call launches a fresh MainActivity. The returned screen is the one started by the
        // me tab's settings row.
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_me));
        click(main.findViewById(R.id.me_shezhi));
        return follow(SheZhiActivity.class);
    }

    @Test
    public void settingsRows() throws Exception {
        // A file in the cache directory gives the cache row a known minimum size to show, and its
        // deletion later shows that clearing worked.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 300 * 1024 = 307200 zero bytes, which the row shows as 300KB or as 300 with decimals
            // when the app has cached a little more.
            out.write(new byte[300 * 1024]);
        }
        SheZhiActivity sheZhi = openSettings();

        click(sheZhi.findViewById(R.id.sz_about));
        AboutActivity about = follow(AboutActivity.class);
        // The about screen shows the app name joined directly to its version text.
        assertTrue(texts(about.getWindow().getDecorView()).contains("危运管家1.0.0"));

        // The row is kept so its size can be read both before and after clearing.
        View cache = sheZhi.findViewById(R.id.sz_qchc);
        // the junk plus whatever the app itself cached meanwhile
        assertTrue(texts(cache).toString(), texts(cache).stream().anyMatch(t -> t.matches("300(\\.\\d+)?KB")));
        click(cache);
        waitUntil(() -> "缓存清除成功！".equals(lastToast()));
        // After clearing, the row must read 0KB and the junk file must no longer exist.
        waitUntil(() -> texts(cache).contains("0KB"));
        assertFalse(junk.exists());

        click(sheZhi.findViewById(R.id.sz_setting));
        // The permission row leaves the app for the system app-details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        click(sheZhi.findViewById(R.id.sz_ba));
        BrowserActivity icp = follow(BrowserActivity.class);
        // The ICP row opens BrowserActivity and loads the fixed government filing site.
        assertEquals("https://beian.miit.gov.cn", loadedUrl(icp));

        TextView push = sheZhi.findViewById(R.id.switch_notification);
        // The push switch toggles. The first tap stops JPush and the second resumes it, and each
        // tap has its own toast.
        click(push);
        assertEquals("关闭推送成功", lastToast());
        assertTrue(JPushInterface.isPushStopped(sheZhi));
        click(push);
        assertEquals("开启推送成功", lastToast());
        assertFalse(JPushInterface.isPushStopped(sheZhi));
    }

    @Test
    public void platformRules() throws Exception {
        SheZhiActivity sheZhi = openSettings();
        click(sheZhi.findViewById(R.id.sz_guize));
        GuiZeActivity rules = follow(GuiZeActivity.class);
        RecyclerView list = rules.findViewById(R.id.rv_guize);
        // The rules list is filled from the backend, so the wait ends once a known rule title is
        // shown.
        waitUntil(() -> texts(list).contains("运费结算规则"));
        // Position 2 is the third rule, whose page is rules/3.html. itemChild needs the row to be
        // laid out already, because the holder is looked up by adapter position.
        click(itemChild(list, 2, R.id.item_guize_list));
        BrowserActivity page = follow(BrowserActivity.class);
        String url = loadedUrl(page);
        assertEquals(backend.url() + "platformrules/rules/3.html", url);
        // Fetching the URL directly checks that the backend serves the rule's text, not only that
        // the browser was pointed at it.
        assertTrue(get(url).contains("卸货并上传卸货磅单后"));
    }

    @Test
    public void resetLoginPassword() throws Exception {
        SheZhiActivity sheZhi = openSettings();
        click(sheZhi.findViewById(R.id.sz_czdlmm));
        // The starting intent is kept so that the reset screen's result can be handed back to
        // settings later.
        Intent started = peekStarted();
        ForgotPwdActivity reset = follow(ForgotPwdActivity.class);
        // The phone number is masked: the first three and last four digits stay visible.
        assertEquals("138****0001", ((TextView) reset.findViewById(R.id.szp_phone)).getText().toString());
        type(reset.findViewById(R.id.szp_new_pwd), "abc789");
        type(reset.findViewById(R.id.szp_re_pwd), "abc789");
        click(reset.findViewById(R.id.szp_send_yzm));
        waitUntil(() -> "验证码发送成功，请查收".equals(lastToast()));
        // The code typed in is the one the backend recorded as sent to DRIVER.
        type(reset.findViewById(R.id.szp_code), backend.lastSmsCode(DRIVER));
        click(reset.findViewById(R.id.szp_btn_commit));
        waitUntil(() -> "登录密码重置成功！".equals(lastToast()));
        assertTrue(reset.isFinishing());
        // The reset screen finishes with result code 6, and settings finishes itself when it
        // receives that code.
        assertEquals(6, shadowOf(reset).getResultCode());
        // The result is handed to settings by hand with the same starting intent, as the system
        // would do when the reset screen finishes.
        shadowOf(sheZhi).receiveResult(started, 6, null);
        assertTrue(sheZhi.isFinishing());
        assertEquals(200, login(DRIVER, "abc789"));
        // The new password must log in with code 200 and the old one must now fail.
        assertNotEquals(200, login(DRIVER, PASSWORD));
    }

    @Test
    public void resetLoginPasswordRefusals() throws Exception {
        ForgotPwdActivity reset = launch(ForgotPwdActivity.class);
        type(reset.findViewById(R.id.szp_new_pwd), "abc789");
        type(reset.findViewById(R.id.szp_re_pwd), "abc789");
        // With the verification code empty, the screen refuses before sending anything.
        click(reset.findViewById(R.id.szp_btn_commit));
        assertEquals("验证码不能为空", lastToast());
        type(reset.findViewById(R.id.szp_new_pwd), "abc_789");
        type(reset.findViewById(R.id.szp_code), "123456");
        // A code is now present, so the underscore in abc_789 is what gets refused, with the
        // letters-plus-digits, 6 to 20 characters message.
        click(reset.findViewById(R.id.szp_btn_commit));
        assertEquals("password-密码为字母加数字组合 6-20位", lastToast());
        // A pause, then checks that the screen stayed open and the original password still logs
        // in.
        pass(500);
        assertFalse(reset.isFinishing());
        assertEquals(200, login(DRIVER, PASSWORD));
    }

    @Test
    public void logOut() throws Exception {
        // The alias is set first so the test can show that logout clears it.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "1");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_me));
        click(main.findViewById(R.id.me_shezhi));
        SheZhiActivity sheZhi = follow(SheZhiActivity.class);
        click(sheZhi.findViewById(R.id.sz_logout));
        // The confirm dialog shows its question in btn1, and tapping btn2 accepts the logout.
        assertEquals("您确定要退出账号么？", ((TextView) lastDialog().findViewById(R.id.btn1)).getText().toString());
        click(lastDialog().findViewById(R.id.btn2));
        // Logout empties the in-memory token and profile, removes the stored token and the alias,
        // then opens login and finishes both the main and settings screens.
        assertEquals("", AppApplication.token);
        assertNull(AppApplication.info);
        assertNull(MMKVUtils.decodeString("token"));
        assertNull(JPushInterface.alias);
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(sheZhi.isFinishing());
    }

    @Test
    public void cancelAccount() throws Exception {
        SheZhiActivity sheZhi = openSettings();
        click(sheZhi.findViewById(R.id.sz_zhuxiao));
        // Confirming the warning dialog is what opens ZhuXiaoActivity.
        click(lastDialog().findViewById(R.id.tv_ui_confirm));
        ZhuXiaoActivity zhuXiao = follow(ZhuXiaoActivity.class);
        type(zhuXiao.findViewById(R.id.edt_zhuxiao), PASSWORD);
        click(zhuXiao.findViewById(R.id.atv_zhuxiao));
        waitUntil(() -> "注销成功".equals(lastToast()));
        assertNull(MMKVUtils.decodeString("token"));
        follow(LoginActivity.class);
        assertTrue(sheZhi.isFinishing());
        // After cancellation, the account's password no longer gives code 200.
        assertNotEquals(200, login(DRIVER, PASSWORD));
    }

    @Test
    public void cancelAccountRefusals() throws Exception {
        ZhuXiaoActivity zhuXiao = launch(ZhuXiaoActivity.class);
        // Input of only spaces counts as empty and gets the same toast as no input.
        type(zhuXiao.findViewById(R.id.edt_zhuxiao), "   ");
        click(zhuXiao.findViewById(R.id.atv_zhuxiao));
        assertEquals("请输入登录密码", lastToast());
        type(zhuXiao.findViewById(R.id.edt_zhuxiao), "654321");
        click(zhuXiao.findViewById(R.id.atv_zhuxiao));
        // A wrong password is refused by the backend, and the screen stays open with the account
        // still able to log in.
        waitUntil(() -> "密码错误".equals(lastToast()));
        assertFalse(zhuXiao.isFinishing());
        assertEquals(200, login(DRIVER, PASSWORD));
    }

    // ---- helpers

    private static String loadedUrl(Activity browser) {
        WebView web = browser.findViewById(R.id.wv_browser_view);
        // Returns the last URL passed to the WebView's loadUrl, read through its Robolectric
        // shadow.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The view with the id inside the list's item at the position. */
    static View itemChild(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // When the row's own root view carries the id, that root is returned; otherwise the id is
        // searched inside the row.
        return holder.itemView.getId() == id ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** The answer code of a login with these credentials, as any client gets it. */
    private int login(String phone, String password) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/user/login")
                .post(new FormBody.Builder().add("username", phone).add("password", password).add("loginType", "2").build())
                .build()).execute().body().string();
        // Parses the answer into ResultStringBean and returns its code, where 200 means the
        // credentials were accepted.
        return new Gson().fromJson(answer, ResultStringBean.class).getCode();
    }

    static String get(String url) throws Exception {
        // A plain GET with no token, used to read pages the backend serves.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
