package com.belriria.customerflow.model.bean;

/**
 * The answer to an upload: where the stored file can be fetched.
 */
public class ImgFileResponseBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
