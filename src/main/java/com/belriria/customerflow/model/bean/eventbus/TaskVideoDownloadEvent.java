package com.belriria.customerflow.model.bean.eventbus;

/**
 * Start, progress, completion or failure (tag) of a camera video download; data is the task's
 * StatisticsBean.
 */
public class TaskVideoDownloadEvent {

    private String tag;
    private Object data;

    public TaskVideoDownloadEvent(String tag, Object data) {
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
