// Stand-in for the xzh image picker's LoadImagesTask: LoadAllMediaTask for images only.
package task;

import android.content.Context;

import listener.FolderLoadListener;

public class LoadImagesTask extends LoadAllMediaTask {

    public LoadImagesTask(Context context, FolderLoadListener listener) {
        super(context, listener, true, false, "all_photo");
    }
}
