/*
 * Drives the help screens in Robolectric against a local backend. Each test signs in, seeds
 * tickets or FAQ entries straight through the backend with the session token, then opens screens
 * by tapping or by launching them. It checks lists, toasts, started intents and what the backend
 * stored. The helpers at the end find a tab's fragment view, count and pull lists, seed tickets,
 * feed a photo through the picker flow, and send form posts and token-bearing GETs. post, get and
 * list read AppApplication.token, so they need signIn to have run first.
 */
package com.renvotix.wyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.ConsultationTypeBean;
import com.renvotix.wyy.http.response.RecordsBean;
import com.renvotix.wyy.ui.activity.BrowserActivity;
import com.renvotix.wyy.ui.activity.ChangJianWenTiActivity;
import com.renvotix.wyy.ui.activity.ChangJianWenTiContentActivity;
import com.renvotix.wyy.ui.activity.ImagePreviewActivity;
import com.renvotix.wyy.ui.activity.OrderAppendActivity;
import com.renvotix.wyy.ui.activity.OrderDetailsActivity;
import com.renvotix.wyy.ui.activity.ZiXunTouSuListActivity;
import com.renvotix.wyy.ui.activity.ZiXunTouSuNewActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.ui.adapter.CorrelationOrderjiListAdapter;
import com.renvotix.wyy.ui.adapter.OrderdetailsAdapter;
import com.renvotix.wyy.ui.fragment.YiChangTouSuFragment;
import com.renvotix.wyy.ui.fragment.ZiXunFanKuiFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The FAQ, and consultations and complaints: lists, new tickets, a ticket's detail, follow-up, closing and rating.
 */
public class HelpTest extends AppTest {

    /**
     * Written as the picked file in addPhoto and uploaded as a.png in ticketDetail; ticketDetail
     * compares the served picture with these exact bytes, so only a byte-for-byte round trip
     * matters.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    /** The consultations and complaints screen as the me tab opens it. */
    private ZiXunTouSuListActivity openTickets() {
        MainActivity main = launch(MainActivity.class);
        // The me tab is tapped first, and only then the tickets entry on that tab.
        click(main.findViewById(R.id.tv_main_me));
        click(main.findViewById(R.id.me_zxts));
        return follow(ZiXunTouSuListActivity.class);
    }

    @Test
    public void faq() throws Exception {
        signIn(DRIVER, PASSWORD);
        ZiXunTouSuListActivity tickets = openTickets();
        click(tickets.getTitleBar().getRightView());
        ChangJianWenTiActivity categories = follow(ChangJianWenTiActivity.class);
        RecyclerView list = categories.findViewById(R.id.rv_cjwt);
        // Waits for the first page before pulling up, so the load more doesn't overlap the initial
        // load.
        waitUntil(() -> texts(list).contains("运单与结算"));
        // a pull up asks for the next page, which is empty: the same categories are not added again
        SmartRefreshLayout refresh = categories.findViewById(R.id.rl_status_refresh);
        refresh.autoLoadMore();
        pass(1000);
        // Still three rows after the empty second page, so the adapter appended nothing.
        assertEquals(3, list.getAdapter().getItemCount());
        // The row at position 1 opens a content screen whose window shows that category's name, as
        // the check two lines below confirms.
        click(SettingsTest.itemChild(list, 1, R.id.item_guize_list));
        ChangJianWenTiContentActivity questions = follow(ChangJianWenTiContentActivity.class);
        RecyclerView qs = questions.findViewById(R.id.rv_cjwt_content);
        waitUntil(() -> texts(qs).contains("结算金额有误怎么办？"));
        assertTrue(texts(questions.getWindow().getDecorView()).contains("运单与结算"));
        click(SettingsTest.itemChild(qs, 1, R.id.item_guize_list));
        BrowserActivity page = follow(BrowserActivity.class);
        // The browser's WebView shadow reports the last URL it was asked to load.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_browser_view)).getLastLoadedUrl();
        assertEquals(backend.url() + "platformrules/faq/4.html", url);
        // Fetches that page directly to check it serves the expected answer text.
        assertTrue(SettingsTest.get(url).contains("在运单详情中拒绝结算并填写原因"));

        // with the server out of reach a pull to refresh still ends
        backend.stop();
        // Waits until the earlier load more has fully ended, because a pull started while one is
        // still running may be refused.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        pass(1000);
        // After a second with no server, the state is back to None: a failed refresh still
        // finishes the spinner.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void faqListsPageThroughEveryEntry() throws Exception {
        signIn(DRIVER, PASSWORD);
        // 31 rounds add 31 distinct categories plus 31 questions that all share one category name.
        for (int i = 1; i <= 31; i++) {
            backend.publishFaq("分类" + i, "问题" + i);
            backend.publishFaq("其他问题", "问题" + i);
        }
        ChangJianWenTiActivity categories = launch(ChangJianWenTiActivity.class);
        // 34 is the three categories faq sees plus the 31 new ones, which only works if the shared
        // name is already one of the three.
        pageThrough(categories, categories.findViewById(R.id.rv_cjwt), 34);
        // Opens the shared category's questions directly by id and title, skipping the category
        // list; 32 is its 31 new questions plus one already there.
        Intent open = new Intent(categories, ChangJianWenTiContentActivity.class).putExtra("id", 3).putExtra("title", "其他问题");
        ChangJianWenTiContentActivity questions = launch(ChangJianWenTiContentActivity.class, open);
        pageThrough(questions, questions.findViewById(R.id.rv_cjwt_content), 32);
    }

