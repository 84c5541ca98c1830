/*
 * Wraps one DBCustomersStatistics reference with a user id string; both are stored and returned as
 * given.
 */
package com.belriria.customerflow.model.bean.req;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

public class UploadRecordReqBean {
    private DBCustomersStatistics record;
    private String userUuid;

    public DBCustomersStatistics getRecord() {
        return record;
    }

    public String getUserUuid() {
        return userUuid;
    }

    /**
     * Keeps the reference, so edits made to that record object after this call are seen here.
     */
    public void setRecord(DBCustomersStatistics record) {
        this.record = record;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
