/*
 * Carries a memo, a modification time, a record id and a user id for one record change; values are
 * only stored and returned.
 */
package com.belriria.customerflow.model.bean.req;

public class ModifyRecordReqBean {
    private String memo;
    /**
     * A primitive long, so it reads 0 until setModifyTime is called.
     */
    private long modifyTime;
    private String recordUuid;
    private String userUuid;

    public String getMemo() {
        return memo;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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
