package com.belriria.customerflow.ui.statistics;

import static com.belriria.customerflow.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.ui.ScreenTest;
import com.belriria.customerflow.ui.camera.CameraGuideActivity;
import com.belriria.customerflow.host.HostCamera;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.vip.OpenVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The setup screen of a live count: what it refuses and which choices each user may make. The
 * run itself is in ui.camera.CameraRunTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerStatisticsTest extends ScreenTest {
    @Before
    public void phoneWithCamera() {
        HostCamera.install((CameraManager) screens.app.getSystemService(Context.CAMERA_SERVICE));
    }

    private Intent nextStarted() {
        return shadowOf(screens.app).getNextStartedActivity();
    }

    @Test
    public void anEmptyAddressIsRefused() {
        CustomerStatisticsActivity setup = screens.open(CustomerStatisticsActivity.class);
        screens.click(setup.findViewById(R.id.submit));
        assertNull("a run started without an address", nextStarted());
        assertNotNull(ShadowToast.getLatestToast());

        screens.click(setup.findViewById(R.id.address_layout));
        AddressActivity address = screens.next(AddressActivity.class);
        screens.type(address.findViewById(R.id.activity_set_address_edittext), "   ");
        ShadowToast.reset();
        screens.click(address.findViewById(R.id.main_base_right_text));
        assertFalse("a blank address was accepted", address.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aGuestCountsFiveMinutesAndMustLogInForMore() {
        CustomerStatisticsActivity setup = screens.open(CustomerStatisticsActivity.class);
        assertTrue(text(setup.findViewById(R.id.duration)).startsWith("5"));
        screens.click(setup.findViewById(R.id.duration_layout));
        screens.started(LoginTransparentActivity.class);
        screens.click(setup.findViewById(R.id.start_time_layout));
        screens.started(LoginTransparentActivity.class);
        // Recording needs a login too: the switch goes back off and the login offer shows.
        Switch recording = setup.findViewById(R.id.switch_button);
        recording.setChecked(true);
        assertFalse(recording.isChecked());
        screens.click(screens.dialog().findViewById(R.id.login));
        screens.next(LoginTransparentActivity.class);
    }

    @Test
    public void withoutAPlanLongerOrTimedCountsOpenTheVipOffer() throws Exception {
        TestSession.logIn(backend, "13800000202");
        CustomerStatisticsActivity setup = screens.open(CustomerStatisticsActivity.class);
        assertTrue(text(setup.findViewById(R.id.duration)).startsWith("15"));
        screens.click(setup.findViewById(R.id.duration_layout));
        assertNull(nextStarted());
        screens.click(screens.dialog().findViewById(R.id.buy));
        screens.started(OpenVipActivity.class);
        screens.click(setup.findViewById(R.id.start_time_layout));
        assertNull(nextStarted());
        screens.click(screens.dialog().findViewById(R.id.buy));
        screens.next(OpenVipActivity.class);
    }

    @Test
    public void aPlatinumUserSetsDurationAndStartTime() throws Exception {
        backend.setPaid("13800000203", "PLAN_PLATINUM");
        TestSession.logIn(backend, "13800000203");
        CustomerStatisticsActivity setup = screens.open(CustomerStatisticsActivity.class);
        assertFalse(setup.findViewById(R.id.statistics_duration_vip_exclusive).isShown());

        screens.click(setup.findViewById(R.id.duration_layout));
        TimeStatisticsActivity duration = screens.next(TimeStatisticsActivity.class);
        // The rows are: no limit, 1, 12 and 24 hours.
        screens.click(screens.row((RecyclerView) duration.findViewById(R.id.recyclerview), 1));
        screens.finished();
        assertTrue(text(setup.findViewById(R.id.duration)).startsWith("1"));

        screens.click(setup.findViewById(R.id.start_time_layout));
        TimeStartActivity start = screens.next(TimeStartActivity.class);
        // The rows are: now, 08:00, 09:00 ...
        screens.click(screens.row((RecyclerView) start.findViewById(R.id.recyclerview), 1));
        screens.finished();
        assertEquals("08:00", text(setup.findViewById(R.id.start_time)));

        screens.click(setup.findViewById(R.id.address_layout));
        AddressActivity address = screens.next(AddressActivity.class);
        screens.type(address.findViewById(R.id.activity_set_address_edittext), "Harbour Gate");
        screens.click(address.findViewById(R.id.main_base_right_text));
        screens.finished();
        screens.click(setup.findViewById(R.id.submit));
        Intent guide = screens.started(CameraGuideActivity.class);
        StatisticsBean run = (StatisticsBean) guide.getSerializableExtra("key_statistics_setting_to_guide");
        assertTrue(run.isTiming());
        assertEquals(60, run.getTimingDuration());
        assertTrue(run.getTimingStartTime() > System.currentTimeMillis());
        assertEquals("Harbour Gate", run.getAddressName());
    }
}
