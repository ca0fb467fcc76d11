package com.renvotix.wyy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renvotix.wyy.R;
import com.renvotix.wyy.ui.activity.siji.MainActivity;

import org.junit.Test;

/**
 * The me tab: profile, avatar, phone number, money-receiving code and customer service.
 */
public class MeTest extends MeBase {

    @Test
    public void profileShowsOnTheMeTab() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        waitUntil(() -> text(a, R.id.me_state).equals("已认证"));
        assertEquals("138****0001", text(a, R.id.me_phone));
        assertEquals("李建国", text(a, R.id.me_renzheng_state));
        assertEquals("鲁A12345", text(a, R.id.tv_car_number));
    }

    @Test
    public void customerServiceDialsThePlatformAfterAFreshLogin() throws Exception {
        MainActivity a = meTab(DRIVER, PASSWORD);
        pass(500);
        click(a.findViewById(R.id.me_kefu));
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("400-800-1234"));
        confirm();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
