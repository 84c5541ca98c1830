package com.belriria.customerflow.ui.vip;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/**
 * Opening a membership: the order is made on the backend's replacement and the payment stand-in
 * answers unpaid, so the user stays without a plan; a plan comes only from the server's membership
 * (ui.setting.SettingActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest extends ScreenTest {
    @Test
    public void unpaidOrderLeavesTheUserWithoutPlan() throws Exception {
        TestSession.logIn(backend, "13800000031");
        SettingActivity setting = screens.open(SettingActivity.class);
        screens.waitFor("membership", () -> setting.findViewById(R.id.open_vip).isShown());
        screens.click(setting.findViewById(R.id.open_vip));
        OpenVipActivity vip = screens.next(OpenVipActivity.class);
        assertEquals(vip.getString(R.string.string_open_vip), text(vip.findViewById(R.id.title_text)));

        Dialog before = ShadowDialog.getLatestDialog();
        screens.click(vip.findViewById(R.id.bottom_linear));
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertNotSame("waiting for the order", before, waiting);
        screens.waitFor("payment answer", () -> !waiting.isShowing());
        assertNull("the order was made", ShadowToast.getTextOfLatestToast());
        assertNull("no success page", shadowOf(screens.app).getNextStartedActivity());
        assertNull(UserManager.getInstance().getUser().getMembership().getPlanLevel());
    }
}
