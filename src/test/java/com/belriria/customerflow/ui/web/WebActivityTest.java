package com.belriria.customerflow.ui.web;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The web page screen with the agreements from the settings page and the home page from the main page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends ScreenTest {
    /** Opens the page this button starts and checks that it loads the address, which the server serves. */
    private void opens(Activity from, int button, String url, int title, String page) throws Exception {
        screens.click(from.findViewById(button));
        WebActivity web = screens.next(WebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(web.getString(title), text(web.findViewById(R.id.tv_title_text)));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains(page));
        }
        screens.click(web.findViewById(R.id.iv_title_back_id));
        assertTrue(web.isFinishing());
    }

    @Test
    public void agreementsAndHomePageLoad() throws Exception {
        SettingActivity setting = screens.open(SettingActivity.class);
        opens(setting, R.id.user_agreement, AppConfig.USER_AGREEMENT_URL, R.string.user_agreement, "user agreement");
        opens(setting, R.id.privacy_policy, AppConfig.PRIVACY_POLICY_URL, R.string.privacy_policy, "privacy agreement");
        screens.closeAll();

        MainActivity main = screens.open(MainActivity.class);
        screens.click(screens.dialog().findViewById(R.id.tv_privacy_confirm));
        screens.click(main.findViewById(R.id.iv_home_cancel_mask));
        // The home page takes one tap a second.
        screens.pause(1000);
        opens(main, R.id.tv_homepage, AppConfig.getWebUrl(), R.string.official_website, "Home");
    }
}
