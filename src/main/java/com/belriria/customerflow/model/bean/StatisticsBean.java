/*
 * Mutable Serializable holder for one statistics task: its times, photo and video paths, camera,
 * address and coordinates, drawn line settings, person height bounds, download state and the media
 * it works on. Every accessor reads or writes one field directly, and no value is derived from
 * another. Related fields such as startTime, endTime and duration, or the timing group, are
 * therefore consistent only if callers set each one.
 */
package com.belriria.customerflow.model.bean;

import java.io.Serializable;
import java.util.List;

import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import media.MediaItem;

/**
 * Java serialization of an instance works only if the objects held in mediaFile and recordList,
 * and the list implementations used, are themselves serializable or null.
 */
public class StatisticsBean implements Serializable {

    private int amount;
    private int cameraType;
    private String date; //The date of the record
    /**
     * The duration is a long here while timingDuration is an int, and neither is computed. Setting
     * startTime to 1000 and endTime to 4000 does not change duration.
     */
    private long duration;
    private String endPhotoPath; //END Photo path
    /**
     * No check keeps endTime at or after startTime.
     */
    private long endTime;
    /**
     * Left at 0 until set, and no allowed values are enforced.
     */
    private int localTaskModel;
    private String location; //address
    private String memo; //The content of the notes
    private String photoPath; //The Path of photo
    private long startTime;
    /**
     * Any int is accepted. It defaults to 0, which cannot be told apart from an explicitly set 0.
     */
    private int taskStatus;
    /**
     * The timing flag is independent of timingStartTime, timingEndTime and timingDuration. Turning
     * it off leaves those values in place.
     */
    private boolean timing;
    private String videoPath; //Recording video path
    /**
     * The snapshot strings are separate from photoPath and endPhotoPath, and setting one never
     * updates another.
     */
    private String snapshot;
    private String snapshot2;
    private String cameraName; //Camera's name
    /**
     * The task time is stored as given, with no link to startTime or endTime.
     */
    private long taskTime;
    /**
     * The address name and description are kept apart from location, city and province, and none
     * is built from the others.
     */
    private String addressName;
    private String addressDesc;
    private String recordUuid;
    /**
     * Coordinates are primitive doubles that default to 0.0, so an unset point reads as latitude
     * 0.0, longitude 0.0 rather than as missing. The poi pair and the location pair are set
     * independently.
     */
    private double poiLatitude;
    private double poiLongitude;
    private double locationLatitude;
    private double locationLongitude;
    /**
     * Line and position coordinates are kept as unparsed strings, so any format has to be produced
     * and read by callers.
     */
    private String lineCoordinate;
    /**
     * The draw type is a plain int that defaults to 0, with no range check.
     */
    private int drawType;
    private String lineName;
    private String lineColor;
    private String positionCoordinate;
    /**
     * The step number defaults to 0 and accepts any int, with no bound on how far it runs.
     */
    private int configureStep;
    /**
     * An int, unlike the long duration field, so values are limited to the int range.
     */
    private int timingDuration;
    private long timingStartTime;
    private long timingEndTime;
    /**
     * City and province are plain strings set separately from the coordinates.
     */
    private String city;
    private String province;

    /**
     * Nothing keeps the minimum at or below the maximum. Setting 180 as the minimum and 150 as the
     * maximum is accepted unchanged.
     */
    private int personMinHeight; //Personnel Height
    private int personMaxHeight;

    /**
     * No clamping is done, so values such as -1 or 150 are stored as given.
     */
    private int realDownloadProgress; //real-time download progress

    /**
     * Null until set, and it is replaced by reference, not copied.
     */
    private MediaItem mediaFile;
    /**
     * The Wi-Fi camera's recordings that this run analyses.
     */
    private List<H264_DVR_FILE_DATA> recordList;
    /**
     * These original local paths are separate from photoPath and endPhotoPath, so updating one
     * path does not update its counterpart.
     */
    private String oriLocalPhotoPath;
    private String oriLocalEndPhotoPath;

    public long getStartTime() {
        return startTime;
    }

