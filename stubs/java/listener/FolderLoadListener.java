// Stand-in for the xzh image picker's FolderLoadListener: receives the media folders a load task
// found. Called on the task's thread.
package listener;

import java.util.List;

import model.ImageFolder;

public interface FolderLoadListener {

    /**
     * @param folders all media first, then one folder per directory; empty when there is no media
     */
    void onFolderListLoaded(List<ImageFolder> folders);
}
