package com.belriria.customerflow.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xzh.imagepicker.loader.ImageLoader;

/**
 * The media picker's thumbnail loader: Glide fills each grid cell from the item's local path,
 * which for a video gives one of its frames.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).centerCrop().into(imageView);
    }
}