    public void setTiming(boolean timing) {
        this.timing = timing;
    }

    public int getAmount() {
        return amount;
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

    public int getTaskStatus() {
        return taskStatus;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }


    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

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

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public long getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(long taskTime) {
        this.taskTime = taskTime;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public void setRecordUuid(String recordUuid) {
        this.recordUuid = recordUuid;
    }

    public double getPoiLatitude() {
        return poiLatitude;
    }

    public void setPoiLatitude(double poiLatitude) {
        this.poiLatitude = poiLatitude;
    }

    public double getPoiLongitude() {
        return poiLongitude;
    }

    public void setPoiLongitude(double poiLongitude) {
        this.poiLongitude = poiLongitude;
    }

    public double getLocationLatitude() {
        return locationLatitude;
    }

    public void setLocationLatitude(double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }

    public void setLocationLongitude(double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public String getLineCoordinate() {
        return lineCoordinate;
    }

    public void setLineCoordinate(String lineCoordinate) {
        this.lineCoordinate = lineCoordinate;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public String getPositionCoordinate() {
        return positionCoordinate;
    }

    public void setPositionCoordinate(String positionCoordinate) {
        this.positionCoordinate = positionCoordinate;
    }

    public int getConfigureStep() {
        return configureStep;
    }

    public void setConfigureStep(int configureStep) {
        this.configureStep = configureStep;
    }

    /**
     * Reads recordingVideo, which is declared further down. Field order does not affect access.
     */
    public boolean isRecordingVideo() {
        return recordingVideo;
    }

    public void setRecordingVideo(boolean recordingVideo) {
        this.recordingVideo = recordingVideo;
    }

    public int getTimingDuration() {
        return timingDuration;
    }

    public void setTimingDuration(int timingDuration) {
        this.timingDuration = timingDuration;
    }

    /**
     * Defaults to false, and only setRecordingVideo changes it.
     */
    private boolean recordingVideo;

    public long getTimingStartTime() {
        return timingStartTime;
    }

    public void setTimingStartTime(long timingStartTime) {
        this.timingStartTime = timingStartTime;
    }

    public long getTimingEndTime() {
        return timingEndTime;
    }

    public void setTimingEndTime(long timingEndTime) {
        this.timingEndTime = timingEndTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this bean's list. It is null
     * until setDownloadPathList is called.
     */
    public List<String> getDownloadPathList() {
        return downloadPathList;
    }

    public void setDownloadPathList(List<String> downloadPathList) {
        this.downloadPathList = downloadPathList;
    }

    private List<String> downloadPathList;

    public int getPersonMinHeight() {
        return personMinHeight;
    }

    public void setPersonMinHeight(int personMinHeight) {
        this.personMinHeight = personMinHeight;
    }

    public int getPersonMaxHeight() {
        return personMaxHeight;
    }

    public void setPersonMaxHeight(int personMaxHeight) {
        this.personMaxHeight = personMaxHeight;
    }

    public int getRealDownloadProgress() {
        return realDownloadProgress;
    }

    public void setRealDownloadProgress(int realDownloadProgress) {
        this.realDownloadProgress = realDownloadProgress;
    }

    public MediaItem getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(MediaItem mediaFile) {
        this.mediaFile = mediaFile;
    }

    public String getOriLocalPhotoPath() {
        return oriLocalPhotoPath;
    }

    public void setOriLocalPhotoPath(String oriLocalPhotoPath) {
        this.oriLocalPhotoPath = oriLocalPhotoPath;
    }

    public String getOriLocalEndPhotoPath() {
        return oriLocalEndPhotoPath;
    }

    public void setOriLocalEndPhotoPath(String oriLocalEndPhotoPath) {
        this.oriLocalEndPhotoPath = oriLocalEndPhotoPath;
    }

    public List<H264_DVR_FILE_DATA> getRecordList() {
        return recordList;
    }

    /**
     * The list reference is stored as is, and getRecordList hands back that same object.
     */
    public void setRecordList(List<H264_DVR_FILE_DATA> recordList) {
        this.recordList = recordList;
    }
}
