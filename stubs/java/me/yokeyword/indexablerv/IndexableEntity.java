// Stand-in for indexablerv's IndexableEntity: an item listed by IndexableLayout under the index
// letter of one of its text fields.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /**
     * @return the text the item is indexed and sorted by
     */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Receives the pinyin of the index text, lower case without spaces.
     */
    void setFieldPinyinIndexBy(String pinyin);
}
