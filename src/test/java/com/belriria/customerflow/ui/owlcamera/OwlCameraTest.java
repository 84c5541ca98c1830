package com.belriria.customerflow.ui.owlcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belriria.customerflow.R;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.model.bean.PositionRequestBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoDownloadEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.model.prefs.RecordDatePreferenceHelperImpl;
import com.belriria.customerflow.service.TaskVideoDownloadService;
import com.belriria.customerflow.service.TaskVideoStatisticsService;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.ui.statistics.AddressActivity;
import com.lib.StandInCamera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Wi-Fi ("owl") camera jobs: logging in to the camera whose Wi-Fi the phone is on, and taking
 * an hour of a past day off the camera's card into a saved record, against the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class OwlCameraTest {
    private static final String SSID = "camera_owl01";
    private static final String PASSWORD = "owl-pass";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> downloadTags = Collections.synchronizedList(new ArrayList<>());
    /** What the test opened, closed after it as closing the app does. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private ServiceController<TaskVideoDownloadService> downloadService;

    @Before
    public void onCameraWifi() {
        User user = new User();
        user.setName("13800000000");
        user.setUserUuid("user-owl");
        PreferenceHelperImpl.getPreferenceHelperImpl().setUser(user);
        PreferenceHelperImpl.getPreferenceHelperImpl().setFirstOwlPlayPersonMask(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(SSID);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // The device's shared storage: 4 GB with 2 GB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        StandInCamera.reset();
        StandInCamera.setPassword(PASSWORD);
        // A new app process: no camera session yet.
        OwlCameraManager.getInstance().setWifiName("");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        while (!screens.isEmpty()) {
            screens.pop().pause().stop().destroy();
        }
        if (downloadService != null) {
            downloadService.destroy();
        }
        EventBus.getDefault().unregister(this);
        StandInCamera.reset();
    }

    @Subscribe
    public void onDownload(TaskVideoDownloadEvent event) {
        downloadTags.add(event.getTag());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensTheLiveView() {
        Activity login = open(new Intent(app, LoginOwlCameraActivity.class));
        EditText password = login.findViewById(R.id.mPasswordEdit);

        password.setText("not-" + PASSWORD);
        click(login, R.id.loginView);
        waitFor("login answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.txt_cannot_connect_device), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());

        password.setText(PASSWORD);
        click(login, R.id.loginView);
        waitFor("login", login::isFinishing);
        assertEquals(OwlCameraPLayActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertNotNull(OwlCameraManager.getInstance().getDevice());
    }

    @Test
    public void anHourOfAPastDayIsDownloadedAndSavedAsARecord() {
        // Yesterday the camera recorded from 10:00 (files of an hour).
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -1);
        from.set(Calendar.HOUR_OF_DAY, 10);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        RecordDatePreferenceHelperImpl.getPreferenceHelperImpl().setOwlRecordTime(SSID, from.getTimeInMillis());
        Activity login = open(new Intent(app, LoginOwlCameraActivity.class));
        ((EditText) login.findViewById(R.id.mPasswordEdit)).setText(PASSWORD);
        click(login, R.id.loginView);
        waitFor("login", login::isFinishing);

        Activity live = open(nextActivity());
        waitFor("camera's record settings", () -> live.findViewById(R.id.owl_statistics_btn).isEnabled());
        click(live, R.id.owl_statistics_btn);

        // The stored day's recordings are searched on open; the start is the stored 10:00.
        Intent selectIntent = nextActivity();
        assertNotNull(selectIntent.getSerializableExtra("key_owl_select_video"));
        Activity select = open(selectIntent);
        waitFor("day's recordings", () -> select.findViewById(R.id.rlBanner).isShown());
        click(select, R.id.layout_end_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(11, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("files of 10:00-11:00", () -> select.findViewById(R.id.expectSize).isShown());
        click(select, R.id.chooseAddress);
        Intent address = nextActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        PositionRequestBean place = new PositionRequestBean();
        place.setName("Shop 1");
        shadowOf(select).receiveResult(address, Activity.RESULT_OK,
                new Intent().putExtra("key_address_position_request", place));
        click(select, R.id.downloadTV);

        Intent previewIntent = nextActivity();
        StatisticsBean chosen = (StatisticsBean) previewIntent.getSerializableExtra("key_owl_online_preview");
        assertEquals(1, chosen.getRecordList().size());
        Activity preview = open(previewIntent);
        // Commit answers once the preview has taken its picture of the recording.
        waitFor("preview's picture", () -> {
            preview.findViewById(R.id.commit).performClick();
            return preview.isFinishing();
        });

        Intent downloadIntent = nextActivity();
        assertEquals(NewOwlDownloadVideoActivity.class.getName(), downloadIntent.getComponent().getClassName());
        Activity download = open(downloadIntent);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TaskVideoDownloadService.class.getName(), service.getComponent().getClassName());
        String uuid = ((StatisticsBean) service.getSerializableExtra("key_service_task_video_download")).getRecordUuid();
        downloadService = Robolectric.buildService(TaskVideoDownloadService.class, service).create().startCommand(0, 1);
        waitFor("download screen done", download::isFinishing);

        assertEquals("service_video_download_start", downloadTags.get(0));
        assertTrue(downloadTags.contains("service_video_download_progress"));
        assertEquals("service_video_download_complete", downloadTags.get(downloadTags.size() - 1));
        Intent statistics = shadowOf(app).getNextStartedService();
        assertEquals(TaskVideoStatisticsService.class.getName(), statistics.getComponent().getClassName());
        assertEquals(uuid, ((StatisticsBean) statistics.getSerializableExtra("key_service_task_video_statistics")).getRecordUuid());
        DBCustomersStatistics record = DBManager.getInstance().queryStatisticByRecordUuid(uuid);
        assertNotNull(record);
        assertTrue("downloaded video: " + record.getVideoPath(), new File(record.getVideoPath()).isFile());
        assertEquals("Shop 1", record.getLocation());
        assertEquals(from.getTimeInMillis(), (long) record.getStartTime());
        assertEquals(StatisticalRecordsActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    private Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return screens.peek().get();
    }

    private Intent nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    private static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue("not shown: " + screen.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread for up to 10 s, until the condition holds; background work goes on meanwhile. */
    private static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
