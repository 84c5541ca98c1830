/*
 * Pairs a list of RecordIdBean entries with a user id string; both stay null until their setters
 * run.
 */
package com.belriria.customerflow.model.bean.req;

import com.belriria.customerflow.model.bean.RecordIdBean;

import java.util.List;

public class FetchRecordReqBean {
    private List<RecordIdBean> records;
    private String userUuid;

    public List<RecordIdBean> getRecords() {
        return records;
    }

    public String getUserUuid() {
        return userUuid;
    }

    /**
     * Stores the list reference itself rather than a copy.
     */
    public void setRecords(List<RecordIdBean> records) {
        this.records = records;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
