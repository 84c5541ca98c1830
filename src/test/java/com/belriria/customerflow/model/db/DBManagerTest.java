package com.belriria.customerflow.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The statistics records as the app keeps them: a run with its details, read back by uuid and in
 * the 5-minute, hour and day groupings, and repaired.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private final DBManager db = DBManager.getInstance();

    @Before
    public void logIn() {
        // The Application has opened the database; records belong to the logged-in phone.
        User user = new User();
        user.setName("13800000000");
        user.setUserUuid("user-1");
        PreferenceHelperImpl.getPreferenceHelperImpl().setUser(user);
    }

    private static DBCustomersStatistics run(String uuid, long taskTime) {
        DBCustomersStatistics run = new DBCustomersStatistics();
        run.setRecordUuid(uuid);
        run.setPhone("13800000000");
        run.setUserUuid("user-1");
        run.setAmount(7);
        run.setTaskTime(taskTime);
        return run;
    }

    private static DBCustomerDetail detail(String uuid, String stamp, int amount) {
        DBCustomerDetail detail = new DBCustomerDetail();
        detail.setRecordUuid(uuid);
        detail.setHappenStamp(stamp);
        detail.setAmount(amount);
        detail.setPosition("line1");
        return detail;
    }

    @Test
    public void runWithDetailsIsGroupedByFiveMinutesHourAndDay() {
        db.insertStatistics(run("run-1", 60));
        db.insertAllDetails(Arrays.asList(
                detail("run-1", "2026-12-15 09:00", 2),
                detail("run-1", "2026-12-15 09:00", 1),
                detail("run-1", "2026-12-15 09:05", 3),
                detail("run-1", "2026-12-15 10:00", 1),
                detail("run-1", "2026-12-16 08:00", 4),
                detail("other", "2026-12-15 09:00", 9)));

        assertEquals(7, db.queryStatisticByRecordUuid("run-1").getAmount());
        assertEquals(5, db.queryAllDetailsByUuid("run-1").size());

        List<DBCustomerDetail> fiveMinutes = db.queryAllDetailsByUuidFor5Min("run-1");
        assertEquals(4, fiveMinutes.size());
        assertEquals(3, fiveMinutes.get(0).getTotalAmount());

        List<DBCustomerDetail> hours = db.queryAllDetailsByUuidForHour("run-1");
        assertEquals(3, hours.size());
        assertEquals(6, hours.get(0).getTotalAmount());

        List<DBCustomerDetail> days = db.queryAllDetailsByUuidForDay("run-1");
        assertEquals(2, days.size());
        assertEquals(7, days.get(0).getTotalAmount());
        assertEquals(4, days.get(1).getTotalAmount());
    }

    @Test
    public void runsWithoutTaskTimeAreFoundAndRepaired() {
        db.insertStatistics(run("run-2", 0));
        db.insertStatistics(run("run-3", 30));

        List<DBCustomersStatistics> broken = db.queryAllNotTaskTimeStatistics();
        assertEquals(1, broken.size());
        assertEquals("run-2", broken.get(0).getRecordUuid());

        broken.get(0).setTaskTime(45);
        db.updateAllStatistics(broken);
        assertTrue(db.queryAllNotTaskTimeStatistics().isEmpty());
        assertEquals(45, db.queryStatisticByRecordUuid("run-2").getTaskTime());
    }
}
