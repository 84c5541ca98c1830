package com.belriria.customerflow.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

public class ImageBitmapUtils {

    /**
     * Draws the view as it is laid out into a new bitmap of its size, so what is saved is what the
     * user sees. The view must have been laid out.
     */
    public static Bitmap getBitmap(ImageView imageView) {
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
