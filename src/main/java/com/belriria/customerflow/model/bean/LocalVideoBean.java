/*
 * Wraps one MediaItem so it can travel as a Serializable bean.
 */
package com.belriria.customerflow.model.bean;

import java.io.Serializable;

import media.MediaItem;

public class LocalVideoBean implements Serializable {

    private MediaItem mediaFile;

    public MediaItem getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(MediaItem mediaFile) {
        this.mediaFile = mediaFile;
    }
}
