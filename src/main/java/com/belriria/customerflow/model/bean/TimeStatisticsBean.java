/*
 * Serializable holder for one time option: an int time, a duration string and four flags. Each
 * flag is read and written directly, with no flag affecting another.
 */
package com.belriria.customerflow.model.bean;

import java.io.Serializable;

public class TimeStatisticsBean implements Serializable {
    /**
     * The int time and the duration string are set independently, and neither is derived from the
     * other.
     */
    private int time;
    private String duration;
    private boolean timing;
    /**
     * The field and its getter share the name isClicked, which Java allows because fields and
     * methods live in separate namespaces.
     */
    private boolean isClicked;
    /**
     * This field is public, so code can set it directly as well as through setSelected; both
     * routes write the same field.
     */
    public boolean isSelected;
    private boolean isAuto;

    public String getDuration() {
        return duration;
    }

    public int getTime() {
        return time;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTiming() {
        return timing;
    }

    public boolean isAuto() {
        return isAuto;
    }

    /**
     * The parameter is named differently from the field, so the assignment reaches the field
     * without this.
     */
    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTiming(boolean timing) {
        this.timing = timing;
    }
}
