package com.belriria.customerflow.ui.records;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.RecordDeleteService;
import com.belriria.customerflow.service.RecordSyncService;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.Screens;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.statistics.RemarksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The records screen: the runs kept on the phone, their sync with the backend, a remark edited
 * on a record and a batch delete, which keeps the videos taken off a camera.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticalRecordsTest extends ScreenTest {
    /** A finished live count of the user at this place, as the camera screen leaves it. */
    static DBCustomersStatistics run(User user, String location, String memo) {
        DBCustomersStatistics run = TestSession.run(user, 42);
        run.setLocation(location);
        run.setMemo(memo);
        DBManager.getInstance().updateStatistics(run);
        return run;
    }

    /** Opens the records and waits for the list to show this many rows. */
    static StatisticalRecordsActivity openRecords(Screens screens, int rows) {
        StatisticalRecordsActivity records = screens.open(StatisticalRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        screens.waitFor("the records", () -> list.getAdapter().getItemCount() == rows);
        return records;
    }

    @Test
    public void recordsAreListedSyncedAndTheirRemarkReachesTheServer() throws Exception {
        User user = TestSession.logIn(backend, "13800000301");
        DBCustomersStatistics run = run(user, "Market Hall", "before noon");
        StatisticalRecordsActivity records = openRecords(screens, 1);
        View row = screens.row(records.findViewById(R.id.recycler_view), 0);
        assertEquals("Market Hall", text(row.findViewById(R.id.location_text)));

        screens.click(records.findViewById(R.id.right_more_menu));
        screens.click(screens.menuItem(R.id.sync_data));
        screens.waitFor("the sync", () -> shadowOf(screens.app).peekNextStartedService() != null);
        TestSession.runStartedService(RecordSyncService.class);
        screens.waitFor("the record on the server", () -> TestSession.onServer(run.getRecordUuid()).size() == 1);

        screens.click(row.findViewById(R.id.menu_image));
        screens.click(screens.dialog().findViewById(R.id.reset_remarks));
        RemarksActivity remarks = screens.next(RemarksActivity.class);
        screens.type(remarks.findViewById(R.id.edit_text), "after noon");
        screens.click(remarks.findViewById(R.id.right_text));
        screens.finished();
        assertEquals("after noon", TestSession.stored(run.getRecordUuid()).getMemo());
        screens.waitFor("the remark on the server",
                () -> "after noon".equals(TestSession.onServer(run.getRecordUuid()).get(0).getMemo()));
    }

    @Test
    public void batchDeleteRemovesTheRecordsHereAndOnTheServerKeepingCameraVideos() throws Exception {
        User user = TestSession.logIn(backend, "13800000302");
        DBCustomersStatistics north = run(user, "North Gate", null);
        DBCustomersStatistics south = run(user, "South Gate", null);
        // North Gate was recorded by the phone, South Gate by a camera, whose video stays.
        File phoneVideo = new File(screens.app.getExternalFilesDir("video"), "north.mp4");
        File cameraVideo = new File(screens.app.getExternalFilesDir("video"), "south.mp4");
        Files.write(phoneVideo.toPath(), new byte[]{1});
        Files.write(cameraVideo.toPath(), new byte[]{1});
        north.setVideoPath(phoneVideo.getPath());
        south.setVideoPath(cameraVideo.getPath());
        south.setCameraType(3);
        DBManager.getInstance().updateAllStatistics(Arrays.asList(north, south));
        TestSession.push(user, north);
        TestSession.push(user, south);
        StatisticalRecordsActivity records = openRecords(screens, 2);

        screens.click(records.findViewById(R.id.right_more_menu));
        screens.click(screens.menuItem(R.id.batch_delete));
        screens.click(records.findViewById(R.id.select_all));
        screens.click(records.findViewById(R.id.select_delete));
        screens.click(screens.dialog().findViewById(R.id.delete));
        screens.waitFor("the delete", () -> shadowOf(screens.app).peekNextStartedService() != null);
        TestSession.runStartedService(RecordDeleteService.class);
        screens.waitFor("the records gone", () -> TestSession.onServer(north.getRecordUuid(), south.getRecordUuid()).isEmpty()
                && TestSession.stored(north.getRecordUuid()) == null && TestSession.stored(south.getRecordUuid()) == null);
        assertTrue(records.findViewById(R.id.no_record_rl).isShown());
        assertFalse(phoneVideo.exists());
        assertTrue(cameraVideo.exists());
    }

    @Test
    public void loggedOutTheRecordsAskForALogin() {
        StatisticalRecordsActivity records = screens.open(StatisticalRecordsActivity.class);
        assertTrue(records.findViewById(R.id.not_login_rl).isShown());
        screens.click(records.findViewById(R.id.login_immediately));
        screens.next(LoginTransparentActivity.class);
    }
}
