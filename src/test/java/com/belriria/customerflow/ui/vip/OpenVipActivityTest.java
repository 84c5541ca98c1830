package com.belriria.customerflow.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestBackend;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.ui.Screens;
import com.belriria.customerflow.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import user.UserManager;

/**
 * Opening a membership: the order is made on the backend's replacement, the payment stand-in
 * answers unpaid, and the plan comes only from the server's membership.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {
    private static BackendServer backend;
    private final Screens screens = new Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    /** Opens the membership page with this button of the settings page, once the page shows it. */
    private OpenVipActivity openVipFromSettings(int button) {
        SettingActivity setting = screens.open(SettingActivity.class);
        screens.waitFor("membership", () -> setting.findViewById(button).isShown());
        screens.click(setting.findViewById(button));
        return screens.next(OpenVipActivity.class);
    }

    @Test
    public void unpaidOrderLeavesTheUserWithoutPlan() throws Exception {
        TestSession.logIn(backend, "13800000031");
        OpenVipActivity vip = openVipFromSettings(R.id.open_vip);
        assertEquals(vip.getString(R.string.string_open_vip), ((TextView) vip.findViewById(R.id.title_text)).getText().toString());

        Dialog before = ShadowDialog.getLatestDialog();
        screens.click(vip.findViewById(R.id.bottom_linear));
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertNotSame("waiting for the order", before, waiting);
        screens.waitFor("payment answer", () -> !waiting.isShowing());
        assertNull("the order was made", ShadowToast.getTextOfLatestToast());
        assertNull("no success page", shadowOf(screens.app).getNextStartedActivity());
        assertNull(UserManager.getInstance().getUser().getMembership().getPlanLevel());
        screens.closeAll();

        // Paid by other means: the settings page's membership refresh brings the plan.
        backend.setPaid("13800000031", "PLAN_PLATINUM");
        OpenVipActivity member = openVipFromSettings(R.id.open_member);
        assertEquals(member.getString(R.string.str_already_open_vip),
                ((TextView) member.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((TextView) member.findViewById(R.id.validity_text)).getText().toString()
                .endsWith(UserManager.getInstance().getUser().getMembership().getExpireTime()));
    }
}
