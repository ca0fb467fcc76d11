package com.renvotix.wyy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.http.response.ResultRecord;
import com.renvotix.wyy.ui.activity.siji.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Waybill tests: the platform's part (assigning a grabbed load) and the other screens' part of a waybill's life
 * (loading, unloading) done straight against the backend stand-in, so each test drives only its own screens.
 */
public abstract class WaybillAppTest extends AppTest {

    MainActivity main;

    /** Opens the app's main screen behind the login and its waybill tab, and waits for the tab's data. */
    View tab() {
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_yundan));
        View root = main.findViewById(R.id.fl_main_content);
        // the seeded driver has two signed-for waybills; the title gets the vehicle once the profile is in
        waitUntil(() -> "2单".equals(text(root, R.id.tv_yiqianshou_dz)) && text(root, R.id.tv_title).contains("鲁A12345"));
        return root;
    }

    /** Sends a request to the stand-in as the signed-in driver; returns the answer's text. */
    String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("accessToken", AppApplication.token);
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return call(new Request.Builder().url(backend.url() + "freight/" + path).post(form.build()).build());
    }

    private static String call(Request request) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        }
    }

    /** The driver grabs the load and the platform assigns it: a waybill in state 0. */
    int waybill(int goodsId) throws Exception {
        post("driverQuotationRecord/addQuotationRecordIterate", "goodsId", "" + goodsId);
        return backend.assignWaybill(goodsId, DRIVER);
    }

    /** Accepts, uploads the loading slip and confirms loading: state 2. Returns the slip's file id. */
    String load(int id) throws Exception {
        post("orderOrder/orderReceiving", "orderId", "" + id, "state", "1");
        String slip = upload(id, "ORDER_DELIVERY_PIC");
        post("orderExtend/saveOrderExtend", "orderId", "" + id, "goodWeight", "24", "grossWeight", "39");
        return slip;
    }

    /** Uploads the receipt slip and confirms unloading: state 3. Returns the slip's file id. */
    String unload(int id) throws Exception {
        String slip = upload(id, "ORDER_RECEIPT_PIC");
        post("orderExtend/updateOrderExtend", "orderId", "" + id, "goodWeight", "23.5", "grossWeight", "38");
        return slip;
    }

    private String upload(int id, String type) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("accessToken", AppApplication.token).addFormDataPart("orderId", "" + id)
                .addFormDataPart("fileType", type)
                .addFormDataPart("file", type + ".jpg", RequestBody.create(type.getBytes(), MediaType.get("image/jpeg")))
                .build();
        String answer = call(new Request.Builder().url(backend.url() + "freight/orderOrder/uploadOrderPicId").post(body).build());
        return new Gson().fromJson(answer, com.renvotix.wyy.http.response.ResultStringBean.class).getResult();
    }

    /** The waybill as the app's detail request reads it. */
    RecordsBean record(int id) throws Exception {
        String answer = call(new Request.Builder()
                .url(backend.url() + "freight/orderVo/getOrderVoInfo?orderId=" + id + "&accessToken=" + AppApplication.token).build());
        return new Gson().fromJson(answer, ResultRecord.class).getResult();
    }

    String get(String url) throws Exception {
        return call(new Request.Builder().url(url).build());
    }

    int state(int id) {
        return ((Number) backend.waybillField(id, "orderState")).intValue();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The showing dialog with this text (a request's wait dialog may show over it meanwhile). */
    static Dialog dialog(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a dialog's button (tv_ui_confirm / tv_ui_cancel). */
    static void tap(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** Lays a list out and taps its row, or a view in the row. */
    static void tapRow(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        click(childId == 0 ? row : row.findViewById(childId));
    }

    /** Hands a finished screen's result back to the screen that started it for a result, as the system would. */
    static void returnResult(Activity caller, Activity child) {
        waitUntil(child::isFinishing);
        Intent request = new Intent(child.getIntent());
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
