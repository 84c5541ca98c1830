package com.belriria.customerflow.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import listener.ImageLoadListener;

/**
 * Loads images into ImageViews through Glide. A source may be a URL or a local path; a radius is
 * in dp and gives centre-cropped rounded corners.
 */
public class ImageLoader {

    /**
     * Frame time for video thumbnails, 0.5 s in microseconds, as VideoFrameUtils takes it.
     */
    private static final long VIDEO_FRAME_MICROS = 500_000L;

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, radius)))
                .into(imageView);
    }

    /**
     * Shows the placeholder resource (a drawable or a colour) until the image arrives.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }

    /**
     * The listener hears whether the image loaded or failed; Glide still sets the view as usual.
     */
    public static void loadImage(Context context, String url, ImageView imageView, ImageLoadListener loadListener) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadListener.onLoadingError();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadListener.onLoadingComplete();
                return false;
            }
        }).into(imageView);
    }

    public static void loadResImage(Context context, int resId, int radius, ImageView imageView) {
        Glide.with(context).load(resId)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, radius)))
                .into(imageView);
    }

    /**
     * Shows a frame of a local video.
     */
    public static void loadVideoFrame(Context context, String videoPath, ImageView imageView) {
        Glide.with(context).load(videoPath).frame(VIDEO_FRAME_MICROS).into(imageView);
    }

    public static void loadVideoFrame(Context context, String videoPath, int radius, ImageView imageView) {
        Glide.with(context).load(videoPath).frame(VIDEO_FRAME_MICROS)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, radius)))
                .into(imageView);
    }
}
