/*
 * Serializable holder for one detail line. It is identified by detailUuid and points to its parent
 * record through recordUuid. Every getter and setter passes its value through unchanged.
 */
package com.belriria.customerflow.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field makes earlier serialized copies unreadable.
 */
public class CustomerDetailBean implements Serializable {

    /**
     * A primitive int, so an unset amount reads as 0 rather than null and cannot be told apart
     * from a real zero.
     */
    private int amount;
    private String category;
    private String detailUuid;
    /**
     * The time of the line is kept as a string, and nothing in this class parses or validates it.
     */
    private String happenStamp;
    private String lineProperty;
    private String memo;
    private String position;
    private String recordUuid;

    public int getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getDetailUuid() {
        return detailUuid;
    }

    public String getHappenStamp() {
        return happenStamp;
    }

    public String getLineProperty() {
        return lineProperty;
    }

    public String getMemo() {
        return memo;
    }

    public String getPosition() {
        return position;
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDetailUuid(String detailUuid) {
        this.detailUuid = detailUuid;
    }

    public void setHappenStamp(String happenStamp) {
        this.happenStamp = happenStamp;
    }

    public void setLineProperty(String lineProperty) {
        this.lineProperty = lineProperty;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRecordUuid(String recordUuid) {
        this.recordUuid = recordUuid;
    }
}
