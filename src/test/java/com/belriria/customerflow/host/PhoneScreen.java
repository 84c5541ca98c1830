package com.belriria.customerflow.host;

import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The phone's screen: a window gives each TextureView its SurfaceTexture when it first draws the
 * view, shown and laid out, and tells the view's listener; Robolectric draws no TextureView, so
 * the host does it here.
 */
public final class PhoneScreen {
    private PhoneScreen() {
    }

    /**
     * Decodes once on this (the main) thread before any other does. Robolectric's native
     * graphics look their JNI classes up on first use under a pthread_once, with the JNIEnv of
     * the last thread that asked kept in a static: two threads decoding first at once (Glide's,
     * for the gallery's thumbnails) run on each other's JNIEnv, which hangs the JVM.
     */
    public static void prepareGraphics() throws IOException {
        File empty = File.createTempFile("host", ".img");
        try (FileInputStream in = new FileInputStream(empty)) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        } finally {
            empty.delete();
        }
    }

    /** Gives each shown, laid-out TextureView under view that has none its texture; true if any got one. */
    public static boolean showTextures(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextureView) {
            TextureView textureView = (TextureView) view;
            if (textureView.isAvailable()) {
                return false;
            }
            SurfaceTexture texture = new SurfaceTexture(false);
            texture.setDefaultBufferSize(view.getWidth(), view.getHeight());
            textureView.setSurfaceTexture(texture);
            if (textureView.getSurfaceTextureListener() != null) {
                textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
            }
            return true;
        }
        boolean given = false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                given |= showTextures(((ViewGroup) view).getChildAt(i));
            }
        }
        return given;
    }
}
