/*
 * Holds four permit values for a membership, each as a string under an upper-case name that its
 * getter and setter repeat exactly.
 */
package com.belriria.customerflow.model.bean;

public class MembershipPermits {
    /**
     * All four values are strings, even those whose names suggest a duration or an on/off switch.
     * A value such as "true" or "60" stays text, and callers must parse it themselves.
     */
    private String GRANT_DURATION_PER_SHOT;
    private String GRANT_EAGLE_CAMERA;
    private String GRANT_EAGLE_STAT_ENABLED;
    /**
     * Each permit defaults to null when it has not been set, which callers must handle separately
     * from an empty string.
     */
    private String GRANT_PUSH_STAT_ENABLED;

    public String getGRANT_DURATION_PER_SHOT() {
        return GRANT_DURATION_PER_SHOT;
    }

    public String getGRANT_EAGLE_CAMERA() {
        return GRANT_EAGLE_CAMERA;
    }

    public String getGRANT_EAGLE_STAT_ENABLED() {
        return GRANT_EAGLE_STAT_ENABLED;
    }

    public String getGRANT_PUSH_STAT_ENABLED() {
        return GRANT_PUSH_STAT_ENABLED;
    }

    public void setGRANT_DURATION_PER_SHOT(String GRANT_DURATION_PER_SHOT) {
        this.GRANT_DURATION_PER_SHOT = GRANT_DURATION_PER_SHOT;
    }

    public void setGRANT_EAGLE_CAMERA(String GRANT_EAGLE_CAMERA) {
        this.GRANT_EAGLE_CAMERA = GRANT_EAGLE_CAMERA;
    }

    public void setGRANT_EAGLE_STAT_ENABLED(String GRANT_EAGLE_STAT_ENABLED) {
        this.GRANT_EAGLE_STAT_ENABLED = GRANT_EAGLE_STAT_ENABLED;
    }

    public void setGRANT_PUSH_STAT_ENABLED(String GRANT_PUSH_STAT_ENABLED) {
        this.GRANT_PUSH_STAT_ENABLED = GRANT_PUSH_STAT_ENABLED;
    }
}
