/*
 * Drives the me tab and the screens it opens as a signed-in driver, using MeBase helpers to sign
 * in, open the tab, feed camera and gallery results and read the backend's answers directly. Each
 * test acts on the UI, then checks both the screen and the backend's stored record, so a passing
 * UI step also shows the request reached the platform. A test that leaves MainActivity calls
 * away() before following the next screen and back() after finishing it, so the me tab's
 * resume-time refresh runs again. The captcha helper reads the screen's private captcha id by
 * reflection and asks the backend for its text.
 */
package com.renvotix.wyy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.UserInfoBean;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.ui.activity.ModifyPhoneActivity;
import com.renvotix.wyy.ui.activity.PersonalDataActivity;
import com.renvotix.wyy.ui.activity.me.MoneyReceiverCodeActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Platform;

/**
 * The me tab: profile, avatar, phone number, money-receiving code and customer service.
 */
public class MeTest extends MeBase {

    @Test
    public void profileShowsOnTheMeTab() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        // The certification state appears only after the tab's refresh, so it is awaited; the
        // other fields are then asserted directly, with the phone masked to its first three and
        // last four digits.
        waitUntil(() -> text(a, R.id.me_state).equals("已认证"));
        assertEquals("138****0001", text(a, R.id.me_phone));
        assertEquals("李建国", text(a, R.id.me_renzheng_state));
        assertEquals("鲁A12345", text(a, R.id.tv_car_number));
    }

    @Test
    public void avatarChangesOnPersonalDataAndTheMeTab() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        click(a.findViewById(R.id.grxx_layer));
        // away() pauses and stops MainActivity as a real navigation would, so the later back()
        // resumes it and the me tab reloads.
        away();
        PersonalDataActivity p = follow(PersonalDataActivity.class);
        waitUntil(() -> texts(p.findViewById(R.id.person_name)).contains("李建国"));
        // takePhoto waits for a started camera intent, so the permissions it needs are granted
        // before the first slot is tapped.
        grantPhotos();
        takePhoto(p, p.findViewById(R.id.sbar_person_photo));
        // The upload and profile save finish asynchronously; polling until the backend profile has
        // an avatar field avoids reading it too early.
        waitUntil(() -> api("userLogin/userInfoVo").has("avatar"));
        String avatar = api("userLogin/userInfoVo").get("avatar").getAsString();
        // the screen keeps the uploaded file's id as the avatar
        waitUntil(() -> avatar.equals(AppApplication.info.getAvatar()));
        // Finishing the personal-data screen and resuming MainActivity triggers the me tab refresh
        // that should pick up the new avatar.
        p.finish();
        back();
        // the me tab loads the new avatar (the home tab has a photo view of the same id)
        ImageView photo = a.getSupportFragmentManager().findFragmentByTag("tab2").requireView().findViewById(R.id.img_photo);
        // The check relies on Glide's tag, in string form, including the requested URL with the
        // new file id as a path segment.
        waitUntil(() -> String.valueOf(photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains("/file/view/" + avatar + "/"));
    }

    @Test
    public void phoneNumberChangesAndLogsIn() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        click(a.findViewById(R.id.grxx_layer));
        PersonalDataActivity p = follow(PersonalDataActivity.class);
        click(p.findViewById(R.id.person_phone));
        ModifyPhoneActivity m = follow(ModifyPhoneActivity.class);
        // The captcha id is set only after the screen has fetched a captcha, so the test waits
        // until the backend can resolve it to text.
        waitUntil(() -> captcha(m) != null);
        type(m.findViewById(R.id.phone), "13900000009");
        type(m.findViewById(R.id.img_code), captcha(m));
        click(m.findViewById(R.id.send_yzm));
        waitUntil(() -> "验证码已发送，请注意查收".equals(lastToast()));
        // The SMS code is taken from the backend's record for the new number, as a user would read
        // it from the message.
        type(m.findViewById(R.id.code), backend.lastSmsCode("13900000009"));
        click(m.findViewById(R.id.btn_commit));
        waitUntil(() -> m.isFinishing());
        assertEquals("手机号修改成功", lastToast());
        // Signing in with the new number shows the backend moved the account, and the profile
        // loaded on sign-in carries it.
        signIn("13900000009", PASSWORD);
        assertEquals("13900000009", AppApplication.info.getMobile());
    }

    @Test
    public void phoneEntriesAreCheckedBeforeSending() throws Exception {
        signIn(DRIVER, PASSWORD);
        // Launched directly rather than through the me tab, since the screen only needs a stored
        // token.
        ModifyPhoneActivity m = launch(ModifyPhoneActivity.class);
        waitUntil(() -> captcha(m) != null);
        // Ten digits fail the phone check on send before the captcha is looked at.
        type(m.findViewById(R.id.phone), "1390000000");
        click(m.findViewById(R.id.send_yzm));
        assertEquals("请输入正确的手机号", lastToast());
        // A valid number passes, so send now reports the next missing entry, the captcha text.
        type(m.findViewById(R.id.phone), "13900000009");
        click(m.findViewById(R.id.send_yzm));
        assertEquals("请输入图形验证码", lastToast());
        // Commit runs its own checks: an empty phone, then a number starting with 12 that is
        // refused despite eleven digits, then the missing SMS code.
        type(m.findViewById(R.id.phone), "");
        click(m.findViewById(R.id.btn_commit));
        assertEquals("请正确输入手机号", lastToast());
        type(m.findViewById(R.id.phone), "12900000009");
        click(m.findViewById(R.id.btn_commit));
        assertEquals("请正确输入手机号", lastToast());
        type(m.findViewById(R.id.phone), "13900000009");
        click(m.findViewById(R.id.btn_commit));
        assertEquals("请输入验证码", lastToast());
        // Half a second lets any stray request reach the backend before asserting that no SMS was
        // sent and the mobile is unchanged.
        pass(500);
        assertNull(backend.lastSmsCode("13900000009"));
        assertEquals(DRIVER, api("userLogin/userInfoVo").get("mobile").getAsString());
    }

    @Test
    public void moneyCodeIsUploadedOnceAndKept() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        click(a.findViewById(R.id.me_rl_money_code));
        MoneyReceiverCodeActivity m = follow(MoneyReceiverCodeActivity.class);
        // Lets the screen finish its first load before the image slot is used.
        pass(500);
        grantPhotos();
        // with the profile gone, as after the app was restored, a camera photo asks for a restart
        UserInfoBean.Result info = AppApplication.info;
        // Cleared only around the camera attempt, then restored so the gallery path below can save
        // normally.
        AppApplication.info = null;
        takePhoto(m, m.findViewById(R.id.imgCode));
        waitUntil(() -> "网络忙，请重启App重试".equals(lastToast()));
        AppApplication.info = info;
        pickPhoto(m, m.findViewById(R.id.imgCode));
        waitUntil(() -> "保存成功".equals(lastToast()));
        // The saved file id is kept to show later that a second visit does not replace it.
        String code = api("driverLicense/getDriverLicenseInfo").get("wechatMoneyCodePicFileId").getAsString();
        m.finish();
        // shown on return, and a tap opens no picker
        MoneyReceiverCodeActivity again = launch(MoneyReceiverCodeActivity.class);
        ImageView image = again.findViewById(R.id.imgCode);
        // A created-from-resource id of -1 means the drawable was decoded from data rather than
        // taken from a resource, so the stored picture has loaded.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() == -1);
        android.app.Dialog before = lastDialog();
        click(image);
        // With a code already saved, the tap must open no new dialog: the last dialog is the same
        // object and is not showing.
        assertTrue(lastDialog() == before && !before.isShowing());
        assertEquals(code, api("driverLicense/getDriverLicenseInfo").get("wechatMoneyCodePicFileId").getAsString());
    }

    @Test
    public void customerServiceDialsThePlatformAfterAFreshLogin() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        // The customer-service number comes with base data, which meTab does not wait for, so it
        // is awaited before tapping.
        waitUntil(() -> BaseData.jichu_data != null);
        click(a.findViewById(R.id.me_kefu));
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("400-800-1234"));
        confirm();
        // Confirming starts a dial intent, not a call, carrying the number shown in the dialog.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void uncertifiedOrOfflineDriverIsToldAndNothingOpens() throws Exception {
        register("13900000008", PASSWORD);
        signIn("13900000008", PASSWORD);
        // the platform can't be reached: the tab shows the stored profile, and there is no base data
        backend.stop();
        // Built directly instead of via meTab, whose wait on a refreshed phone field could not
        // succeed offline.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = main.get();
        click(a.findViewById(R.id.tv_main_me));
        // No condition can be awaited offline, so a fixed pause lets the failed refresh settle.
        pass(500);
        assertEquals("未认证", text(a, R.id.me_state));
        click(a.findViewById(R.id.rl_clgl));
        assertEquals("请先进行资料认证", lastToast());
        click(a.findViewById(R.id.me_rl_money_code));
        assertEquals("请先进行认证", lastToast());
        click(a.findViewById(R.id.me_kefu));
        assertEquals("未获取到客服电话", lastToast());
        // None of the three refused taps may start a screen.
        assertNull(peekStarted());
    }

    @Test
    public void driverWithoutDriverInfoIsToldToCertify() throws Exception {
        register("13900000008", PASSWORD);
        // the platform keeps no driver record for the account: its profile comes without driver info
        Platform.user(backend, "13900000008", "driverUserStatus", null);
        MainActivity a = meTab("13900000008", PASSWORD);
        // Lets the tab's refresh finish so the vehicle-management tap sees the profile without
        // driver info.
        settle();
        click(a.findViewById(R.id.rl_clgl));
        assertEquals("请先进行资料认证", lastToast());
        assertNull(peekStarted());
    }

    /** The text of the captcha image the screen shows. */
    private String captcha(ModifyPhoneActivity m) {
        // A renamed or missing field fails the test with an AssertionError instead of a checked
        // exception.
        try {
            java.lang.reflect.Field id = ModifyPhoneActivity.class.getDeclaredField("captchaId");
            id.setAccessible(true);
            return backend.captchaText((String) id.get(m));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
