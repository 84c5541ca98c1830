/*
 * Maps DBTrialJournal objects to rows of the trial_journal SQLite table through greenDAO's
 * AbstractDao, which drives inserts, loads and updates by calling the hooks defined here. Writes
 * go through bindValues, which puts each field into a prepared statement. Reads go through
 * readEntity, which builds or refills an object from a cursor row. One column order is shared by
 * Properties, createTable, the bind indices and the cursor offsets, so adding or moving a column
 * means changing all four together. The nullable Long id is the key; when it is null on insert,
 * SQLite assigns one and updateKeyAfterInsert copies it back onto the object.
 */
package com.belriria.customerflow.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belriria.customerflow.model.bean.db.DBTrialJournal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class DBTrialJournalDao extends AbstractDao<DBTrialJournal, Long> {

    /**
     * The table name is also written out literally in createTable and dropTable, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "trial_journal";

    /**
     * Each Property gives the ordinal, Java type, field name, a primary-key flag and the column
     * name. The ordinal is the column's position in every statement and cursor row: locationCity,
     * ordinal 8, is bound at index 9 and read at offset + 8.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property DevImei = new Property(1, String.class, "devImei", false, "devImei");
        public final static Property DevOaid = new Property(2, String.class, "devOaid", false, "devOaid");
        public final static Property DevType = new Property(3, String.class, "devType", false, "devType");
        public final static Property LocationCoordinate = new Property(4, String.class, "locationCoordinate", false, "locationCoordinate");
        public final static Property PoiCoordinate = new Property(5, String.class, "poiCoordinate", false, "poiCoordinate");
        public final static Property Location = new Property(6, String.class, "location", false, "location");
        public final static Property LocationProvince = new Property(7, String.class, "locationProvince", false, "locationProvince");
        public final static Property LocationCity = new Property(8, String.class, "locationCity", false, "locationCity");
        /**
         * These four use primitive types, matching the NOT NULL columns in createTable, so they
         * never hold null.
         */
        public final static Property DataVersion = new Property(9, int.class, "dataVersion", false, "dataVersion");
        public final static Property StartTime = new Property(10, long.class, "startTime", false, "startTime");
        public final static Property FinishTime = new Property(11, long.class, "finishTime", false, "finishTime");
        public final static Property TaskTime = new Property(12, long.class, "taskTime", false, "taskTime");
    }


    /**
     * This form takes no session; DaoSession uses the two-argument constructor below.
     */
    public DBTrialJournalDao(DaoConfig config) {
        super(config);
    }
    
    public DBTrialJournalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table is already there; with
        // false, SQLite raises an error on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT lets an insert with a NULL id receive a fresh rowid
        // that SQLite will not reuse. The four numeric columns are NOT NULL to match their
        // primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"trial_journal\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"devImei\" TEXT," + // 1: devImei
                "\"devOaid\" TEXT," + // 2: devOaid
                "\"devType\" TEXT," + // 3: devType
                "\"locationCoordinate\" TEXT," + // 4: locationCoordinate
                "\"poiCoordinate\" TEXT," + // 5: poiCoordinate
                "\"location\" TEXT," + // 6: location
                "\"locationProvince\" TEXT," + // 7: locationProvince
                "\"locationCity\" TEXT," + // 8: locationCity
                "\"dataVersion\" INTEGER NOT NULL ," + // 9: dataVersion
                "\"startTime\" INTEGER NOT NULL ," + // 10: startTime
                "\"finishTime\" INTEGER NOT NULL ," + // 11: finishTime
                "\"taskTime\" INTEGER NOT NULL );"); // 12: taskTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets the drop succeed even when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"trial_journal\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBTrialJournal entity) {
        // The statement object is reused across entities, and a null field skips its bind. Without
        // clearing, such a slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound and therefore NULL, so SQLite picks the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String devImei = entity.getDevImei();
        if (devImei != null) {
            stmt.bindString(2, devImei);
        }
 
        String devOaid = entity.getDevOaid();
        if (devOaid != null) {
            stmt.bindString(3, devOaid);
        }
 
        String devType = entity.getDevType();
        if (devType != null) {
            stmt.bindString(4, devType);
        }
 
        String locationCoordinate = entity.getLocationCoordinate();
        if (locationCoordinate != null) {
            stmt.bindString(5, locationCoordinate);
        }
 
        String poiCoordinate = entity.getPoiCoordinate();
        if (poiCoordinate != null) {
            stmt.bindString(6, poiCoordinate);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        String locationProvince = entity.getLocationProvince();
        if (locationProvince != null) {
            stmt.bindString(8, locationProvince);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(9, locationCity);
        }
        // Parameter indices are ordinal + 1 because SQLite counts parameters from 1. dataVersion
        // is an int widened to long for bindLong.
        stmt.bindLong(10, entity.getDataVersion());
        stmt.bindLong(11, entity.getStartTime());
        stmt.bindLong(12, entity.getFinishTime());
        stmt.bindLong(13, entity.getTaskTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBTrialJournal entity) {
        // Binds the same thirteen values to a plain Android SQLiteStatement; any change to the
        // overload above must be mirrored here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String devImei = entity.getDevImei();
        if (devImei != null) {
            stmt.bindString(2, devImei);
        }
 
        String devOaid = entity.getDevOaid();
        if (devOaid != null) {
            stmt.bindString(3, devOaid);
        }
 
        String devType = entity.getDevType();
        if (devType != null) {
            stmt.bindString(4, devType);
        }
 
        String locationCoordinate = entity.getLocationCoordinate();
        if (locationCoordinate != null) {
            stmt.bindString(5, locationCoordinate);
        }
 
        String poiCoordinate = entity.getPoiCoordinate();
        if (poiCoordinate != null) {
            stmt.bindString(6, poiCoordinate);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        String locationProvince = entity.getLocationProvince();
        if (locationProvince != null) {
            stmt.bindString(8, locationProvince);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(9, locationCity);
        }
        stmt.bindLong(10, entity.getDataVersion());
        stmt.bindLong(11, entity.getStartTime());
        stmt.bindLong(12, entity.getFinishTime());
        stmt.bindLong(13, entity.getTaskTime());
    }

    /**
     * offset is where this entity's columns begin in the row, which need not be 0 when a query
     * joins several tables. The id sits at offset + 0, and a NULL there yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBTrialJournal readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so that NULL becomes null rather than 0 or an
        // empty value. The four NOT NULL numeric columns are read directly. The argument order
        // must match the DBTrialJournal constructor and the column order.
        DBTrialJournal entity = new DBTrialJournal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devImei
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // devOaid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // devType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // locationCoordinate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // poiCoordinate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // locationProvince
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationCity
            cursor.getInt(offset + 9), // dataVersion
            cursor.getLong(offset + 10), // startTime
            cursor.getLong(offset + 11), // finishTime
            cursor.getLong(offset + 12) // taskTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTrialJournal entity, int offset) {
        // Refreshes an existing object in place, overwriting every field including the id, with
        // the same offsets as the constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevImei(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDevOaid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDevType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocationCoordinate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoiCoordinate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocationProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocationCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Numeric columns are read without null checks because createTable declares them NOT NULL.
        entity.setDataVersion(cursor.getInt(offset + 9));
        entity.setStartTime(cursor.getLong(offset + 10));
        entity.setFinishTime(cursor.getLong(offset + 11));
        entity.setTaskTime(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBTrialJournal entity, long rowId) {
        // rowId is the key SQLite assigned on insert. Writing it onto the entity lets later
        // updates and deletes find the row, and returning it gives the key used for the identity
        // scope.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBTrialJournal entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DBTrialJournal entity) {
        // The entity must be non-null. The result is true once it carries an id, from a load or a
        // completed insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }
    
}
