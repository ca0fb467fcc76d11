package com.renvotix.wyy.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.ui.activity.CommonTiJiaoHouActivity;
import com.renvotix.wyy.ui.activity.DriverCertificationActivity;
import com.renvotix.wyy.ui.activity.siji.MainActivity;

import org.junit.Test;

/**
 * Driver certification: submit, the platform's review, and the update of a certification.
 */
public class CertificationTest extends MeBase {

    private static final String NEW_DRIVER = "13900000007";

    @Test
    public void certificationIsSubmittedAndApproved() throws Exception {
        register(NEW_DRIVER);
        MainActivity a = meTab(NEW_DRIVER, PASSWORD);
        waitUntil(() -> text(a, R.id.me_state).equals("未认证"));
        click(a.findViewById(R.id.me_rl_xxrz));
        away();
        DriverCertificationActivity c = follow(DriverCertificationActivity.class);
        pass(500);
        grantPhotos();
        click(c.findViewById(R.id.tv_user_type));
        choose(0);
        photo(c, R.id.img1, false);
        waitUntil(() -> text(c, R.id.cet_name).equals("张伟"));
        photo(c, R.id.img2, true);
        waitUntil(() -> text(c, R.id.cet_id_start_date).equals("20200101"));
        photo(c, R.id.img3, false);
        waitUntil(() -> text(c, R.id.sjrz_cet_zjcx).equals("A2"));
        photo(c, R.id.img4, true);
        photo(c, R.id.img5, false);
        pass(1000);
        type(c.findViewById(R.id.cetx_lxdh), "13900000007");
        click(c.findViewById(R.id.ok_commit));
        confirm();
        CommonTiJiaoHouActivity done = follow(CommonTiJiaoHouActivity.class);
        click(done.findViewById(R.id.ok_commit));
        assertEquals(666, shadowOf(done).getResultCode());
        shadowOf(c).receiveResult(new Intent(c, CommonTiJiaoHouActivity.class), 666, null);
        assertEquals(true, c.isFinishing());
        back();
        waitUntil(() -> text(a, R.id.me_state).equals("审核中"));
        assertEquals("张伟", api("idCard/getIdCarDInfo").get("name").getAsString());
        backend.approveDriver(NEW_DRIVER);
        away();
        back();
        waitUntil(() -> text(a, R.id.me_state).equals("已认证"));
    }

    /** Camera or gallery, one after the other, waiting for the upload of each. */
    private void photo(DriverCertificationActivity c, int slot, boolean gallery) throws Exception {
        if (gallery) {
            pickPhoto(c, c.findViewById(slot));
        } else {
            takePhoto(c, c.findViewById(slot));
        }
        pass(1500);
    }
}
