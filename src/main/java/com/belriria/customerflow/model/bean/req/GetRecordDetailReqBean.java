/*
 * Pairs a list of record id strings with a user id string; both are null until set.
 */
package com.belriria.customerflow.model.bean.req;

import java.util.List;

public class GetRecordDetailReqBean {
    private List<String> records;
    private String userUuid;

    public List<String> getRecords() {
        return records;
    }

    public String getUserUuid() {
        return userUuid;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setRecords(List<String> records) {
        this.records = records;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
