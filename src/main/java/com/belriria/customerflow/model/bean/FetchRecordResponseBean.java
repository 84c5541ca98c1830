/*
 * Carries two lists of record identifiers, one to pull and one to remove.
 */
package com.belriria.customerflow.model.bean;

import java.util.List;

public class FetchRecordResponseBean {
    private List<String> recordsToPull;
    private List<String> recordsToRemove;

    public List<String> getRecordsToPull() {
        return recordsToPull;
    }

    public List<String> getRecordsToRemove() {
        return recordsToRemove;
    }

    /**
     * The list reference is stored as is, not copied. The getters hand back that same list, so a
     * caller's changes alter this bean's state, and each list stays null until set.
     */
    public void setRecordsToPull(List<String> recordsToPull) {
        this.recordsToPull = recordsToPull;
    }

    public void setRecordsToRemove(List<String> recordsToRemove) {
        this.recordsToRemove = recordsToRemove;
    }
}
