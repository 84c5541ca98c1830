package com.belriria.customerflow.ui.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestBackend;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.ui.Screens;
import com.belriria.customerflow.util.MediaFileUtil;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.UUID;

import backend.BackendServer;

/**
 * A record's own screen, opened from the records: its count, its remark, the chart of its
 * five-minute counts and its video, which plays full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {
    private static BackendServer backend;
    private final Screens screens = new Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    /** The count of one five-minute slice of the run, as the camera screen stores it. */
    private static void fiveMinutes(DBCustomersStatistics run, String stamp, int amount) {
        DBCustomerDetail detail = new DBCustomerDetail();
        detail.setDetailUuid(UUID.randomUUID().toString());
        detail.setRecordUuid(run.getRecordUuid());
        detail.setCategory("c5min");
        detail.setHappenStamp(stamp);
        detail.setAmount(amount);
        DBManager.getInstance().insertDetails(detail);
    }

    @Test
    public void aRecordShowsItsCountChartAndVideo() throws Exception {
        User user = TestSession.logIn(backend, "13800000601");
        DBCustomersStatistics run = StatisticalRecordsTest.run(user, "Bus Stop", "lunch");
        fiveMinutes(run, "2026-05-04 09:05", 12);
        fiveMinutes(run, "2026-05-04 09:10", 18);
        fiveMinutes(run, "2026-05-04 09:15", 12);
        // The run was recorded: its clip lies in the app's video folder.
        String clip = MediaFileUtil.getVideoPath(screens.app, String.valueOf(run.getStartTime()));
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        run.setVideoPath(clip);
        DBManager.getInstance().updateStatistics(run);

        StatisticalRecordsActivity records = StatisticalRecordsTest.openRecords(screens, 1);
        screens.click(screens.row(records.findViewById(R.id.recycler_view), 0).findViewById(R.id.content_layout));
        VideoSnapshotActivity detail = screens.next(VideoSnapshotActivity.class);
        assertEquals("42", ((TextView) detail.findViewById(R.id.customer_txt)).getText().toString());
        assertEquals("lunch", ((TextView) detail.findViewById(R.id.video_note)).getText().toString());
        LineChart chart = detail.findViewById(R.id.chart);
        assertEquals(3, chart.getLineData().getEntryCount());

        // Below the header come the video, then the start and end photos.
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        screens.click(screens.row(rows, 1));
        VideoFullPlayActivity player = screens.next(VideoFullPlayActivity.class);
        assertFalse(player.isFinishing());
    }
}
