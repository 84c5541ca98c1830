/*
 * Holds six strings for a login request: channel, device, source and three third-party values. All
 * stay null until their setters run, and none are checked or combined here.
 */
package com.belriria.customerflow.model.bean.req;

public class UserThirdLoginReqBean {
    private String channel;
    private String device;
    private String source;
    private String thirdAppSource;
    private String thirdCarrier;
    /**
     * Kept as a plain String like the other fields; getThirdOtpToken returns it exactly as stored.
     */
    private String thirdOtpToken;

    public String getChannel() {
        return channel;
    }

    public String getDevice() {
        return device;
    }

    public String getSource() {
        return source;
    }

    public String getThirdAppSource() {
        return thirdAppSource;
    }

    public String getThirdCarrier() {
        return thirdCarrier;
    }

    public String getThirdOtpToken() {
        return thirdOtpToken;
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

    public void setThirdAppSource(String thirdAppSource) {
        this.thirdAppSource = thirdAppSource;
    }

    public void setThirdCarrier(String thirdCarrier) {
        this.thirdCarrier = thirdCarrier;
    }

    public void setThirdOtpToken(String thirdOtpToken) {
        this.thirdOtpToken = thirdOtpToken;
    }
}
