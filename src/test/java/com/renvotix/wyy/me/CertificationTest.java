/*
 * Runs driver certification through its two forms with a freshly registered account, using MeBase
 * helpers. Photos fill in the fields they are recognised from, typing adjusts entries, and state
 * labels are read on the me tab. The first test submits through DriverCertificationActivity,
 * follows the review until the platform approves it, and checks what is allowed while under
 * review. The update tests begin from a certification that submitByStandIn posts straight to the
 * backend and approveDriver approves; they edit it in UpdateDriverDataActivity. The validation
 * tests empty one entry at a time and expect each toast in the order the forms check them, with
 * nothing stored.
 */
package com.renvotix.wyy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.ui.activity.UpdateDriverDataActivity;
import com.renvotix.wyy.ui.activity.CommonTiJiaoHouActivity;
import com.renvotix.wyy.ui.activity.DriverCertificationActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Driver certification: submit, the platform's review, and the update of a certification.
 */
public class CertificationTest extends MeBase {

    /**
     * The new account's phone number; submitByStandIn also sends it as the contact phone.
     */
    private static final String NEW_DRIVER = "13900000007";

    @Test
    public void certificationIsSubmittedAndApproved() throws Exception {
        // A newly registered driver starts unverified, which the me tab shows as "未认证".
        register(NEW_DRIVER, PASSWORD);
        MainActivity a = meTab(NEW_DRIVER, PASSWORD);
        waitUntil(() -> text(a, R.id.me_state).equals("未认证"));
        click(a.findViewById(R.id.me_rl_xxrz));
        away();
        DriverCertificationActivity c = follow(DriverCertificationActivity.class);
        pass(500);
        // Photo access is granted before any slot is tapped.
        grantPhotos();
        click(c.findViewById(R.id.tv_user_type));
        choose(0);
        // Each photo fills the fields recognised from it: the ID front gives the name, the back
        // its start date, the licence the licence type.
        photo(c, R.id.img1, false);
        waitUntil(() -> text(c, R.id.cet_name).equals("张伟"));
        photo(c, R.id.img2, true);
        waitUntil(() -> text(c, R.id.cet_id_start_date).equals("20200101"));
        photo(c, R.id.img3, false);
        waitUntil(() -> text(c, R.id.sjrz_cet_zjcx).equals("A2"));
        photo(c, R.id.img4, true);
        photo(c, R.id.img5, false);
        pass(1000);
        // The contact phone is the one field no photo fills.
        type(c.findViewById(R.id.cetx_lxdh), "13900000007");
        click(c.findViewById(R.id.ok_commit));
        confirm();
        CommonTiJiaoHouActivity done = follow(CommonTiJiaoHouActivity.class);
        click(done.findViewById(R.id.ok_commit));
        // The submitted screen finishes with 666. Feeding that result back to the form is what
        // finishes the form too.
        assertEquals(666, shadowOf(done).getResultCode());
        shadowOf(c).receiveResult(new Intent(c, CommonTiJiaoHouActivity.class), 666, null);
        assertEquals(true, c.isFinishing());
        back();
        // After a submit the me tab shows the account as under review.
        waitUntil(() -> text(a, R.id.me_state).equals("审核中"));
        assertEquals("张伟", api("idCard/getIdCarDInfo").get("name").getAsString());
        // under review, vehicles and the money-receiving code wait
        click(a.findViewById(R.id.rl_clgl));
        assertEquals("认证资料审核中，请耐心等待", lastToast());
        click(a.findViewById(R.id.me_rl_money_code));
        assertEquals("认证资料正在审核，请耐心等待", lastToast());
        // After approval the tab is left and shown again so it reloads the profile.
        backend.approveDriver(NEW_DRIVER);
        away();
        back();
        waitUntil(() -> text(a, R.id.me_state).equals("已认证"));
    }