    /** Pulls up twice, to the third page of 15. */
    private static void pageThrough(Activity list, RecyclerView rows, int total) {
        SmartRefreshLayout refresh = list.findViewById(R.id.rl_status_refresh);
        // Pages hold 15 rows; with a total of 34 the counts go 15, 30, 34.
        waitUntil(() -> rows.getAdapter().getItemCount() == 15);
        for (int count : new int[]{30, total}) {
            refresh.autoLoadMore();
            // Also waits for state None so the next autoLoadMore isn't refused while the last one
            // is still loading.
            waitUntil(() -> rows.getAdapter().getItemCount() == count && refresh.getState() == RefreshState.None);
        }
    }

    @Test
    public void ticketLists() throws Exception {
        signIn(DRIVER, PASSWORD);
        // Seeded through the backend rather than the UI, as another client would send them.
        post("msgConsulting/saveMsgConsulting", "problemValue", "1", "describes", "运费什么时候到账？");
        post("msgComplaint/saveMsgComplaint", "problemValue", "3", "describes", "装货现场态度恶劣");
        ZiXunTouSuListActivity tickets = openTickets();
        waitUntil(() -> texts(tab(tickets, ZiXunFanKuiFragment.class)).contains("运费什么时候到账？"));
        // The complaint tab shows a label for the problem type, not the raw value 3.
        waitUntil(() -> texts(tab(tickets, YiChangTouSuFragment.class)).contains("服务态度"));
        assertTrue(texts(tab(tickets, YiChangTouSuFragment.class)).contains("待处理"));
        // Consultations and complaints stay in their own tabs.
        assertTrue(!texts(tab(tickets, ZiXunFanKuiFragment.class)).contains("装货现场态度恶劣"));
    }

    @Test
    public void ticketListsPageOnAfterAFailedPullUp() throws Exception {
        signIn(DRIVER, PASSWORD);
        postTickets(31);
        ZiXunTouSuListActivity tickets = openTickets();
        List<View> lists = List.of(tab(tickets, ZiXunFanKuiFragment.class), tab(tickets, YiChangTouSuFragment.class));
        // Both tabs must show their first page of 15 before any pull.
        for (View list : lists) waitUntil(() -> rows(list) == 15);
        // the platform can't be reached: the pull-ups end; once it is back the next ones bring page 2, then page 3
        int port = offline();
        // Each pull must end with state None although it fails; pullUp waits for that.
        for (View list : lists) pullUp(list);
        online(port);
        postTickets(31);
        for (View list : lists) {
            pullUp(list);
            assertEquals(30, rows(list));
            pullUp(list);
            assertEquals(31, rows(list));
        }
    }

