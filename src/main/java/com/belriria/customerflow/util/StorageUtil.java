package com.belriria.customerflow.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on the shared storage volume that holds the app's external files.
 */
public class StorageUtil {

    /**
     * Bytes per second of recorded video, from the 1 Mbit/s bit rate the camera screen records at.
     */
    private static final long VIDEO_BYTES_PER_SECOND = 1024 * 1024 / 8;

    private static long getAvailableBytes() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBytes();
    }

    /**
     * Free space in whole MB.
     */
    public static long getAvailableMemory() {
        return getAvailableBytes() / (1024 * 1024);
    }

    public static double getAvailableSizeMB() {
        return getAvailableBytes() / (1024.0 * 1024.0);
    }

    public static double getAvailableGb() {
        return getAvailableBytes() / (1024.0 * 1024.0 * 1024.0);
    }

    /**
     * Seconds of video the free space holds at the recording bit rate.
     */
    public static int getRecommendedCacheSize() {
        return (int) (getAvailableBytes() / VIDEO_BYTES_PER_SECOND);
    }
}
