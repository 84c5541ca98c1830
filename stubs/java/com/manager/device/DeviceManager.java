// Stand-in for the Wi-Fi camera maker's SDK: DeviceManager, the entry to devices: LAN search,
// channel list (which logs in to the device), config managers, players and the recording list.
// It talks to the one stand-in camera (com.lib.StandInCamera).
package com.manager.device;

import android.view.ViewGroup;

import com.lib.StandInCamera;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.SDK_ChannelNameConfigAll;
import com.manager.db.XMDevInfo;
import com.manager.device.config.DevConfigManager;
import com.manager.device.media.monitor.MonitorManager;
import com.manager.device.media.playback.RecordManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeviceManager {

    /** Told on the main thread. */
    public interface OnDevManagerListener<T> {
        void onSuccess(String devId, int msgId, T result);

        /** errorId: -11301 wrong password, -11302 unknown user, -11307 device offline, -10000 illegal request. */
        void onFailed(String devId, int msgId, String jsonName, int errorId);
    }

    public interface OnSearchLocalDevListener {
        void onSearchLocalDevResult(List<XMDevInfo> devices);
    }

    private static final int MSG_GET_CHANNEL_INFO = 8001;
    private static final int MSG_SEARCH_FILE = 8002;

    private static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finds the devices on the LAN: the stand-in camera, without a login record (the caller adds
     * one before it logs in).
     */
    public void searchLanDevice(final OnSearchLocalDevListener listener) {
        final List<XMDevInfo> devices = new ArrayList<>();
        devices.add(new XMDevInfo(StandInCamera.DEV_ID, StandInCamera.DEV_NAME));
        StandInCamera.reply(new Runnable() {
            @Override
            public void run() {
                listener.onSearchLocalDevResult(devices);
            }
        });
    }

    /**
     * Logs in to the device with the login record of the account's device list and reads its
     * channels.
     */
    public void getChannelInfo(final String devId, final OnDevManagerListener<SDK_ChannelNameConfigAll> listener) {
        final int result = StandInCamera.login(devId);
        StandInCamera.reply(new Runnable() {
            @Override
            public void run() {
                if (result == StandInCamera.OK) {
                    listener.onSuccess(devId, MSG_GET_CHANNEL_INFO, new SDK_ChannelNameConfigAll(StandInCamera.CHANNEL_COUNT));
                } else {
                    listener.onFailed(devId, MSG_GET_CHANNEL_INFO, null, result);
                }
            }
        });
    }

    public DevConfigManager getDevConfigManager(String devId) {
        return new DevConfigManager(devId);
    }

    /** A live-view player whose black video window goes into container. */
    public MonitorManager createMonitorPlayer(ViewGroup container, String devId) {
        return new MonitorManager(container, devId);
    }

    /** A player of recording files; container may be null. */
    public RecordManager createRecordPlayer(ViewGroup container, String devId) {
        return new RecordManager(container, devId);
    }

    /**
     * Lists the recording files on the device's card that overlap [start, end], oldest first
     * (pass a day's midnight and the next midnight for a whole day). Logs in to the device first.
     */
    public void searchFileByTime(final String devId, Calendar start, Calendar end,
                                 final OnDevManagerListener<List<H264_DVR_FILE_DATA>> listener) {
        final int result = StandInCamera.login(devId);
        final List<H264_DVR_FILE_DATA> files = result == StandInCamera.OK
                ? StandInCamera.recordings(start.getTimeInMillis(), end.getTimeInMillis()) : null;
        StandInCamera.reply(new Runnable() {
            @Override
            public void run() {
                if (result == StandInCamera.OK) {
                    listener.onSuccess(devId, MSG_SEARCH_FILE, files);
                } else {
                    listener.onFailed(devId, MSG_SEARCH_FILE, null, result);
                }
            }
        });
    }
}
