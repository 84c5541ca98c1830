// Stand-in for the xzh image picker's ImageCache: the items picked so far, at most maxCount of them.
package manager;

import java.util.ArrayList;
import java.util.List;

import model.MediaItem;

public class ImageCache {

    private static final ImageCache INSTANCE = new ImageCache();

    private final List<MediaItem> selectedItems = new ArrayList<>();
    private int maxCount = 1;

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * @return false when maxCount items are already picked; an item already picked is not added twice
     */
    public boolean addItem(MediaItem item) {
        if (isSelected(item)) {
            return true;
        }
        if (selectedItems.size() >= maxCount) {
            return false;
        }
        selectedItems.add(item);
        return true;
    }

    public void addItems(List<MediaItem> items) {
        for (MediaItem item : items) {
            addItem(item);
        }
    }

    public boolean isSelected(MediaItem item) {
        for (MediaItem selected : selectedItems) {
            if (selected.getPath().equals(item.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The live list: changes to it change the selection.
     */
    public List<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    public void clear() {
        selectedItems.clear();
    }
}
