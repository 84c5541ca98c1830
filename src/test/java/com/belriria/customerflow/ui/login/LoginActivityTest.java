package com.belriria.customerflow.ui.login;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.ui.ScreenTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/** SMS-code login on LoginActivity against the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ScreenTest {
    public static class LoginEvents {
        LoginEvent event;

        @Subscribe
        public void onEvent(LoginEvent event) {
            this.event = event;
        }
    }

    /** Opens the login screen as the settings page does and waits for its captcha image. */
    private LoginActivity openLogin() {
        LoginActivity login = screens.open(new Intent(screens.app, LoginActivity.class).putExtra("key_login", "key_setting_to_login"));
        // The screen starts loading the image a moment after it opens.
        screens.pause(100);
        screens.waitFor("captcha image", () -> !login.findViewById(R.id.img_code_edit_progress_bar).isShown());
        return login;
    }

    @Test
    public void smsCodeLoginStoresUserAndTokenAndTellsTheApp() {
        LoginEvents events = new LoginEvents();
        EventBus.getDefault().register(events);
        LoginActivity login = openLogin();
        screens.type(login.findViewById(R.id.phone_edit_text), "13800000001");
        screens.type(login.findViewById(R.id.img_code_edit_text), backend.lastCaptchaCode());
        screens.click(login.findViewById(R.id.send_code));
        screens.waitFor("SMS code sent", () -> login.findViewById(R.id.count_down).isShown());
        screens.type(login.findViewById(R.id.msg_code_edit_text), backend.smsCode("13800000001"));
        screens.click(login.findViewById(R.id.check_box_img));
        screens.pause(1000);
        screens.click(login.findViewById(R.id.login));
        screens.waitFor("login", login::isFinishing);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13800000001", UserManager.getInstance().getUser().getName());
        assertEquals(UserManager.getInstance().getUser().getAuthToken().getAccessToken(),
                PreferenceHelperImpl.getPreferenceHelperImpl().getToken());
        assertEquals("key_setting_to_login", events.event.getTag());
    }

    @Test
    public void phoneAndImageCodeAreCheckedBeforeAnyCodeIsSent() {
        LoginActivity login = openLogin();
        TextView send = login.findViewById(R.id.send_code);
        // Empty phone or a short image code: nothing to send.
        screens.type(login.findViewById(R.id.img_code_edit_text), backend.lastCaptchaCode());
        assertFalse(send.isEnabled());
        screens.type(login.findViewById(R.id.phone_edit_text), "13800000002");
        screens.type(login.findViewById(R.id.img_code_edit_text), "123");
        assertFalse(send.isEnabled());

        // A short phone number is refused.
        screens.type(login.findViewById(R.id.phone_edit_text), "1380000");
        screens.type(login.findViewById(R.id.img_code_edit_text), backend.lastCaptchaCode());
        screens.click(send);
        assertEquals(login.getString(R.string.str_input_phone_tip), ShadowToast.getTextOfLatestToast());
        // The image code must have exactly 4 digits.
        screens.type(login.findViewById(R.id.phone_edit_text), "13800000002");
        screens.type(login.findViewById(R.id.img_code_edit_text), backend.lastCaptchaCode() + "1");
        screens.click(send);
        assertEquals(login.getString(R.string.str_img_code_err), ShadowToast.getTextOfLatestToast());
        // Without a network the screen says so.
        shadowOf(screens.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screens.click(send);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("network"));
        screens.pause(300);
        assertNull(backend.smsCode("13800000002"));
        assertNull(backend.smsCode("1380000"));
    }

    @Test
    public void wrongImageCodeLoadsANewCaptcha() {
        LoginActivity login = openLogin();
        String shown = backend.lastCaptchaCode();
        screens.type(login.findViewById(R.id.phone_edit_text), "13800000003");
        screens.type(login.findViewById(R.id.img_code_edit_text), shown.equals("0000") ? "1111" : "0000");
        screens.click(login.findViewById(R.id.send_code));
        screens.waitFor("image code refused", () ->
                login.getString(R.string.str_img_code_err).equals(ShadowToast.getTextOfLatestToast()));
        screens.waitFor("new captcha image", () -> !login.findViewById(R.id.img_code_edit_progress_bar).isShown());
        assertEquals("", text(login.findViewById(R.id.img_code_edit_text)));
        assertNull(backend.smsCode("13800000003"));

        // The new image's code is taken.
        screens.pause(1000);
        screens.type(login.findViewById(R.id.img_code_edit_text), backend.lastCaptchaCode());
        screens.click(login.findViewById(R.id.send_code));
        screens.waitFor("SMS code sent", () -> login.findViewById(R.id.count_down).isShown());
        assertNotNull(backend.smsCode("13800000003"));
    }

    @Test
    public void loginWithoutTheAgreementTickedAsksForIt() {
        LoginActivity login = openLogin();
        screens.type(login.findViewById(R.id.phone_edit_text), "13800000004");
        screens.type(login.findViewById(R.id.img_code_edit_text), backend.lastCaptchaCode());
        screens.type(login.findViewById(R.id.msg_code_edit_text), "123456");
        screens.click(login.findViewById(R.id.login));

        assertNotNull("agreement dialog", screens.dialog());
        assertNotNull(screens.dialog().findViewById(R.id.alert_dialog_content));
        screens.click(screens.dialog().findViewById(R.id.tv_left_btn));
        assertNull(screens.dialog());
        assertFalse(login.findViewById(R.id.check_box_img).isSelected());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void noCodeReceivedOpensTheHelpPage() {
        LoginActivity login = openLogin();
        screens.click(login.findViewById(R.id.no_receive_msg_code));
        NoReceiveMsgHelpActivity help = screens.next(NoReceiveMsgHelpActivity.class);
        assertEquals(help.getString(R.string.noreceive_msg_help_title),
                text(help.findViewById(R.id.title)));
        screens.click(help.findViewById(R.id.back_btn));
        assertTrue(help.isFinishing());
    }
}
