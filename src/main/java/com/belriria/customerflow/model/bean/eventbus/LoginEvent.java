package com.belriria.customerflow.model.bean.eventbus;

/**
 * Posted after a login; tag is the login source the login screen was opened with.
 */
public class LoginEvent {

    private String tag;

    public LoginEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
