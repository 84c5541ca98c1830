package com.belriria.customerflow.host;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The phone's screen: a window gives each TextureView its SurfaceTexture when it first draws the
 * view, shown and laid out, and tells the view's listener; Robolectric draws no TextureView, so
 * the host does it here.
 */
public final class PhoneScreen {
    private PhoneScreen() {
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
