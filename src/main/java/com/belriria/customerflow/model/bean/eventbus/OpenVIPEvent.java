package com.belriria.customerflow.model.bean.eventbus;

/**
 * Posted when an order is found paid.
 */
public class OpenVIPEvent {

    private String tag;

    public OpenVIPEvent(String tag) {
        this.tag = tag;
    }
}
