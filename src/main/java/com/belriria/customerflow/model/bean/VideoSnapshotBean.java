/*
 * Carries one snapshot entry: an image or video URL with a flag saying which it is, optional video
 * start, end, path and duration, and the line it belongs to with its name, color, coordinates and
 * draw type. Values come in through the constructors or setters and are read back unchanged, and
 * nothing here validates them or derives one field from another.
 */
package com.belriria.customerflow.model.bean;

import java.io.Serializable;

/**
 * Serializable with only primitive and String fields, so the whole snapshot, line data included,
 * goes into its serialized form.
 */
public class VideoSnapshotBean implements Serializable {


    private boolean video;//快照是否是视频
    private String snapshotUrl;//快照地址
    private long startTime;//视频开始时间
    private long endTime;//视频结束时间
    private String videoPath;//视频地址
    private long duration;//视频时长
    private String lineName;//线的名字
    private String lineCoordinate;//线的坐标
    private int drawType;//类型
    private String lineColor;//线的颜色
    private String positionCoordinate;//事件位置的坐标

    public int getDrawType() {
        return drawType;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLineColor() {
        return lineColor;
    }

    public String getLineCoordinate() {
        return lineCoordinate;
    }

    public String getLineName() {
        return lineName;
    }

    public String getPositionCoordinate() {
        return positionCoordinate;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public long getStartTime() {
        return startTime;
    }



    public String getVideoPath() {
        return videoPath;
    }

    public boolean isVideo() {
        return video;
    }


    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineCoordinate(String lineCoordinate) {
        this.lineCoordinate = lineCoordinate;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setPositionCoordinate(String positionCoordinate) {
        this.positionCoordinate = positionCoordinate;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * The no-argument form leaves video false, the times, duration and drawType at 0 and every
     * String null until setters run.
     */
    public VideoSnapshotBean() {
    }


    public VideoSnapshotBean(String snapshotUrl, boolean video) {
        this.snapshotUrl = snapshotUrl;
        this.video = video;
    }

    /**
     * duration is not computed from the two times: with startTime 1000 and endTime 4000 it still
     * reads 0 until setDuration is called.
     */
    public VideoSnapshotBean(String snapshotUrl, boolean video, long startTime, long endTime) {
        this.snapshotUrl = snapshotUrl;
        this.video = video;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
