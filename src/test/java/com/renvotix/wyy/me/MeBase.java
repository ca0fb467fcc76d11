package com.renvotix.wyy.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvotix.wyy.AppTest;
import com.renvotix.wyy.R;
import com.renvotix.wyy.ui.activity.siji.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Helpers of the me-tab tests: a fresh driver, the me tab behind a login, and the camera's and gallery's part.
 */
abstract class MeBase extends AppTest {

    /** The main screen; the me tab's refresh runs on its resume. */
    protected ActivityController<MainActivity> main;

    /** Signs in and opens the me tab, as after a fresh login (no splash, so no base data yet). */
    protected MainActivity meTab(String phone, String password) throws Exception {
        signIn(phone, password);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tv_main_me));
        waitUntil(() -> main.get().findViewById(R.id.me_phone) != null
                && texts(main.get().findViewById(R.id.me_phone)).get(0).startsWith(phone.substring(0, 3) + "****"));
        return main.get();
    }

    /** Leaves the main screen for the one it started, and comes back to it when that one is done. */
    protected void away() {
        main.pause().stop();
    }

    protected void back() {
        main.restart().start().resume();
    }

    protected String text(Activity a, int id) {
        return String.valueOf(((android.widget.TextView) a.findViewById(id)).getText());
    }

    /** What the stand-in answers the signed-in driver on a path (POST, token in the form), its result. */
    protected JsonObject api(String path) {
        return answer(path).getAsJsonObject();
    }

    protected com.google.gson.JsonElement answer(String path) {
        try {
            String answer = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/" + path)
                    .post(new FormBody.Builder().add("accessToken", com.renvotix.wyy.app.AppApplication.token).build())
                    .build()).execute().body().string();
            return new Gson().fromJson(answer, JsonObject.class).get("result");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject get(String path) throws Exception {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/" + path).build())
                .execute().body().string();
        return new Gson().fromJson(answer, JsonObject.class);
    }

    /** A small real JPEG. */
    protected static byte[] smallJpeg() throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) image.setRGB(x, y, x * 6 << 16 | y * 8);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    protected static void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    /** Taps a photo slot and takes a picture: the camera writes a JPEG to the target it was given and answers OK. */
    protected void takePhoto(Activity a, View slot) throws Exception {
        click(slot);
        click(lastDialog().findViewById(R.id.btn1));
        waitUntil(() -> peekStarted() != null);
        Intent request = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri target = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app's provider shares a file of its cache folder ("camera/<name>")
        Files.write(new File(new File(a.getCacheDir(), "camera"), target.getLastPathSegment()).toPath(), smallJpeg());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
    }

    /** Taps a photo slot and picks a picture from the gallery. */
    protected void pickPhoto(Activity a, View slot) throws Exception {
        click(slot);
        click(lastDialog().findViewById(R.id.btn2));
        waitUntil(() -> peekStarted() != null);
        Intent request = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File picture = File.createTempFile("gallery", ".jpg");
        Files.write(picture.toPath(), smallJpeg());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Camera or gallery on a photo slot; the slot shows the picture once the upload is answered. */
    protected void photo(Activity a, int slot, boolean gallery) throws Exception {
        View view = a.findViewById(slot);
        Object before = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (gallery) {
            pickPhoto(a, view);
        } else {
            takePhoto(a, view);
        }
        waitUntil(() -> view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != before);
    }

    /** Picks the row of a list dialog and confirms. */
    protected void choose(int row) {
        ListView list = lastDialog().findViewById(R.id.lv_select_list);
        list.setItemChecked(row, true);
        click(lastDialog().findViewById(R.id.tv_ui_confirm));
    }

    protected void confirm() {
        click(lastDialog().findViewById(R.id.tv_ui_confirm));
    }
}
