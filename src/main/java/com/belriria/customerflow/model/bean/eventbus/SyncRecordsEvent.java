package com.belriria.customerflow.model.bean.eventbus;

/**
 * Posted by the record sync. On success data is a Boolean telling whether local records changed;
 * the other tags carry no data.
 */
public class SyncRecordsEvent {

    private String tag;
    private Object data;

    public SyncRecordsEvent(String tag) {
        this.tag = tag;
    }

    public SyncRecordsEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }
}