    @Test
    public void certificationIsUpdatedAndStored() throws Exception {
        register(NEW_DRIVER, PASSWORD);
        signIn(NEW_DRIVER, PASSWORD);
        // The certification is stored through the backend directly so the update starts from a
        // known record.
        submitByStandIn();
        backend.approveDriver(NEW_DRIVER);
        MainActivity a = meTab(NEW_DRIVER, PASSWORD);
        waitUntil(() -> text(a, R.id.me_state).equals("已认证"));
        click(a.findViewById(R.id.me_rl_xxrz));
        away();
        DriverCertificationActivity c = follow(DriverCertificationActivity.class);
        // a certified form is locked; its title offers the update
        assertEquals("返回", text(c, R.id.ok_commit));
        click(((TitleBar) c.findViewById(R.id.title)).getRightView());
        UpdateDriverDataActivity u = follow(UpdateDriverDataActivity.class);
        // The update form is loaded from the stored record, so the stored name and licence type
        // appear before anything is changed.
        waitUntil(() -> text(u, R.id.cet_name).equals("王强") && text(u, R.id.sjrz_cet_zjcx).equals("B2"));
        grantPhotos();
        // A new work-permit photo replaces the one stored with id "9".
        photo(u, R.id.img4, true);
        type(u.findViewById(R.id.cetx_lxdh), "13700000000");
        click(u.findViewById(R.id.ok_commit));
        confirm();
        waitUntil(u::isFinishing);
        // Submitting the update finishes it with result 666 and the under-review toast; that
        // result then finishes the certification form.
        assertEquals("资料已提交，请等待审核", lastToast());
        assertEquals(666, shadowOf(u).getResultCode());
        shadowOf(c).receiveResult(new Intent(c, UpdateDriverDataActivity.class), 666, null);
        assertEquals(true, c.isFinishing());
        assertEquals("13700000000", api("idCard/getIdCarDInfo").get("contactPhone").getAsString());
        // The stored work-permit id is no longer the "9" that submitByStandIn sent, so the new
        // photo was saved.
        assertNotEquals("9", api("driverLicense/getDriverLicenseInfo").get("workLicensePicFileId").getAsString());
        back();
        waitUntil(() -> text(a, R.id.me_state).equals("审核中"));
    }

    @Test
    public void eachMissingEntryIsToldInOrderAndNothingIsSent() throws Exception {
        register(NEW_DRIVER, PASSWORD);
        signIn(NEW_DRIVER, PASSWORD);
        // The form is opened directly, with nothing filled in.
        DriverCertificationActivity c = launch(DriverCertificationActivity.class);
        pass(500);
        grantPhotos();
        // Each step fixes the previous complaint and submits again, so the toasts must come in
        // exactly this order.
        refused(c, "请选择用户类型");
        click(c.findViewById(R.id.tv_user_type));
        choose(0);
        refused(c, "请上传身份证正面");
        photo(c, R.id.img1, false);
        refused(c, "请上传身份证反面");
        photo(c, R.id.img2, true);
        refused(c, "请上传从业资格证");
        photo(c, R.id.img4, true);
        // Once the ID photos are in, the ID fields they filled are emptied one by one.
        emptied(c, R.id.cet_name, "请输入姓名");
        emptied(c, R.id.cet_id, "请输入身份证号");
        emptied(c, R.id.cet_id_sex, "请选择性别");
        emptied(c, R.id.cet_id_birth_date, "请选择出生日期");
        emptied(c, R.id.cet_id_start_date, "请选择身份证有效开始日期");
        emptied(c, R.id.cet_id_end_date, "请选择身份证有效结束日期");
        // The licence photo is checked only after every ID field has passed.
        refused(c, "请上传驾驶证");
        photo(c, R.id.img3, false);
        emptied(c, R.id.sjrz_cet_jszh, "请填写驾驶证号");
        emptied(c, R.id.cet_issuingOrganizations, "请填写驾驶证发证机关");
        emptied(c, R.id.sjrz_cet_cclzrq, "请填写初次领证日期");
        emptied(c, R.id.sjrz_cet_zjcx, "请填写准驾车型");
        refused(c, "请填写车主或公司联系人电话");
        // The driver status is still 0, the unverified status of a new account, so no failed
        // submit stored anything.
        assertEquals(0, api("userLogin/userInfoVo").getAsJsonObject("driverInfoVo").get("driverUserStatus").getAsInt());
    }

    @Test
    public void updateChecksEachEntryInOrderAndSendsNothing() throws Exception {
        register(NEW_DRIVER, PASSWORD);
        signIn(NEW_DRIVER, PASSWORD);
        submitByStandIn();
        backend.approveDriver(NEW_DRIVER);
        UpdateDriverDataActivity u = launch(UpdateDriverDataActivity.class);
        waitUntil(() -> text(u, R.id.cet_name).equals("王强") && text(u, R.id.sjrz_cet_zjcx).equals("B2"));
        grantPhotos();
        // In the update form the work permit is checked first, and the ID photos are never asked
        // for.
        removed(u, R.id.img4, "请上传从业资格证");
        photo(u, R.id.img4, true);
        emptied(u, R.id.cet_name, "请输入姓名");
        emptied(u, R.id.cet_id, "请输入身份证号");
        emptied(u, R.id.cet_id_sex, "请选择性别");
        emptied(u, R.id.cet_id_birth_date, "请选择出生日期");
        emptied(u, R.id.cet_id_start_date, "请选择身份证有效开始日期");
        emptied(u, R.id.cet_id_end_date, "请选择身份证有效结束日期");
        removed(u, R.id.img3, "请上传驾驶证");
        // A new licence photo refills the licence fields that the following checks empty, and its
        // type "A2" shows it was read.
        takePhoto(u, u.findViewById(R.id.img3));
        waitUntil(() -> text(u, R.id.sjrz_cet_zjcx).equals("A2"));
        emptied(u, R.id.sjrz_cet_jszh, "请填写驾驶证号");
        emptied(u, R.id.cet_issuingOrganizations, "请填写驾驶证发证机关");
        emptied(u, R.id.sjrz_cet_cclzrq, "请填写初次领证日期");
        emptied(u, R.id.sjrz_cet_zjcx, "请填写准驾车型");
        emptied(u, R.id.cetx_lxdh, "请填写车主或公司联系人电话");
        // The stored record still has the work-permit id and licence type that submitByStandIn
        // sent, so no failed update was sent.
        assertEquals("9", api("driverLicense/getDriverLicenseInfo").get("workLicensePicFileId").getAsString());
        assertEquals("B2", api("driverLicense/getDriverLicenseInfo").get("driverType").getAsString());
    }

