package com.belriria.customerflow.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belriria.customerflow.ui.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One-key login with the carrier stand-in: this machine has no carrier network, so the page hands
 * over to the SMS-code login with the same entry point.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTransparentActivityTest extends ScreenTest {
    @Test
    public void withoutCarrierFallsBackToSmsCodeLogin() {
        LoginTransparentActivity oneKey = screens.open(new Intent(screens.app, LoginTransparentActivity.class)
                .putExtra("key_login", "key_home_record_to_login"));
        screens.waitFor("carrier answer", oneKey::isFinishing);

        LoginActivity login = screens.next(LoginActivity.class);
        assertEquals("key_home_record_to_login", login.getIntent().getStringExtra("key_login"));
        assertTrue(login.findViewById(com.belriria.customerflow.R.id.phone_edit_text).isShown());
    }
}
