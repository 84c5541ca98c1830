/*
 * Process-wide registry of search-record listeners: each notify method calls the matching callback
 * on every registered listener, in the order they were added. Listeners should not add or remove
 * themselves from inside a callback, because the for-each loop over the LinkedList would then
 * throw ConcurrentModificationException.
 */
package com.belriria.customerflow.manager;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import java.util.LinkedList;
import java.util.List;

public class SearchRecordsListenerManager {

    /**
     * Keeps registration order; addListener's contains check keeps entries unique by equals.
     */
    private List<SearchRecordsListener> listeners = new LinkedList<>();

    public interface SearchRecordsListener {
        void removeAdapterByDateMap(List<DBCustomersStatistics> statisticsList);

        void removeDateMapByDate(DBCustomersStatistics statistics);

        void showDeleteResult();
    }


    /**
     * Private so the only instance is the one built by InstanceHolder.
     */
    private SearchRecordsListenerManager() {

    }

    public static SearchRecordsListenerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A second add of an equal listener is ignored, so each listener receives a notification only
     * once.
     */
    public void addListener(SearchRecordsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyRemoveAdapterByDateMap(List<DBCustomersStatistics> statisticsList) {
        for (SearchRecordsListener listener : listeners) {
            listener.removeAdapterByDateMap(statisticsList);
        }
    }

    public void notifyRemoveDateMapByDate(DBCustomersStatistics statistics) {
        for (SearchRecordsListener listener : listeners) {
            listener.removeDateMapByDate(statistics);
        }
    }

    public void removeListener(SearchRecordsListener listener) {
        listeners.remove(listener);
    }

    public void notifyShowDeleteResult(){
        for (SearchRecordsListener listener : listeners) {
            listener.showDeleteResult();
        }
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        private static final SearchRecordsListenerManager INSTANCE =
                new SearchRecordsListenerManager();
    }
}
