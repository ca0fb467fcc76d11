/*
 * Tests the account flows from SplashActivity through LoginActivity and RegisterActivity2 to
 * MainActivity: consent on first launch, password and SMS login, registration with captcha and
 * SMS, and reuse or clearing of a stored token. State between screens lives in the MMKV keys
 * agreement and token and in AppApplication.token and info, which tests set directly to reach a
 * chosen starting point. requests() counts backend requests by path suffix so tests can prove
 * local checks sent nothing. Repeated taps on the same submit button go through tapAgain, because
 * taps within a second are dropped.
 */
package com.renvotix.wyy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.wyy.AppTest;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.ui.activity.BrowserActivity;
import com.renvotix.wyy.ui.activity.LoginActivity;
import com.renvotix.wyy.ui.activity.RegisterActivity2;
import com.renvotix.wyy.ui.activity.SplashActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** Issue 2: the launch, the consent, the two logins, registration and staying logged in. */
public class AccountTest extends AppTest {

    /**
     * Resolves a string resource so toasts are compared against the app's own texts.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The login screen as a returning user reaches it: consent given, no stored login. */
    private LoginActivity openLogin() {
        // With consent stored and no token, the splash goes straight to login.
        MMKVUtils.encode("agreement", 1);
        launch(SplashActivity.class);
        return follow(LoginActivity.class);
    }

    /** @SingleClick drops a second tap on the same view within a second of real time. */
    private static void tapAgain(android.view.View view) throws InterruptedException {
        Thread.sleep(1000);
        click(view);
    }

    private void login(LoginActivity login, String phone, String password) {
        type(login.findViewById(R.id.phone), phone);
        type(login.findViewById(R.id.pwd), password);
        ((TextView) login.findViewById(R.id.checkbox_xieyi)).performClick();
        click(login.findViewById(R.id.btn_login_commit));
    }

    /**
     * Matches by suffix, so a short path also counts longer paths ending with it.
     */
    private int requests(String path) {
        int count = 0;
        for (String requested : backend.requested()) {
            if (requested.endsWith(path)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void firstLaunchAsksForConsent() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog dialog = lastDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.tv_ui_message);
        // The consent message holds two links; the first only starts an intent checked by its url
        // extra, the second is followed into BrowserActivity to check the WebView load.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        assertTrue(nextStarted().getStringExtra("url").endsWith("platformrules/fixed/1651.html"));
        links[1].onClick(message);
        BrowserActivity browser = follow(BrowserActivity.class);
        assertTrue(shadowOf((WebView) browser.findViewById(R.id.wv_browser_view)).getLastLoadedUrl()
                .endsWith("platformrules/fixed/1726.html"));

        click(dialog.findViewById(R.id.tv_ui_confirm));
        // Confirming stores consent as 1 and moves to login, finishing the splash.
        assertEquals(1, MMKVUtils.decodeInt("agreement"));
        follow(LoginActivity.class);
        assertTrue(splash.isFinishing());

        // 暂不使用 closes the app and keeps no consent
        MMKVUtils.encode("agreement", 0);
        splash = launch(SplashActivity.class);
        click(lastDialog().findViewById(R.id.tv_ui_cancel));
        assertTrue(splash.isFinishing());
        assertEquals(0, MMKVUtils.decodeInt("agreement"));
        // Declining finishes the splash without starting any screen.
        assertNull(peekStarted());
    }

    @Test
    public void passwordLoginOpensTheTabsWithData() {
        LoginActivity login = openLogin();
        login(login, DRIVER, PASSWORD);
        MainActivity main = follow(MainActivity.class);
        // The token is held both in memory and in MMKV, and the two must match.
        assertNotNull(AppApplication.token);
        assertEquals(AppApplication.token, MMKVUtils.decodeString("token"));
        RecyclerView cargo = main.findViewById(R.id.rv_status_list);
        // The cargo list and the me tab both show backend data, proving the token works for later
        // requests.
        waitUntil(() -> cargo.getAdapter() != null && cargo.getAdapter().getItemCount() > 0);
        click(main.findViewById(R.id.tv_main_me));
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("已认证"));
    }

