// Stand-in for the Wi-Fi camera maker's SDK: DownloadInfo, one download of a recording from a device.
package com.manager.db;

import java.util.Calendar;

/**
 * Filled in by the app (device, recording, time range, save path); the DownloadManager then sets
 * state, progress and seq before each report.
 */
public class DownloadInfo {

    public static final int DOWNLOAD_STATE_START = 1;
    public static final int DOWNLOAD_STATE_PROGRESS = 2;
    public static final int DOWNLOAD_STATE_COMPLETE = 3;
    public static final int DOWNLOAD_STATE_STOP = 4;
    public static final int DOWNLOAD_STATE_FAILED = 5;
    public static final int DOWNLOAD_STATE_COMPLETE_ALL = 6;

    private String devId;
    private Object obj;
    private Calendar startTime;
    private Calendar endTime;
    private int downloadType;
    private String saveFileName;
    private int downloadState;
    private int downloadProgress;
    private int seq;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /** The recording to download, an H264_DVR_FILE_DATA. */
    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    /** 0: the recording file in obj. */
    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    /** One of the DOWNLOAD_STATE_* values. */
    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /** 0 to 100, of this file. */
    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /** The position of this file in the current run of downloads, from 0. */
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        return "DownloadInfo{devId=" + devId + ", obj=" + obj + ", type=" + downloadType + ", state=" + downloadState
                + ", progress=" + downloadProgress + ", seq=" + seq + ", saveFileName=" + saveFileName + "}";
    }
}
