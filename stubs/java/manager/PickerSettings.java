// Stand-in for the xzh image picker's PickerSettings: what the picker shows and how many items may
// be picked, as set through PickerBuilder. Select mode 0 keeps one item; 1 restores preselected items.
package manager;

import com.xzh.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

import model.MediaItem;

public class PickerSettings {

    private static final PickerSettings INSTANCE = new PickerSettings();

    private boolean showImage = true;
    private boolean showVideo = true;
    private int maxCount = 1;
    private int selectMode;
    private ArrayList<MediaItem> preselectedItems;
    private ImageLoader imageLoader;

    public static PickerSettings getInstance() {
        return INSTANCE;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public ArrayList<MediaItem> getPreselectedItems() {
        return preselectedItems;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
