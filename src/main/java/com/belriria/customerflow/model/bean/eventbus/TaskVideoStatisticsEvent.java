package com.belriria.customerflow.model.bean.eventbus;

/**
 * Progress or completion (tag) of a video analysis; data is the record's DBCustomersStatistics.
 */
public class TaskVideoStatisticsEvent {

    private String tag;
    private Object data;

    public TaskVideoStatisticsEvent(String tag, Object data) {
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
