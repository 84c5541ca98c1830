package com.belriria.customerflow.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UrlUtil {

    /**
     * The last path segment of a URL, without query or fragment: ".../v/intro.mp4?t=1" gives
     * "intro.mp4", so one URL always maps to one file name.
     */
    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Writes the bitmap as a PNG into the shared Pictures directory and returns the file; null
     * when writing fails. With scan set, the media scanner is told so the gallery lists it.
     */
    public static File saveImageToGallery(Context context, Bitmap bitmap, boolean scan) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        if (scan) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        }
        return file;
    }
}