    @Test
    public void licenceAnswerStaysWithItsSlotAndMayLackIssueDate() throws Exception {
        register(NEW_DRIVER, PASSWORD);
        signIn(NEW_DRIVER, PASSWORD);
        submitByStandIn();
        backend.approveDriver(NEW_DRIVER);
        // The backend is told it cannot read the issue date from a licence.
        backend.unreadable("driverLicense", "issueDate");
        UpdateDriverDataActivity u = launch(UpdateDriverDataActivity.class);
        waitUntil(() -> text(u, R.id.cet_name).equals("王强") && text(u, R.id.sjrz_cet_zjcx).equals("B2"));
        grantPhotos();
        // the licence from the camera, then from the gallery; the work permit's slot is tapped while each is uploaded
        takePhoto(u, u.findViewById(R.id.img3));
        click(u.findViewById(R.id.img4));
        waitUntil(() -> text(u, R.id.sjrz_cet_zjcx).equals("A2"));
        // Without an issue date, the first-issue field stays empty and no other field is affected.
        assertEquals("", text(u, R.id.sjrz_cet_cclzrq));
        // Setting the type back to "B2" means the next "A2" can only come from the gallery upload.
        type(u.findViewById(R.id.sjrz_cet_zjcx), "B2");
        pickPhoto(u, u.findViewById(R.id.img3));
        click(u.findViewById(R.id.img4));
        waitUntil(() -> text(u, R.id.sjrz_cet_zjcx).equals("A2"));
        assertEquals("", text(u, R.id.sjrz_cet_cclzrq));
    }

    /** Removes a photo through its menu: its toast comes on submit. */
    private void removed(UpdateDriverDataActivity u, int slot, String toast) {
        click(u.findViewById(slot));
        // btn3 is the menu entry that removes the photo.
        click(lastDialog().findViewById(R.id.btn3));
        refused(u, toast);
    }

    /**
     * Submits and expects the toast; a confirmation dialog showing would mean the check let the
     * form through.
     */
    private void refused(Activity c, String toast) {
        click(c.findViewById(R.id.ok_commit));
        assertEquals(toast, lastToast());
        // no confirmation comes up
        assertTrue(lastDialog() == null || !lastDialog().isShowing());
    }

    /** Empties one entry: its toast comes, and it is filled again. */
    private void emptied(Activity c, int id, String toast) {
        TextView view = c.findViewById(id);
        // The text is kept so the entry can be filled again and the next check starts from a full
        // form.
        String before = view.getText().toString();
        type(view, "");
        refused(c, toast);
        type(view, before);
    }

    /** A driver's certification as the stand-in stores it (photos by id). */
    private void submitByStandIn() throws Exception {
        // Keys and values alternate, so every even index is a field name and the next index its
        // value; photos are sent as file ids.
        String[] fields = {"driverUserType", "1", "name", "王强", "num", "370102198801012233", "sex", "男",
                "birth", "19880101", "startDate", "20180101", "endDate", "20380101", "idCardFontPicFileId", "7",
                "idCardBackPicFileId", "8", "workLicensePicFileId", "9", "driverFontPicFileID", "10",
                "licenseNum", "370102198801012233", "issuingOrganizations", "济南市交警支队", "issueDate", "20100101",
                "driverType", "B2", "contactPhone", NEW_DRIVER, "accessToken", AppApplication.token};
        FormBody.Builder form = new FormBody.Builder();
        // The loop steps by two and adds each key with its value.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The call runs synchronously, so the record is stored before the test goes on; the
        // response is closed right away.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "freight/driverUser/saveDriverInfo")
                .post(form.build()).build()).execute().close();
    }
}
