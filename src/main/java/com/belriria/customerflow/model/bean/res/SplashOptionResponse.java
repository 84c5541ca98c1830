/*
 * Serializable bean describing a startup video: its remote URL, three checksum strings for the
 * file (MD5, a hash and a CRC-64/ECMA value) and a local path on the phone. It holds only getters
 * and setters, so every value is kept exactly as it was set.
 */
package com.belriria.customerflow.model.bean.res;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole bean, local path included, pass through Java
 * serialization as a single object.
 */
public class SplashOptionResponse implements Serializable {

    //文件地址url
    private String startupVideoUrl;
    //md5
    private String startupVideoMd5;
    //hash
    private String startupVideoUrlHash;
    //crc64ecma 校验值
    private String startupVideoCrc64ecma;
    //文件下载到手机的路径
    private String localVideoPath;

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public String getStartupVideoCrc64ecma() {
        return startupVideoCrc64ecma;
    }

    public String getStartupVideoMd5() {
        return startupVideoMd5;
    }

    public String getStartupVideoUrl() {
        return startupVideoUrl;
    }

    public String getStartupVideoUrlHash() {
        return startupVideoUrlHash;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    /**
     * Checksums are kept as raw strings with no format or case normalization, so any comparison
     * with a computed value must match this text exactly.
     */
    public void setStartupVideoCrc64ecma(String startupVideoCrc64ecma) {
        this.startupVideoCrc64ecma = startupVideoCrc64ecma;
    }

    public void setStartupVideoMd5(String startupVideoMd5) {
        this.startupVideoMd5 = startupVideoMd5;
    }

    public void setStartupVideoUrl(String startupVideoUrl) {
        this.startupVideoUrl = startupVideoUrl;
    }

    public void setStartupVideoUrlHash(String startupVideoUrlHash) {
        this.startupVideoUrlHash = startupVideoUrlHash;
    }

}
