/*
 * Serializable description of an available update: version code and name, download url, md5
 * string, release notes, a policy code and the page it came from. Each value is stored as given.
 */
package com.belriria.customerflow.model.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    /**
     * The source page is a plain int that defaults to 0, with no allowed values enforced.
     */
    private int fromPage;
    /**
     * Only the md5 string is stored here, and no hash is computed or compared in this class.
     */
    private String md5;
    /**
     * The policy is an int defaulting to 0, so an unset policy reads the same as policy 0.
     */
    private int policy;
    private String releaseNotes; //Version update's description
    private String url;
    /**
     * The version code and versionName are set separately, and nothing keeps them in step.
     */
    private int versionCode; //version number
    private String versionName;

    public int getFromPage() {
        return fromPage;
    }

    public String getMd5() {
        return md5;
    }

    public int getPolicy() {
        return policy;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
