/*
 * Serves as a city list item for the indexablerv IndexableEntity interface: the library reads name
 * as the text to index and writes back the pinyin it builds, while id is only stored.
 */
package com.belriria.customerflow.model.bean.address;

import me.yokeyword.indexablerv.IndexableEntity;

public class CityEntity implements IndexableEntity {
    private String name;
    private String pinyin;
    private long id;

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    public CityEntity() {

    }


    public CityEntity(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Writes the same name field as setName, so a call here renames the city.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
