package com.belriria.customerflow.ui.contact_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Contact us, opened from the settings page, sends the message to the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest extends ScreenTest {
    @Test
    public void messageIsSentAndThanked() throws Exception {
        TestSession.logIn(backend, "13800000021");
        SettingActivity setting = screens.open(SettingActivity.class);
        screens.click(setting.findViewById(R.id.contact_us));
        ContactUsActivity contact = screens.next(ContactUsActivity.class);

        // An empty message is not sent.
        screens.click(contact.findViewById(R.id.btn_confirm));
        assertEquals(contact.getString(R.string.not_content_message), ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());

        screens.type(contact.findViewById(R.id.contact_us_content), "The count stops after an hour.");
        screens.type(contact.findViewById(R.id.contact_us_contact), "13800000021");
        screens.click(contact.findViewById(R.id.btn_confirm));
        screens.waitFor("message sent", contact::isFinishing);
        ContactUsSuccessActivity success = screens.next(ContactUsSuccessActivity.class);
        assertTrue(success.findViewById(R.id.contract_code).isShown());
    }

    @Test
    public void contactUsNeedsALogin() {
        SettingActivity setting = screens.open(SettingActivity.class);
        screens.click(setting.findViewById(R.id.contact_us));
        screens.next(LoginTransparentActivity.class);
    }
}
