/*
 * Registers the five DAO classes against one database, creates or drops all their tables, and
 * hands out DaoSession objects. Opening goes through OpenHelper, which stamps the database with
 * SCHEMA_VERSION and creates every table on the first open. DevOpenHelper handles any version
 * change by dropping and recreating all tables, so stored rows are lost. newDevSession chains
 * these steps: it opens a writable database, builds a DaoMaster on it and starts a session.
 */
package com.belriria.customerflow.model.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 19): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes an existing database on disk trigger onUpgrade on its next open;
     * with DevOpenHelper that empties every table.
     */
    public static final int SCHEMA_VERSION = 19;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO has to be added here, in dropAllTables and in the constructor's registrations,
        // or its table or configuration will be missing.
        DBCustomerDetailDao.createTable(db, ifNotExists);
        DBCustomersStatisticsDao.createTable(db, ifNotExists);
        DBHistoryWifiDao.createTable(db, ifNotExists);
        DBStatisticsErrorDao.createTable(db, ifNotExists);
        DBTrialJournalDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DBCustomerDetailDao.dropTable(db, ifExists);
        DBCustomersStatisticsDao.dropTable(db, ifExists);
        DBHistoryWifiDao.dropTable(db, ifExists);
        DBStatisticsErrorDao.dropTable(db, ifExists);
        DBTrialJournalDao.dropTable(db, ifExists);
    }
    
    /**
     * Each call opens a new helper and returns a session with the default Session identity scope
     * from newSession().
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster devDaoMaster = new DaoMaster(db);
        return devDaoMaster.newSession();
    }

    /**
     * Abstract, leaving upgrade handling to subclasses; both constructors pass SCHEMA_VERSION so
     * the stored version can be compared on open.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the drop tolerates tables that an older schema never had, before
            // onCreate rebuilds everything.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass builds a DaoConfig for each DAO into daoConfigMap, which DaoSession looks
     * up by DAO class. A DAO left out here makes the session constructor fail.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBCustomerDetailDao.class);
        registerDaoClass(DBCustomersStatisticsDao.class);
        registerDaoClass(DBHistoryWifiDao.class);
        registerDaoClass(DBStatisticsErrorDao.class);
        registerDaoClass(DBTrialJournalDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
