/*
 * Carries a single record count.
 */
package com.belriria.customerflow.model.bean;

public class StatisticsErrorResponseBean {
    /**
     * Defaults to 0 when never set, so an unset count and a zero count look the same.
     */
    private int recordAmount;

    public int getRecordAmount() {
        return recordAmount;
    }

    public void setRecordAmount(int recordAmount) {
        this.recordAmount = recordAmount;
    }
}
