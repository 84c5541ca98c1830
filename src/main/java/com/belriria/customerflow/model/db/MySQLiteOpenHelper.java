/*
 * Opens the greenDAO-generated database and handles schema upgrades by passing the five listed DAO
 * classes to MigrationHelper. It gives MigrationHelper callbacks that drop and recreate every
 * table through DaoMaster.
 */
package com.belriria.customerflow.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belriria.customerflow.model.db.dao.DBCustomerDetailDao;
import com.belriria.customerflow.model.db.dao.DBCustomersStatisticsDao;
import com.belriria.customerflow.model.db.dao.DBHistoryWifiDao;
import com.belriria.customerflow.model.db.dao.DBStatisticsErrorDao;
import com.belriria.customerflow.model.db.dao.DBTrialJournalDao;
import com.belriria.customerflow.model.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Neither oldVersion nor newVersion is inspected, so every upgrade takes this same migration
     * path.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The anonymous listener forwards MigrationHelper's drop and create requests to the
        // generated DaoMaster routines, so rebuilt tables follow the current entity schema.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        // The ifNotExists flag is passed through unchanged, so MigrationHelper
                        // decides whether creation tolerates tables that already exist.
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                },
                DBCustomersStatisticsDao.class,
                DBTrialJournalDao.class,
                DBHistoryWifiDao.class,
                DBStatisticsErrorDao.class,
                DBCustomerDetailDao.class
        );
    }
}
