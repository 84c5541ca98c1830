/*
 * Keeps one process-wide greenDAO connection to the SQLite file "statistics.db" and exposes
 * insert, update, delete and query calls for customer statistics, per-record details, history
 * Wi-Fi entries, trial journals and upload errors. A caller runs init once with a Context, which
 * builds the DaoMaster and its DaoSession. Every data method checks that session first and does
 * nothing, or returns null, while it is absent, for example before init or after closeDaoSession.
 * Most statistics and Wi-Fi queries scope rows to the current user through UserManager. The
 * hourly, daily and per-position views of details use raw SQL with GROUP BY and sum(amount), and
 * map each grouped row back into a DBCustomerDetail.
 */
package com.belriria.customerflow.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;

import user.UserManager;

import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.db.DBHistoryWifi;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;
import com.belriria.customerflow.model.db.dao.DBCustomerDetailDao;
import com.belriria.customerflow.model.db.dao.DBCustomersStatisticsDao;
import com.belriria.customerflow.model.db.dao.DBHistoryWifiDao;
import com.belriria.customerflow.model.db.dao.DBStatisticsErrorDao;
import com.belriria.customerflow.model.db.dao.DaoMaster;
import com.belriria.customerflow.model.db.dao.DaoSession;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Singleton that implements DBHelper by passing each call to the matching generated DAO on the
 * shared session. Exceptions are mostly caught and printed, so a caller sees a silent no-op or a
 * null result rather than a throw.
 */
public class DBManager implements DBHelper {
    /**
     * Built once by initDaoMaster and never cleared, so getDaoSession can open a new session from
     * it after closeDaoSession.
     */
    private DaoMaster daoMaster;
    /**
     * The shared session. Each data method reads it directly, and a null value makes that method
     * return early.
     */
    private DaoSession daoSession;

