package com.belriria.customerflow.model.bean.req;

/**
 * Login with a phone number (name) and the SMS code sent to it (password).
 */
public class UserLoginReqBean {
    private String name;
    private String password;
    private String channel;
    private String device;
    private String source;

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
