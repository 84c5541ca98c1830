// Stand-in for the xzh image picker's ImageFolder: a named group of media items.
package model;

import java.util.ArrayList;
import java.util.List;

public class ImageFolder {

    private final String name;
    private final List<MediaItem> mediaItems = new ArrayList<>();

    public ImageFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }
}
