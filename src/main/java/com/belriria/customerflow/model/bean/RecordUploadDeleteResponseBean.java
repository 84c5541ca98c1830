/*
 * Reports the outcome of a batch of records: a count plus lists of failed and removed record
 * identifiers.
 */
package com.belriria.customerflow.model.bean;

import java.util.List;

public class RecordUploadDeleteResponseBean {
    /**
     * The count is set on its own and is not computed from either list. With 5 as the amount and
     * two failed entries, the bean simply holds 5 and a list of size 2.
     */
    private int recordAmount;
    private List<String> recordFailed;
    private List<String> recordRemoved;

    public int getRecordAmount() {
        return recordAmount;
    }

    public List<String> getRecordFailed() {
        return recordFailed;
    }

    public List<String> getRecordRemoved() {
        return recordRemoved;
    }

    public void setRecordAmount(int recordAmount) {
        this.recordAmount = recordAmount;
    }

    /**
     * Both lists are stored by reference, not copied.
     */
    public void setRecordFailed(List<String> recordFailed) {
        this.recordFailed = recordFailed;
    }

    public void setRecordRemoved(List<String> recordRemoved) {
        this.recordRemoved = recordRemoved;
    }
}
