/*
 * Holds a status result as an int code, a Date and a description text, read and written through
 * plain accessors.
 */
package com.belriria.customerflow.model.bean.base;

import java.util.Date;

public class StatusInfo {
    private int code;
    private Date dateTime;
    private String desc;

    public int getCode() {
        return code;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Keeps the caller's Date object itself, so later changes to that object show here too.
     */
    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
