// Stand-in for the xzh image picker's LoadVideosTask: LoadAllMediaTask for videos only.
package task;

import android.content.Context;

import listener.FolderLoadListener;

public class LoadVideosTask extends LoadAllMediaTask {

    public LoadVideosTask(Context context, FolderLoadListener listener) {
        super(context, listener, false, true, "all_video");
    }
}
