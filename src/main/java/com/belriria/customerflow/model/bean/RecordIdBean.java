/*
 * Identifies one record by its record and user identifiers, along with a modification time.
 */
package com.belriria.customerflow.model.bean;

public class RecordIdBean {
    /**
     * A primitive long, so an unset modifyTime reads as 0.
     */
    private long modifyTime;
    private String recordUuid;
    private String userUuid;

    public long getModifyTime() {
        return modifyTime;
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setRecordUuid(String recordUuid) {
        this.recordUuid = recordUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
