// Stand-in for indexablerv's EntityWrapper: one row of an IndexableLayout, either an index title
// or an item with its index letter and its position in the list given to the adapter.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {

    static final int TYPE_TITLE = 0;
    static final int TYPE_CONTENT = 1;

    private final int itemType;
    private final String index;
    private final String pinyin;
    private final T data;
    private final int originalPosition;

    EntityWrapper(int itemType, String index, String pinyin, T data, int originalPosition) {
        this.itemType = itemType;
        this.index = index;
        this.pinyin = pinyin;
        this.data = data;
        this.originalPosition = originalPosition;
    }

    public int getItemType() {
        return itemType;
    }

    public String getIndex() {
        return index;
    }

    public String getPinyin() {
        return pinyin;
    }

    public T getData() {
        return data;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }
}
