/*
 * Serializable holder for one statistics record: camera, timing, photo and video paths, notes,
 * owner and a deletion flag. Every accessor reads or writes its field directly, and no value is
 * computed from another. Fields that describe the same interval, such as startTime, endTime and
 * duration, stay consistent only if callers set each one.
 */
package com.belriria.customerflow.model.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the serial form follows the field list, so any field change
 * breaks reading copies serialized earlier.
 */
public class CustomersStatisticsBOBean implements Serializable {


    /**
     * Primitive fields default to 0 or false, so a record whose amount or cameraType was never set
     * reads as 0, not as missing.
     */
    private int amount;
    private String cameraName; //Camera's name
    private int cameraType;
    private String date; //The date of the record
    /**
     * Duration is stored on its own. Setting startTime to 1000 and endTime to 4000 leaves duration
     * at whatever it held before, which is 0 on a fresh instance.
     */
    private long duration;
    private String endPhotoPath; //End photo path
    /**
     * No check keeps endTime at or after startTime; any pair of longs is accepted.
     */
    private long endTime;
    private int localTaskModel;
    private String location; //address
    private String memo; //The content of the notes
    private String photoPath;
    private String recordDay;
    private String recordUuid;
    /**
     * Defaults to false until setResultDelete(true) is called, and no other method here changes
     * it.
     */
    private boolean resultDelete;

    /**
     * These snapshot accessors come before the fields they use. Instance field order has no effect
     * on access, so moving the declarations changes nothing.
     */
    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public String getSnapshot2() {
        return snapshot2;
    }

    public void setSnapshot2(String snapshot2) {
        this.snapshot2 = snapshot2;
    }

    /**
     * Both snapshot strings are separate from photoPath and endPhotoPath, and setting one does not
     * touch the others.
     */
    private String snapshot;
    private String snapshot2;
    private long startTime;
    /**
     * Any int is accepted, and no allowed set of values is enforced here.
     */
    private int taskStatus;
    /**
     * The timing flag has no tie to startTime or endTime, so changing it leaves the times as they
     * were.
     */
    private boolean timing;
    /**
     * The record's owner is kept beside recordUuid, and the pair is not checked against each
     * other.
     */
    private String userUuid;
    private String videoPath; //Recording video path

    public long getStartTime() {
        return startTime;
    }

    public void setTiming(boolean timing) {
        this.timing = timing;
    }

    public void setResultDelete(boolean resultDelete) {
        this.resultDelete = resultDelete;
    }

    public boolean isResultDelete() {
        return resultDelete;
    }

    public int getAmount() {
        return amount;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getCameraType() {
        return cameraType;
    }

    public String getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndPhotoPath() {
        return endPhotoPath;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLocalTaskModel() {
        return localTaskModel;
    }

    public String getLocation() {
        return location;
    }

    public String getMemo() {
        return memo;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getRecordDay() {
        return recordDay;
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isTiming() {
        return timing;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndPhotoPath(String endPhotoPath) {
        this.endPhotoPath = endPhotoPath;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLocalTaskModel(int localTaskModel) {
        this.localTaskModel = localTaskModel;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setRecordDay(String recordDay) {
        this.recordDay = recordDay;
    }

    public void setRecordUuid(String recordUuid) {
        this.recordUuid = recordUuid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
