package com.belriria.customerflow.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belriria.customerflow.TestBackend;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.eventbus.AppDownloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.network.ApiRepository;
import backend.BackendServer;

/**
 * The app update download as the update dialog starts it: the APK the server offers is saved,
 * and the screens hear of the start, the progress and the end on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadServiceTest {
    private final byte[] apk = new byte[300_000];
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        new Random(3).nextBytes(apk);
        File file = File.createTempFile("update", ".apk");
        Files.write(file.toPath(), apk);
        System.setProperty("backend.update.apk", file.getPath());
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("backend.update.apk");
    }

    public static class DownloadEvents {
        final List<AppDownloadEvent> events = new ArrayList<>();

        @Subscribe
        public synchronized void onDownload(AppDownloadEvent event) {
            events.add(event);
        }

        synchronized String lastTag() {
            return events.isEmpty() ? null : events.get(events.size() - 1).getTag();
        }
    }

    @Test
    public void offeredApkIsSavedWithProgressAndCompletionPosted() throws Exception {
        UpdateInfo info = ApiRepository.getInstance().getUpdateInfo("1").blockingFirst().getData();
        info.setFromPage(1);
        DownloadEvents listener = new DownloadEvents();
        EventBus.getDefault().register(listener);
        AppDownloadService.startDownload(info);
        TestSession.runStartedService(AppDownloadService.class);
        TestSession.await("the download's end", () -> "appdownload_complete".equals(listener.lastTag())
                || "appdownload_error".equals(listener.lastTag()));

        List<AppDownloadEvent> events = listener.events;
        assertEquals("appdownload_start", events.get(0).getTag());
        AppDownloadEvent complete = events.get(events.size() - 1);
        assertEquals("appdownload_complete", complete.getTag());
        assertArrayEquals(apk, Files.readAllBytes(new File((String) complete.getData()).toPath()));
        int last = 0;
        for (AppDownloadEvent event : events.subList(1, events.size() - 1)) {
            assertEquals("appdownload_progress", event.getTag());
            int progress = (Integer) event.getData();
            assertTrue(progress > last && progress <= 100);
            last = progress;
        }
        assertTrue(last > 50);
        for (AppDownloadEvent event : events) {
            assertEquals(1, event.getFromPage());
        }
    }
}
