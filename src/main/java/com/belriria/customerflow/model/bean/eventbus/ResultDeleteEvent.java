package com.belriria.customerflow.model.bean.eventbus;

/**
 * Asks the records lists to delete the record held in data (a DBCustomersStatistics). fromPage
 * names the screen the detail page was opened from.
 */
public class ResultDeleteEvent {

    private String fromPage;
    private Object data;

    public ResultDeleteEvent(String fromPage, Object data) {
        this.fromPage = fromPage;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
