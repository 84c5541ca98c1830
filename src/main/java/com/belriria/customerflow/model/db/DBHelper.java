package com.belriria.customerflow.model.db;

import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.db.DBHistoryWifi;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;

import java.util.List;

/**
 * @desc DBHelper定义所有方法，数据库操作逻辑Helper
 */
public interface DBHelper {

    //=======================================CUSTOMER=================================================
    /**
     * 批量插入统计数据
     * @param dbCustomersStatisticsList
     */
    void insertAllStatistics(List<DBCustomersStatistics> dbCustomersStatisticsList);

    /**
     * 批量更新统计数据
     * @param dbCustomersStatisticsList
     */
    void updateAllStatistics(List<DBCustomersStatistics> dbCustomersStatisticsList);

    /**
     * 更新统计数据
     * @param dbCustomersStatistics
     */
    void updateStatistics(DBCustomersStatistics dbCustomersStatistics);

    /**
     * 插入统计数据
     * @param dbCustomersStatistics
     */
    void insertStatistics(DBCustomersStatistics dbCustomersStatistics);

    /**
     * 删除某条统计数据
     * @param dbCustomersStatistics
     */
    void deleteStatistics(DBCustomersStatistics dbCustomersStatistics);

    /**
     * 批量删除统计数据
     */
    void deleteAllStatistics(List<DBCustomersStatistics> dbCustomerDetailList);

    /**
     * 根据主键删除统计数据
     * @param key
     */
    void deleteStatisticsByKey(long key);

    /**
     * 根据记录uuid删除统计数据
     *
     * @param uuid
     */
    void deleteStatisticsByRecordUuid(String uuid);

    /**
     * 根据记录uuid查询单条统计数据
     *
     * @param uuid
     * @return
     */
    DBCustomersStatistics queryStatisticByRecordUuid(String uuid);

    /**
     * 获取当前用户的所有统计数据
     *
     * @return
     */
    List<DBCustomersStatistics> queryAllStatisticsByUserUUID();

    /**
     * 获取当前用户的一条统计数据
     *
     * @return
     */
    DBCustomersStatistics querySingleStatisticsByUserUUID();

    /**
     * 根据地址和备注查询统计数据
     * @param whereCondition keyword|remark query String
     * @return
     */
    List<DBCustomersStatistics> queryAllStatisticsByAddressAndRemarks(String whereCondition);

    /**
     * 根据记录uuid批量查询统计数据
     * @param recordUuids
     */
    List<DBCustomersStatistics> queryAllStatisticsByRecordUuid(List<String> recordUuids);

    /**
     * 查询所有未结束的统计数据
     * @return
     */
    List<DBCustomersStatistics> queryAllUnEndStatistics();

    /**
     * 查询所有已结束的统计数据
     * @return
     */
    List<DBCustomersStatistics> queryAllEndStatistics();


    /**
     * Takes no argument, so the matching rule rests wholly with the implementation. Callers get
     * the full matching list and narrow it themselves.
     */
    List<DBCustomersStatistics> queryAllNotTaskTimeStatistics();

    //========================================== DETAILS  ======================================================

    /**
     * 批量插入detail数据
     * @param dbCustomerDetails
     */
    void insertAllDetails(List<DBCustomerDetail> dbCustomerDetails);
    /**
     * 批量更新detail数据
     * @param dbCustomerDetails
     */
    void updateAllDetails(List<DBCustomerDetail> dbCustomerDetails);

    /**
     * 根据lineName查询detail数据
     * @param lineName
     */
    List<DBCustomerDetail> queryAllDetailsByLineName(String lineName);

    /**
     * 插入一条 DBCustomerDetail
     * @param dbCustomerDetail
     */
    void insertDetails(DBCustomerDetail dbCustomerDetail);

    /**
     * 根据时间戳和记录uuid查询detail数据
     * @param timestamp
     * @param recordUuid
     */
    List<DBCustomerDetail> queryDetailsByTimestampUUID(String timestamp, String recordUuid);

    /**
     * 更新一条DBCustomerDetail
     * @param dbCustomerDetail
     */
    void updateDetails(DBCustomerDetail dbCustomerDetail);

    /**
     * 批量删除detail数据
     * @param detailList
     */
    void deleteAllDetails(List<DBCustomerDetail> detailList);

    /**
     * 查询所有未同步的数据
     */
    List<DBCustomersStatistics> queryAllNotSyncStatistics();

    /**
     * 根据uuid查询未同步的统计数据
     * @param uuid
     * @return
     */
    DBCustomersStatistics queryNotSyncStatisticsByUuid(String uuid);

    /**
     * Like the other no-argument queries, the selection lives in the implementation. Callers get a
     * list and should expect it to be empty rather than relying on a single row.
     */
    List<DBCustomersStatistics> queryAllPhoneNullStatistics();

    /**
     * 查询所有可用的统计数据
     * @return
     */
    List<DBCustomersStatistics> queryAllAvailableStatistics();

    /**
     * 查询所有同步失败的数据uuid，按uuid去重
     * @return
     */
    List<String> queryAllSyncErrorUUIdGroupByUUID();

    /**
     * 插入同步失败记录
     * @param dbStatisticsError
     */
    void insertStatisticsError(DBStatisticsError dbStatisticsError);

    /**
     * 删除同步失败记录
     * @param dbStatisticsError
     */
    void deleteStatisticsError(DBStatisticsError dbStatisticsError);

    // 根据uuid查询同步失败记录
    DBStatisticsError queryStatisticsError(String uuid);

    /**
     * 查询所有同步失败记录
     * @return
     */
    List<DBStatisticsError> queryAllStatisticsError();

    /**
     * 根据uuid批量查询detail数据
     * @param uuids
     * @return
     */
    List<DBCustomerDetail> queryAllDetailsByUuid(List<String> uuids);

    /**
     * 根据uuid查询detail数据
     * @param uuid
     * @return
     */
    List<DBCustomerDetail> queryAllDetailsByUuid(String uuid);

    /**
     * 删除一条 TrialJournal
     * @param dbTrialJournal
     */
    void deleteTrialJournal(DBTrialJournal dbTrialJournal);

    /**
     * insert TrialJournal
     * @param dbTrialJournal
     */
    void insertTrialJournal(DBTrialJournal dbTrialJournal);

    /**
     * query all trialJournal
     */
    List<DBTrialJournal> queryAllTrialJournal();

    /**
     * insert HistoryWifi
     */
    void insertHistoryWifi(DBHistoryWifi dbHistoryWifi);

    /**
     * Pairs with insertHistoryWifi. The interface offers no upsert, so what happens when updating
     * a row never inserted is up to the implementation.
     */
    void updateHistoryWifi(DBHistoryWifi dbHistoryWifi);

    /**
     * Returns every stored DBHistoryWifi at once, with no paging or filter.
     */
    List<DBHistoryWifi> queryAllHistoryWifi();

    /**
     * Returns a single DBHistoryWifi rather than a list, so callers treat the wifi string as
     * naming at most one record. Check the result before use, since a miss is reported however the
     * implementation chooses.
     */
    DBHistoryWifi queryHistoryWifiByWifi(String wifi);
}
