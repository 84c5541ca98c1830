/*
 * Groups four strings: a captcha code, its nonce, a mobile value and a request source. Each stays
 * null until its setter runs. Nothing here requires the code and nonce to be set together or
 * checks the format of mobile.
 */
package com.belriria.customerflow.model.bean.req;

public class MsgCodeReqBean {
    private String captchaCode;
    private String captchaNonce;
    private String mobile;
    private String requestSource;

    public String getCaptchaCode() {
        return captchaCode;
    }

    public String getCaptchaNonce() {
        return captchaNonce;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaNonce(String captchaNonce) {
        this.captchaNonce = captchaNonce;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }
}
