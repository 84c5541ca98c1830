/*
 * Switchable logging to Logcat and optionally to a text file, gated by two static flags. Each log
 * level writes only when enabled is true, falls back to the tag "LogUtils" for a null tag, and
 * when file logging is also on appends the message with a timestamp through writeLogWithTime and
 * appendToFile.
 */
package com.belriria.customerflow.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {

    private static boolean enabled;
    /**
     * File output happens only when both this and enabled are true.
     */
    private static boolean fileLogEnabled;

    public static void logDebug(String tag, String msg) {
        if (isEnabled()) {
            if (null == tag) {
                Log.d("LogUtils", msg);
            } else {
                Log.d(tag, msg);
            }
            if (isFileLogEnabled()) {
                writeLogWithTime(msg);
            }
        }
    }

    public static void logError(String tag, String msg) {
        if (isEnabled()) {
            if (null == tag) {
                Log.e("LogUtils", msg);
            } else {
                Log.e(tag, msg);
            }
            if (isFileLogEnabled()) {
                writeLogWithTime(msg);
            }
        }
    }

    public static String formatTime(Long orderTime) {
        // A new formatter per call, in the device's default time zone; the Long is unboxed, so
        // null throws.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(orderTime));
    }


    public static void logInfo(String tag, String msg) {
        if (isEnabled()) {
            if (null == tag) {
                Log.i("LogUtils", msg);
            } else {
                Log.i(tag, msg);
            }
            if (isFileLogEnabled()) {
                writeLogWithTime(msg);
            }
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void writeLogWithTime(String content) {
        // Checked again here so direct calls are gated by enabled too.
        if (isEnabled()) {
            String time = formatTime(System.currentTimeMillis());
            content = time + "---->" + content;
            appendToFile(content);
        }
    }

    public static void appendToFile(String content) {
        // The file sits at the root of external storage and is opened in append mode, one line per
        // call.
        String dirName = Environment.getExternalStorageDirectory().getPath();
        String logName = "admachine_log.txt";
        File file = new File(dirName + "/" + logName);
        FileWriter fw = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fw = new FileWriter(file, true);
            fw.write(content + "\n");

        } catch (IOException e) {
        } finally {
            // I/O failures are dropped silently; the finally still flushes and closes whatever
            // writer was opened.
            try {
                if (fw != null) {
                    fw.flush();
                    fw.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
