package com.belriria.customerflow.ui.records;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.statistics.RemarksActivity;
import com.belriria.customerflow.util.MediaFileUtil;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.UUID;

/**
 * A record's own screen, opened from the records: its count, its remark, which may be edited, the
 * chart of its five-minute counts and its video, which plays full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest extends ScreenTest {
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
        TestSession.push(user, run);

        StatisticalRecordsActivity records = StatisticalRecordsTest.openRecords(screens, 1);
        screens.click(screens.row(records.findViewById(R.id.recycler_view), 0).findViewById(R.id.content_layout));
        VideoSnapshotActivity detail = screens.next(VideoSnapshotActivity.class);
        assertEquals("42", text(detail.findViewById(R.id.customer_txt)));
        assertEquals("lunch", text(detail.findViewById(R.id.video_note)));
        LineChart chart = detail.findViewById(R.id.chart);
        assertEquals(3, chart.getLineData().getEntryCount());

        // A remark edited here is kept and sent; the row is marked synced once the server has it.
        screens.click(detail.findViewById(R.id.right_more_menu));
        screens.click(screens.menuItem(R.id.menu_modify_remarks));
        RemarksActivity remarks = screens.next(RemarksActivity.class);
        screens.type(remarks.findViewById(R.id.edit_text), "shop entrance");
        screens.click(remarks.findViewById(R.id.right_text));
        screens.finished();
        screens.waitFor("the row synced", () -> TestSession.stored(run.getRecordUuid()).getSyncState() == 1);
        DBCustomersStatistics stored = TestSession.stored(run.getRecordUuid());
        assertEquals("shop entrance", stored.getMemo());
        DBCustomersStatistics sent = TestSession.onServer(run.getRecordUuid()).get(0);
        assertEquals("shop entrance", sent.getMemo());
        assertEquals(stored.getModifyTime(), sent.getModifyTime());

        // Below the header come the video, then the start and end photos.
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        screens.click(screens.row(rows, 1));
        VideoFullPlayActivity player = screens.next(VideoFullPlayActivity.class);
        assertFalse(player.isFinishing());
    }
}
