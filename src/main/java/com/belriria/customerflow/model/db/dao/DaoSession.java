/*
 * Holds one instance of each of the five DAOs for a single session, all sharing the session's
 * database. The constructor copies each DAO's configuration from the map built by DaoMaster, gives
 * each copy an identity scope of the chosen type, builds the DAO on it, and registers the DAO
 * under its entity class. clear empties all five identity scopes at once.
 */
package com.belriria.customerflow.model.db.dao;

import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.db.DBHistoryWifi;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations, so each session's identity scope is its own and
     * never shared with another session.
     */
    private final DaoConfig dBCustomerDetailDaoConfig;
    private final DaoConfig dBCustomersStatisticsDaoConfig;
    private final DaoConfig dBHistoryWifiDaoConfig;
    private final DaoConfig dBStatisticsErrorDaoConfig;
    private final DaoConfig dBTrialJournalDaoConfig;

    private final DBCustomerDetailDao dBCustomerDetailDao;
    private final DBCustomersStatisticsDao dBCustomersStatisticsDao;
    private final DBHistoryWifiDao dBHistoryWifiDao;
    private final DBStatisticsErrorDao dBStatisticsErrorDao;
    private final DBTrialJournalDao dBTrialJournalDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, which would throw a
        // NullPointerException here. Cloning keeps the shared map's configuration untouched while
        // this copy gets its own scope.
        dBCustomerDetailDaoConfig = daoConfigMap.get(DBCustomerDetailDao.class).clone();
        // Sets up the per-key entity cache of the requested type on this copy only; the same two
        // steps repeat for each DAO below.
        dBCustomerDetailDaoConfig.initIdentityScope(type);

        dBCustomersStatisticsDaoConfig = daoConfigMap.get(DBCustomersStatisticsDao.class).clone();
        dBCustomersStatisticsDaoConfig.initIdentityScope(type);

        dBHistoryWifiDaoConfig = daoConfigMap.get(DBHistoryWifiDao.class).clone();
        dBHistoryWifiDaoConfig.initIdentityScope(type);

        dBStatisticsErrorDaoConfig = daoConfigMap.get(DBStatisticsErrorDao.class).clone();
        dBStatisticsErrorDaoConfig.initIdentityScope(type);

        dBTrialJournalDaoConfig = daoConfigMap.get(DBTrialJournalDao.class).clone();
        dBTrialJournalDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every configuration has its scope, and receiving this
        // session lets each DAO work within it.
        dBCustomerDetailDao = new DBCustomerDetailDao(dBCustomerDetailDaoConfig, this);
        dBCustomersStatisticsDao = new DBCustomersStatisticsDao(dBCustomersStatisticsDaoConfig, this);
        dBHistoryWifiDao = new DBHistoryWifiDao(dBHistoryWifiDaoConfig, this);
        dBStatisticsErrorDao = new DBStatisticsErrorDao(dBStatisticsErrorDaoConfig, this);
        dBTrialJournalDao = new DBTrialJournalDao(dBTrialJournalDaoConfig, this);

        // Maps each entity class to its DAO so that generic session calls taking an entity or an
        // entity class can dispatch to the right DAO.
        registerDao(DBCustomerDetail.class, dBCustomerDetailDao);
        registerDao(DBCustomersStatistics.class, dBCustomersStatisticsDao);
        registerDao(DBHistoryWifi.class, dBHistoryWifiDao);
        registerDao(DBStatisticsError.class, dBStatisticsErrorDao);
        registerDao(DBTrialJournal.class, dBTrialJournalDao);
    }
    
    /**
     * Drops every cached entity, so later loads read from the database and produce new objects.
     * Objects already handed out are left as they are.
     */
    public void clear() {
        dBCustomerDetailDaoConfig.clearIdentityScope();
        dBCustomersStatisticsDaoConfig.clearIdentityScope();
        dBHistoryWifiDaoConfig.clearIdentityScope();
        dBStatisticsErrorDaoConfig.clearIdentityScope();
        dBTrialJournalDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, the same instance on every call
     * for this session.
     */
    public DBCustomerDetailDao getDBCustomerDetailDao() {
        return dBCustomerDetailDao;
    }

    public DBCustomersStatisticsDao getDBCustomersStatisticsDao() {
        return dBCustomersStatisticsDao;
    }

    public DBHistoryWifiDao getDBHistoryWifiDao() {
        return dBHistoryWifiDao;
    }

    public DBStatisticsErrorDao getDBStatisticsErrorDao() {
        return dBStatisticsErrorDao;
    }

    public DBTrialJournalDao getDBTrialJournalDao() {
        return dBTrialJournalDao;
    }

}
