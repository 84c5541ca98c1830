package com.belriria.customerflow.model.bean.eventbus;

/**
 * Posted when a membership becomes active. The success screen posts it without a tag.
 */
public class ActivateVIPEvent {

    private String tag;

    public ActivateVIPEvent() {
    }

    public String getTag() {
        return tag;
    }
}
