package com.belriria.customerflow.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.belriria.customerflow.App;

/**
 * The storage permissions for reading the user's media and saving pictures to the gallery.
 */
public class PermissionHelper {

    /**
     * From Android 13 the media read permissions; before it, external storage read and write.
     */
    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * True only when every permission of getStoragePermissions is granted.
     */
    public static boolean hasStoragePermission() {
        for (String permission : getStoragePermissions()) {
            if (ContextCompat.checkSelfPermission(App.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
