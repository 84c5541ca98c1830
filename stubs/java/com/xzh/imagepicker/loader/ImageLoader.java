// Stand-in for the xzh image picker's image loader hook: the app supplies it through
// PickerBuilder.setImageLoader, and the picker's grids load their thumbnails through it.
package com.xzh.imagepicker.loader;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String path);
}
