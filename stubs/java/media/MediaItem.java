// Stand-in for the xzh image picker's media.MediaItem: a picked image or video file. The picker
// creates them as model.MediaItem.
package media;

import java.io.Serializable;

public class MediaItem implements Serializable {

    private final String path;
    private final long dateToken;
    private final long displayTime;
    protected CropArea cropArea;

    /**
     * @param dateToken   when it was taken (ms), 0 when unknown
     * @param displayTime the time to show for it (ms): when taken, or else when last modified
     */
    public MediaItem(String path, long dateToken, long displayTime) {
        this.path = path;
        this.dateToken = dateToken;
        this.displayTime = displayTime;
    }

    public String getPath() {
        return path;
    }

    public long getDateToken() {
        return dateToken;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public CropArea getCropArea() {
        return cropArea;
    }
}
