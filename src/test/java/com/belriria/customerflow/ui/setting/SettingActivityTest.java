package com.belriria.customerflow.ui.setting;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.vip.OpenVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import user.UserManager;

/** The settings page against the backend's replacement: logout, update check, membership, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ScreenTest {
    private SettingActivity openSettings() {
        SettingActivity setting = screens.open(SettingActivity.class);
        // The page asks the server for the membership as it opens.
        screens.pause(500);
        return setting;
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheLoggedOutPage() throws Exception {
        TestSession.logIn(backend, "13800000011");
        String token = PreferenceHelperImpl.getPreferenceHelperImpl().getToken();
        SettingActivity setting = openSettings();
        TextView phone = setting.findViewById(R.id.phone);
        assertEquals("13800000011", phone.getText().toString());

        screens.click(setting.findViewById(R.id.logout));
        screens.waitFor("logout", () -> !setting.findViewById(R.id.logout).isShown());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(setting.getString(R.string.login_regist), phone.getText().toString());
        assertFalse(setting.findViewById(R.id.cancle_account_layout).isShown());
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppConfig.getBaseUrl() + "api/v1/membership/user").header("Authorization", token).build()).execute()) {
            assertTrue("the server forgot the token", response.body().string().contains("\"code\":40100"));
        }

        // Logged out, the phone line leads to the login.
        screens.click(phone);
        screens.next(LoginTransparentActivity.class);
    }

    @Test
    public void membershipIsShownAsTheServerHasIt() throws Exception {
        TestSession.logIn(backend, "13800000012");
        SettingActivity setting = openSettings();
        assertTrue(setting.findViewById(R.id.open_vip).isShown());
        assertFalse(setting.findViewById(R.id.level).isShown());
        screens.closeAll();

        backend.setPaid("13800000012", "PLAN_PLATINUM");
        SettingActivity again = openSettings();
        screens.waitFor("membership", () -> again.findViewById(R.id.level).isShown());
        String expires = UserManager.getInstance().getUser().getMembership().getExpireTime();
        assertNotNull(expires);
        assertEquals(again.getString(R.string.persional_login_membership_id) + " " + expires,
                text(again.findViewById(R.id.level)));
        assertFalse(again.findViewById(R.id.open_vip).isShown());
        screens.click(again.findViewById(R.id.open_member));
        OpenVipActivity member = screens.next(OpenVipActivity.class);
        assertEquals(member.getString(R.string.str_already_open_vip),
                text(member.findViewById(R.id.title_text)));
        assertTrue(text(member.findViewById(R.id.validity_text)).endsWith(expires));
    }

    @Test
    public void updateCheckSaysTheAppIsUpToDate() {
        SettingActivity setting = openSettings();
        screens.click(setting.findViewById(R.id.update));
        screens.waitFor("answer", () -> screens.dialog() != null);
        assertNotNull(screens.dialog().findViewById(R.id.noupdate_close));
        screens.click(screens.dialog().findViewById(R.id.noupdate_close));
        assertNull(screens.dialog());
    }

    @Test
    public void accountDeletionPageOpens() throws Exception {
        TestSession.logIn(backend, "13800000013");
        SettingActivity setting = openSettings();
        screens.click(setting.findViewById(R.id.cancle_account_layout));
        CancleAccountActivity cancel = screens.next(CancleAccountActivity.class);
        assertEquals(cancel.getString(R.string.cancle_account),
                text(cancel.findViewById(R.id.title_text)));
        screens.click(cancel.findViewById(R.id.close));
        assertTrue(cancel.isFinishing());
    }
}
