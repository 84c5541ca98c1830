// Stand-in for the xzh image picker's model.MediaItem: the media.MediaItem the picker lists, which
// takes the crop area found for it.
package model;

public class MediaItem extends media.MediaItem {

    public MediaItem(String path, long dateToken, long displayTime) {
        super(path, dateToken, displayTime);
    }

    public void setCropArea(CropArea cropArea) {
        this.cropArea = cropArea;
    }
}
