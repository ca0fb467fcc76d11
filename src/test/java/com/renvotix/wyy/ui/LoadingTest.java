/*
 * Robolectric tests that take a waybill through the loading and unloading screens. Backend calls
 * first put the waybill into the needed state. The test then sets a GPS fix, answers the camera or
 * the gallery, types weights and confirms. Finally it reads the waybill back to check its state,
 * weights, picture ids and position. The screens' looping voice prompt is reached by reflection,
 * so its MediaPlayer's shadow state can be checked at the end of each flow. The helpers post form
 * or multipart bodies with the session token, so they rely on signIn having set it first.
 */
package com.renvotix.wyy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvotix.wyy.AppTest;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.other.IntentKey;
import com.renvotix.wyy.ui.activity.DingDanXiangQingSiJiActivity;
import com.renvotix.wyy.ui.activity.ImagePreviewActivity;
import com.renvotix.wyy.ui.activity.LoadingActivity;
import com.renvotix.wyy.ui.activity.UnLoadActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Loading and unloading (装货 / 卸货) from the waybill tab: weigh slips from the camera and the gallery, their
 * preview, and the confirmations with weights and position. The test plays the camera, the gallery and the GPS.
 */
public class LoadingTest extends AppTest {

    @Before
    public void device() throws Exception {
        // the voice prompt's sound files play as one-second clips
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Location permissions are added to the camera and media ones, so the screens can ask for
        // a fix as well as photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * A camera photo is uploaded with the fix's address and latitude and shown both on the screen
     * and in the preview. Loading is then confirmed: the state goes to 2, the weights are stored,
     * the result code is 777 and the prompt's player ends.
     */
    @Test
    public void cameraSlipPreviewAndConfirmLoading() throws Exception {
        signIn(DRIVER, PASSWORD);
        int orderId = waybillInState1();
        // The fix is set before the screen opens, so a position is already there when the slip is
        // uploaded.
        setFix(36.65, 117.12);
        LoadingActivity loading = openFromWaybillTab("上传装货磅单", LoadingActivity.class);
        MediaPlayer sound = sound(loading);
        // The voice prompt is playing as soon as the screen is up.
        assertTrue(sound.isPlaying());

        click(loading.findViewById(R.id.tv_dj_zhbd));
        click(lastDialog().findViewById(R.id.btn1));
        // answerCamera writes the JPEG and reports OK. The upload is detected by polling the
        // waybill until it has a deliveryOrderPicId.
        answerCamera(loading, true);
        waitUntil(() -> waybill(orderId).has("deliveryOrderPicId"));
        JsonObject w = waybill(orderId);
        // The address and latitude are the ones given in setFix, so the upload carries the fix
        // with it.
        assertEquals("山东省济南市历下区工业北路", w.get("ORDER_DELIVERY_PIC_address").getAsString());
        assertEquals(36.65, w.get("ORDER_DELIVERY_PIC_lat").getAsDouble(), 1e-9);
        // Luban halved the camera's 1600 x 1200 JPEG; the screen shows it, loaded back from the stand-in
        String picId = w.get("deliveryOrderPicId").getAsString();
        assertEquals(800, ImageIO.read(new ByteArrayInputStream(fetch("freight/file/view/" + picId))).getWidth());
        ImageView slip = loading.findViewById(R.id.img_dj_zhbd);
        // isPhoto tells the 4:3 photo from the 3:2 placeholder, so the wait ends only when the
        // uploaded image has replaced it.
        waitUntil(() -> isPhoto(slip.getDrawable()));

        click(slip);
        ImagePreviewActivity preview = follow(ImagePreviewActivity.class);
        // The preview is given the file's view URL, with the picture id followed by a slash.
        assertTrue(preview.getIntent().getStringExtra(IntentKey.IMAGE).contains("freight/file/view/" + picId + "/"));
        waitUntil(() -> isPhoto(shown(preview)));

        // 4625 is read as 46.25 t (values of 1000 and more are divided by 100)
        type(loading.findViewById(R.id.cet_zzds), "31.5");
        type(loading.findViewById(R.id.cet_mzds), "4625");
        // Pressing the load button opens a confirmation dialog, and only its confirm sends the
        // weights and position.
        click(loading.findViewById(R.id.atv_loading));
        click(lastDialog().findViewById(R.id.tv_ui_confirm));
        waitUntil(loading::isFinishing);
        assertEquals("装货成功", lastToast());
        assertEquals(777, shadowOf(loading).getResultCode());
        w = waybill(orderId);
        assertEquals(2, w.get("orderState").getAsInt());
        assertEquals(31.5, w.get("transGoodWeight").getAsDouble(), 1e-9);
        assertEquals(46.25, w.get("grossWeight").getAsDouble(), 1e-9);
        // Once the screen finishes, the prompt's player must be in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    /**
     * Walks the loading checks in order: the preview placeholder, a slip refused without a fix, a
     * camera with no photo, then the missing slip, net weight and gross weight. It ends with the
     * waybill untouched.
     */
    @Test
    public void loadingRefusesWithoutFixSlipOrWeights() throws Exception {
        signIn(DRIVER, PASSWORD);
        int orderId = waybillInState1();
        // through the waybill's detail, which hands on the waybill without a slip id
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_yundan));
        waitUntil(() -> "上传装货磅单".equals(((TextView) main.findViewById(R.id.tv_you_shangchuan)).getText().toString()));
        click(main.findViewById(R.id.tv_xx_xinxi));
        DingDanXiangQingSiJiActivity detail = follow(DingDanXiangQingSiJiActivity.class);
        TextView action = detail.findViewById(R.id.ddxq_btn2_commit);
        waitUntil(() -> "上传装货榜单".equals(action.getText().toString()));
        click(action);
        LoadingActivity loading = follow(LoadingActivity.class);
        pass(100);

        // no slip yet: the preview shows the placeholder, given as a resource id in text
        click(loading.findViewById(R.id.img_dj_zhbd));
        ImagePreviewActivity preview = follow(ImagePreviewActivity.class);
        assertEquals(String.valueOf(R.mipmap.danju), preview.getIntent().getStringExtra(IntentKey.IMAGE));
        waitUntil(() -> isPlaceholder(shown(preview)));

        // no fix: a picked slip is not sent, and loading is refused
        click(loading.findViewById(R.id.tv_dj_zhbd));
        click(lastDialog().findViewById(R.id.btn2));
        answerGallery(loading);
        // The upload needs a position. With none set, the screen toasts and nothing is stored, so
        // the waybill still lacks deliveryOrderPicId.
        waitUntil(() -> "位置信息获取其失败，请重试".equals(lastToast()));
        assertFalse(waybill(orderId).has("deliveryOrderPicId"));
        click(loading.findViewById(R.id.atv_loading));
        assertEquals("定位失败，请检查定位后重试", lastToast());

        // a camera that answers without a photo
        click(loading.findViewById(R.id.tv_dj_zhbd));
        click(lastDialog().findViewById(R.id.btn1));
        // No file is written to the EXTRA_OUTPUT target, yet the result is OK; the screen reports
        // the capture as failed.
        answerCamera(loading, false);
        assertEquals("拍照失败", lastToast());

        // the fix asked for by this press arrives after its check; the next press has it
        setFix(36.65, 117.12);
        click(loading.findViewById(R.id.atv_loading));
        pass(100);
        click(loading.findViewById(R.id.atv_loading));
        // Now that it has a position, the press stops at the next check, the missing slip.
        assertEquals("请上传装货磅单", lastToast());

        click(loading.findViewById(R.id.tv_dj_zhbd));
        click(lastDialog().findViewById(R.id.btn2));
        answerGallery(loading);
        ImageView slip = loading.findViewById(R.id.img_dj_zhbd);
        waitUntil(() -> isPhoto(slip.getDrawable()));
        click(loading.findViewById(R.id.atv_loading));
        assertEquals("请填写净重吨位", lastToast());
        TextView net = loading.findViewById(R.id.cet_zzds);
        // The net-weight field filters its input. 1234567.5 keeps six integer digits and becomes
        // 123456.5. 31.56789 keeps three decimals and becomes 31.567.
        type(net, "1234567.5");
        assertEquals("123456.5", net.getText().toString());
        type(net, "31.56789");
        assertEquals("31.567", net.getText().toString());
        click(loading.findViewById(R.id.atv_loading));
        assertEquals("请填写毛重吨位", lastToast());

        // no confirmation was offered, and the waybill is still waiting to be loaded
        assertNull(lastDialog().findViewById(R.id.tv_ui_confirm));
        assertEquals(1, waybill(orderId).get("orderState").getAsInt());
        assertFalse(waybill(orderId).has("transGoodWeight"));
    }

