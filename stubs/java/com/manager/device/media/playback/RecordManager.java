// Stand-in for the Wi-Fi camera maker's SDK: RecordManager, the player of a device's recording
// files. No frames come (see MediaManager); it reports start, pause and stop.
package com.manager.device.media.playback;

import android.view.ViewGroup;

import com.lib.FunSDK;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.device.media.MediaManager;

public class RecordManager extends MediaManager {

    private static final int MSG_START_PLAY_RECORD = 6101;

    public RecordManager(ViewGroup container, String devId) {
        super(container, devId);
    }

    /** Plays one file from DeviceManager.searchFileByTime. */
    public void startPlay(H264_DVR_FILE_DATA file) {
        FunSDK.Log("play record " + devId + " " + file);
        play(MSG_START_PLAY_RECORD);
    }
}
