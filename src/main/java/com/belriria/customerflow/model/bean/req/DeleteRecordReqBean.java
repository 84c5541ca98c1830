/*
 * Holds a list of record id strings, a user id string and a flag, all filled through setters with
 * no checks.
 */
package com.belriria.customerflow.model.bean.req;

import java.util.List;

public class DeleteRecordReqBean {
    private List<String> records;
    private String userUuid;
    /**
     * False until setNeedFeedbackDetail is called.
     */
    private boolean needFeedbackDetail;

    public List<String> getRecords() {
        return records;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public boolean isNeedFeedbackDetail() {
        return needFeedbackDetail;
    }

    public void setNeedFeedbackDetail(boolean needFeedbackDetail) {
        this.needFeedbackDetail = needFeedbackDetail;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setRecords(List<String> records) {
        this.records = records;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
