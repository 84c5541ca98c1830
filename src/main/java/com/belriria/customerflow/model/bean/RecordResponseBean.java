/*
 * Wraps a single DBCustomersStatistics record.
 */
package com.belriria.customerflow.model.bean;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

public class RecordResponseBean {
    private DBCustomersStatistics record;

    public DBCustomersStatistics getRecord() {
        return record;
    }

    /**
     * The record is stored as given, and getRecord returns that same object.
     */
    public void setRecord(DBCustomersStatistics record) {
        this.record = record;
    }
}
