/*
 * Holds one statistics record of a task as a greenDAO entity: its times, media paths, location,
 * device and app details, line or box setup, timing schedule and state flags. __setDaoSession
 * attaches it to a DaoSession, and only then do getDetails, delete, refresh and update work;
 * otherwise each throws DaoException. getDetails loads the DBCustomerDetail rows matched by
 * recordUuid and caches them in details, which getSubBeanDetails returns without querying. The
 * selection flags, progress values and downloadPathList are not constructor arguments and start at
 * their initial values.
 */
package com.belriria.customerflow.model.bean.db;

import com.belriria.customerflow.model.db.dao.DBCustomersStatisticsDao;
import com.belriria.customerflow.model.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class DBCustomersStatistics {
    private Long id;
    private long startTime; // 开始时间
    private long finishTime; // 结束时间
    private long taskTime; // 所在计划开始时间
    private String photoPath; // 开始时间拍摄快照
    private String endPhotoPath; // 结束时间拍摄快照
    private String videoPath; // 本地保存录制的视频路径
    private String location;
    /**
     * locationProvince and locationCity are separate from location and not derived from it, so
     * each is set on its own.
     */
    private String locationProvince;
    private String locationCity;
    /**
     * Stored as given and not computed from startTime and finishTime: a record with startTime 1000
     * and finishTime 5000 still reads 0 until duration is set.
     */
    private long duration; // 时长
    private int amount;
    /**
     * date and recordDay are separate String fields, and nothing here derives one from the other
     * or from startTime.
     */
    private String date;
    private String memo;
    private String devImei;
    private String devOaid;
    private String devType;
    private String devUuid;
    private String deviceId;
    /**
     * Both coordinates are kept as plain Strings with no parsing here, so their format is whatever
     * the caller stored.
     */
    private String locationCoordinate;
    private String poiCoordinate;
    private String recordDay; // 录入日
    private String recordUuid; // 为detail的关联关系,where detail.record_uuid=record.record_uuid
    /**
     * snapshot and snapshot2 are two independent String slots, and neither is filled from
     * photoPath or endPhotoPath here.
     */
    private String snapshot; // 快照
    private String snapshot2;
    private String viewPosition; // 事件位置
    private String devSpecification; //手机型号
    private String phone;
    /**
     * Passed in by the full constructor and changed only by setModifyTime; nothing here updates it
     * when other fields change, including in update().
     */
    private long modifyTime;
    private int drawType;//类型,线，框的区别
    private String lineCoordinate;//线的坐标
    private String lineColor;//线的颜色
    private String lineName;//线的名字
    private String cameraName;//相机的名字
    /**
     * osVersion, osManufacturer, osType, appVersion and appId are not taken by the full
     * constructor, so they are filled only through their setters and read null otherwise.
     */
    private String osVersion;//os版本
    private String osManufacturer;//手机厂商
    private String osType;//手机品牌
    private String appVersion;//程序版本
    private String appId;//程序id
    private int configureStep;//配置线的步骤
    /**
     * personMinHeight and personMaxHeight are stored as given, and nothing here checks that the
     * minimum stays below the maximum.
     */
    private int personMinHeight;//人体最小高度
    private int personMaxHeight;//人体最大高度

    /**
     * Stores the list reference itself, so later changes the caller makes to that list show
     * through getDownloadPathList.
     */
    public void setDownloadPathList(List<String> downloadPathList) {
        this.downloadPathList = downloadPathList;
    }

   /**
    * taskStatus and cameraType are plain ints with no range check here.
    */
   private int taskStatus;
   private int cameraType;
   /**
    * The no-argument constructor keeps this at 3000, but the full constructor overwrites it with
    * its dataVersion argument, so a record rebuilt with 0 reads 0.
    */
   private int dataVersion = 3000;
   /**
    * taskDelete and resultDelete are separate flags, so a record can be marked with one and not
    * the other; both start false on a new object.
    */
   private boolean taskDelete = false;
   private boolean resultDelete = false;

   /**
    * selected and dateSelected, like taskSelected and taskDateSelected further down, are not
    * constructor arguments, so every object starts with all four false whichever constructor
    * builds it.
    */
   private boolean selected = false;
   private boolean dateSelected = false;

    public boolean isDateSelected() {
        return dateSelected;
    }

    public void setDateSelected(boolean dateSelected) {
        this.dateSelected = dateSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getResultDelete() {
        return resultDelete;
    }

    public void setResultDelete(boolean resultDelete) {
        this.resultDelete = resultDelete;
    }

    public boolean getTaskDelete() {
        return taskDelete;
    }

    public void setTaskDelete(boolean taskDelete) {
        this.taskDelete = taskDelete;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }


    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * Declared below its accessors; field order has no effect in Java, and the full constructor
     * assigns it like the other stored values.
     */
    private String userUuid;

    public String getDevSpecification() {
        return devSpecification;
    }

    public void setDevSpecification(String devSpecification) {
        this.devSpecification = devSpecification;
    }

    /**
     * state, localState and syncState are three independent ints, and nothing here ties one to
     * another or limits their range.
     */
    private int state;
    private int localState;
    private int syncState;
    private boolean timing;//计划是否为定时任务
    /**
     * Nothing here checks that timingEndTime follows timingStartTime or that timingDuration fits
     * between them; all three are kept exactly as set.
     */
    private long timingStartTime;//定时任务每日的开始时间
    private long timingEndTime;//定时任务每日的结束时间
    private int timingDuration;//定时任务单次任务的执行时长
    private boolean recordingVideo;//true时表示 该任务在本地录制视频

    private int localTaskModel;

    /**
     * Marked transient so they are not treated as stored or serialized data. Both stay null until
     * __setDaoSession runs; getDetails checks daoSession, while delete, refresh and update check
     * myDao.
     */
    private transient DaoSession daoSession;
    private transient DBCustomersStatisticsDao myDao;
    /**
     * realDownloadProgress and realStatisticsProgress are set only through their setters, and the
     * explicit 0 on the second is the same as the int default.
     */
    private int realDownloadProgress;//真实的下载进度
    private int realStatisticsProgress = 0;//真实的统计进度
    /**
     * The full constructor never sets this, so it stays null until setDownloadPathList runs.
     */
    private List<String> downloadPathList;
    /**
     * Caches the last getDetails result; it is null until getDetails runs and again after
     * resetDetails.
     */
    private java.util.List<DBCustomerDetail> details;


    /**
     * Fills every stored value in one call, in a fixed argument order, and leaves the app and os
     * fields, progress values, download list, cached details and selection flags at their initial
     * values. Many neighbouring arguments share a type, so a misordered call still compiles.
     */
    public DBCustomersStatistics(Long id, long startTime, long finishTime,
                                 long taskTime, String photoPath, String endPhotoPath,
                                 String videoPath, String location, String locationProvince,
                                 String locationCity, long duration, int amount, String date,
                                 String memo, String devImei, String devOaid, String devType,
                                 String devUuid, String deviceId, String locationCoordinate,
                                 String poiCoordinate, String recordDay, String recordUuid,
                                 String snapshot, String snapshot2, String viewPosition,
                                 String devSpecification, long modifyTime, int state,
                                 int localState, int syncState, String userUuid, String phone,
                                 int drawType, String lineCoordinate, String lineColor,
                                 String lineName, String cameraName, int taskStatus,
                                 int cameraType, int dataVersion, boolean timing,
                                 long timingStartTime, long timingEndTime, int timingDuration,
                                 boolean recordingVideo, int localTaskModel, boolean taskDelete, boolean resultDelete, int configureStep, int personMinHeight, int personMaxHeight) {
        this.id = id;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.taskTime = taskTime;
        this.photoPath = photoPath;
        this.endPhotoPath = endPhotoPath;
        this.videoPath = videoPath;
        this.location = location;
        this.locationProvince = locationProvince;
        this.locationCity = locationCity;
        this.duration = duration;
        this.amount = amount;
        this.date = date;
        this.memo = memo;
        this.devImei = devImei;
        this.devOaid = devOaid;
        this.devType = devType;
        this.devUuid = devUuid;
        this.deviceId = deviceId;
        this.locationCoordinate = locationCoordinate;
        this.poiCoordinate = poiCoordinate;
        this.recordDay = recordDay;
        this.recordUuid = recordUuid;
        this.snapshot = snapshot;
        this.snapshot2 = snapshot2;
        this.viewPosition = viewPosition;
        this.devSpecification = devSpecification;
        this.modifyTime = modifyTime;
        this.state = state;
        this.localState = localState;
        this.syncState = syncState;
        this.userUuid = userUuid;
        this.phone = phone;
        this.drawType = drawType;
        this.lineCoordinate = lineCoordinate;
        this.lineColor = lineColor;
        this.lineName = lineName;
        this.cameraName = cameraName;
        this.taskStatus = taskStatus;
        this.cameraType = cameraType;
        this.dataVersion = dataVersion;
        this.timing = timing;
        this.timingStartTime = timingStartTime;
        this.timingEndTime = timingEndTime;
        this.timingDuration = timingDuration;
        this.recordingVideo = recordingVideo;
        this.localTaskModel = localTaskModel;
        this.taskDelete = taskDelete;
        this.resultDelete = resultDelete;
        this.configureStep = configureStep;
        this.personMinHeight = personMinHeight;
        this.personMaxHeight = personMaxHeight;
    }

    public int getAmount() {
        return amount;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getConfigureStep() {
        return configureStep;
    }

    public String getDate() {
        return date;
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

    public String getDevUuid() {
        return devUuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getDownloadPathList() {
        return downloadPathList;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndPhotoPath() {
        return endPhotoPath;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public Long getId() {
        return id;
    }

    public int getLocalState() {
        return localState;
    }

    public int getLocalTaskModel() {
        return localTaskModel;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationCoordinate() {
        return locationCoordinate;
    }
    public String getMemo() {
        return memo;
    }
    public String getOsManufacturer() {
        return osManufacturer;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getPersonMaxHeight() {
        return personMaxHeight;
    }

    public int getPersonMinHeight() {
        return personMinHeight;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPoiCoordinate() {
        return poiCoordinate;
    }

    public int getRealDownloadProgress() {
        return realDownloadProgress;
    }

    public int getRealStatisticsProgress() {
        return realStatisticsProgress;
    }

    public String getRecordDay() {
        return recordDay;
    }

    public String getRecordUuid() {
        return recordUuid;
    }

    public boolean getRecordingVideo() {
        return recordingVideo;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public String getSnapshot2() {
        return snapshot2;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getSyncState() {
        return syncState;
    }

    public boolean getTiming() {
        return timing;
    }

    public int getTimingDuration() {
        return timingDuration;
    }

    public long getTimingEndTime() {
        return timingEndTime;
    }

    public long getTimingStartTime() {
        return timingStartTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getViewPosition() {
        return viewPosition;
    }



    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setConfigureStep(int configureStep) {
        this.configureStep = configureStep;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndPhotoPath(String endPhotoPath) {
        this.endPhotoPath = endPhotoPath;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalState(int localState) {
        this.localState = localState;
    }

    public void setLocalTaskModel(int localTaskModel) {
        this.localTaskModel = localTaskModel;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationCoordinate(String locationCoordinate) {
        this.locationCoordinate = locationCoordinate;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public void setOsManufacturer(String osManufacturer) {
        this.osManufacturer = osManufacturer;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPersonMaxHeight(int personMaxHeight) {
        this.personMaxHeight = personMaxHeight;
    }

    public void setPersonMinHeight(int personMinHeight) {
        this.personMinHeight = personMinHeight;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPoiCoordinate(String poiCoordinate) {
        this.poiCoordinate = poiCoordinate;
    }

    public void setRealDownloadProgress(int realDownloadProgress) {
        this.realDownloadProgress = realDownloadProgress;
    }

    public void setRealStatisticsProgress(int realStatisticsProgress) {
        this.realStatisticsProgress = realStatisticsProgress;
    }

    public void setRecordDay(String recordDay) {
        this.recordDay = recordDay;
    }

    public void setRecordUuid(String recordUuid) {
        this.recordUuid = recordUuid;
    }

    public void setRecordingVideo(boolean recordingVideo) {
        this.recordingVideo = recordingVideo;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void setSnapshot2(String snapshot2) {
        this.snapshot2 = snapshot2;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public void setTiming(boolean timing) {
        this.timing = timing;
    }

    public void setTimingDuration(int timingDuration) {
        this.timingDuration = timingDuration;
    }

    public void setTimingEndTime(long timingEndTime) {
        this.timingEndTime = timingEndTime;
    }

    public void setTimingStartTime(long timingStartTime) {
        this.timingStartTime = timingStartTime;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setViewPosition(String viewPosition) {
        this.viewPosition = viewPosition;
    }

    public long getTaskTime() {
        return this.taskTime;
    }

    public void setTaskTime(long taskTime) {
        this.taskTime = taskTime;
    }

    /**
     * The no-argument form leaves dataVersion at 3000 and every other value at its default, with
     * no DaoSession attached.
     */
    public DBCustomersStatistics() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Sets both references together so that getDetails and the DAO calls see the same session.
        this.daoSession = daoSession;
        // A null session also clears myDao, so a later delete, refresh or update throws instead of
        // reaching a DAO.
        myDao = daoSession != null ? daoSession.getDBCustomersStatisticsDao() : null;
    }

    /**
     * Queries the details linked to this record by recordUuid and keeps the result.
     */
    public List<DBCustomerDetail> getDetails() {
        // Reads the field once into a local, so the null check and the query use the same session
        // even if __setDaoSession runs in between.
        final DaoSession daoSession = this.daoSession;
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Runs the query on every call instead of reusing details and then overwrites the cache,
        // so a second call reflects rows added since the first.
        details = daoSession.getDBCustomerDetailDao()._queryDBCustomersStatistics_Details(recordUuid);
        return details;
    }

    /**
     * Resets the kept details.
     */
    public synchronized void resetDetails() {
        // Only clears the cache; the next getDetails call queries again.
        details = null;
    }

    /**
     * Returns the cached list without touching the database, so it is null unless getDetails has
     * run since creation or since the last resetDetails.
     */
    public List<DBCustomerDetail>  getSubBeanDetails() {
        return this.details;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes this entity's row through the DAO, while the object itself keeps its field
        // values afterwards.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's stored values from its database row, replacing any changes not yet
        // written with update.
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current stored values back to the row identified by this entity's key.
        myDao.update(this);
    }

    /**
     * Separate from selected, so setting one of the pair leaves the other unchanged.
     */
    private boolean taskSelected = false;

    public boolean isTaskSelected() {
        return this.taskSelected;
    }

    public void setTaskSelected(boolean taskSelected) {
        this.taskSelected = taskSelected;
    }

    private boolean taskDateSelected = false;

    public boolean isTaskDateSelected() {
        return this.taskDateSelected;
    }

    public void setTaskDateSelected(boolean taskDateSelected) {
        this.taskDateSelected = taskDateSelected;
    }
}