    @Test
    public void ticketsNeedCertification() throws Exception {
        // A freshly registered account that is not certified.
        String phone = "13900000002";
        register(phone, "abc123");
        signIn(phone, "abc123");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_main_me));
        click(main.findViewById(R.id.me_zxts));
        assertEquals("请先进行认证", lastToast());
        // Only a toast: no screen was started.
        assertNull(peekStarted());
    }

    @Test
    public void newConsultationAndComplaint() throws Exception {
        signIn(DRIVER, PASSWORD);
        ZiXunTouSuListActivity tickets = openTickets();
        // both empty lists are in before a ticket is sent, so a late first answer can't hide the new one
        waitUntil(() -> tab(tickets, ZiXunFanKuiFragment.class).findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE
                && tab(tickets, YiChangTouSuFragment.class).findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);

        click(tickets.findViewById(R.id.tv_zx));
        // Keeps the start intent, because receiveResult needs it to deliver the new screen's
        // result to the list.
        Intent started = peekStarted();
        ZiXunTouSuNewActivity zx = follow(ZiXunTouSuNewActivity.class);
        RecyclerView types = zx.findViewById(R.id.rv_zxts_type);
        waitUntil(() -> texts(types).contains("账号问题"));
        // Position 1 picks a problem type; without one, commit is refused, as newTicketRefusals
        // shows.
        click(types.findViewHolderForAdapterPosition(1).itemView);
        type(zx.findViewById(R.id.et_zxts_describes), "换手机后收不到验证码");
        click(zx.findViewById(R.id.btn_zxts_commit));
        waitUntil(zx::isFinishing);
        assertEquals("提交成功", lastToast());
        // Robolectric doesn't pass results between activities on its own, so the finished screen's
        // result code is handed to the list by hand.
        shadowOf(tickets).receiveResult(started, shadowOf(zx).getResultCode(), null);
        waitUntil(() -> texts(tab(tickets, ZiXunFanKuiFragment.class)).contains("换手机后收不到验证码"));
        assertTrue(texts(tab(tickets, ZiXunFanKuiFragment.class)).contains("账号问题"));

        // Granting the media permissions lets the gallery flow in addPhoto go through without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        click(tickets.findViewById(R.id.tv_ts));
        started = peekStarted();
        ZiXunTouSuNewActivity ts = follow(ZiXunTouSuNewActivity.class);
        RecyclerView types2 = ts.findViewById(R.id.rv_zxts_type);
        waitUntil(() -> texts(types2).contains("服务态度"));
        click(types2.findViewHolderForAdapterPosition(2).itemView);
        RecyclerView orders = ts.findViewById(R.id.rv_zxts_order);
        waitUntil(() -> orders.findViewHolderForAdapterPosition(0) != null);
        // Taps the choose button on the first waybill row, which fills the linked-waybill label.
        click(SettingsTest.itemChild(orders, 0, R.id.txt_chooseorder));
        String linked = ((TextView) ts.findViewById(R.id.tv_zxts_order)).getText().toString();
        assertTrue(linked, linked.startsWith("关联运单：YD"));
        // a row that showed this waybill links one without weight and company, and shows no company
        String[] sent = new String[1];
        CorrelationOrderjiListAdapter reused = new CorrelationOrderjiListAdapter(ts, (no, id) -> sent[0] = no + "/" + id);
        RecordsBean bare = new RecordsBean();
        bare.setOrderNo("900");
        bare.setId(9);
        reused.setData(Arrays.asList(((CorrelationOrderjiListAdapter) orders.getAdapter()).getItem(0), bare));
        // One holder is bound to row 0 and then to row 1, so anything row 0 set must be cleared
        // when row 1 binds.
        View row = bind(reused, reused.onCreateViewHolder(orders, 0), 0, 1);
        click(row.findViewById(R.id.txt_chooseorder));
        // The callback gets the bare record's order number and id: "900" and 9 become "900/9".
        assertEquals("900/9", sent[0]);
        assertEquals("", ((TextView) row.findViewById(R.id.txt_hyfxm)).getText().toString());
        addPhoto(ts, R.id.img_zxts_add);
        RecyclerView imgs = ts.findViewById(R.id.rv_zxts_img);
        // The picked photo shows as one thumbnail before commit.
        waitUntil(() -> imgs.getAdapter().getItemCount() == 1);
        type(ts.findViewById(R.id.et_zxts_describes), "卸货时被拒收");
        click(ts.findViewById(R.id.btn_zxts_commit));
        waitUntil(ts::isFinishing);
        assertEquals("提交成功", lastToast());
        shadowOf(tickets).receiveResult(started, shadowOf(ts).getResultCode(), null);
        waitUntil(() -> texts(tab(tickets, YiChangTouSuFragment.class)).contains("卸货时被拒收"));
        JsonObject complaint = list("msgComplaint/getMsgComplaintList").get(0).getAsJsonObject();
        // The label is "YD" followed by the order number the backend stored for the newest
        // complaint.
        assertEquals("YD" + complaint.get("orderNo").getAsString(), linked.substring("关联运单：".length()));
        String records = get("msgComplaint/getmsgComplaintIdList?msgComplaintId=" + complaint.get("id").getAsInt());
        // The complaint's records list a .jpg, so the photo was uploaded with the ticket.
        assertTrue(records, records.contains(".jpg"));
    }

    @Test
    public void newTicketRefusals() throws Exception {
        signIn(DRIVER, PASSWORD);
        ZiXunTouSuNewActivity zx = launch(ZiXunTouSuNewActivity.class);
        RecyclerView types = zx.findViewById(R.id.rv_zxts_type);
        waitUntil(() -> texts(types).contains("账号问题"));
        View commit = zx.findViewById(R.id.btn_zxts_commit);
        type(zx.findViewById(R.id.et_zxts_describes), "收不到验证码");
        click(commit);
        // The checks run in order: problem type first, even with a description typed.
        assertEquals("请选择问题类型", lastToast());
        click(types.findViewHolderForAdapterPosition(1).itemView);
        // A single space counts as no description.
        type(zx.findViewById(R.id.et_zxts_describes), " ");
        click(commit);
        assertEquals("请输入问题描述", lastToast());
        type(zx.findViewById(R.id.et_zxts_describes), "收不到验证码");
        // The name field is cleared so the name check is reached.
        type(zx.findViewById(R.id.et_zxts_name), "");
        click(commit);
        assertEquals("请输入联系人姓名", lastToast());
        type(zx.findViewById(R.id.et_zxts_name), "李建国");
        type(zx.findViewById(R.id.et_zxts_phone), "1380000");
        click(commit);
        // A seven-digit number fails the phone check.
        assertEquals("请输入正确的手机号", lastToast());

        OrderAppendActivity append = launch(OrderAppendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAppendActivity.class).putExtra("id", 1L).putExtra("type", "zixun"));
        click(append.findViewById(R.id.btn_append_commit));
        assertEquals("请输入追评内容", lastToast());
        pass(500);
        // After a short wait the backend holds no consultation, so none of the refused commits was
        // sent.
        assertEquals(0, list("msgConsulting/getMsgConsultingList").size());
    }

    @Test
    public void ticketDetail() throws Exception {
        signIn(DRIVER, PASSWORD);
        // Multipart post with a file part, so the complaint has a picture for the detail to show.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/msgComplaint/saveMsgComplaint")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("accessToken", AppApplication.token)
                        .addFormDataPart("problemValue", "2").addFormDataPart("describes", "运费少算了200元")
                        .addFormDataPart("file", "a.png", RequestBody.create(PHOTO, MediaType.get("image/png")))
                        .build()).build()).execute().close();
        ZiXunTouSuListActivity tickets = openTickets();
        View complaints = tab(tickets, YiChangTouSuFragment.class);
        RecyclerView rows = complaints.findViewById(R.id.rv_status_list);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        // Keeps the controller so the detail can be paused and resumed around the follow-up.
        ActivityController<OrderDetailsActivity> controller = followController(OrderDetailsActivity.class);
        OrderDetailsActivity detail = controller.get();
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("运费少算了200元"));
        assertTrue(texts(root).contains("待处理"));
        RecyclerView talk = detail.findViewById(R.id.rv_status_list);
        View photo = SettingsTest.itemChild(talk, 0, R.id.item_od_userimg1);
        assertEquals(View.VISIBLE, photo.getVisibility());
        click(photo);
        Intent preview = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The picture URL is read from the preview intent's first extra, whatever its key.
        String url = String.valueOf(preview.getExtras().get(preview.getExtras().keySet().iterator().next()));
        // ISO-8859-1 maps each byte to one char, so equal strings mean equal bytes.
        assertEquals(new String(PHOTO, "ISO-8859-1"), new String(new OkHttpClient().newCall(
                new Request.Builder().url(url).build()).execute().body().bytes(), "ISO-8859-1"));

        // a follow-up with a photo, shown when the detail comes back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        click(detail.findViewById(R.id.tv_od_append));
        // Pausing here makes the later resume the point where the detail reloads and shows the
        // follow-up.
        controller.pause();
        OrderAppendActivity append = follow(OrderAppendActivity.class);
        addPhoto(append, R.id.img_append_add);
        type(append.findViewById(R.id.et_append_describes), "补充：结算单上的吨数不对");
        click(append.findViewById(R.id.btn_append_commit));
        // Waits for the toast rather than for finishing, then checks that the screen finishes.
        waitUntil(() -> "追评成功".equals(lastToast()));
        assertTrue(append.isFinishing());
        controller.resume();
        waitUntil(() -> texts(root).contains("补充：结算单上的吨数不对"));
        // Row 1 is the follow-up, and its photo is shown.
        assertEquals(View.VISIBLE, SettingsTest.itemChild(talk, 1, R.id.item_od_userimg1).getVisibility());
        // a row reused for replies with fewer pictures, the platform's without any, then the user's with one
        Gson gson = new Gson();
        OrderdetailsAdapter reused = new OrderdetailsAdapter(detail, detail);
        // Gson parses these lenient literals with unquoted keys and single quotes; type 1 rows
        // carry the user's pictures, the type 2 row has none.
        reused.setData(Arrays.asList(gson.fromJson("{type:1,describes:'两张',describePicture:'a.jpg,b.jpg'}", ConsultationTypeBean.Result.class),
                gson.fromJson("{type:1,describes:'一张',describePicture:'c.jpg'}", ConsultationTypeBean.Result.class),
                gson.fromJson("{type:2,describes:'已受理'}", ConsultationTypeBean.Result.class),
                gson.fromJson("{type:1,describes:'又一张',describePicture:'d.jpg'}", ConsultationTypeBean.Result.class)));
        RecyclerView.ViewHolder holder = reused.onCreateViewHolder(talk, 0);
        // Binding the two-picture row and then the one-picture row must hide the second image
        // slot.
        assertEquals(View.GONE, bind(reused, holder, 0, 1).findViewById(R.id.item_od_userimg2).getVisibility());
        View row = bind(reused, holder, 2);
        // The platform row hides the user's part and its own service picture on the same reused
        // holder.
        assertEquals(View.GONE, row.findViewById(R.id.rl_od_adapter_user).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_od_serviceimg1).getVisibility());
        // The user's picture block comes back for a later row with one picture.
        assertEquals(View.VISIBLE, bind(reused, holder, 3).findViewById(R.id.ll_userimg).getVisibility());

        // close, then rate
        click(detail.findViewById(R.id.od_tv_end));
        // Closing only goes through after the dialog's confirm.
        click(lastDialog().findViewById(R.id.tv_ui_confirm));
        // The rating panel appears once the close has gone through.
        waitUntil(() -> detail.findViewById(R.id.ll_od_evalute).getVisibility() == View.VISIBLE);
        ((RatingBar) detail.findViewById(R.id.arb_od_evalute)).setRating(3);
        click(detail.findViewById(R.id.tv_od_comit));
        waitUntil(() -> detail.findViewById(R.id.ll_od_evalute).getVisibility() == View.GONE);
        // After sending, the panel hides and the read-only bar shows the three stars given.
        assertEquals(3f, ((RatingBar) detail.findViewById(R.id.od_arb_show)).getRating(), 0f);
        JsonObject stored = list("msgComplaint/getMsgComplaintList").get(0).getAsJsonObject();
        // The stored complaint now reports 3 as both its handle state and its level.
        assertEquals(3, stored.get("handleState").getAsInt());
        assertEquals(3, stored.get("level").getAsInt());
    }

    // ---- helpers

    /** The root view of the ticket list's tab holding that fragment. */
    private static View tab(FragmentActivity activity, Class<? extends Fragment> type) {
        // Scans the fragments the activity's manager currently holds and returns the first of that
        // class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with the tab's name instead of returning null.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static int rows(View list) {
        // Counts the rows in the tab's own status list, not in any other list on the screen.
        return ((RecyclerView) list.findViewById(R.id.rv_status_list)).getAdapter().getItemCount();
    }

    /** Pulls a list up and waits until the load more has ended. */
    private static void pullUp(View list) {
        SmartRefreshLayout refresh = list.findViewById(R.id.rl_status_refresh);
        // autoLoadMore returns false when the layout refuses to start, so a refused pull fails
        // here instead of passing unnoticed.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> refresh.getState() == RefreshState.None);
    }

    /** n consultations and n complaints. */
    private void postTickets(int n) throws Exception {
        // Each round posts one consultation and one complaint, numbered from 1 to n.
        for (int i = 1; i <= n; i++) {
            post("msgConsulting/saveMsgConsulting", "problemValue", "1", "describes", "咨询" + i);
            post("msgComplaint/saveMsgComplaint", "problemValue", "3", "describes", "投诉" + i);
        }
    }

    /** Picks a photo from the gallery as the user would: the add button, 从相册获取, then the picker's answer. */
    private static void addPhoto(Activity screen, int addId) throws Exception {
        click(screen.findViewById(addId));
        // btn2 in the dialog is the gallery option named in the comment above.
        click(lastDialog().findViewById(R.id.btn2));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file goes in the screen's cache dir; its file URI is returned as the picker's
        // data.
        File file = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PHOTO);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Like follow, but keeps the controller so the test can pause and resume the screen. */
    private static <T extends Activity> ActivityController<T> followController(Class<T> type) {
        // Waits for a start, since the screen may be started only after a background answer.
        waitUntil(() -> peekStarted() != null);
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume, so it is visible as if
        // opened by the app.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A form post as the signed-in driver's earlier session (another client) makes it. */
    private void post(String path, String... params) throws Exception {
        // The token goes first, and every post needs a signed-in session.
        FormBody.Builder form = new FormBody.Builder().add("accessToken", AppApplication.token);
        // Params are name/value pairs; an odd count throws on the missing value.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // Paths live under freight/; each response is closed at once to release its connection.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/" + path).post(form.build())
                .build()).execute().close();
    }

    private String get(String pathAndQuery) throws Exception {
        // The token joins with & when the path already has a query, else with ?; "list?x=1"
        // becomes "list?x=1&accessToken=…".
        return SettingsTest.get(backend.url() + "freight/" + pathAndQuery
                + (pathAndQuery.contains("?") ? "&" : "?") + "accessToken=" + AppApplication.token);
    }

    private com.google.gson.JsonArray list(String path) throws Exception {
        // The backend's list answers hold their rows under result.content.
        return new Gson().fromJson(get(path), JsonObject.class).getAsJsonObject("result").getAsJsonArray("content");
    }
}
