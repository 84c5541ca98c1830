package com.belriria.customerflow.service;

import static org.junit.Assert.assertEquals;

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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.BackendServer;

/**
 * The record sync as the app starts it, against the backend: what the server has and the phone
 * lacks is pulled. The upload after a run is in ui.camera.CameraRunTest, pushing on sync and the
 * batch delete in ui.records.StatisticalRecordsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSyncServiceTest {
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

    public static class SyncEvents {
        final List<String> tags = new ArrayList<>();

        @Subscribe
        public synchronized void onSync(SyncRecordsEvent event) {
            tags.add(event.getTag());
        }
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
        RecordSyncService.startService(app);
        TestSession.runStartedService(RecordSyncService.class);
        TestSession.await("the sync", () -> events.tags.contains("sync_record_success"));

        DBCustomersStatistics pulled = TestSession.stored(uuid);
        assertEquals(5, pulled.getAmount());
        assertEquals(1, pulled.getSyncState());
        assertEquals(user.getName(), pulled.getPhone());
        assertEquals(1, db.queryAllDetailsByUuid(uuid).size());
        assertEquals(1, db.queryAllDetailsByUuid(uuid).get(0).getSyncState());
    }

    @Test
    public void aSyncWhoseUploadFailsEndsWithTheErrorEvent() throws Exception {
        User user = TestSession.logIn(server, "13900000303");
        DBCustomersStatistics run = TestSession.run(user, 3);
        server.stop();
        SyncEvents events = new SyncEvents();
        EventBus.getDefault().register(events);
        RecordSyncService.startService(app);
        TestSession.runStartedService(RecordSyncService.class);
        TestSession.await("the sync's end", () -> events.tags.contains("sync_record_error"));
        assertEquals(0, TestSession.stored(run.getRecordUuid()).getSyncState());
    }
}
