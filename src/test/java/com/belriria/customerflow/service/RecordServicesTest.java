package com.belriria.customerflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belriria.customerflow.TestBackend;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.SyncRecordsEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.google.gson.Gson;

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
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.presenter.StatisticalRecordsPresenter;
import backend.BackendServer;

/**
 * The record services as the app starts them, against the backend: upload after a run, sync
 * with the server, and batch delete.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBManager db = DBManager.getInstance();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private File file(String name) throws Exception {
        File file = new File(app.getExternalFilesDir("pic"), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    public static class SyncEvents {
        final List<String> tags = new ArrayList<>();

        @Subscribe
        public synchronized void onSync(SyncRecordsEvent event) {
            tags.add(event.getTag());
        }
    }

    @Test
    public void uploadAfterARunSendsItsPhotoAndRecordAndMarksTheRowSynced() throws Exception {
        User user = TestSession.logIn(server, "13900000301");
        DBCustomersStatistics run = TestSession.run(user, 12);
        run.setPhotoPath(file("start.jpg").getPath());
        db.updateStatistics(run);

        RecordUploadService.startUpload(run.getRecordUuid());
        TestSession.runStartedService(RecordUploadService.class);

        TestSession.await(() -> TestSession.stored(run.getRecordUuid()).getSyncState() == 1);
        DBCustomersStatistics stored = TestSession.stored(run.getRecordUuid());
        assertEquals(1, stored.getSyncState());
        assertNotNull(stored.getSnapshot());
        DBCustomersStatistics sent = TestSession.onServer(run.getRecordUuid()).get(0);
        assertEquals(12, sent.getAmount());
        assertEquals(stored.getSnapshot(), sent.getSnapshot());
    }

    @Test
    public void syncPullsTheRunTheServerHasAndTheDetailsWithIt() throws Exception {
        User user = TestSession.logIn(server, "13900000302");
        // A run the same account recorded on another phone, with one five-minute detail.
        String uuid = UUID.randomUUID().toString();
        DBCustomersStatistics other = new Gson().fromJson("{\"recordUuid\":\"" + uuid + "\",\"startTime\":"
                + System.currentTimeMillis() + ",\"modifyTime\":1,\"amount\":5,\"state\":1,\"details\":"
                + "[{\"recordUuid\":\"" + uuid + "\",\"detailUuid\":\"d-1\",\"amount\":5,\"category\":\"c5min\"}]}",
                DBCustomersStatistics.class);
        TestSession.push(user, other);
        SyncEvents events = new SyncEvents();
        EventBus.getDefault().register(events);
        try {
            RecordSyncService.startService(app);
            TestSession.runStartedService(RecordSyncService.class);
            TestSession.await(() -> events.tags.contains("sync_record_success"));
        } finally {
            EventBus.getDefault().unregister(events);
        }

        DBCustomersStatistics pulled = TestSession.stored(uuid);
        assertEquals(5, pulled.getAmount());
        assertEquals(1, pulled.getSyncState());
        assertEquals(user.getName(), pulled.getPhone());
        assertEquals(1, db.queryAllDetailsByUuid(uuid).size());
        assertEquals(1, db.queryAllDetailsByUuid(uuid).get(0).getSyncState());
    }

    @Test
    public void batchDeleteRemovesTheRunsOnServerAndPhoneKeepingCameraVideos() throws Exception {
        User user = TestSession.logIn(server, "13900000303");
        DBCustomersStatistics phoneRun = TestSession.run(user, 1);
        File phoneVideo = file("phone.mp4");
        phoneRun.setVideoPath(phoneVideo.getPath());
        DBCustomersStatistics cameraRun = TestSession.run(user, 2);
        File cameraVideo = file("camera.mp4");
        cameraRun.setVideoPath(cameraVideo.getPath());
        cameraRun.setCameraType(3);
        List<DBCustomersStatistics> selected = Arrays.asList(phoneRun, cameraRun);
        ArrayList<String> ids = new ArrayList<>();
        for (DBCustomersStatistics run : selected) {
            TestSession.push(user, run);
            // What the records screen does with the selected runs before handing them on.
            run.setState(0);
            run.setSyncState(0);
            run.setModifyTime(System.currentTimeMillis());
            ids.add(run.getRecordUuid());
        }
        db.updateAllStatistics(selected);
        new StatisticalRecordsPresenter().deleteRecord(ids);
        TestSession.runStartedService(RecordDeleteService.class);

        TestSession.await(() -> TestSession.stored(ids.get(0)) == null && TestSession.stored(ids.get(1)) == null);
        assertNull(TestSession.stored(ids.get(0)));
        assertNull(TestSession.stored(ids.get(1)));
        assertTrue(TestSession.onServer(ids.get(0), ids.get(1)).isEmpty());
        assertFalse(phoneVideo.exists());
        assertTrue(cameraVideo.exists());
    }
}
