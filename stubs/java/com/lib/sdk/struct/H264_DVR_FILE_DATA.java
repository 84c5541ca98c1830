// Stand-in for the Wi-Fi camera maker's SDK: H264_DVR_FILE_DATA, one recording file on a device's card.
package com.lib.sdk.struct;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times are the device's clock in ms. Serializable, so that a list of files can travel in the
 * app's Serializable beans.
 */
public class H264_DVR_FILE_DATA implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Size of the file in KB. */
    public int st_1_size;
    private final long startTime;
    private final long endTime;
    /** Set by the app: the uuid of the record the file is downloaded for. */
    private String recordUuid;

    public H264_DVR_FILE_DATA(long startTime, long endTime, int sizeKb) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.st_1_size = sizeKb;
    }

    public long getLongStartTime() {
        return startTime;
    }

    public long getLongEndTime() {
        return endTime;
    }

    /** The start as "yyyy-MM-dd HH:mm:ss". */
    public String getStartTimeOfYear() {
        return format(startTime);
    }

    /** The end as "yyyy-MM-dd HH:mm:ss". */
    public String getEndTimeOfYear() {
        return format(endTime);
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public void setRecordUuid(String recordUuid) {
        this.recordUuid = recordUuid;
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    @Override
    public String toString() {
        return "H264_DVR_FILE_DATA{" + getStartTimeOfYear() + " - " + getEndTimeOfYear()
                + ", " + st_1_size + " KB, recordUuid=" + recordUuid + "}";
    }
}
