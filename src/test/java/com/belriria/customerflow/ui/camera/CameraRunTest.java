package com.belriria.customerflow.ui.camera;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.SeekBar;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.host.HostCamera;
import com.belriria.customerflow.host.PhoneScreen;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.RecordUploadService;
import com.belriria.customerflow.service.TrialJournalUploadService;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.ui.statistics.AddressActivity;
import com.belriria.customerflow.ui.statistics.CustomerStatisticsActivity;
import com.belriria.customerflow.ui.statistics.RemarksActivity;

import eventbus.EventBusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * A live count with the phone camera: the setup screen, the guide shown the first time, the
 * camera screen and the end of the run, for a guest (five minutes, a trial journal) and for a
 * logged-in user (a record on the phone and on the server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostCamera.FrameSession.class, HostCamera.Reader.class, HostCamera.Frame.class})
public class CameraRunTest extends ScreenTest {
    @Before
    public void phoneWithCamera() {
        HostCamera.install((CameraManager) screens.app.getSystemService(Context.CAMERA_SERVICE));
        shadowOf(screens.app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Fills in the setup screen as a person does, an address and a remark, and starts. */
    private CameraActivity setUpAndOpenCamera(String address, String remark) {
        CustomerStatisticsActivity setup = screens.open(CustomerStatisticsActivity.class);
        screens.click(setup.findViewById(R.id.address_layout));
        AddressActivity addressScreen = screens.next(AddressActivity.class);
        screens.type(addressScreen.findViewById(R.id.activity_set_address_edittext), address);
        screens.click(addressScreen.findViewById(R.id.main_base_right_text));
        screens.finished();
        screens.click(setup.findViewById(R.id.remarks_layout));
        RemarksActivity remarksScreen = screens.next(RemarksActivity.class);
        screens.type(remarksScreen.findViewById(R.id.edit_text), remark);
        screens.click(remarksScreen.findViewById(R.id.right_text));
        screens.finished();
        assertEquals(address, text(setup.findViewById(R.id.address)));
        screens.click(setup.findViewById(R.id.submit));
        // The first run goes through the guide.
        CameraGuideActivity guide = screens.next(CameraGuideActivity.class);
        screens.click(guide.findViewById(R.id.mSkip));
        return screens.next(CameraActivity.class);
    }

    /** The window gives the preview its texture, the camera sends frames and the AI has loaded. */
    private void previewRuns(CameraActivity camera) {
        PhoneScreen.showTextures(camera.getWindow().getDecorView());
        screens.waitFor("the camera preview", () -> HostCamera.framesSent() > 0
                && !camera.findViewById(R.id.loading_layout).isShown());
        // The camera screen takes the frame in on its camera thread.
        screens.pause(300);
    }

    @Test
    public void aGuestRunStopsAfterFiveMinutesAndSendsTheTrialJournal() {
        CameraActivity camera = setUpAndOpenCamera("Main Street 1", "morning");
        assertEquals("5", text(camera.findViewById(R.id.count_down_end_time)));
        previewRuns(camera);
        // The first run's guide: seven pages, each button shows the next, the last closes it.
        for (int next : new int[]{R.id.guide_to_max_person, R.id.guide_to_statistics_area, R.id.guide_to_count,
                R.id.guide_to_focal_length, R.id.guide_to_performance, R.id.guide_to_start_statistics, R.id.guide_done}) {
            screens.click(camera.findViewById(next));
        }
        assertFalse("the guide stays up", camera.findViewById(R.id.mask_layout).isShown());

        screens.click(camera.findViewById(R.id.statistics_start_end_layout));
        assertTrue(camera.findViewById(R.id.count_down_end_layout).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNull("the run ended early", screens.dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        assertNotNull("no result after five minutes", screens.dialog());
        Intent journal = shadowOf(screens.app).peekNextStartedService();
        assertEquals(TrialJournalUploadService.class.getName(), journal.getComponent().getClassName());
        StatisticsBean run = (StatisticsBean) journal.getSerializableExtra("key_service_upload_journal");
        assertEquals("Main Street 1", run.getAddressName());
        assertEquals("morning", run.getMemo());
        assertTrue("the run's times", run.getStartTime() > 0 && run.getTaskTime() == run.getStartTime()
                && run.getEndTime() >= run.getStartTime());
    }

    @Test
    public void aLoggedInRunIsSavedAndUploadedWhenEnded() throws Exception {
        TestSession.logIn(backend, "13800000101");
        CameraActivity camera = setUpAndOpenCamera("Station Square", "rainy day");
        // Logged in without a plan: 15 minutes, which may be ended by hand.
        assertEquals("15", text(camera.findViewById(R.id.count_down_end_time)));
        previewRuns(camera);
        screens.click(camera.findViewById(R.id.statistics_start_end_layout));
        screens.pause(1000);
        screens.click(camera.findViewById(R.id.statistics_start_end_layout));

        List<DBCustomersStatistics> saved = DBManager.getInstance().queryAllAvailableStatistics();
        assertEquals(1, saved.size());
        DBCustomersStatistics record = saved.get(0);
        assertEquals("Station Square", record.getLocation());
        assertEquals("rainy day", record.getMemo());
        assertEquals("13800000101", record.getPhone());
        // The start photo and the end each queue the upload of the record.
        screens.waitFor("the upload", () -> shadowOf(screens.app).peekNextStartedService() != null);
        TestSession.runStartedService(RecordUploadService.class);
        screens.waitFor("the record on the server",
                () -> TestSession.onServer(record.getRecordUuid()).size() == 1);
        screens.waitFor("the row synced", () -> TestSession.stored(record.getRecordUuid()).getSyncState() == 1);
        DBCustomersStatistics stored = TestSession.stored(record.getRecordUuid());
        DBCustomersStatistics sent = TestSession.onServer(record.getRecordUuid()).get(0);
        assertEquals("Station Square", sent.getLocation());
        // The start photo went up first, and the record names it.
        assertNotNull(stored.getSnapshot());
        assertEquals(stored.getSnapshot(), sent.getSnapshot());

        // The result leads to the records.
        screens.click(screens.dialog().findViewById(R.id.ok));
        assertTrue(camera.isFinishing());
        screens.next(StatisticalRecordsActivity.class);
    }

    @Test
    public void theCameraOpensAndZoomsOnAPhoneWhoseDecimalSeparatorIsAComma() {
        Locale phoneLocale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            CameraActivity camera = setUpAndOpenCamera("Marktplatz 2", "Zoom");
            previewRuns(camera);
            ((SeekBar) camera.findViewById(R.id.seekbar)).setProgress(15);
            assertFalse(camera.isFinishing());
        } finally {
            Locale.setDefault(phoneLocale);
        }
    }

    @Test
    public void aGuestWhoLogsInFromTheCameraBeforeARunKeepsTheCameraAndSavesNoRecord() throws Exception {
        CameraActivity camera = setUpAndOpenCamera("Bridge Road", "evening");
        previewRuns(camera);
        // The VIP tip's login, ended as the login screen ends it.
        TestSession.logIn(backend, "13800000103");
        EventBusManager.getInstance().post(new LoginEvent("key_statistics_notvip_to_login"));
        screens.pause(300);
        assertFalse(camera.isFinishing());
        assertTrue(DBManager.getInstance().queryAllAvailableStatistics().isEmpty());
    }
}
