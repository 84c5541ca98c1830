// Stand-in for the xzh image picker's LoadAllMediaTask: lists the phone's images and videos through
// MediaStore, newest first, as one folder of everything followed by one folder per directory, and
// hands them to the listener on the thread it runs on. The first folder is named by the app's
// string all_media (all_photo / all_video for the image and video tasks).
package task;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import listener.FolderLoadListener;
import model.ImageFolder;
import model.MediaItem;

public class LoadAllMediaTask implements Runnable {

    private final Context context;
    private final FolderLoadListener listener;
    private final boolean images;
    private final boolean videos;
    private final String allFolderName;

    public LoadAllMediaTask(Context context, FolderLoadListener listener) {
        this(context, listener, true, true, "all_media");
    }

    LoadAllMediaTask(Context context, FolderLoadListener listener, boolean images, boolean videos, String allFolderName) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.images = images;
        this.videos = videos;
        this.allFolderName = allFolderName;
    }

    @Override
    public void run() {
        List<String> types = new ArrayList<>();
        if (images) {
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (videos) {
            types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < types.size(); i++) {
            selection.append(i == 0 ? "" : " OR ").append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
        }
        String[] projection = {
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };

        ImageFolder all = new ImageFolder(context.getString(
                context.getResources().getIdentifier(allFolderName, "string", context.getPackageName())));
        Map<String, ImageFolder> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection.toString(), types.toArray(new String[0]), MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    long dateTaken = cursor.getLong(1);
                    long displayTime = dateTaken > 0 ? dateTaken : cursor.getLong(2) * 1000;
                    MediaItem item = new MediaItem(path, dateTaken, displayTime);
                    all.getMediaItems().add(item);
                    File parent = new File(path).getParentFile();
                    String folderName = parent == null ? "" : parent.getName();
                    ImageFolder folder = folders.get(folderName);
                    if (folder == null) {
                        folder = new ImageFolder(folderName);
                        folders.put(folderName, folder);
                    }
                    folder.getMediaItems().add(item);
                }
            } finally {
                cursor.close();
            }
        }

        List<ImageFolder> result = new ArrayList<>();
        if (!all.getMediaItems().isEmpty()) {
            result.add(all);
            result.addAll(folders.values());
        }
        listener.onFolderListLoaded(result);
    }
}
