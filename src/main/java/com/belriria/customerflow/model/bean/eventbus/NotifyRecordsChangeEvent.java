package com.belriria.customerflow.model.bean.eventbus;

/**
 * Tells the records lists to redraw after a record's remarks changed; data is the new remarks.
 */
public class NotifyRecordsChangeEvent {

    private String data;

    public NotifyRecordsChangeEvent(String data) {
        this.data = data;
    }
}