    /**
     * Two receipts are uploaded, the second slot by camera and the first by gallery, and then
     * unloading is confirmed. The result is state 3, the real and discharge gross weights stored,
     * result code 777 and the prompt ended.
     */
    @Test
    public void twoReceiptsAndConfirmUnloading() throws Exception {
        signIn(DRIVER, PASSWORD);
        int orderId = waybillInState2();
        setFix(36.67, 117.08);
        UnLoadActivity unload = openFromWaybillTab("上传卸货榜单", UnLoadActivity.class);
        MediaPlayer sound = sound(unload);

        // The camera fills the second slot, img_dj_xhbd1, whose id is stored as
        // receiptOrderPicId1. The gallery fills the first slot, stored as receiptOrderPicId.
        click(unload.findViewById(R.id.tv_dj_xhbd1));
        click(lastDialog().findViewById(R.id.btn1));
        answerCamera(unload, true);
        ImageView second = unload.findViewById(R.id.img_dj_xhbd1);
        waitUntil(() -> isPhoto(second.getDrawable()));
        click(unload.findViewById(R.id.tv_dj_xhbd));
        click(lastDialog().findViewById(R.id.btn2));
        answerGallery(unload);
        ImageView first = unload.findViewById(R.id.img_dj_xhbd);
        waitUntil(() -> isPhoto(first.getDrawable()));
        assertTrue(waybill(orderId).has("receiptOrderPicId1"));

        // the preview shows the receipt just uploaded
        click(first);
        ImagePreviewActivity preview = follow(ImagePreviewActivity.class);
        assertTrue(preview.getIntent().getStringExtra(IntentKey.IMAGE)
                .contains("freight/file/view/" + waybill(orderId).get("receiptOrderPicId").getAsString() + "/"));

        // The weights are sent as typed: 31.2 becomes realGoodWeight and 45.9 becomes
        // dischargeGrossWeight.
        type(unload.findViewById(R.id.cet_qsds), "31.2");
        type(unload.findViewById(R.id.cet_mzds), "45.9");
        click(unload.findViewById(R.id.atv_unload));
        click(lastDialog().findViewById(R.id.tv_ui_confirm));
        waitUntil(unload::isFinishing);
        assertEquals("卸货成功", lastToast());
        assertEquals(777, shadowOf(unload).getResultCode());
        JsonObject w = waybill(orderId);
        assertEquals(3, w.get("orderState").getAsInt());
        assertEquals(31.2, w.get("realGoodWeight").getAsDouble(), 1e-9);
        assertEquals(45.9, w.get("dischargeGrossWeight").getAsDouble(), 1e-9);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    /**
     * Runs the loading checks again for unloading, with no fix set at first. At the end the
     * waybill stays in state 2.
     */
    @Test
    public void unloadingRefusesWithoutFixReceiptOrWeights() throws Exception {
        signIn(DRIVER, PASSWORD);
        int orderId = waybillInState2();
        UnLoadActivity unload = openFromWaybillTab("上传卸货榜单", UnLoadActivity.class);

        click(unload.findViewById(R.id.tv_dj_xhbd));
        click(lastDialog().findViewById(R.id.btn2));
        answerGallery(unload);
        // Without a fix the receipt is not uploaded, so receiptOrderPicId stays absent.
        waitUntil(() -> "位置信息获取失败，请重试".equals(lastToast()));
        assertFalse(waybill(orderId).has("receiptOrderPicId"));
        click(unload.findViewById(R.id.atv_unload));
        assertEquals("定位失败，请检查定位后重试", lastToast());

        setFix(36.67, 117.08);
        click(unload.findViewById(R.id.atv_unload));
        pass(100);
        click(unload.findViewById(R.id.atv_unload));
        assertEquals("请上传卸货磅单", lastToast());

        click(unload.findViewById(R.id.tv_dj_xhbd));
        click(lastDialog().findViewById(R.id.btn2));
        answerGallery(unload);
        ImageView receipt = unload.findViewById(R.id.img_dj_xhbd);
        waitUntil(() -> isPhoto(receipt.getDrawable()));
        click(unload.findViewById(R.id.atv_unload));
        assertEquals("请填写净重吨位", lastToast());
        type(unload.findViewById(R.id.cet_qsds), "31.2");
        click(unload.findViewById(R.id.atv_unload));
        assertEquals("请填写毛重吨位", lastToast());

        assertNull(lastDialog().findViewById(R.id.tv_ui_confirm));
        assertEquals(2, waybill(orderId).get("orderState").getAsInt());
    }

    /**
     * For both screens, recreating through the controller destroys the first instance without
     * finishing it. The player read from that instance beforehand must then be in END.
     */
    @Test
    public void soundEndsWhenScreenIsDestroyedWithoutFinishing() throws Exception {
        // a configuration change destroys a screen and makes it anew
        for (Class<? extends Activity> screen : java.util.List.of(LoadingActivity.class, UnLoadActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // The player is read before recreate, since the new instance holds its own.
            MediaPlayer sound = sound(controller.get());
            controller.recreate();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }

    // ---- the way in, the device's part and the platform's part

    /** Opens the waybill tab and presses its action button, which starts the loading or unloading screen. */
    private static <T extends Activity> T openFromWaybillTab(String action, Class<T> screen) {
        // Waiting for the button text makes sure the tab has loaded the waybill in the expected
        // state before the button is pressed. follow returns the started screen, and a further
        // pass(100) runs before it is returned.
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_yundan));
        TextView button = main.findViewById(R.id.tv_you_shangchuan);
        waitUntil(() -> action.equals(button.getText().toString()));
        click(button);
        T activity = follow(screen);
        pass(100);
        return activity;
    }

    /** The driver grabs load 1, the shipper assigns it, and the driver accepts it: a waybill in state 1. */
    private int waybillInState1() {
        // Posts the driver's quote on goods 1, has the backend assign the resulting waybill, and
        // accepts it with state 1 and a position. The returned id is what every later call uses.
        post("driverQuotationRecord/addQuotationRecord", "goodsId", "1");
        int id = backend.assignWaybill(1, DRIVER);
        post("orderOrder/orderReceiving", "orderId", "" + id, "state", "1", "lat", "36.6", "lng", "117.1");
        return id;
    }

    /** A waybill loaded with its slip and weights: state 2. */
    private int waybillInState2() throws Exception {
        int id = waybillInState1();
        // The token travels as a form part of the multipart body, as post does for its form
        // bodies. fileType ORDER_DELIVERY_PIC matches the prefix of the fields the first test
        // reads back.
        call("orderOrder/uploadOrderPicId", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("accessToken", AppApplication.token).addFormDataPart("orderId", "" + id)
                .addFormDataPart("fileType", "ORDER_DELIVERY_PIC")
                .addFormDataPart("file", "slip.jpg", RequestBody.create(jpeg(), MediaType.parse("image/jpeg"))).build());
        // Saving net 31.5 and gross 46.25 with a position takes the waybill to state 2, as the
        // unload tests expect.
        post("orderExtend/saveOrderExtend", "orderId", "" + id, "goodWeight", "31.5", "grossWeight", "46.25",
                "lat", "36.65", "lng", "117.12");
        return id;
    }

    private JsonObject waybill(int id) {
        // The waybill's fields sit under the answer's result object.
        return post("orderVo/getOrderVoInfo", "orderId", "" + id).getAsJsonObject("result");
    }

    private JsonObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder().add("accessToken", AppApplication.token);
        // kv is read as name, value pairs; for example "orderId", "7" adds orderId=7.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return call(path, form.build());
    }

