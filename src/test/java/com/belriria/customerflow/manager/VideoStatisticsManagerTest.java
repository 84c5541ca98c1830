package com.belriria.customerflow.manager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoStatisticsEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.service.TaskVideoStatisticsService;
import com.belriria.customerflow.host.PhoneVideos;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of recorded videos to analyse, as TaskVideoStatisticsService feeds it: one video is
 * decoded at a time, and when it ends its count is saved and the next queued video starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStatisticsManagerTest {

    public static class Completions {
        final List<String> recordUuids = new ArrayList<>();

        @Subscribe
        public synchronized void onStatistics(TaskVideoStatisticsEvent event) {
            if ("service_video_ststistics_complete".equals(event.getTag())) {
                recordUuids.add(((DBCustomersStatistics) event.getData()).getRecordUuid());
            }
        }
    }

    /** A run recorded to a video of a second on the phone, to be analysed. */
    private static DBCustomersStatistics videoRun(User user, String name) throws Exception {
        DBCustomersStatistics run = TestSession.run(user, 0);
        run.setVideoPath(PhoneVideos.add(name, 64, 48, 1000, run.getStartTime()));
        run.setDrawType(2);
        run.setViewPosition("0,0|64,48");
        run.setTaskStatus(6);
        DBManager.getInstance().updateStatistics(run);
        return run;
    }

    private static Intent analyse(DBCustomersStatistics run) {
        StatisticsBean bean = new StatisticsBean();
        bean.setRecordUuid(run.getRecordUuid());
        return new Intent(RuntimeEnvironment.getApplication(), TaskVideoStatisticsService.class)
                .putExtra("key_service_task_video_statistics", bean);
    }

    @Test
    public void whenOneVideoEndsTheNextQueuedVideoIsAnalysed() throws Exception {
        User user = new User();
        user.setName("13900000401");
        user.setUserUuid("user-401");
        PreferenceHelperImpl.getPreferenceHelperImpl().setUser(user);
        DBCustomersStatistics first = videoRun(user, "first.mp4");
        DBCustomersStatistics second = videoRun(user, "second.mp4");
        Completions completions = new Completions();
        EventBus.getDefault().register(completions);
        TaskVideoStatisticsService service = Robolectric.buildService(TaskVideoStatisticsService.class,
                analyse(first)).create().startCommand(0, 1).get();
        service.onStartCommand(analyse(second), 0, 2);
        TestSession.await("both analyses", () -> completions.recordUuids.size() == 2);

        assertEquals(first.getRecordUuid(), completions.recordUuids.get(0));
        assertEquals(second.getRecordUuid(), completions.recordUuids.get(1));
        assertEquals(0, TestSession.stored(second.getRecordUuid()).getTaskStatus());
    }
}
