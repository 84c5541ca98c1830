/*
 * Holds one journal row as plain mutable state: a nullable identifier, device strings, coordinate
 * and place strings, a data version and three long timestamps. Objects come either from the
 * all-arguments constructor or from the empty constructor followed by setters, and getters return
 * the stored values unchanged. No method validates the fields or relates them to each other, so
 * nothing checks that finishTime is not before startTime or that taskTime matches their
 * difference.
 */
package com.belriria.customerflow.model.bean.db;

public class DBTrialJournal {

    /**
     * A boxed Long lets a row exist without an identifier; it stays null after the empty
     * constructor until setId is called.
     */
    private Long id;
    private String devImei;
    private String devOaid;
    private String devType;
    private String locationCoordinate;
    private String poiCoordinate;
    private String location;
    private String locationProvince;
    private String locationCity;
    /**
     * This initializer gives 3000 only when the empty constructor is used; the full constructor
     * overwrites it, so passing 0 there stores 0.
     */
    private int dataVersion = 3000;
    /**
     * The three times are primitive longs that read 0 when unset, so an unset time looks the same
     * as an explicit 0.
     */
    private long startTime;
    private long finishTime;
    private long taskTime;

    /**
     * Assigns every field straight from its argument with no checks, so null strings and a null id
     * are kept as given.
     */
    public DBTrialJournal(Long id, String devImei, String devOaid, String devType, String locationCoordinate, String poiCoordinate, String location, String locationProvince, String locationCity, int dataVersion, long startTime, long finishTime, long taskTime) {
        this.id = id;
        this.devImei = devImei;
        this.devOaid = devOaid;
        this.devType = devType;
        this.locationCoordinate = locationCoordinate;
        this.poiCoordinate = poiCoordinate;
        this.location = location;
        this.locationProvince = locationProvince;
        this.locationCity = locationCity;
        this.dataVersion = dataVersion;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.taskTime = taskTime;
    }

    /**
     * Leaves the strings and id null and the times at 0, but keeps dataVersion at 3000 from its
     * initializer.
     */
    public DBTrialJournal() {
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public String getDevImei() {
        return devImei;
    }

    public String getDevOaid() {
        return devOaid;
    }

    public String getDevType() {
        return devType;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public Long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationCoordinate() {
        return locationCoordinate;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public String getPoiCoordinate() {
        return poiCoordinate;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTaskTime() {
        return taskTime;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setDevImei(String devImei) {
        this.devImei = devImei;
    }

    public void setDevOaid(String devOaid) {
        this.devOaid = devOaid;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setLocationCoordinate(String locationCoordinate) {
        this.locationCoordinate = locationCoordinate;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public void setPoiCoordinate(String poiCoordinate) {
        this.poiCoordinate = poiCoordinate;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTaskTime(long taskTime) {
        this.taskTime = taskTime;
    }
}