    private JsonObject call(String path, RequestBody body) {
        // IOException is wrapped in UncheckedIOException, so post and waybill need no throws
        // clause and can be called inside the lambdas given to waitUntil.
        try {
            String answer = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/" + path)
                    .post(body).build()).execute().body().string();
            return JsonParser.parseString(answer).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private byte[] fetch(String path) throws IOException {
        // Unlike call, this is a GET that returns the raw bytes, which the first test decodes as
        // an image.
        return new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path + "?accessToken="
                + AppApplication.token).build()).execute().body().bytes();
    }

    /** The GPS's fix, with the address texts the location client reports. */
    private static void setFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // The address extra is the text that ORDER_DELIVERY_PIC_address shows after an upload.
        Bundle extras = new Bundle();
        extras.putString("city", "济南市");
        extras.putString("district", "历下区");
        extras.putString("address", "山东省济南市历下区工业北路");
        fix.setExtras(extras);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the shadow LocationManager that the screens' location
        // requests go to.
        shadowOf(manager).simulateLocation(fix);
    }

    /** Plays the camera: writes a real JPEG to the EXTRA_OUTPUT target (or nothing) and answers OK. */
    private static void answerCamera(Activity activity, boolean takePhoto) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // Waits until the capture intent has been started for a result, then takes it off the
        // shadow's for-result queue.
        waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        nextStarted(); // the same start, as the application saw it
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        Uri target = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's root "camera" is the cache folder's camera/ (res/xml/file_paths.xml)
        assertEquals("/camera/" + target.getLastPathSegment(), target.getPath());
        if (takePhoto) {
            // The file is written under the cache folder at the URI's path. For example, a URI
            // path of /camera/x.jpg gives cacheDir/camera/x.jpg.
            Files.write(new File(activity.getCacheDir(), target.getPath()).toPath(), jpeg());
        }
        // The result is RESULT_OK with an empty data intent, since the photo lives in the target
        // file. When takePhoto is false, that file is simply absent.
        shadow.receiveResult(intent, Activity.RESULT_OK, new Intent());
    }

    /** The photo is 4:3, the placeholder (mipmap danju) 3:2. */
    private static boolean isPhoto(Drawable d) {
        // width × 3 / height is 4 for a 4:3 image; for example, 1600 × 1200 gives 4.0. The 0.1
        // margin allows for rounding after scaling.
        return d != null && Math.abs(d.getIntrinsicWidth() * 3.0 / d.getIntrinsicHeight() - 4) < 0.1;
    }

    private static boolean isPlaceholder(Drawable d) {
        // width × 2 / height is 3 for a 3:2 image, with the same 0.1 margin.
        return d != null && Math.abs(d.getIntrinsicWidth() * 2.0 / d.getIntrinsicHeight() - 3) < 0.1;
    }

    /** What the preview's page shows. */
    private static Drawable shown(Activity preview) {
        // find walks the view tree depth first and returns the first PhotoView, or null if there
        // is none.
        PhotoView page = find(preview.getWindow().getDecorView());
        return page == null ? null : page.getDrawable();
    }

    private static PhotoView find(View view) {
        if (view instanceof PhotoView) return (PhotoView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PhotoView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen's looping voice prompt. */
    private static MediaPlayer sound(Activity screen) throws Exception {
        // Reads the screen's private loopingPlayer field, then that object's private mPlayer
        // field, by reflection. Either field missing throws NoSuchFieldException.
        Field player = screen.getClass().getDeclaredField("loopingPlayer");
        player.setAccessible(true);
        Object looping = player.get(screen);
        Field media = looping.getClass().getDeclaredField("mPlayer");
        media.setAccessible(true);
        return (MediaPlayer) media.get(looping);
    }
}
