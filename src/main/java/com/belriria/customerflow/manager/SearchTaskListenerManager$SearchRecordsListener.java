/*
 * Top-level interface with the same three record-removal and delete-result callbacks as
 * SearchRecordsListenerManager's nested listener.
 */
package com.belriria.customerflow.manager;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import java.util.List;

public interface SearchTaskListenerManager$SearchRecordsListener {


        void removeDateMapByDate(DBCustomersStatistics statistics);

    void removeAdapterByDateMap(List<DBCustomersStatistics> statisticsList);

    void showDeleteResult();
    }
