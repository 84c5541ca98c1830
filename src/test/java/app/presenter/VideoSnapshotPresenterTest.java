package app.presenter;

import static org.junit.Assert.assertEquals;

import com.belriria.customerflow.TestBackend;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.db.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * A remark edited on the record screen: the screen writes it to the row, the presenter sends it
 * to the server and marks the row synced once the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSnapshotPresenterTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void editedRemarkReachesTheServerAndTheRowIsMarkedSynced() throws Exception {
        User user = TestSession.logIn(server, "13900000201");
        DBCustomersStatistics run = TestSession.run(user, 9);
        TestSession.push(user, run);

        // What VideoSnapshotActivity does with the text RemarksActivity returns.
        DBCustomersStatistics row = DBManager.getInstance().queryStatisticByRecordUuid(run.getRecordUuid());
        row.setMemo("shop entrance");
        row.setModifyTime(System.currentTimeMillis());
        row.setState(1);
        row.setSyncState(0);
        DBManager.getInstance().updateStatistics(row);
        new VideoSnapshotPresenter().modifyRecord(row);

        TestSession.await(() -> TestSession.stored(run.getRecordUuid()).getSyncState() == 1);
        DBCustomersStatistics stored = TestSession.stored(run.getRecordUuid());
        assertEquals(1, stored.getSyncState());
        assertEquals("shop entrance", stored.getMemo());
        DBCustomersStatistics sent = TestSession.onServer(run.getRecordUuid()).get(0);
        assertEquals("shop entrance", sent.getMemo());
        assertEquals(row.getModifyTime(), sent.getModifyTime());
    }
}
