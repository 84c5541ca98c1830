/*
 * Describes one file attached to feedback: its local path, remote url, a type code and an upload
 * status code, all stored as given.
 */
package com.belriria.customerflow.model.bean;

public class FeedBackFileModel {
    private String filePath;
    /**
     * Both codes are plain ints that default to 0. No range is enforced, so their meaning lies
     * entirely with callers.
     */
    private int type;
    private int upStatus;
    /**
     * The url is set separately from filePath, and nothing links or checks the two.
     */
    private String url;

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public int getUpStatus() {
        return upStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
