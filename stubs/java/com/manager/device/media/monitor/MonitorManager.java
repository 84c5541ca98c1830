// Stand-in for the Wi-Fi camera maker's SDK: MonitorManager, the live-view player of a device
// channel. No frames come (see MediaManager); it reports start, pause and stop.
package com.manager.device.media.monitor;

import android.view.ViewGroup;

import com.lib.FunSDK;
import com.manager.device.media.MediaManager;

public class MonitorManager extends MediaManager {

    private static final int MSG_START_MONITOR = 6001;

    private boolean hardDecode = true;
    /** 0 main stream, 1 extra stream. */
    private int streamType = 1;
    private boolean realTime;

    public MonitorManager(ViewGroup container, String devId) {
        super(container, devId);
    }

    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setRealTimeEnable(boolean realTime) {
        this.realTime = realTime;
    }

    public void startMonitor() {
        FunSDK.Log("monitor " + devId + " channel " + chnId + (streamType == 0 ? " main" : " extra")
                + " stream, hard decode " + hardDecode + ", real time " + realTime);
        play(MSG_START_MONITOR);
    }
}
