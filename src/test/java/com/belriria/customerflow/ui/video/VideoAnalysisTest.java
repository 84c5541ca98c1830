package com.belriria.customerflow.ui.video;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.host.PhoneVideos;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.TaskVideoStatisticsService;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.ui.records.VideoSnapshotActivity;
import com.belriria.customerflow.ui.statistics.StartStatisticsActivity;
import com.belriria.customerflow.ui.vip.OpenVipActivity;
import com.belriria.customerflow.util.PermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Analysing a video from the phone: the plan gate on the main screen, then the picker, the
 * preview (the counting frame over the video) and the details form, which hands the video to the
 * analysis service; the records show the analysis and its screen the result.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAnalysisTest extends ScreenTest {
    @Before
    public void storageAllowed() {
        shadowOf(screens.app).grantPermissions(PermissionHelper.getStoragePermissions());
    }

    private void tapVideoAnalysisOnTheMainScreen() {
        MainActivity main = screens.open(MainActivity.class);
        screens.click(main.findViewById(R.id.tv_universal_video_analysis));
    }

    @Test
    public void withoutAPlanVideoAnalysisOffersTheVipPlan() throws Exception {
        TestSession.logIn(backend, "13800000401");
        tapVideoAnalysisOnTheMainScreen();
        assertNull("the picker opened without a plan", shadowOf(screens.app).getNextStartedActivity());
        screens.click(screens.dialog().findViewById(R.id.tv_ok));
        screens.next(OpenVipActivity.class);
    }

    /** A platinum user picks the phone's one video for analysis. */
    private void pickAVideo(String phone) throws Exception {
        backend.setPaid(phone, "PLAN_PLATINUM");
        TestSession.logIn(backend, phone);
        tapVideoAnalysisOnTheMainScreen();
        VideoPickerActivity picker = screens.next(VideoPickerActivity.class);
        RecyclerView videos = picker.findViewById(R.id.recycler_view);
        screens.waitFor("the phone's videos", () -> videos.getAdapter().getItemCount() == 1);
        // Each cell is the thumbnail with its check mark on top.
        screens.click(((ViewGroup) screens.row(videos, 0)).getChildAt(1));
        assertTrue(picker.findViewById(R.id.right_title).isEnabled());
        screens.click(picker.findViewById(R.id.right_title));
    }

    @Test
    public void aPlatinumUserAnalysesAVideoFromThePhone() throws Exception {
        String video = PhoneVideos.add("shop.mp4", 1920, 1080, 60_000, 1_777_880_000_000L);
        pickAVideo("13800000402");

        VideoAnalysisPreviewActivity preview = screens.next(VideoAnalysisPreviewActivity.class);
        screens.click(preview.findViewById(R.id.tv_retry));
        screens.waitFor("the details form", () -> shadowOf(screens.app).peekNextStartedActivity() != null);
        VideoAnalysisInfoActivity info = screens.next(VideoAnalysisInfoActivity.class);
        // Address and time are required.
        screens.click(info.findViewById(R.id.mSaveBtn));
        screens.type(info.findViewById(R.id.mAddressEditText), "Shop Front");
        screens.click(info.findViewById(R.id.mSaveBtn));
        assertFalse(info.isFinishing());
        assertNull(shadowOf(screens.app).peekNextStartedService());
        screens.click(info.findViewById(R.id.mDefaultTimeLayout));
        screens.type(info.findViewById(R.id.mSuggestionEditText), "saturday");
        screens.click(info.findViewById(R.id.mSaveBtn));

        List<DBCustomersStatistics> saved = DBManager.getInstance().queryAllAvailableStatistics();
        assertEquals(1, saved.size());
        DBCustomersStatistics record = saved.get(0);
        assertEquals("Shop Front", record.getLocation());
        assertEquals("saturday", record.getMemo());
        assertEquals(video, record.getVideoPath());
        assertEquals(2, record.getDrawType());
        // The record spans the video.
        assertEquals(60_000, record.getFinishTime() - record.getStartTime());
        Intent analysis = shadowOf(screens.app).getNextStartedService();
        assertEquals(TaskVideoStatisticsService.class.getName(), analysis.getComponent().getClassName());

        // The records show the analysis under way; its screen shows the result once it is done.
        StatisticalRecordsActivity records = screens.next(StatisticalRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        screens.waitFor("the records", () -> list.getAdapter().getItemCount() == 1);
        screens.pause(1000);
        screens.click(screens.row(list, 0).findViewById(R.id.content_layout));
        StartStatisticsActivity progress = screens.next(StartStatisticsActivity.class);
        Robolectric.buildService(TaskVideoStatisticsService.class, analysis).create().startCommand(0, 1);
        screens.waitFor("the result", () -> screens.dialog() != null
                && screens.dialog().findViewById(R.id.statistics_count) != null);
        assertEquals("Shop Front", text(screens.dialog().findViewById(R.id.location)));
        assertEquals(0, TestSession.stored(record.getRecordUuid()).getTaskStatus());
        screens.click(screens.dialog().findViewById(R.id.cancel));
        assertTrue(progress.isFinishing());
        screens.next(VideoSnapshotActivity.class);
    }

    @Test
    public void leavingThePreviewBeforeItsFramesAreReadStopsWaitingForThem() throws Exception {
        PhoneVideos.add("door.mp4", 1920, 1080, 60_000, 1_777_880_000_000L);
        pickAVideo("13800000403");
        // The frames are read on the io scheduler; held here, they are still unread when the user
        // taps retry and then goes back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        try {
            VideoAnalysisPreviewActivity preview = screens.next(VideoAnalysisPreviewActivity.class);
            screens.click(preview.findViewById(R.id.tv_retry));
            screens.click(preview.findViewById(R.id.btn_back));
            screens.closeAll();
            assertEquals("the closed preview still polls", Duration.ZERO,
                    shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
