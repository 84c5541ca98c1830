/*
 * Wraps a list of DBCustomersStatistics entries behind a getter and setter.
 */
package com.belriria.customerflow.model.bean;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import java.util.List;

public class GetRecordDetailResponseBean {
    private List<DBCustomersStatistics> records;

    public List<DBCustomersStatistics> getRecords() {
        return records;
    }

    /**
     * The caller's list is stored by reference, so later changes to it show up here.
     */
    public void setRecords(List<DBCustomersStatistics> records) {
        this.records = records;
    }
}
