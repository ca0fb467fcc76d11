package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.Backend;
import com.google.gson.Gson;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.ResultStringBean;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.utils.MMKVUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs the app under Robolectric (the Android host) against the backend stand-in, started on a free port for each
 * test. The helpers play the device's part: they start the activities the app asks for and let time pass.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    /** The backend stand-in's seeded driver: certified, with a bound vehicle. */
    public static final String DRIVER = "13800000001";
    public static final String PASSWORD = "123456";

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("wyy.host", backend.url());
        // The app keeps its login, its base data, its EventBus and its open 401 dialog in statics, and the push stand-in its
        // state: all outlive a test's application
        AppApplication.token = null;
        AppApplication.info = null;
        com.renvotix.wyy.other.BaseData.jichu_data = null;
        clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clear(com.renvotix.wyy.http.response.OnTokenInvalid.class, "currentDialog");
        cn.jpush.android.api.JPushInterface.stopped = false;
        cn.jpush.android.api.JPushInterface.alias = null;
        cn.jpush.android.api.JPushInterface.badgeNumber = 0;
        // FileProvider and Glide keep the first test's data folder and caches
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        com.bumptech.glide.Glide.tearDown();
    }

    private static void clear(Class<?> type, String staticField) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Registers a new (uncertified) driver through the stand-in as RegisterActivity2 does: captcha, SMS code, account. */
    public void register(String phone, String password) throws Exception {
        OkHttpClient client = new OkHttpClient();
        Gson gson = new Gson();
        String captcha = gson.fromJson(client.newCall(new Request.Builder().url(backend.url() + "freight/common/captcha/init/")
                .build()).execute().body().string(), ResultStringBean.class).getResult();
        client.newCall(new Request.Builder().url(backend.url() + "freight/common/captcha/sendRegistSms/" + phone
                + "?captchaId=" + captcha + "&code=" + backend.captchaText(captcha)).build()).execute().close();
        client.newCall(new Request.Builder().url(backend.url() + "freight/user/regist")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).add("userType", "1")
                        .add("code", backend.lastSmsCode(phone)).build()).build()).execute().close();
    }

    /** Stores a login as LoginActivity does after a successful one, so a test can start behind the login screen. */
    public void signIn(String phone, String password) throws Exception {
        OkHttpClient client = new OkHttpClient();
        Gson gson = new Gson();
        String answer = client.newCall(new Request.Builder().url(backend.url() + "freight/user/login")
                .post(new FormBody.Builder().add("username", phone).add("password", password).add("loginType", "2").build())
                .build()).execute().body().string();
        String token = gson.fromJson(answer, ResultStringBean.class).getResult();
        answer = client.newCall(new Request.Builder().url(backend.url() + "freight/userLogin/userInfoVo?accessToken=" + token)
                .build()).execute().body().string();
        UserInfoBean.Result info = gson.fromJson(answer, UserInfoBean.class).getResult();
        MMKVUtils.encode("token", token);
        MMKVUtils.encode("info", gson.toJson(info));
        AppApplication.token = token;
        AppApplication.info = info;
    }

    /** Stops the stand-in; returns its port. */
    protected int offline() {
        int port = backend.port();
        backend.stop();
        return port;
    }

    /** A new stand-in on the same port, and a new login to it. */
    protected void online(int port) throws Exception {
        backend = Backend.start(port);
        signIn(DRIVER, PASSWORD);
    }

    @After
    public void stopBackend() throws Exception {
        // answers still under way are let in now: once the next test's main thread is up they would run there
        long end = System.currentTimeMillis() + 5000;
        while (requestsUnderWay() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        backend.stop();
    }

    /** Lets the main thread run (and its clock pass) until the condition holds; answers arrive from OkHttp's threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main thread run until no request of the app's is under way and every answer has been handed on. */
    public static void settle() {
        waitUntil(() -> requestsUnderWay() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int requestsUnderWay() {
        return com.hjq.http.EasyConfig.getInstance().getClient().dispatcher().runningCallsCount();
    }

    /** Plays the gallery: answers the picker with a real JPEG. */
    public static void answerGallery(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        nextStarted(); // the same start, as the application saw it
        assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
        File picked = File.createTempFile("gallery", ".jpg");
        Files.write(picked.toPath(), jpeg());
        shadow.receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** A real 1600 x 1200 JPEG of noise, well over Luban's 100 KB threshold. */
    public static byte[] jpeg() throws IOException {
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) image.setRGB(x, y, random.nextInt(0xffffff));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Lets the main thread run for the given time of its clock, and answers that come in meanwhile. */
    public static void pass(long millis) {
        long end = android.os.SystemClock.uptimeMillis() + millis;
        // as much real time passes, so what the stand-in answers meanwhile arrives however busy the machine is
        waitUntil(() -> {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return android.os.SystemClock.uptimeMillis() >= end;
        });
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for, as the system would; fails if it asked for another one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type) {
        waitUntil(() -> peekStarted() != null);
        Intent intent = nextStarted();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return launch(type, intent);
    }

    public static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last, passing over the wait dialog that a request under way may show on top of it. */
    public static Dialog lastDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.tv_wait_message) == null) {
                return shown.get(i);
            }
        }
        return null;
    }

    public static void type(TextView view, String text) {
        view.setText(text);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the row to each position in turn, as a list binds a row it reuses for another position; gives its view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder row, int... positions) {
        for (int position : positions) {
            adapter.onBindViewHolder(row, position);
        }
        return row.itemView;
    }

    /** The texts of the visible text views under a view. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws a window's view into a PNG. */
    public static void screenshot(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
