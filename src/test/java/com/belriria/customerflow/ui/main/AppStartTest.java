package com.belriria.customerflow.ui.main;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestBackend;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.service.SplashVideoDownloadService;
import com.belriria.customerflow.ui.Screens;
import com.belriria.customerflow.ui.splash.SplashActivity;
import com.belriria.customerflow.ui.splash.SplashVideoActivity;
import com.belriria.customerflow.util.MediaFileUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import backend.BackendServer;

/**
 * The app's start from the launcher: the splash page, the start-up video when one is cached and
 * due, and the main page with its consent and update offer, against a backend that has a newer
 * version and a start-up video.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static BackendServer backend;
    private static Path video;
    private final Screens screens = new Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        video = Files.createTempFile("splash", ".mp4");
        byte[] bytes = new byte[64 * 1024];
        new Random(1).nextBytes(bytes);
        Files.write(video, bytes);
        System.setProperty("backend.update.versionCode", "1000000");
        System.setProperty("backend.update.versionName", "100.0");
        System.setProperty("backend.splash.video", video.toString());
        try {
            backend = TestBackend.start();
        } finally {
            System.clearProperty("backend.update.versionCode");
            System.clearProperty("backend.update.versionName");
            System.clearProperty("backend.splash.video");
        }
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
        Files.delete(video);
    }

    @After
    public void close() {
        screens.closeAll();
    }

    /** Starts the app from the launcher and opens the page the splash page leads to. */
    private <T extends Activity> T launch(Class<T> next) {
        Intent launcher = screens.app.getPackageManager().getLaunchIntentForPackage(screens.app.getPackageName());
        SplashActivity splash = screens.open(launcher);
        screens.waitFor("splash", splash::isFinishing);
        return screens.next(next);
    }

    @Test
    public void startShowsTheCachedVideoOnceThenTheMainPage() throws Exception {
        // First start: consent, the update offer, and the start-up video is fetched.
        MainActivity main = launch(MainActivity.class);
        screens.click(screens.dialog().findViewById(R.id.tv_privacy_confirm));
        assertTrue(PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy());
        screens.waitFor("update offer", () -> screens.dialog() != null);
        assertEquals(String.format(main.getString(R.string.new_version_name), "100.0"),
                text(screens.dialog().findViewById(R.id.tv_dialog_title)));
        assertFalse("settings' buttons", screens.dialog().findViewById(R.id.double_btn).isShown());
        screens.click(screens.dialog().findViewById(R.id.tv_dialog_cancel));
        screens.waitFor("video fetch", () -> shadowOf(screens.app).peekNextStartedService() != null);
        TestSession.runStartedService(SplashVideoDownloadService.class);
        File cached = new File(MediaFileUtil.getLogDir(screens.app), "splash.mp4");
        long size = Files.size(video);
        screens.waitFor("video fetched", () -> cached.length() == size);
        screens.closeAll();

        // Second start: the video plays; skipping it opens the main page, which asks nothing again.
        SplashVideoActivity splashVideo = launch(SplashVideoActivity.class);
        screens.click(splashVideo.findViewById(R.id.splash_btn_skip));
        screens.next(MainActivity.class);
        assertNull(screens.dialog());
        screens.closeAll();

        // Third start: the video was shown once.
        launch(MainActivity.class);
    }
}
