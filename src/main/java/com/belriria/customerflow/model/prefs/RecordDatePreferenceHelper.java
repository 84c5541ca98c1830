/*
 * Declares per-parent-id storage and lookup of a recorded time value.
 */
package com.belriria.customerflow.model.prefs;

public interface RecordDatePreferenceHelper {

    long getOwlRecordTime(String parentId);

    void setOwlRecordTime(String parentId, long time);
}
