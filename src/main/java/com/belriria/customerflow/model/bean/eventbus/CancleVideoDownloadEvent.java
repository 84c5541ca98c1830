package com.belriria.customerflow.model.bean.eventbus;

/**
 * Asks the download service to stop the task held in data (a StatisticsBean).
 */
public class CancleVideoDownloadEvent {

    private Object data;

    public CancleVideoDownloadEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
