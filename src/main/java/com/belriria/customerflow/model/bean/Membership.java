/*
 * Describes a membership plan: its identity, name, note and level, an expiry string and a nested
 * permits object, all set and read directly.
 */
package com.belriria.customerflow.model.bean;

public class Membership {
    /**
     * The expiry is kept as a string. Nothing here parses it or compares it to the current time.
     */
    private String expireTime;
    /**
     * Null until setPermits is called, so code that reads a permit through getPermits() must
     * handle a null result.
     */
    private MembershipPermits permits;
    /**
     * The level is a string, not a number, and no ordering between levels is defined here.
     */
    private String planLevel;
    private String planName;
    private String planNote;
    private String planUuid;

    public String getExpireTime() {
        return expireTime;
    }

    public MembershipPermits getPermits() {
        return permits;
    }

    public String getPlanLevel() {
        return planLevel;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanNote() {
        return planNote;
    }

    public String getPlanUuid() {
        return planUuid;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setPermits(MembershipPermits permits) {
        this.permits = permits;
    }

    public void setPlanLevel(String planLevel) {
        this.planLevel = planLevel;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanNote(String planNote) {
        this.planNote = planNote;
    }

    public void setPlanUuid(String planUuid) {
        this.planUuid = planUuid;
    }
}
