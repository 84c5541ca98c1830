/*
 * Holds one detail row that belongs to a statistics record: an amount with its category, position,
 * line property, memo, time stamp and sync state, tied to its parent through recordUuid. The full
 * constructor fills every value except totalAmount, which only its setter sets, and the
 * no-argument constructor leaves all fields at their defaults.
 */
package com.belriria.customerflow.model.bean.db;

public class DBCustomerDetail{
    /**
     * id is a Long rather than a long, so it can be null, while the int fields cannot be null and
     * default to 0.
     */
    private Long id;
    private int amount;

    private String category;
    private String detailUuid;
    private String happenStamp;
    private String memo;
    private String position;
    private String recordUuid;
    private String lineProperty;
    /**
     * The full constructor does not take this, so a row built that way keeps totalAmount at 0
     * until setTotalAmount runs.
     */
    private int totalAmount;
    private int syncState;

    /**
     * Arguments are positional and several String ones sit side by side, so swapping, say, memo
     * and position still compiles and silently stores each in the wrong field.
     */
    public DBCustomerDetail(Long id, int amount, String category, String detailUuid, String happenStamp, String memo, String position, String recordUuid, String lineProperty, int syncState) {
        this.id = id;
        this.amount = amount;
        this.category = category;
        this.detailUuid = detailUuid;
        this.happenStamp = happenStamp;
        this.memo = memo;
        this.position = position;
        this.recordUuid = recordUuid;
        this.lineProperty = lineProperty;
        this.syncState = syncState;
    }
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

    public Long getId() {
        return id;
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

    public int getSyncState() {
        return syncState;
    }

    public int getTotalAmount() {
        return totalAmount;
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

    public void setId(Long id) {
        this.id = id;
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

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public DBCustomerDetail() {
    }

}
