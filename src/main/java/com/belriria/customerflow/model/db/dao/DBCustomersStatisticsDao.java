/*
 * Maps DBCustomersStatistics objects to and from rows of the customers_statistics SQLite table
 * through greenDAO's AbstractDao. One fixed column order ties the class together: it runs through
 * the Properties ordinals 0 to 51, the column order in createTable, the 1-based statement slots in
 * both bindValues overloads (ordinal plus one), and the cursor positions in readKey and both
 * readEntity methods (offset plus ordinal). On an insert, greenDAO binds the entity with
 * bindValues and then passes the new row id to updateKeyAfterInsert, which writes it back into the
 * entity's id. On a load, readKey and readEntity rebuild the object, and attachEntity then hands
 * it the DaoSession. Null strings and a null id are left unbound, so they are stored as SQL NULL,
 * and booleans are stored as 0 or 1.
 */
package com.belriria.customerflow.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "customers_statistics".
 */
public class DBCustomersStatisticsDao extends AbstractDao<DBCustomersStatistics, Long> {

    /**
     * Must stay equal to the quoted table name hard-coded in createTable and dropTable, because
     * those methods do not read this constant.
     */
    public static final String TABLENAME = "customers_statistics";

    /**
     * Properties of entity DBCustomersStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true mark this as the key column. Its type is the
         * boxed Long, so a null id means the entity has no row yet, and bindValues then leaves
         * slot 1 unbound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Properties declared with a primitive type (long, int, boolean) map to NOT NULL columns
         * in createTable and are always bound. Properties declared as String or Long may be null.
         */
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "startTime");
        public final static Property FinishTime = new Property(2, long.class, "finishTime", false, "finishTime");
        public final static Property TaskTime = new Property(3, long.class, "taskTime", false, "taskTime");
        /**
         * Here the Java property name (photoPath) differs from the column name (photo_path). Raw
         * SQL must use the column name, while QueryBuilder conditions built from this constant
         * resolve it automatically.
         */
        public final static Property PhotoPath = new Property(4, String.class, "photoPath", false, "photo_path");
        public final static Property EndPhotoPath = new Property(5, String.class, "endPhotoPath", false, "end_photo_path");
        public final static Property VideoPath = new Property(6, String.class, "videoPath", false, "video_path");
        public final static Property Location = new Property(7, String.class, "location", false, "location");
        public final static Property LocationProvince = new Property(8, String.class, "locationProvince", false, "locationProvince");
        public final static Property LocationCity = new Property(9, String.class, "locationCity", false, "locationCity");
        public final static Property Duration = new Property(10, long.class, "duration", false, "duration");
        public final static Property Amount = new Property(11, int.class, "amount", false, "amount");
        public final static Property Date = new Property(12, String.class, "date", false, "date");
        public final static Property Memo = new Property(13, String.class, "memo", false, "memo");
        public final static Property DevImei = new Property(14, String.class, "devImei", false, "devImei");
        public final static Property DevOaid = new Property(15, String.class, "devOaid", false, "devOaid");
        public final static Property DevType = new Property(16, String.class, "devType", false, "devType");
        public final static Property DevUuid = new Property(17, String.class, "devUuid", false, "devUuid");
        public final static Property DeviceId = new Property(18, String.class, "deviceId", false, "deviceId");
        public final static Property LocationCoordinate = new Property(19, String.class, "locationCoordinate", false, "locationCoordinate");
        public final static Property PoiCoordinate = new Property(20, String.class, "poiCoordinate", false, "poiCoordinate");
        public final static Property RecordDay = new Property(21, String.class, "recordDay", false, "recordDay");
        /**
         * The recordUuid column is declared UNIQUE in createTable. Inserting a second row with the
         * same non-null value fails with a constraint error, whereas SQLite accepts any number of
         * rows whose value is NULL.
         */
        public final static Property RecordUuid = new Property(22, String.class, "recordUuid", false, "recordUuid");
        public final static Property Snapshot = new Property(23, String.class, "snapshot", false, "snapshot");
        public final static Property Snapshot2 = new Property(24, String.class, "snapshot2", false, "snapshot2");
        public final static Property ViewPosition = new Property(25, String.class, "viewPosition", false, "viewPosition");
        public final static Property DevSpecification = new Property(26, String.class, "devSpecification", false, "devSpecification");
        public final static Property ModifyTime = new Property(27, long.class, "modifyTime", false, "modifyTime");
        public final static Property State = new Property(28, int.class, "state", false, "state");
        public final static Property LocalState = new Property(29, int.class, "localState", false, "localState");
        public final static Property SyncState = new Property(30, int.class, "syncState", false, "syncState");
        public final static Property UserUuid = new Property(31, String.class, "userUuid", false, "userUuid");
        public final static Property Phone = new Property(32, String.class, "phone", false, "phone");
        public final static Property DrawType = new Property(33, int.class, "drawType", false, "drawType");
        public final static Property LineCoordinate = new Property(34, String.class, "lineCoordinate", false, "lineCoordinate");
        public final static Property LineColor = new Property(35, String.class, "lineColor", false, "lineColor");
        public final static Property LineName = new Property(36, String.class, "lineName", false, "lineName");
        public final static Property CameraName = new Property(37, String.class, "cameraName", false, "cameraName");
        public final static Property TaskStatus = new Property(38, int.class, "taskStatus", false, "taskStatus");
        public final static Property CameraType = new Property(39, int.class, "cameraType", false, "cameraType");
        public final static Property DataVersion = new Property(40, int.class, "dataVersion", false, "dataVersion");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0 by bindValues and turned back
         * into booleans by readEntity's nonzero test.
         */
        public final static Property Timing = new Property(41, boolean.class, "timing", false, "timing");
        public final static Property TimingStartTime = new Property(42, long.class, "timingStartTime", false, "timingStartTime");
        public final static Property TimingEndTime = new Property(43, long.class, "timingEndTime", false, "timingEndTime");
        public final static Property TimingDuration = new Property(44, int.class, "timingDuration", false, "timingDuration");
        public final static Property RecordingVideo = new Property(45, boolean.class, "recordingVideo", false, "recordingVideo");
        public final static Property LocalTaskModel = new Property(46, int.class, "localTaskModel", false, "localTaskModel");
        public final static Property TaskDelete = new Property(47, boolean.class, "taskDelete", false, "taskDelete");
        public final static Property ResultDelete = new Property(48, boolean.class, "resultDelete", false, "resultDelete");
        public final static Property ConfigureStep = new Property(49, int.class, "configureStep", false, "configureStep");
        public final static Property PersonMinHeight = new Property(50, int.class, "personMinHeight", false, "personMinHeight");
        /**
         * This is the last ordinal, 51, so the table has 52 columns. It matches statement slot 52
         * in bindValues and cursor position offset + 51 in readEntity.
         */
        public final static Property PersonMaxHeight = new Property(51, int.class, "personMaxHeight", false, "personMaxHeight");
    }

    /**
     * This field is null when the single-argument constructor was used, and attachEntity then
     * passes that null on to every loaded entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so entities it loads receive a null session in
     * attachEntity.
     */
    public DBCustomersStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity needs it to link each loaded
     * entity back to the session.
     */
    public DBCustomersStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's position in this statement must match its Properties ordinal.
        // Primitive-backed columns are NOT NULL, so a row written by raw SQL without them is
        // rejected. AUTOINCREMENT lets SQLite choose the id whenever slot 1 is bound to NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"customers_statistics\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"startTime\" INTEGER NOT NULL ," + // 1: startTime
                "\"finishTime\" INTEGER NOT NULL ," + // 2: finishTime
                "\"taskTime\" INTEGER NOT NULL ," + // 3: taskTime
                "\"photo_path\" TEXT," + // 4: photoPath
                "\"end_photo_path\" TEXT," + // 5: endPhotoPath
                "\"video_path\" TEXT," + // 6: videoPath
                "\"location\" TEXT," + // 7: location
                "\"locationProvince\" TEXT," + // 8: locationProvince
                "\"locationCity\" TEXT," + // 9: locationCity
                "\"duration\" INTEGER NOT NULL ," + // 10: duration
                "\"amount\" INTEGER NOT NULL ," + // 11: amount
                "\"date\" TEXT," + // 12: date
                "\"memo\" TEXT," + // 13: memo
                "\"devImei\" TEXT," + // 14: devImei
                "\"devOaid\" TEXT," + // 15: devOaid
                "\"devType\" TEXT," + // 16: devType
                "\"devUuid\" TEXT," + // 17: devUuid
                "\"deviceId\" TEXT," + // 18: deviceId
                "\"locationCoordinate\" TEXT," + // 19: locationCoordinate
                "\"poiCoordinate\" TEXT," + // 20: poiCoordinate
                "\"recordDay\" TEXT," + // 21: recordDay
                "\"recordUuid\" TEXT UNIQUE ," + // 22: recordUuid
                "\"snapshot\" TEXT," + // 23: snapshot
                "\"snapshot2\" TEXT," + // 24: snapshot2
                "\"viewPosition\" TEXT," + // 25: viewPosition
                "\"devSpecification\" TEXT," + // 26: devSpecification
                "\"modifyTime\" INTEGER NOT NULL ," + // 27: modifyTime
                "\"state\" INTEGER NOT NULL ," + // 28: state
                "\"localState\" INTEGER NOT NULL ," + // 29: localState
                "\"syncState\" INTEGER NOT NULL ," + // 30: syncState
                "\"userUuid\" TEXT," + // 31: userUuid
                "\"phone\" TEXT," + // 32: phone
                "\"drawType\" INTEGER NOT NULL ," + // 33: drawType
                "\"lineCoordinate\" TEXT," + // 34: lineCoordinate
                "\"lineColor\" TEXT," + // 35: lineColor
                "\"lineName\" TEXT," + // 36: lineName
                "\"cameraName\" TEXT," + // 37: cameraName
                "\"taskStatus\" INTEGER NOT NULL ," + // 38: taskStatus
                "\"cameraType\" INTEGER NOT NULL ," + // 39: cameraType
                "\"dataVersion\" INTEGER NOT NULL ," + // 40: dataVersion
                "\"timing\" INTEGER NOT NULL ," + // 41: timing
                "\"timingStartTime\" INTEGER NOT NULL ," + // 42: timingStartTime
                "\"timingEndTime\" INTEGER NOT NULL ," + // 43: timingEndTime
                "\"timingDuration\" INTEGER NOT NULL ," + // 44: timingDuration
                "\"recordingVideo\" INTEGER NOT NULL ," + // 45: recordingVideo
                "\"localTaskModel\" INTEGER NOT NULL ," + // 46: localTaskModel
                "\"taskDelete\" INTEGER NOT NULL ," + // 47: taskDelete
                "\"resultDelete\" INTEGER NOT NULL ," + // 48: resultDelete
                "\"configureStep\" INTEGER NOT NULL ," + // 49: configureStep
                "\"personMinHeight\" INTEGER NOT NULL ," + // 50: personMinHeight
                "\"personMaxHeight\" INTEGER NOT NULL );"); // 51: personMaxHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true,
        // the call is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"customers_statistics\"";
        db.execSQL(sql);
    }

    /**
     * Fills the prepared insert or update statement from the entity. Slot numbers are the
     * Properties ordinals plus one because SQLite parameters are counted from 1; for example,
     * photoPath has ordinal 4 and is bound to slot 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCustomersStatistics entity) {
        // The prepared statement is reused across entities. Clearing first resets every slot to
        // NULL, so a null field that is skipped below does not keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        // A null id stays unbound, and therefore NULL, which makes SQLite assign the next
        // AUTOINCREMENT id. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields cannot be null, so they are bound unconditionally. This satisfies the
        // NOT NULL constraints on their columns.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getFinishTime());
        stmt.bindLong(4, entity.getTaskTime());
 
        // Each String field follows the same pattern: bind it only when it is non-null, otherwise
        // rely on the NULL left by clearBindings.
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(5, photoPath);
        }
 
        String endPhotoPath = entity.getEndPhotoPath();
        if (endPhotoPath != null) {
            stmt.bindString(6, endPhotoPath);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(7, videoPath);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }
 
        String locationProvince = entity.getLocationProvince();
        if (locationProvince != null) {
            stmt.bindString(9, locationProvince);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(10, locationCity);
        }
        stmt.bindLong(11, entity.getDuration());
        // Int fields are widened to long, because SQLite stores every integer through the same
        // long binding.
        stmt.bindLong(12, entity.getAmount());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(13, date);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(14, memo);
        }
 
        String devImei = entity.getDevImei();
        if (devImei != null) {
            stmt.bindString(15, devImei);
        }
 
        String devOaid = entity.getDevOaid();
        if (devOaid != null) {
            stmt.bindString(16, devOaid);
        }
 
        String devType = entity.getDevType();
        if (devType != null) {
            stmt.bindString(17, devType);
        }
 
        String devUuid = entity.getDevUuid();
        if (devUuid != null) {
            stmt.bindString(18, devUuid);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(19, deviceId);
        }
 
        String locationCoordinate = entity.getLocationCoordinate();
        if (locationCoordinate != null) {
            stmt.bindString(20, locationCoordinate);
        }
 
        String poiCoordinate = entity.getPoiCoordinate();
        if (poiCoordinate != null) {
            stmt.bindString(21, poiCoordinate);
        }
 
        String recordDay = entity.getRecordDay();
        if (recordDay != null) {
            stmt.bindString(22, recordDay);
        }
 
        // A non-null recordUuid that already exists in another row makes the insert fail because
        // of the column's UNIQUE constraint.
        String recordUuid = entity.getRecordUuid();
        if (recordUuid != null) {
            stmt.bindString(23, recordUuid);
        }
 
        String snapshot = entity.getSnapshot();
        if (snapshot != null) {
            stmt.bindString(24, snapshot);
        }
 
        String snapshot2 = entity.getSnapshot2();
        if (snapshot2 != null) {
            stmt.bindString(25, snapshot2);
        }
 
        String viewPosition = entity.getViewPosition();
        if (viewPosition != null) {
            stmt.bindString(26, viewPosition);
        }
 
        String devSpecification = entity.getDevSpecification();
        if (devSpecification != null) {
            stmt.bindString(27, devSpecification);
        }
        stmt.bindLong(28, entity.getModifyTime());
        stmt.bindLong(29, entity.getState());
        stmt.bindLong(30, entity.getLocalState());
        stmt.bindLong(31, entity.getSyncState());
 
        String userUuid = entity.getUserUuid();
        if (userUuid != null) {
            stmt.bindString(32, userUuid);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(33, phone);
        }
        stmt.bindLong(34, entity.getDrawType());
 
        String lineCoordinate = entity.getLineCoordinate();
        if (lineCoordinate != null) {
            stmt.bindString(35, lineCoordinate);
        }
 
        String lineColor = entity.getLineColor();
        if (lineColor != null) {
            stmt.bindString(36, lineColor);
        }
 
        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(37, lineName);
        }
 
        String cameraName = entity.getCameraName();
        if (cameraName != null) {
            stmt.bindString(38, cameraName);
        }
        stmt.bindLong(39, entity.getTaskStatus());
        stmt.bindLong(40, entity.getCameraType());
        stmt.bindLong(41, entity.getDataVersion());
        // The boolean is encoded as 1L for true and 0L for false, and readEntity decodes it by
        // testing for a nonzero value.
        stmt.bindLong(42, entity.getTiming() ? 1L: 0L);
        stmt.bindLong(43, entity.getTimingStartTime());
        stmt.bindLong(44, entity.getTimingEndTime());
        stmt.bindLong(45, entity.getTimingDuration());
        stmt.bindLong(46, entity.getRecordingVideo() ? 1L: 0L);
        stmt.bindLong(47, entity.getLocalTaskModel());
        stmt.bindLong(48, entity.getTaskDelete() ? 1L: 0L);
        stmt.bindLong(49, entity.getResultDelete() ? 1L: 0L);
        stmt.bindLong(50, entity.getConfigureStep());
        stmt.bindLong(51, entity.getPersonMinHeight());
        // Slot 52 is the final column. Adding a property means adding a slot here, in the
        // SQLiteStatement overload, and in both readEntity methods, all at the same position.
        stmt.bindLong(52, entity.getPersonMaxHeight());
    }

    /**
     * Performs the same mapping as the DatabaseStatement overload, but on the platform
     * SQLiteStatement. The two slot lists must be changed together or the two statement types will
     * write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCustomersStatistics entity) {
        // This statement is also reused, so it is cleared before binding for the same reason: a
        // skipped null would otherwise inherit the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getFinishTime());
        stmt.bindLong(4, entity.getTaskTime());
 
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(5, photoPath);
        }
 
        String endPhotoPath = entity.getEndPhotoPath();
        if (endPhotoPath != null) {
            stmt.bindString(6, endPhotoPath);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(7, videoPath);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }
 
        String locationProvince = entity.getLocationProvince();
        if (locationProvince != null) {
            stmt.bindString(9, locationProvince);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(10, locationCity);
        }
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getAmount());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(13, date);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(14, memo);
        }
 
        String devImei = entity.getDevImei();
        if (devImei != null) {
            stmt.bindString(15, devImei);
        }
 
        String devOaid = entity.getDevOaid();
        if (devOaid != null) {
            stmt.bindString(16, devOaid);
        }
 
        String devType = entity.getDevType();
        if (devType != null) {
            stmt.bindString(17, devType);
        }
 
        String devUuid = entity.getDevUuid();
        if (devUuid != null) {
            stmt.bindString(18, devUuid);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(19, deviceId);
        }
 
        String locationCoordinate = entity.getLocationCoordinate();
        if (locationCoordinate != null) {
            stmt.bindString(20, locationCoordinate);
        }
 
        String poiCoordinate = entity.getPoiCoordinate();
        if (poiCoordinate != null) {
            stmt.bindString(21, poiCoordinate);
        }
 
        String recordDay = entity.getRecordDay();
        if (recordDay != null) {
            stmt.bindString(22, recordDay);
        }
 
        String recordUuid = entity.getRecordUuid();
        if (recordUuid != null) {
            stmt.bindString(23, recordUuid);
        }
 
        String snapshot = entity.getSnapshot();
        if (snapshot != null) {
            stmt.bindString(24, snapshot);
        }
 
        String snapshot2 = entity.getSnapshot2();
        if (snapshot2 != null) {
            stmt.bindString(25, snapshot2);
        }
 
        String viewPosition = entity.getViewPosition();
        if (viewPosition != null) {
            stmt.bindString(26, viewPosition);
        }
 
        String devSpecification = entity.getDevSpecification();
        if (devSpecification != null) {
            stmt.bindString(27, devSpecification);
        }
        stmt.bindLong(28, entity.getModifyTime());
        stmt.bindLong(29, entity.getState());
        stmt.bindLong(30, entity.getLocalState());
        stmt.bindLong(31, entity.getSyncState());
 
        String userUuid = entity.getUserUuid();
        if (userUuid != null) {
            stmt.bindString(32, userUuid);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(33, phone);
        }
        stmt.bindLong(34, entity.getDrawType());
 
        String lineCoordinate = entity.getLineCoordinate();
        if (lineCoordinate != null) {
            stmt.bindString(35, lineCoordinate);
        }
 
        String lineColor = entity.getLineColor();
        if (lineColor != null) {
            stmt.bindString(36, lineColor);
        }
 
        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(37, lineName);
        }
 
        String cameraName = entity.getCameraName();
        if (cameraName != null) {
            stmt.bindString(38, cameraName);
        }
        stmt.bindLong(39, entity.getTaskStatus());
        stmt.bindLong(40, entity.getCameraType());
        stmt.bindLong(41, entity.getDataVersion());
        // The same 0/1 encoding is used here, so both overloads store booleans identically.
        stmt.bindLong(42, entity.getTiming() ? 1L: 0L);
        stmt.bindLong(43, entity.getTimingStartTime());
        stmt.bindLong(44, entity.getTimingEndTime());
        stmt.bindLong(45, entity.getTimingDuration());
        stmt.bindLong(46, entity.getRecordingVideo() ? 1L: 0L);
        stmt.bindLong(47, entity.getLocalTaskModel());
        stmt.bindLong(48, entity.getTaskDelete() ? 1L: 0L);
        stmt.bindLong(49, entity.getResultDelete() ? 1L: 0L);
        stmt.bindLong(50, entity.getConfigureStep());
        stmt.bindLong(51, entity.getPersonMinHeight());
        stmt.bindLong(52, entity.getPersonMaxHeight());
    }

    /**
     * Runs when an entity is loaded or inserted. The superclass step comes first, and then the
     * entity receives this DAO's session, which may be null if the one-argument constructor was
     * used.
     */
    @Override
    protected final void attachEntity(DBCustomersStatistics entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key at cursor position offset + 0. It returns null when that column is NULL
     * instead of letting getLong turn the NULL into 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Returning true tells greenDAO that entities can be refreshed in place with the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row that the cursor is on. Each value is read at offset plus
     * its ordinal; offset is where this entity's columns begin in the row. For example, with
     * offset 0, startTime is read at index 1, and if the entity's columns started at index 10,
     * startTime would be at index 11.
     */
    @Override
    public DBCustomersStatistics readEntity(Cursor cursor, int offset) {
        DBCustomersStatistics entity = new DBCustomersStatistics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // startTime
            cursor.getLong(offset + 2), // finishTime
            cursor.getLong(offset + 3), // taskTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photoPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endPhotoPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // location
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationProvince
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // locationCity
            cursor.getLong(offset + 10), // duration
            cursor.getInt(offset + 11), // amount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // date
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // memo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // devImei
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // devOaid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // devType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // devUuid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deviceId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // locationCoordinate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // poiCoordinate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // recordDay
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // recordUuid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // snapshot
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // snapshot2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // viewPosition
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // devSpecification
            cursor.getLong(offset + 27), // modifyTime
            cursor.getInt(offset + 28), // state
            cursor.getInt(offset + 29), // localState
            cursor.getInt(offset + 30), // syncState
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // userUuid
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // phone
            cursor.getInt(offset + 33), // drawType
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // lineCoordinate
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // lineColor
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // lineName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // cameraName
            cursor.getInt(offset + 38), // taskStatus
            cursor.getInt(offset + 39), // cameraType
            cursor.getInt(offset + 40), // dataVersion
            cursor.getShort(offset + 41) != 0, // timing
            cursor.getLong(offset + 42), // timingStartTime
            cursor.getLong(offset + 43), // timingEndTime
            cursor.getInt(offset + 44), // timingDuration
            cursor.getShort(offset + 45) != 0, // recordingVideo
            cursor.getInt(offset + 46), // localTaskModel
            cursor.getShort(offset + 47) != 0, // taskDelete
            cursor.getShort(offset + 48) != 0, // resultDelete
            cursor.getInt(offset + 49), // configureStep
            cursor.getInt(offset + 50), // personMinHeight
            cursor.getInt(offset + 51) // personMaxHeight
        );
        // The returned object has no session attached yet; that happens later in attachEntity.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current cursor row, using the same
     * offset-plus-ordinal positions as the constructor-based readEntity. This is how an object the
     * caller already holds gets refreshed.
     */
    @Override
    public void readEntity(Cursor cursor, DBCustomersStatistics entity, int offset) {
        // A NULL id becomes null rather than 0, so hasKey still reports that the entity has no
        // key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setFinishTime(cursor.getLong(offset + 2));
        entity.setTaskTime(cursor.getLong(offset + 3));
        entity.setPhotoPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndPhotoPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocationProvince(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocationCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDuration(cursor.getLong(offset + 10));
        entity.setAmount(cursor.getInt(offset + 11));
        entity.setDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDevImei(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDevOaid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDevType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDevUuid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDeviceId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocationCoordinate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPoiCoordinate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRecordDay(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRecordUuid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSnapshot(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSnapshot2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setViewPosition(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDevSpecification(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setModifyTime(cursor.getLong(offset + 27));
        entity.setState(cursor.getInt(offset + 28));
        entity.setLocalState(cursor.getInt(offset + 29));
        entity.setSyncState(cursor.getInt(offset + 30));
        entity.setUserUuid(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPhone(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDrawType(cursor.getInt(offset + 33));
        entity.setLineCoordinate(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLineColor(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLineName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCameraName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setTaskStatus(cursor.getInt(offset + 38));
        entity.setCameraType(cursor.getInt(offset + 39));
        entity.setDataVersion(cursor.getInt(offset + 40));
        // The value is read as a short and any nonzero value counts as true, so only a stored 0
        // gives false.
        entity.setTiming(cursor.getShort(offset + 41) != 0);
        entity.setTimingStartTime(cursor.getLong(offset + 42));
        entity.setTimingEndTime(cursor.getLong(offset + 43));
        entity.setTimingDuration(cursor.getInt(offset + 44));
        entity.setRecordingVideo(cursor.getShort(offset + 45) != 0);
        entity.setLocalTaskModel(cursor.getInt(offset + 46));
        entity.setTaskDelete(cursor.getShort(offset + 47) != 0);
        entity.setResultDelete(cursor.getShort(offset + 48) != 0);
        entity.setConfigureStep(cursor.getInt(offset + 49));
        entity.setPersonMinHeight(cursor.getInt(offset + 50));
        entity.setPersonMaxHeight(cursor.getInt(offset + 51));
     }
    
    /**
     * Called after an insert with the rowid SQLite reports for the new row. Because id is declared
     * INTEGER PRIMARY KEY, that rowid is the id itself. For example, inserting with a null id and
     * receiving rowId 17 sets the entity's id to 17 and returns 17.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBCustomersStatistics entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts a null entity and returns null for it. Otherwise it returns the id, which is also
     * null for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(DBCustomersStatistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getId() directly, so the caller must pass a non-null
     * entity. It returns false until an id has been set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(DBCustomersStatistics entity) {
        return entity.getId() != null;
    }

}
