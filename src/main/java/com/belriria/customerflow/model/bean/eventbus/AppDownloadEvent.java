/*
 * Bundles a tag string with an optional untyped payload and an int page number. Four constructors
 * cover the combinations, and setters can change any field afterwards.
 */
package com.belriria.customerflow.model.bean.eventbus;

public class AppDownloadEvent {


    private String tag;
    /**
     * Typed as Object, so a receiver must cast it to whatever the sender stored; it stays null
     * under the two constructors that omit it.
     */
    private Object data;
    /**
     * Reads 0 when a constructor without fromPage was used.
     */
    private int fromPage;

    public AppDownloadEvent(String tag,Object data){
        this.tag = tag;
        this.data = data;
    }

    public AppDownloadEvent(String tag) {
        this.tag = tag;
    }

    public AppDownloadEvent(String tag, int fromPage) {
        this.tag = tag;
        this.fromPage = fromPage;
    }

    public AppDownloadEvent(String tag, Object data, int fromPage) {
        this.tag = tag;
        this.data = data;
        this.fromPage = fromPage;
    }

    public Object getData() {
        return data;
    }

    public int getFromPage() {
        return fromPage;
    }

    public String getTag() {
        return tag;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
