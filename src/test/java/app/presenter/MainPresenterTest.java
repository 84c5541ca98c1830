package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belriria.customerflow.TestBackend;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.contract.main.MainContract;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.eventbus.TokenExpireEvent;
import com.belriria.customerflow.model.bean.res.SplashOptionResponse;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.service.SplashVideoDownloadService;
import com.belriria.customerflow.util.AppUtils;
import com.belriria.customerflow.util.MediaFileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.BackendServer;
import callback.MembershipCallback;
import config.AppConfig;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import user.UserManager;

/**
 * The main screen's start-up jobs through its presenter: the update check, the splash video
 * cache and the membership refresh. Requests run on the calling thread here, so once the main
 * looper has run, a job that showed nothing has really finished.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Screen screen = new Screen();
    private BackendServer server;
    private MainPresenter presenter;

    /** The main screen as the presenter sees it: it records the update dialogs it is asked to show. */
    private static class Screen implements MainContract.View {
        final List<UpdateInfo> updateDialogs = new ArrayList<>();

        @Override
        public void showUpdateDialog(UpdateInfo updateInfo) {
            updateDialogs.add(updateInfo);
        }

        @Override
        public void dismissProgress() {
        }

        @Override
        public void reload() {
        }

        @Override
        public void showError() {
        }

        @Override
        public void showErrorMsg(String str) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showNetWorkError() {
        }

        @Override
        public void showNormal() {
        }
    }

    private static class MembershipResult implements MembershipCallback {
        boolean succeeded;
        int failureCode;

        @Override
        public void onSuccess() {
            succeeded = true;
        }

        @Override
        public void onFailure(int code, String message) {
            failureCode = code;
        }
    }

    public static class TokenExpireSubscriber {
        TokenExpireEvent event;

        @Subscribe
        public void onTokenExpire(TokenExpireEvent event) {
            this.event = event;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        presenter = new MainPresenter();
        presenter.attachView(screen);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        System.clearProperty("backend.update.versionCode");
        System.clearProperty("backend.splash.video");
        server.stop();
    }

    /** Restarts the server with one setting changed; settings are read when a server starts. */
    private void restartServer(String setting, String value) throws Exception {
        server.stop();
        System.setProperty(setting, value);
        server = TestBackend.start();
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyANewerServerVersionShowsTheUpdateDialog() throws Exception {
        int installed = AppUtils.getVersionCode(app);
        restartServer("backend.update.versionCode", String.valueOf(installed + 1));
        presenter.getUpdate(app);
        runMainLooper();
        assertEquals(1, screen.updateDialogs.size());
        assertEquals(installed + 1, screen.updateDialogs.get(0).getVersionCode());

        restartServer("backend.update.versionCode", String.valueOf(installed));
        presenter.getUpdate(app);
        runMainLooper();
        assertEquals(1, screen.updateDialogs.size());
    }

    @Test
    public void membershipRefreshStoresThePlanAndAnUnknownTokenLogsOut() throws Exception {
        TestSession.logIn(server, "13900000101");
        server.setPaid("13900000101", "PLAN_PLATINUM");
        MembershipResult callback = new MembershipResult();
        presenter.queryMemership(callback);
        runMainLooper();
        assertTrue(callback.succeeded);
        assertEquals("PLAN_PLATINUM", UserManager.getInstance().getUser().getMembership().getPlanLevel());

        PreferenceHelperImpl.getPreferenceHelperImpl().setAccessToken("expired-token");
        TokenExpireSubscriber subscriber = new TokenExpireSubscriber();
        EventBus.getDefault().register(subscriber);
        presenter.queryMemership(callback);
        runMainLooper();
        assertEquals(40100, callback.failureCode);
        assertNotNull(subscriber.event);
        assertNull(UserManager.getInstance().getUser());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void splashOptionIsCachedItsVideoDownloadedOnceAndThenReused() throws Exception {
        byte[] video = new byte[40_000];
        new Random(7).nextBytes(video);
        File source = File.createTempFile("splash", ".mp4");
        Files.write(source.toPath(), video);
        restartServer("backend.splash.video", source.getPath());

        presenter.getSplashOption(app);
        runMainLooper();
        SplashOptionResponse cached = PreferenceHelperImpl.getPreferenceHelperImpl().getSplashOption();
        assertEquals(AppConfig.getBaseUrl() + "files/splash.mp4", cached.getStartupVideoUrl());
        Intent queued = shadowOf(app).peekNextStartedService();
        assertEquals(cached.getStartupVideoUrl(), ((SplashOptionResponse) queued
                .getSerializableExtra("key_splash_option_service")).getStartupVideoUrl());

        // Once the service has the file, whose CRC-64 matches the server's, it is not fetched again.
        TestSession.runStartedService(SplashVideoDownloadService.class);
        File file = new File(MediaFileUtil.getLogDir(app), "splash.mp4");
        TestSession.await("the splash video saved", () -> file.length() == video.length);
        assertEquals(video.length, file.length());
        presenter.getSplashOption(app);
        runMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
