package com.belriria.customerflow.model.bean;

/**
 * One line of text that the marquee scrolls through.
 */
public class Announce {
    private final String title;

    public Announce(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
