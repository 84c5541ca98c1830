package com.belriria.customerflow.ui.owlcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belriria.customerflow.R;
import com.belriria.customerflow.TestSession;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.host.PhoneVideos;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoDownloadEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.model.prefs.RecordDatePreferenceHelperImpl;
import com.belriria.customerflow.service.TaskVideoDownloadService;
import com.belriria.customerflow.service.TaskVideoStatisticsService;
import com.belriria.customerflow.ui.Screens;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The Wi-Fi ("owl") camera jobs: logging in to the camera whose Wi-Fi the phone is on, and taking
 * a recording of a past day off the camera's card into a saved record that is analysed, against
 * the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class OwlCameraTest {
    private static final String SSID = "camera_owl01";
    private static final String PASSWORD = "owl-pass";

    private final Screens screens = new Screens();
    private final List<String> downloadTags = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void onCameraWifi() {
        User user = new User();
        user.setName("13800000000");
        user.setUserUuid("user-owl");
        PreferenceHelperImpl.getPreferenceHelperImpl().setUser(user);
        PreferenceHelperImpl.getPreferenceHelperImpl().setFirstOwlPlayPersonMask(false);
        shadowOf(screens.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(SSID);
        shadowOf((WifiManager) screens.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) screens.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        PhoneVideos.install();
        StandInCamera.reset();
        StandInCamera.setPassword(PASSWORD);
        // A new app process: no camera session yet.
        OwlCameraManager.getInstance().setWifiName("");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        screens.closeAll();
        StandInCamera.reset();
    }

    @Subscribe
    public void onDownload(TaskVideoDownloadEvent event) {
        downloadTags.add(event.getTag());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensTheLiveView() {
        LoginOwlCameraActivity login = screens.open(LoginOwlCameraActivity.class);
        screens.type(login.findViewById(R.id.mPasswordEdit), "not-" + PASSWORD);
        screens.click(login.findViewById(R.id.loginView));
        screens.waitFor("login answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.txt_cannot_connect_device), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screens.app).getNextStartedActivity());
        assertFalse(login.isFinishing());

        screens.type(login.findViewById(R.id.mPasswordEdit), PASSWORD);
        screens.click(login.findViewById(R.id.loginView));
        screens.waitFor("login", login::isFinishing);
        screens.started(OwlCameraPLayActivity.class);
        assertNotNull(OwlCameraManager.getInstance().getDevice());
    }

    @Test
    public void aRecordingOfAPastDayIsDownloadedSavedAndAnalysed() {
        // Yesterday the camera recorded from 10:00, in files of five minutes as the app sets it.
        StandInCamera.setConfig("Record", StandInCamera.getConfig("Record").replace("\"PacketLength\":60", "\"PacketLength\":5"));
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -1);
        from.set(Calendar.HOUR_OF_DAY, 10);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        RecordDatePreferenceHelperImpl.getPreferenceHelperImpl().setOwlRecordTime(SSID, from.getTimeInMillis());
        LoginOwlCameraActivity login = screens.open(LoginOwlCameraActivity.class);
        screens.type(login.findViewById(R.id.mPasswordEdit), PASSWORD);
        screens.click(login.findViewById(R.id.loginView));
        screens.waitFor("login", login::isFinishing);

        OwlCameraPLayActivity live = screens.next(OwlCameraPLayActivity.class);
        screens.waitFor("camera's record settings", () -> live.findViewById(R.id.owl_statistics_btn).isEnabled());
        screens.click(live.findViewById(R.id.owl_statistics_btn));

        // The stored day's recordings are searched on open; the start is the stored 10:00.
        OwlSelectVideoActivity select = screens.next(OwlSelectVideoActivity.class);
        assertNotNull(select.getIntent().getSerializableExtra("key_owl_select_video"));
        screens.waitFor("day's recordings", () -> select.findViewById(R.id.rlBanner).isShown());
        screens.click(select.findViewById(R.id.layout_end_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(10, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screens.waitFor("the file of 10:00-10:05", () -> select.findViewById(R.id.expectSize).isShown());
        screens.click(select.findViewById(R.id.chooseAddress));
        AddressActivity address = screens.next(AddressActivity.class);
        screens.type(address.findViewById(R.id.activity_set_address_edittext), "Shop 1");
        screens.click(address.findViewById(R.id.main_base_right_text));
        screens.finished();
        screens.click(select.findViewById(R.id.downloadTV));

        OwlOnlinePreviewActivity preview = screens.next(OwlOnlinePreviewActivity.class);
        StatisticsBean chosen = (StatisticsBean) preview.getIntent().getSerializableExtra("key_owl_online_preview");
        assertEquals(1, chosen.getRecordList().size());
        // Commit answers once the preview has taken its picture of the recording.
        screens.waitFor("preview's picture", () -> {
            preview.findViewById(R.id.commit).performClick();
            return preview.isFinishing();
        });

        NewOwlDownloadVideoActivity download = screens.next(NewOwlDownloadVideoActivity.class);
        String uuid = ((StatisticsBean) shadowOf(screens.app).peekNextStartedService()
                .getSerializableExtra("key_service_task_video_download")).getRecordUuid();
        TestSession.runStartedService(TaskVideoDownloadService.class);
        screens.waitFor("download screen done", download::isFinishing);

        assertEquals("service_video_download_start", downloadTags.get(0));
        assertTrue(downloadTags.contains("service_video_download_progress"));
        assertEquals("service_video_download_complete", downloadTags.get(downloadTags.size() - 1));
        Intent statistics = shadowOf(screens.app).getNextStartedService();
        assertEquals(TaskVideoStatisticsService.class.getName(), statistics.getComponent().getClassName());
        assertEquals(uuid, ((StatisticsBean) statistics.getSerializableExtra("key_service_task_video_statistics")).getRecordUuid());
        DBCustomersStatistics record = DBManager.getInstance().queryStatisticByRecordUuid(uuid);
        assertNotNull(record);
        assertTrue("downloaded video: " + record.getVideoPath(), new File(record.getVideoPath()).isFile());
        assertEquals("Shop 1", record.getLocation());
        assertEquals(from.getTimeInMillis(), (long) record.getStartTime());
        screens.started(StatisticalRecordsActivity.class);
        Robolectric.buildService(TaskVideoStatisticsService.class, statistics).create().startCommand(0, 1);
        screens.waitFor("the analysis", () -> TestSession.stored(uuid).getTaskStatus() == 0);
    }
}
