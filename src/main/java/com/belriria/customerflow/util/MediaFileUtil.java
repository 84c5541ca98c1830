package com.belriria.customerflow.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the app keeps its files: directories under the app's external files directory, created on
 * first use, and checks and deletes on those files.
 */
public class MediaFileUtil {

    /**
     * Photos: start and end photos of a run, and downloaded APKs.
     */
    public static File getPicDir(Context context) {
        return context.getExternalFilesDir("pic");
    }

    /**
     * Logs and the cached startup video.
     */
    public static File getLogDir(Context context) {
        return context.getExternalFilesDir("log");
    }

    /**
     * The Wi-Fi camera library's local database files.
     */
    public static File getDbDir(Context context) {
        return context.getExternalFilesDir("db");
    }

    /**
     * Raw downloads from the Wi-Fi camera, one sub-directory per record uuid.
     */
    public static File getDownloadDir(Context context) {
        return context.getExternalFilesDir("download");
    }

    /**
     * Photo file name + ".jpg" in the picture directory; the file itself is not created.
     */
    public static File getImageFile(Context context, String name) {
        return new File(getPicDir(context), name + ".jpg");
    }

    /**
     * Path of the video name + ".mp4" in the video directory, for recordings and merged downloads.
     */
    public static String getVideoPath(Context context, String name) {
        return new File(context.getExternalFilesDir("video"), name + ".mp4").getAbsolutePath();
    }

    /**
     * Path of a downloaded part, id + ".mp4" under the download directory. The id may hold a
     * sub-directory ("uuid/start_end"), which is created here.
     */
    public static String getSaveFileName(Context context, String id) {
        File file = new File(getDownloadDir(context), id + ".mp4");
        file.getParentFile().mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * True for an existing regular file with content.
     */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * isValidFile for a path; an empty path is not valid.
     */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && isValidFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Deletes the directory with everything below it.
     */
    public static void deleteDir(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
