// Stand-in for the xzh image picker's PickerBuilder: sets the shared PickerSettings in a chain.
package builder;

import com.xzh.imagepicker.loader.ImageLoader;

import manager.PickerSettings;

public class PickerBuilder {

    private static final PickerBuilder INSTANCE = new PickerBuilder();

    public static PickerBuilder getInstance() {
        return INSTANCE;
    }

    public PickerBuilder setShowImage(boolean showImage) {
        PickerSettings.getInstance().setShowImage(showImage);
        return this;
    }

    public PickerBuilder setShowVideo(boolean showVideo) {
        PickerSettings.getInstance().setShowVideo(showVideo);
        return this;
    }

    public PickerBuilder setMaxCount(int maxCount) {
        PickerSettings.getInstance().setMaxCount(maxCount);
        return this;
    }

    public PickerBuilder setImageLoader(ImageLoader imageLoader) {
        PickerSettings.getInstance().setImageLoader(imageLoader);
        return this;
    }
}