    /**
     * QueryBuilder 的 LOG 开关
     */
    public static void enableQueryBuilderLog() {
        // Both flags are static on greenDAO's QueryBuilder, so they turn on SQL and bound-value
        // logging for every query in the process, not just this class.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * 私有构造器
     */
    private DBManager() {

    }

    /**
     * 获取单例 - 静态内部类
     */
    public static DBManager getInstance() {
        // The first call loads LazyHolder and creates the instance. JVM class initialisation
        // guarantees exactly one instance even when threads race on this first call.
        return LazyHolder.INSTANCE;
    }

    /**
     * Nested so the instance is built lazily on first access rather than when DBManager itself is
     * loaded.
     */
    private static class LazyHolder {
        private static final DBManager INSTANCE = new DBManager();
    }

    /**
     * 初始化DaoMaster
     */
    private void initDaoMaster(Context context) throws Exception {
        // The guard makes repeated init calls no-ops once a master exists, so the database is
        // opened only once per process.
        if (daoMaster == null) {
            // The null third argument selects SQLiteOpenHelper's default cursor factory. The file
            // name fixes which database file on the device holds all these tables.
            SQLiteOpenHelper helper = new MySQLiteOpenHelper(context, "statistics.db",
                    null);
            // getWritableDatabase opens the database, or creates it on first use, and can throw.
            // That throw reaches init, where it is logged, and daoMaster then stays null.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            // After this, every data method stops hitting its null-session guard.
            daoSession = daoMaster.newSession();
        }
    }

    /**
     * 关闭Session
     */
    public void closeDaoSession() {
        // The check lets this be called safely more than once.
        if (daoSession != null) {
            // clear() empties the session's cached entities, so later reads from a new session go
            // to the database instead of returning stale objects.
            daoSession.clear();
            // With the session null, every data method returns early until getDaoSession builds a
            // new one from the kept daoMaster.
            daoSession = null;
        }
    }

    /**
     * 删除统计数据
     *
     * @param customersStatistics 统计数据
     */
    @Override
    public synchronized void deleteStatistics(DBCustomersStatistics customersStatistics) {
        // Like the other synchronized writers, this holds the singleton's lock, so it cannot
        // interleave with other synchronized methods.
        if (daoSession == null) {
            return;
        }
        try {
            // greenDAO deletes by the entity's primary key. Any failure is printed and swallowed,
            // so the caller cannot tell whether a row was removed.
            daoSession.getDBCustomersStatisticsDao().delete(customersStatistics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除统计数据
     *
     * @param key 主键ID
     */
    @Override
    public synchronized void deleteStatisticsByKey(long key) {
        if (daoSession == null) {
            return;
        }
        try {
            // deleteByKey needs no loaded entity, and a key that matches no row simply removes
            // nothing.
            daoSession.getDBCustomersStatisticsDao().deleteByKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除统计数据  根据统计的recordUuid
     *
     * @param recordUuid 统计的recordUuid
     */
    @Override
    public void deleteStatisticsByRecordUuid(String recordUuid) {
        // This method is not synchronized, unlike the other statistics deletes.
        if (daoSession == null) {
            return;
        }
        try {
            // Raw SQL removes every statistics row with this recordUuid in one statement, while
            // the entity delete above removes one row by key. The value is bound as a parameter
            // rather than spliced into the SQL. Only android.database.SQLException is caught here.
            daoSession.getDBCustomersStatisticsDao().getDatabase().
                    execSQL("DELETE FROM customers_statistics WHERE recordUuid = ?", new Object[]{recordUuid});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除多个统计数据
     *
     * @param customersStatisticsList 统计数据集合
     */
    @Override
    public synchronized void deleteAllStatistics(List<DBCustomersStatistics> customersStatisticsList) {
        if (daoSession == null) {
            return;
        }
        // deleteInTx removes the whole list in one transaction. There is no try/catch, so a
        // failure reaches the caller, unlike the single-row delete.
        daoSession.getDBCustomersStatisticsDao().deleteInTx(customersStatisticsList);
    }

    /**
     * 删除统计的具体的多条数据
     *
     * @param customerDetailList 统计的多条数据
     */
    @Override
    public void deleteAllDetails(List<DBCustomerDetail> customerDetailList) {
        if (daoSession == null) {
            return;
        }
        // Runs in one transaction like deleteAllStatistics, and likewise lets exceptions reach the
        // caller.
        daoSession.getDBCustomerDetailDao().deleteInTx(customerDetailList);
    }

    /**
     * 删除Trial日志
     */
    @Override
    public void deleteTrialJournal(DBTrialJournal journal) {
        if (daoSession == null) {
            return;
        }
        try {
            // Removes the journal row by its key. Failures are printed only.
            daoSession.getDBTrialJournalDao().delete(journal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除上传错误
     */
    @Override
    public void deleteStatisticsError(DBStatisticsError statisticsError) {
        if (daoSession == null) {
            return;
        }
        try {
            // Removes the error row by its key. Failures are printed only.
            daoSession.getDBStatisticsErrorDao().delete(statisticsError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取可用的DaoSession
     */
    public DaoSession getDaoSession() {
        // The one place that rebuilds a session after closeDaoSession. It relies on daoMaster
        // having been set by init.
        if (daoSession == null) {
            // The new session is stored in the field, so every data method sees it from here on.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 初始化要使用GreenDao的context
     *
     * @param context Application的上下文
     */
    public void init(Context context) {
        try {
            // Passing the application context means the singleton keeps a long-lived context and
            // not the caller's own, such as an Activity's.
            initDaoMaster(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are logged and not rethrown, so after a failed init every data method keeps
            // returning early or null.
            LogUtils.logError("queryAllAvailableStatistics", "初始化GreenDao数据库--->" + e.getMessage());
        }
    }

    /**
     * 插入统计数据
     *
     * @param customersStatistics 统计的对象
     */
    @Override
    public synchronized void insertStatistics(DBCustomersStatistics customersStatistics) {
        if (daoSession == null) {
            return;
        }
        try {
            // insertOrReplace writes a new row or overwrites the row with the same primary key, so
            // saving the same entity twice updates it rather than failing.
            daoSession.getDBCustomersStatisticsDao().insertOrReplace(customersStatistics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入多个统计数据
     *
     * @param customersStatisticsList 统计的集合对象
     */
    @Override
    public synchronized void insertAllStatistics(List<DBCustomersStatistics> customersStatisticsList) {
        if (daoSession == null) {
            return;
        }
        try {
            // The whole list is written in a single transaction. If any row fails, the exception
            // is printed and swallowed here.
            daoSession.getDBCustomersStatisticsDao().insertOrReplaceInTx(customersStatisticsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入统计的具体的某条数据
     *
     * @param customerDetail 统计的某一条数据
     */
    @Override
    public void insertDetails(DBCustomerDetail customerDetail) {
        if (daoSession == null) {
            return;
        }
        try {
            // Overwrites any existing detail row with the same key.
            daoSession.getDBCustomerDetailDao().insertOrReplace(customerDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 插入统计的具体的多条数据
     *
     * @param customerDetailList 统计的多条数据
     */
    @Override
    public void insertAllDetails(List<DBCustomerDetail> customerDetailList) {
        if (daoSession == null) {
            return;
        }
        try {
            // One transaction for the whole list. Failures are printed, not thrown.
            daoSession.getDBCustomerDetailDao().insertOrReplaceInTx(customerDetailList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入Trial日志
     */
    @Override
    public void insertTrialJournal(DBTrialJournal journal) {
        if (daoSession == null) {
            return;
        }
        try {
            // Overwrites any journal with the same key.
            daoSession.getDBTrialJournalDao().insertOrReplace(journal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入历史wifi
     *
     * @param dbHistoryWifi 历史记录wifi
     */
    @Override
    public void insertHistoryWifi(DBHistoryWifi dbHistoryWifi) {
        if (daoSession == null) {
            return;
        }
        try {
            // Overwrites any entry with the same key, so writing a known Wi-Fi entity again
            // refreshes it.
            daoSession.getDBHistoryWifiDao().insertOrReplace(dbHistoryWifi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入统计上传错误
     */
    @Override
    public void insertStatisticsError(DBStatisticsError statisticsError) {
        if (daoSession == null) {
            return;
        }
        try {
            // Overwrites any error row with the same key.
            daoSession.getDBStatisticsErrorDao().insertOrReplace(statisticsError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有的统计数据 根据当前手机号 且为有效状态的 state = 1
     *
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllAvailableStatistics() {
        // A null result means either no session or a failed query. An empty list means the query
        // ran and matched nothing.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            // The conditions in where() are joined with AND. The Phone column is compared with the
            // current user's name field. If reading the user throws, the catch below turns that
            // into a null result. Rows come back oldest taskTime first.
            customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.Phone.eq(UserManager.getInstance().getUser().name),
                            DBCustomersStatisticsDao.Properties.State.eq(1))
                    .orderAsc(DBCustomersStatisticsDao.Properties.TaskTime)
                    .list();
            return customersStatisticsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询统计详情数据  根据统计的UUID
     *
     * @param customersUUIDList 统计的UUID
     * @return 统计列表
     */
    @Override
    public List<DBCustomerDetail> queryAllDetailsByUuid(List<String> customersUUIDList) {
        // Returns null for a missing session or an empty UUID list, not an empty list.
        if (daoSession == null || CollectionUtils.isEmpty(customersUUIDList)) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList;
        try {
            customerDetailList = new ArrayList<>();
            // One query per UUID, in input order. The result is the concatenation of each UUID's
            // details, so a UUID given twice adds its details twice.
            for (int i = 0; i < customersUUIDList.size(); i++) {
                // The single-UUID overload returns null on error. That UUID is then skipped rather
                // than failing the whole batch.
                List<DBCustomerDetail> customerDetails = queryAllDetailsByUuid(customersUUIDList.get(i));
                if (customerDetails != null) {
                    customerDetailList.addAll(customerDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception discards rows already gathered and yields null.
            return null;
        }
        return customerDetailList;

    }

    /**
     * 查询统计详情数据  根据统计的UUID
     *
     * @param customersUUID 统计的UUID
     * @return 统计列表
     */
    @Override
    public List<DBCustomerDetail> queryAllDetailsByUuid(String customersUUID) {
        // Has no user filter: details are scoped only by recordUuid.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList;
        try {
            // Returns every detail row whose recordUuid equals the argument, in the DAO's default
            // order.
            customerDetailList = daoSession.getDBCustomerDetailDao()
                    .queryBuilder()
                    .where(DBCustomerDetailDao.Properties.RecordUuid.eq(customersUUID))
                    .list();
            return customerDetailList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns one row per group of details for a record whose happenStamp values share their first
     * 13 characters, each carrying that group's summed amount. The result is an empty list when
     * the query fails or matches nothing, and null only when there is no session.
     */
    public List<DBCustomerDetail> queryAllDetailsByUuidForHour(String customersUUID) {
        if (daoSession == null) {
            return null;
        }
        // The list is created before the try, so a failure after some rows have been read still
        // returns those rows.
        List<DBCustomerDetail> customerDetailList = new ArrayList<>();
        Database sqLiteDatabase = daoSession.getDBCustomerDetailDao().getDatabase();
        Cursor cursor = null;
        try {
            // Column names come from the generated DAO properties, while the table name and
            // recordUuid are literal. substr is 1-based in SQLite, so substr(x, 1, 13) keeps
            // characters 1 to 13.
            String sql = "SELECT *, sum(" + DBCustomerDetailDao.Properties.Amount.columnName + ") FROM customer_detail WHERE " +
                    "recordUuid = ? GROUP BY substr(" + DBCustomerDetailDao.Properties.HappenStamp.columnName + ", 1, 13)";
            // rawQuery binds the UUID into the ? placeholder rather than concatenating it.
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{customersUUID});

            // moveToNext returns false at once on an empty result, giving an empty list.
            while (cursor.moveToNext()) {
                DBCustomerDetail customerDetail = new DBCustomerDetail();
                // Besides the sum, the SELECT * columns are bare columns of an aggregate. SQLite
                // fills them from one row of the group, so amount, happenStamp, position and
                // lineProperty describe just that row. For example, three rows in a group with
                // amounts 2, 3 and 5 give totalAmount 10, while amount is one of 2, 3 or 5.
                customerDetail.setAmount(cursor.getInt(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Amount.columnName)));
                // SQLite names the aggregate column after its expression text, so the
                // "sum(amount)" label matches only while Amount's column name is amount.
                customerDetail.setTotalAmount(cursor.getInt(cursor.getColumnIndex("sum(amount)")));
                customerDetail.setHappenStamp(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.HappenStamp.columnName)));
                customerDetail.setPosition(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Position.columnName)));
                customerDetail.setLineProperty(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.LineProperty.columnName)));
                customerDetailList.add(customerDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on both the normal and the error path. The null
            // check covers rawQuery throwing before it assigned one.
            if (cursor != null) {
                cursor.close();
            }
        }
        // On error, the rows collected before the failure are returned, not null.
        return customerDetailList;
    }

    /**
     * Same mapping as the hourly query, but groups on the whole happenStamp value, so only rows
     * with identical stamps are summed together. For example, two rows with the same stamp and
     * amounts 4 and 1 give one row with totalAmount 5.
     */
    public List<DBCustomerDetail> queryAllDetailsByUuidFor5Min(String customersUUID) {
        if (daoSession == null) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList = new ArrayList<>();
        Database sqLiteDatabase = daoSession.getDBCustomerDetailDao().getDatabase();
        Cursor cursor = null;
        try {
            // The GROUP BY has no substr, so the grouping key is the full stamp string.
            String sql = "SELECT *, sum(" + DBCustomerDetailDao.Properties.Amount.columnName + ") FROM customer_detail WHERE " +
                    "recordUuid = ? GROUP BY " + DBCustomerDetailDao.Properties.HappenStamp.columnName;
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{customersUUID});

            while (cursor.moveToNext()) {
                DBCustomerDetail customerDetail = new DBCustomerDetail();
                customerDetail.setAmount(cursor.getInt(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Amount.columnName)));
                customerDetail.setTotalAmount(cursor.getInt(cursor.getColumnIndex("sum(amount)")));
                customerDetail.setHappenStamp(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.HappenStamp.columnName)));
                customerDetail.setPosition(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Position.columnName)));
                customerDetail.setLineProperty(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.LineProperty.columnName)));
                customerDetailList.add(customerDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerDetailList;
    }

    /**
     * Same mapping as the hourly query, but with a 10-character prefix. This is a coarser
     * grouping: every row in a 13-character group also shares the first 10 characters.
     */
    public List<DBCustomerDetail> queryAllDetailsByUuidForDay(String customersUUID) {
        if (daoSession == null) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList = new ArrayList<>();
        Database sqLiteDatabase = daoSession.getDBCustomerDetailDao().getDatabase();
        Cursor cursor = null;
        try {
            // substr(happenStamp, 1, 10) merges rows whose stamps agree on the first 10
            // characters, even when they differ later.
            String sql = "SELECT *, sum(" + DBCustomerDetailDao.Properties.Amount.columnName + ") FROM customer_detail WHERE " +
                    "recordUuid = ? GROUP BY substr(" + DBCustomerDetailDao.Properties.HappenStamp.columnName + ", 1, 10)";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{customersUUID});

            while (cursor.moveToNext()) {
                DBCustomerDetail customerDetail = new DBCustomerDetail();
                customerDetail.setAmount(cursor.getInt(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Amount.columnName)));
                customerDetail.setTotalAmount(cursor.getInt(cursor.getColumnIndex("sum(amount)")));
                customerDetail.setHappenStamp(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.HappenStamp.columnName)));
                customerDetail.setPosition(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Position.columnName)));
                customerDetail.setLineProperty(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.LineProperty.columnName)));
                customerDetailList.add(customerDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerDetailList;
    }

    /**
     * Hourly-style grouping on a 13-character happenStamp prefix, further restricted to one
     * position value. Null only without a session.
     */
    public List<DBCustomerDetail> queryAllDetailsByLineNameForHour(String customersUUID, String positionName) {
        if (daoSession == null) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList = new ArrayList<>();
        Database sqLiteDatabase = daoSession.getDBCustomerDetailDao().getDatabase();
        Cursor cursor = null;
        try {
            // The two ? placeholders bind in array order: the first to recordUuid, the second to
            // position. The position column is written literally here, not taken from the DAO
            // property.
            String sql = "SELECT *, sum(" + DBCustomerDetailDao.Properties.Amount.columnName + ") FROM customer_detail WHERE " +
                    "recordUuid = ? AND position = ? " +
                    "GROUP BY substr(" + DBCustomerDetailDao.Properties.HappenStamp.columnName + ", 1, 13)";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{customersUUID, positionName});

            while (cursor.moveToNext()) {
                DBCustomerDetail customerDetail = new DBCustomerDetail();
                customerDetail.setAmount(cursor.getInt(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Amount.columnName)));
                customerDetail.setTotalAmount(cursor.getInt(cursor.getColumnIndex("sum(amount)")));
                customerDetail.setHappenStamp(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.HappenStamp.columnName)));
                customerDetail.setPosition(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Position.columnName)));
                customerDetail.setLineProperty(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.LineProperty.columnName)));
                customerDetailList.add(customerDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerDetailList;
    }

    /**
     * Groups on the full happenStamp for one record and one position, summing amount within each
     * identical stamp.
     */
    public List<DBCustomerDetail> queryAllDetailsByLineNameFor5Min(String customersUUID, String positionName) {
        if (daoSession == null) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList = new ArrayList<>();
        Database sqLiteDatabase = daoSession.getDBCustomerDetailDao().getDatabase();
        Cursor cursor = null;
        try {
            // As in the hourly variant, the bound array must list the UUID before the position
            // name to match the placeholder order.
            String sql = "SELECT *, sum(" + DBCustomerDetailDao.Properties.Amount.columnName + ") FROM customer_detail WHERE " +
                    "recordUuid = ? AND position = ? " +
                    "GROUP BY " + DBCustomerDetailDao.Properties.HappenStamp.columnName;
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{customersUUID, positionName});

            while (cursor.moveToNext()) {
                DBCustomerDetail customerDetail = new DBCustomerDetail();
                customerDetail.setAmount(cursor.getInt(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Amount.columnName)));
                customerDetail.setTotalAmount(cursor.getInt(cursor.getColumnIndex("sum(amount)")));
                customerDetail.setHappenStamp(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.HappenStamp.columnName)));
                customerDetail.setPosition(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Position.columnName)));
                customerDetail.setLineProperty(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.LineProperty.columnName)));
                customerDetailList.add(customerDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerDetailList;
    }

    /**
     * Groups on a 10-character happenStamp prefix for one record and one position.
     */
    public List<DBCustomerDetail> queryAllDetailsByLineNameForDay(String customersUUID, String positionName) {
        if (daoSession == null) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList = new ArrayList<>();
        Database sqLiteDatabase = daoSession.getDBCustomerDetailDao().getDatabase();
        Cursor cursor = null;
        try {
            // Combines the position filter with the coarser 10-character prefix grouping.
            String sql = "SELECT *, sum(" + DBCustomerDetailDao.Properties.Amount.columnName + ") FROM customer_detail WHERE " +
                    "recordUuid = ? AND position = ? " +
                    "GROUP BY substr(" + DBCustomerDetailDao.Properties.HappenStamp.columnName + ", 1, 10)";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{customersUUID, positionName});

            while (cursor.moveToNext()) {
                DBCustomerDetail customerDetail = new DBCustomerDetail();
                customerDetail.setAmount(cursor.getInt(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Amount.columnName)));
                customerDetail.setTotalAmount(cursor.getInt(cursor.getColumnIndex("sum(amount)")));
                customerDetail.setHappenStamp(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.HappenStamp.columnName)));
                customerDetail.setPosition(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Position.columnName)));
                customerDetail.setLineProperty(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.LineProperty.columnName)));
                customerDetailList.add(customerDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerDetailList;
    }

    /**
     * Groups one record's details by position, so each returned row holds one position and its
     * total amount. The happenStamp and amount values come from a single row of that group.
     */
    @Override
    public List<DBCustomerDetail> queryAllDetailsByLineName(String customersUUID) {
        if (daoSession == null) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList = new ArrayList<>();
        Database sqLiteDatabase = daoSession.getDBCustomerDetailDao().getDatabase();
        Cursor cursor = null;
        try {
            // With GROUP BY position, rows whose position is NULL form a single group of their own
            // in SQLite.
            String sql = "SELECT *, sum(" + DBCustomerDetailDao.Properties.Amount.columnName + ") FROM customer_detail WHERE " +
                    "recordUuid = ? " +
                    "GROUP BY " + DBCustomerDetailDao.Properties.Position.columnName;
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{customersUUID});

            while (cursor.moveToNext()) {
                DBCustomerDetail customerDetail = new DBCustomerDetail();
                customerDetail.setAmount(cursor.getInt(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Amount.columnName)));
                customerDetail.setTotalAmount(cursor.getInt(cursor.getColumnIndex("sum(amount)")));
                customerDetail.setHappenStamp(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.HappenStamp.columnName)));
                customerDetail.setPosition(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.Position.columnName)));
                customerDetail.setLineProperty(cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.LineProperty.columnName)));
                customerDetailList.add(customerDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return customerDetailList;
    }

    /**
     * 查询所有的统计数据  根据当前手机号 且为结束状态的  taskStatus = 0
     *
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllEndStatistics() {
        // The Javadoc describes this as ended tasks. The code selects only on the user's Phone
        // value and taskStatus 0, with no state filter, ordered by ascending taskTime.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            // Unlike queryAllAvailableStatistics, rows with any state value are included here.
            customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.Phone.eq(UserManager.getInstance().getUser().name),
                            DBCustomersStatisticsDao.Properties.TaskStatus.eq(0))
                    .orderAsc(DBCustomersStatisticsDao.Properties.TaskTime)
                    .list();
            return customersStatisticsList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有的历史wifi列表
     */
    @Override
    public List<DBHistoryWifi> queryAllHistoryWifi() {
        // Returns the current user's saved Wi-Fi entries, or null when there is no session or the
        // lookup throws.
        if (daoSession == null) {
            return null;
        }
        List<DBHistoryWifi> dbHistoryWificList;
        try {
            // The only condition is Phone equal to the user's name field. No ordering is set.
            dbHistoryWificList = daoSession.getDBHistoryWifiDao()
                    .queryBuilder()
                    .where(DBHistoryWifiDao.Properties.Phone.eq(UserManager.getInstance().getUser().name))
                    .list();
            return dbHistoryWificList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有未同步的统计数据  根据当前手机号
     *
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllNotSyncStatistics() {
        // Returns the current user's rows with syncState 0, with no ordering, and null on failure.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            // Both conditions in where() must hold.
            customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.Phone.eq(UserManager.getInstance().getUser().name),
                            DBCustomersStatisticsDao.Properties.SyncState.eq(0))
                    .list();
            return customersStatisticsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有没有保存时间的数据
     *
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllNotTaskTimeStatistics() {
        // Despite the Javadoc, this selects the current user's rows whose taskTime is the empty
        // string or 0, not rows whose Phone is empty.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            // whereOr adds one OR group that greenDAO ANDs with the preceding where(), giving
            // Phone = name AND (TaskTime = '' OR TaskTime = 0).
            customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.Phone.eq(UserManager.getInstance().getUser().name))
                    .whereOr(DBCustomersStatisticsDao.Properties.TaskTime.eq(""),
                            DBCustomersStatisticsDao.Properties.TaskTime.eq(0))
                    .list();
            return customersStatisticsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有手机号为空的数据
     *
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllPhoneNullStatistics() {
        // Finds rows owned by the current user UUID whose Phone is still NULL. It matches by
        // userUuid because Phone has no value to compare.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            // isNull() produces IS NULL, which matches only SQL NULL and not an empty string.
            customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.UserUuid.eq(UserManager.getInstance().getUserUuid()),
                            DBCustomersStatisticsDao.Properties.Phone.isNull())
                    .list();
            return customersStatisticsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有的统计数据 根据address and Remarks 且为有效状态的 state = 1
     *
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllStatisticsByAddressAndRemarks(String str) {
        // Free-text search over the current user's active (state 1) statistics. Only location and
        // memo are searched.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            // Phone and State are ANDed with (Location LIKE … OR Memo LIKE …). The argument is
            // wrapped in % on both sides, so any % or _ inside it also acts as a wildcard, and a
            // null argument becomes the literal text "null".
            customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.Phone.eq(UserManager.getInstance().getUser().name),
                            DBCustomersStatisticsDao.Properties.State.eq(1))
                    .whereOr(DBCustomersStatisticsDao.Properties.Location.like("%" + str + "%"),
                            DBCustomersStatisticsDao.Properties.Memo.like("%" + str + "%"))
                    .orderAsc(DBCustomersStatisticsDao.Properties.TaskTime)
                    .list();
            return customersStatisticsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有的统计数据  根据统计的UUID
     *
     * @param customersUUIDList 统计的UUID
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllStatisticsByRecordUuid(List<String> customersUUIDList) {
        // Returns null for no session or an empty UUID list.
        if (daoSession == null || CollectionUtils.isEmpty(customersUUIDList)) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            customersStatisticsList = new ArrayList<>();
            // Output order follows the input list, and each UUID contributes at most one
            // statistics row.
            for (int i = 0; i < customersUUIDList.size(); i++) {
                // Each lookup is scoped to the current user's Phone value. A UUID with no match,
                // or whose lookup fails, is skipped.
                DBCustomersStatistics customersStatistics = queryStatisticByRecordUuid(customersUUIDList.get(i));
                if (customersStatistics != null) {
                    customersStatisticsList.add(customersStatistics);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return customersStatisticsList;

    }

    /**
     * 查询所有的统计数据  根据用户的UUID
     *
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllStatisticsByUserUUID() {
        // Scoped by the user UUID rather than by Phone, so it also returns rows whose Phone was
        // never filled in.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            // Rows are sorted by ascending taskTime.
            customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.UserUuid.eq(UserManager.getInstance().getUserUuid()))
                    .orderAsc(DBCustomersStatisticsDao.Properties.TaskTime)
                    .list();
            return customersStatisticsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询上传失败
     */
    @Override
    public List<DBStatisticsError> queryAllStatisticsError() {
        // Returns every upload-error row with no user filter, or null when the query fails.
        if (daoSession == null) {
            return null;
        }
        List<DBStatisticsError> statisticsError;
        try {
            // A bare queryBuilder().list() reads the whole table.
            statisticsError = daoSession.getDBStatisticsErrorDao()
                    .queryBuilder()
                    .list();
            return statisticsError;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the distinct recordUuid values of detail rows that still have syncState 0. The
     * result is an empty list on an empty result or on error, and null only without a session.
     */
    @Override
    public List<String> queryAllSyncErrorUUIdGroupByUUID() {
        if (daoSession == null) {
            return null;
        }
        List<String> uuids = new ArrayList<>();
        Database sqLiteDatabase = daoSession.getDBCustomerDetailDao().getDatabase();
        Cursor cursor = null;
        try {
            // GROUP BY recordUuid collapses the rows so each UUID appears once, however many
            // unsynced details it has.
            String sql = "SELECT recordUuid FROM customer_detail WHERE " +
                    "syncState = ? GROUP BY " + DBCustomerDetailDao.Properties.RecordUuid.columnName;
            // The 0 is bound as the string "0". SQLite's type affinity lets it match an integer
            // column.
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(0)});

            // Each result row yields one UUID, in the order SQLite returns the groups.
            while (cursor.moveToNext()) {
                String recordUuid = cursor.getString(cursor.getColumnIndex(DBCustomerDetailDao.Properties.RecordUuid.columnName));
                uuids.add(recordUuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uuids;
    }


    /**
     * Returns all trial journal rows with no filter, or null on failure.
     */
    @Override
    public List<DBTrialJournal> queryAllTrialJournal() {
        if (daoSession == null) {
            return null;
        }
        List<DBTrialJournal> statisticsError;
        try {
            // Reads the whole journal table in one query.
            statisticsError = daoSession.getDBTrialJournalDao()
                    .queryBuilder()
                    .list();
            return statisticsError;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有没结束的统计数据  根据当前手机号 且为有效状态的 state = 1 taskStatus = 2 / 6
     *
     * @return 统计列表
     */
    @Override
    public List<DBCustomersStatistics> queryAllUnEndStatistics() {
        // Selects the current user's rows with state 1 whose taskStatus is 2 or 6, oldest taskTime
        // first.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomersStatistics> customersStatisticsList;
        try {
            // The where() pair and the whereOr group are ANDed: Phone AND State AND (TaskStatus =
            // 2 OR TaskStatus = 6).
            customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.Phone.eq(UserManager.getInstance().getUser().name),
                            DBCustomersStatisticsDao.Properties.State.eq(1))
                    .whereOr(DBCustomersStatisticsDao.Properties.TaskStatus.eq(2),
                            DBCustomersStatisticsDao.Properties.TaskStatus.eq(6))
                    .orderAsc(DBCustomersStatisticsDao.Properties.TaskTime)
                    .list();
            return customersStatisticsList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询统计详情数据  根据timestamp 与 UUID
     *
     * @param timestamp     timestamp
     * @param customersUUID 统计的UUID
     * @return 统计列表
     */
    @Override
    public List<DBCustomerDetail> queryDetailsByTimestampUUID(String timestamp, String customersUUID) {
        // Matches only details whose happenStamp equals the given string exactly, within one
        // record. There is no prefix match.
        if (daoSession == null) {
            return null;
        }
        List<DBCustomerDetail> customerDetailList;
        try {
            // Both conditions must hold, and there is no user filter.
            customerDetailList = daoSession.getDBCustomerDetailDao()
                    .queryBuilder()
                    .where(DBCustomerDetailDao.Properties.HappenStamp.eq(timestamp),
                            DBCustomerDetailDao.Properties.RecordUuid.eq(customersUUID))
                    .list();
            return customerDetailList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据wifi名 查询历史wifi
     *
     * @param wifiName wifi名
     */
    @Override
    public DBHistoryWifi queryHistoryWifiByWifi(String wifiName) {
        // Looks up one saved Wi-Fi entry by exact name for the current user.
        if (daoSession == null) {
            return null;
        }
        try {
            // This reads the user's name through getName(), where the other queries read the name
            // field directly.
            List<DBHistoryWifi> wifiList = daoSession.getDBHistoryWifiDao()
                    .queryBuilder()
                    .where(DBHistoryWifiDao.Properties.Phone.eq(UserManager.getInstance().getUser().getName()),
                            DBHistoryWifiDao.Properties.WifiName.eq(wifiName)).list();
            // When duplicates exist, the first row in query order is returned. No ordering is set,
            // so which one comes first is up to SQLite.
            if (!CollectionUtils.isEmpty(wifiList)) {
                return wifiList.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询UUID对应的未同步的统计数据  根据当前手机号
     *
     * @return 统计
     */
    @Override
    public DBCustomersStatistics queryNotSyncStatisticsByUuid(String recordUuid) {
        // Returns one unsynced row for the given recordUuid and current user, or null.
        if (daoSession == null) {
            return null;
        }
        try {
            // All three conditions are ANDed: user Phone, recordUuid and syncState 0.
            List<DBCustomersStatistics> customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.Phone.eq(UserManager.getInstance().getUser().name),
                            DBCustomersStatisticsDao.Properties.RecordUuid.eq(recordUuid),
                            DBCustomersStatisticsDao.Properties.SyncState.eq(0))
                    .list();
            if (!CollectionUtils.isEmpty(customersStatisticsList)) {
                return customersStatisticsList.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据本地用户信息 查询统计
     */
    @Override
    public DBCustomersStatistics querySingleStatisticsByUserUUID() {
        // Returns one statistics row owned by the current user UUID, or null when none exists.
        if (daoSession == null) {
            return null;
        }
        try {
            // limit(1) with no orderAsc means the row returned is whichever SQLite yields first,
            // not necessarily the oldest or newest.
            List<DBCustomersStatistics> customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.UserUuid.eq(UserManager.getInstance().getUserUuid()))
                    .limit(1)
                    .list();
            // An empty result falls through to the null at the end.
            if (!CollectionUtils.isEmpty(customersStatisticsList)) {
                return customersStatisticsList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询UUID对应的统计数据  根据当前手机号与统计的recordUuid
     *
     * @return 统计
     */
    @Override
    public DBCustomersStatistics queryStatisticByRecordUuid(String recordUuid) {
        // The lookup that queryAllStatisticsByRecordUuid repeats for each UUID. A recordUuid held
        // under another user's Phone value is not found.
        if (daoSession == null) {
            return null;
        }
        try {
            // If several rows share the UUID for this user, only the first in query order is used
            // below.
            List<DBCustomersStatistics> customersStatisticsList = daoSession.getDBCustomersStatisticsDao()
                    .queryBuilder()
                    .where(DBCustomersStatisticsDao.Properties.Phone.eq(UserManager.getInstance().getUser().name),
                            DBCustomersStatisticsDao.Properties.RecordUuid.eq(recordUuid))
                    .list();
            if (!CollectionUtils.isEmpty(customersStatisticsList)) {
                return customersStatisticsList.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询失败上传
     */
    @Override
    public DBStatisticsError queryStatisticsError(String recordUuid) {
        // Has no user filter: the first error row with this recordUuid is returned.
        if (daoSession == null) {
            return null;
        }
        try {
            // Returns every error row matching the UUID. The caller keeps only the first.
            List<DBStatisticsError> firmwareUpgradeList = daoSession.getDBStatisticsErrorDao()
                    .queryBuilder()
                    .where(DBStatisticsErrorDao.Properties.RecordUuid.eq(recordUuid))
                    .list();
            if (!CollectionUtils.isEmpty(firmwareUpgradeList)) {
                return firmwareUpgradeList.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 修改统计数据
     *
     * @param customersStatistics 统计数据
     */
    @Override
    public void updateStatistics(DBCustomersStatistics customersStatistics) {
        // Writes the entity back by primary key.
        if (daoSession == null) {
            return;
        }
        try {
            // update needs an existing row with the entity's key. Any failure is printed and
            // swallowed.
            daoSession.getDBCustomersStatisticsDao().update(customersStatistics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改多条统计数据
     *
     * @param customersStatisticsList 统计的集合对象
     */
    @Override
    public void updateAllStatistics(List<DBCustomersStatistics> customersStatisticsList) {
        // Writes the list back by primary key.
        if (daoSession == null) {
            return;
        }
        try {
            // updateInTx applies every update in one transaction.
            daoSession.getDBCustomersStatisticsDao().updateInTx(customersStatisticsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改统计的具体的某条数据
     *
     * @param customerDetail 统计的某一条数据
     */
    @Override
    public void updateDetails(DBCustomerDetail customerDetail) {
        // Writes one detail entity back by key.
        if (daoSession == null) {
            return;
        }
        try {
            // Failures are printed only, so the caller cannot tell whether the row changed.
            daoSession.getDBCustomerDetailDao().update(customerDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改统计的具体的多条数据
     *
     * @param customerDetailList 统计
     */
    @Override
    public void updateAllDetails(List<DBCustomerDetail> customerDetailList) {
        // Writes the detail list back in one batch.
        if (daoSession == null) {
            return;
        }
        try {
            // Runs as one transaction. Exceptions are printed, not rethrown.
            daoSession.getDBCustomerDetailDao().updateInTx(customerDetailList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改历史记录
     *
     * @param historyWifi 历史记录
     */
    @Override
    public void updateHistoryWifi(DBHistoryWifi historyWifi) {
        // Writes a history Wi-Fi entity back by key. Unlike insertHistoryWifi, it does not create
        // the row when it is missing.
        if (daoSession == null) {
            return;
        }
        try {
            // Failures are printed and swallowed, matching the other writers in this class.
            daoSession.getDBHistoryWifiDao().update(historyWifi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