    @Test
    public void passwordLoginRefusals() throws Exception {
        LoginActivity login = openLogin();
        login(login, DRIVER, "wrong-password");
        // Waiting for exactly one login request plus a toast keeps the server's refusal from being
        // confused with a local one.
        waitUntil(() -> requests("user/login") == 1 && lastToast() != null);
        assertEquals("用户名或密码错误", lastToast());
        assertNull(peekStarted());

        // Local checks show their toast and send nothing (the agreement is still ticked)
        type(login.findViewById(R.id.phone), "1380000000");
        tapAgain(login.findViewById(R.id.btn_login_commit));
        assertEquals(text(R.string.common_phone_input_error), lastToast());
        type(login.findViewById(R.id.phone), DRIVER);
        type(login.findViewById(R.id.pwd), "");
        tapAgain(login.findViewById(R.id.btn_login_commit));
        assertEquals(text(R.string.login_pwd_null), lastToast());
        type(login.findViewById(R.id.pwd), PASSWORD);
        ((TextView) login.findViewById(R.id.checkbox_xieyi)).performClick();
        tapAgain(login.findViewById(R.id.btn_login_commit));
        assertEquals(text(R.string.login_xieyi_error), lastToast());
        // Two seconds later there is still one login request, so none of the three local refusals
        // sent anything.
        pass(2000);
        assertEquals(1, requests("user/login"));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = openLogin();
        // Switches the login screen to SMS-code mode.
        click(login.findViewById(R.id.yzm_login));
        type(login.findViewById(R.id.phone), DRIVER);
        ((TextView) login.findViewById(R.id.checkbox_xieyi)).performClick();
        click(login.findViewById(R.id.btn_login_commit));
        // Without a code the submit is refused locally.
        assertEquals(text(R.string.login_code_null), lastToast());

        click(login.findViewById(R.id.send_yzm));
        waitUntil(() -> backend.lastSmsCode(DRIVER) != null && text(R.string.common_code_send_hint).equals(lastToast()));
        // The send button is disabled after a successful send.
        assertFalse(login.findViewById(R.id.send_yzm).isEnabled());
        type(login.findViewById(R.id.code), backend.lastSmsCode(DRIVER));
        // tapAgain is needed because the submit button was tapped under a second ago.
        tapAgain(login.findViewById(R.id.btn_login_commit));
        follow(MainActivity.class);
        assertEquals(AppApplication.token, MMKVUtils.decodeString("token"));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.register));
        RegisterActivity2 register = follow(RegisterActivity2.class);
        // The captcha init path is counted with and without a trailing slash, and exactly one
        // fetch must have happened.
        waitUntil(() -> requests("common/captcha/init") + requests("common/captcha/init/") == 1);
        String phone = "13900000002";
        type(register.findViewById(R.id.phone), phone);
        click(register.findViewById(R.id.send_yzm));
        assertEquals("请输入图形验证码", lastToast());
        // An invalid phone is refused locally, and no registration SMS is requested for the valid
        // number.
        type(register.findViewById(R.id.phone), "1390000000x");
        click(register.findViewById(R.id.btn_register_commit));
        assertEquals("请正确输入手机号", lastToast());
        assertEquals(0, requests("common/captcha/sendRegistSms/" + phone));

        type(register.findViewById(R.id.phone), phone);
        // The captcha text is read from the backend by the id the screen holds, as a user would
        // read it off the image.
        type(register.findViewById(R.id.img_code), backend.captchaText(captchaId(register)));
        click(register.findViewById(R.id.send_yzm));
        waitUntil(() -> backend.lastSmsCode(phone) != null);
        type(register.findViewById(R.id.code), backend.lastSmsCode(phone));
        type(register.findViewById(R.id.pwd_code), "abc12345");
        ((TextView) register.findViewById(R.id.checkbox_xieyi)).performClick();
        click(register.findViewById(R.id.btn_register_commit));
        // Registration finishes its screen and returns to the login screen still open behind it,
        // which is reused below.
        waitUntil(register::isFinishing);
        assertEquals("注册成功", lastToast());

        login(login, phone, "abc12345");
        follow(MainActivity.class);
    }

    /** The id of the captcha the screen shows: the user reads its text off the image. */
    private static String captchaId(RegisterActivity2 register) throws Exception {
        java.lang.reflect.Field field = RegisterActivity2.class.getDeclaredField("captchaId");
        // Reflection reaches the private captchaId field the screen set when it fetched the
        // captcha.
        field.setAccessible(true);
        return (String) field.get(register);
    }

    @Test
    public void storedLoginStaysOrIsClearedOn401() throws Exception {
        signIn(DRIVER, PASSWORD);
        // signIn leaves a stored token; clearing only the in-memory token makes the splash start
        // from storage.
        AppApplication.token = null;
        MMKVUtils.encode("agreement", 1);
        launch(SplashActivity.class);
        follow(MainActivity.class);
        assertNotNull(AppApplication.info);

        // A token the backend rejects with 401 sends the splash to login and clears the token in
        // memory and in MMKV.
        MMKVUtils.encode("token", "rejected-token");
        launch(SplashActivity.class);
        follow(LoginActivity.class);
        assertEquals("", AppApplication.token);
        assertTrue(MMKVUtils.decodeString("token") == null || MMKVUtils.decodeString("token").isEmpty());

        // with the server out of reach the stored login still opens the main screen, and the splash closes
        signIn(DRIVER, PASSWORD);
        // signIn stores a valid token before the backend stops, so the splash can open the main
        // screen from storage alone.
        backend.stop();
        SplashActivity splash = launch(SplashActivity.class);
        follow(MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
