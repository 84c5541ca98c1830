/*
 * Searches locally stored customer-statistics records by keyword, shows them in a list and lets
 * the user pick them one at a time, by date or all together, then delete them or edit a record's
 * remark. searchRecords fills searchResults and builds dateGroups, a map from date to that date's
 * records, which the date and row selection handlers need, so it must run before any selection.
 * The adapter list, searchResults, the dateGroups lists and selectedRecords all hold the same
 * record objects, so flags set in one show in all. Deletion goes showDeleteDialog, then
 * deleteRecords, which writes the database on a worker thread and then updates lists, listeners
 * and selection mode on the UI thread. EventBus events can refresh the list or delete one record
 * locally.
 */
package com.belriria.customerflow.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.SearchRecordsPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.fragment.BaseActivityFragment;
import com.belriria.customerflow.contract.SearchRecordsContract;
import com.belriria.customerflow.manager.SearchRecordsListenerManager;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.NotifyRecordsChangeEvent;
import com.belriria.customerflow.model.bean.eventbus.ResultDeleteEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.ui.adapter.StatisticalRecordsAdapter;
import com.belriria.customerflow.ui.records.SearchRecordsActivity;
import com.belriria.customerflow.ui.records.VideoSnapshotActivity;
import com.belriria.customerflow.ui.statistics.RemarksActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.ClickUtils;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.ChartUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecordsFragment extends BaseActivityFragment<SearchRecordsPresenter> implements SearchRecordsContract.View, StatisticalRecordsAdapter.OnVideoClickListener {

    private static final String TAG = SearchRecordsFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.select_delete)
    TextView mSelectDelete;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.no_result)
    TextView mNoResult;
    private StatisticalRecordsAdapter statisticalRecordsAdapter;
    /**
     * Replaced by a new list on each search that finds rows, and that list is handed to the
     * adapter as its data.
     */
    private List<DBCustomersStatistics> searchResults = new ArrayList<>();
    /**
     * Null until the first search that finds rows; its lists share record objects with the
     * adapter, so deleting must remove each record from both.
     */
    private Map<String, List<DBCustomersStatistics>> dateGroups;
    /**
     * 38 dp converted to pixels for the current screen density.
     */
    private int itemMargin;
    /**
     * True while the bottom delete bar is shown and the adapter is in edit mode; toggleSelectMode
     * flips it.
     */
    public boolean selectMode = false;

    /**
     * 选中的记录
     */
    private List<DBCustomersStatistics> selectedRecords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_records;
    }

    @Override
    protected void initData() {
        // Registration here is paired with the unregister in onDestroy, so events arrive only
        // while the fragment is alive.
        itemMargin = DensityUtils.dp2px(context, 38.0F);
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Skips setup when the view binding has not supplied the RecyclerView.
        if(mRecyclerView == null) return;
        LogUtils.logError(TAG,"initRecyclerview");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Starts with null data; searchRecords supplies rows later.
        statisticalRecordsAdapter = new StatisticalRecordsAdapter(context,null);
        statisticalRecordsAdapter.setOnVideoClickListener(this);
        mRecyclerView.setAdapter(statisticalRecordsAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging hides the soft keyboard only when rows exist; the cast requires
                        // an Activity context.
                        if (!CollectionUtils.isEmpty(statisticalRecordsAdapter.getData())) {
                            KeyboardUtil.hideKeyboardForActivity((Activity) context);
                        }
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected SearchRecordsPresenter createPresenter() {
        return new SearchRecordsPresenter();
    }

    public void clearSearchResults() {
        // The adapter may still be null if called before initData, hence the check.
        searchResults.clear();
        if(statisticalRecordsAdapter != null){
            statisticalRecordsAdapter.setKeyword("");
            statisticalRecordsAdapter.clearData();
        }
    }

    @Override
    public void onItemClick(int position, DBCustomersStatistics statistics) {
        if (ClickUtils.isFastClick()) return;
        // The presenter converts the database row into a statistics bean before the snapshot
        // screen opens.
        VideoSnapshotActivity.start(context, presenter.toStatisticsBean(statistics), "key_result_detail_from_result");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onMessageEvent(NotifyRecordsChangeEvent event) {
        if(statisticalRecordsAdapter != null){
            statisticalRecordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemarksModify(int position, DBCustomersStatistics statistics) {
        LogUtils.logError(TAG,"fragemnt---onAddressModify");
        // Remembered so that updateRemark can later apply the edited text to this record.
        remarkTarget = statistics;
        RemarksActivity.start((Activity) context, statistics.getMemo(), 104, 2);
    }

    @Override
    public void onShowMenuDialog(int position, DBCustomersStatistics statistics) {
        // Bottom menu with cancel, edit-remark and delete actions; each action dismisses the
        // dialog it was built with.
        View menuView = LayoutInflater.from(context).inflate(R.layout.layout_menu_dialog, null);
        AlertDialog dialog = DialogUtils.showBottomDialog((Activity) context, menuView);
        menuView.findViewById(R.id.select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        menuView.findViewById(R.id.menu_modify_remarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRemarksModify(position, statistics);
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        menuView.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection becomes just this record, so the confirm dialog uses the
                // one-record wording and deleteRecords removes only it.
                selectedRecords.clear();
                selectedRecords.add(statistics);
                DialogUtils.dismissAlertDialog(dialog);
                showDeleteDialog();
            }
        });
        DialogUtils.showAlertDialog((Activity) context, dialog);
    }

    /**
     * Record whose remark is being edited; set by onRemarksModify and read by updateRemark.
     */
    private DBCustomersStatistics remarkTarget;

    @Override
    public void onVideoClick(int position, DBCustomersStatistics statistics) {
        // The record's own selected flag decides whether it joins or leaves selectedRecords; the
        // contains checks keep the list free of duplicates, and the delete button updates only
        // when the list changes.
        if (statistics.isSelected()) {
            if (!selectedRecords.contains(statistics)) {
                selectedRecords.add(statistics);
                updateDeleteButton();
            }
        } else {
            if (selectedRecords.contains(statistics)) {
                selectedRecords.remove(statistics);
                updateDeleteButton();
            }
        }
        // Needs dateGroups from searchRecords; rows with no date group stop here without updating
        // the header flags.
        List<DBCustomersStatistics> group = dateGroups.get(statistics.getDate());
        if (CollectionUtils.isEmpty(group)) return;
        // Equal sizes mean every visible row is selected, for example 5 of 5, and the select-all
        // label switches to its cancel text.
        if (selectedRecords.size() != statisticalRecordsAdapter.getData().size()) {
            allSelected = false;
            mSelectAll.setText(getString(R.string.select_all));
            // A date header counts as selected only if every record of that date is; with 2 of 3
            // selected, all three get dateSelected false.
            boolean allSelectedInDate = true;
            for (int i = 0; i < group.size(); i++) {
                if (!group.get(i).isSelected()) {
                    allSelectedInDate = false;
                    break;
                }
            }
            if (allSelectedInDate) {
                for (DBCustomersStatistics record : group) {
                    record.setDateSelected(true);
                }
            } else {
                for (DBCustomersStatistics record : group) {
                    record.setDateSelected(false);
                }
            }
        } else {
            allSelected = true;
            mSelectAll.setText(getString(R.string.select_all_cancel));
            for (DBCustomersStatistics record : group) {
                record.setDateSelected(true);
            }
        }
        statisticalRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoDateClick(int position, DBCustomersStatistics statistics) {
        if (statistics == null) return;
        // The header's dateSelected flag is read as the new state and pushed down to every record
        // of that date.
        List<DBCustomersStatistics> group = dateGroups.get(statistics.getDate());
        if (CollectionUtils.isEmpty(group)) return;
        if (statistics.isDateSelected()) {
            for (DBCustomersStatistics record : group) {
                record.setSelected(true);
                record.setDateSelected(true);
                if (!selectedRecords.contains(record)) {
                    selectedRecords.add(record);
                }
            }
        } else {
            for (DBCustomersStatistics record : group) {
                record.setSelected(false);
                record.setDateSelected(false);
                // List.remove is a no-op for records that were not selected, so no contains check
                // is needed here.
                selectedRecords.remove(record);
            }
        }
        statisticalRecordsAdapter.notifyDataSetChanged();
        updateDeleteButton();

        // Select-all state is recomputed from counts, e.g. deselecting one date group of 2 out of
        // 6 selected rows leaves 4, so allSelected becomes false.
        if (selectedRecords.size() == statisticalRecordsAdapter.getData().size()) {
            allSelected = true;
            mSelectAll.setText(getString(R.string.select_all_cancel));
        } else {
            allSelected = false;
            mSelectAll.setText(getString(R.string.select_all));
        }
    }

    @OnClick({R.id.select_all, R.id.select_delete})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // select_all toggles every adapter row according to allSelected; select_delete opens the
        // confirm dialog only when something is selected.
        switch (view.getId()) {
            case R.id.select_all:
                List<DBCustomersStatistics> items = statisticalRecordsAdapter.getData();
                if (allSelected) {
                    for (DBCustomersStatistics item : items) {
                        item.setSelected(false);
                        item.setDateSelected(false);
                    }
                    allSelected = false;
                    selectedRecords.clear();
                    mSelectAll.setText(getString(R.string.select_all));
                } else {
                    for (DBCustomersStatistics item : items) {
                        item.setSelected(true);
                        item.setDateSelected(true);
                    }
                    allSelected = true;
                    selectedRecords.clear();
                    // The selection is rebuilt from the adapter rows themselves, so it holds the
                    // same objects the adapter shows.
                    selectedRecords.addAll(items);
                    mSelectAll.setText(getString(R.string.select_all_cancel));
                }
                statisticalRecordsAdapter.notifyDataSetChanged();
                updateDeleteButton();
                break;
            case R.id.select_delete:
                if(!CollectionUtils.isEmpty(selectedRecords)){
                    showDeleteDialog();
                }
                break;
        }
    }

    /**
     * Mirrors whether every adapter row is selected; it decides what the next select_all tap does
     * and which label it shows.
     */
    private boolean allSelected = false;
    /**
     * Kept so the cancel button and the end of deleteRecords can dismiss the same dialog.
     */
    private AlertDialog deleteDialog;

    private void updateDeleteButton() {
        if (selectedRecords.size() > 0) {
            mSelectDelete.setTextColor(getResources().getColor(R.color.redB));
            // Shows the count next to the delete text, e.g. three selected records give the delete
            // string followed by (3), in the redB color.
            mSelectDelete.setText(String.format(getString(R.string.delete) + "(%d)", selectedRecords.size()));
        } else {
            resetDeleteButton();
        }
    }


    private void resetDeleteButton() {
        mSelectDelete.setTextColor(getResources().getColor(R.color.uBE));
        mSelectDelete.setText(getString(R.string.delete_selected));
    }

    private void showDeleteDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_delete_menu_dialog, null);
        TextView deleteText = view.findViewById(R.id.delete_text);
        // With more than one record selected the plural wording is used; one record or an empty
        // list gives the single wording.
        if(selectedRecords != null && selectedRecords.size() > 1){
            deleteText.setText(R.string.delete_selected_more);
        }else {
            deleteText.setText(R.string.delete_selected_one);
        }
        view.findViewById(R.id.select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(deleteDialog);
            }
        });
        view.findViewById(R.id.select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion from this dialog also asks the server to delete; the ResultDeleteEvent
                // path passes false.
                deleteRecords(true);
            }
        });
        deleteDialog = DialogUtils.showCenterDialog((Activity) context, view);
        DialogUtils.showAlertDialog((Activity) context, deleteDialog);
    }

    /**
     * Deletion is soft: records get state 0, syncState 0 and a fresh modify time, then are written
     * to the local database. The server is asked to delete only when deleteOnServer is true. The
     * database and server work runs off the main thread, and list and UI updates go back through
     * runOnUiThread.
     */
    private void deleteRecords(boolean deleteOnServer) {
        // The snapshot fixes which records are deleted, even if selectedRecords changes while the
        // worker runs.
        final List<DBCustomersStatistics> records = new ArrayList<>(selectedRecords);
        // Each call creates its own single-thread executor for this one task.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < records.size(); i++) {
                    DBCustomersStatistics record = records.get(i);
                    record.setState(0);
                    record.setSyncState(0);
                    record.setModifyTime(System.currentTimeMillis());
                    // Record UUIDs are collected for the server request.
                    ids.add(record.getRecordUuid());
                }
                // All changed records go to the database in one batch before any server request.
                DBManager.getInstance().updateAllStatistics(records);
                if (deleteOnServer) {
                    presenter.deleteRecord(ids);
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (DBCustomersStatistics record : records) {
                            // Each record's date must have a list in dateGroups, as it does for
                            // rows that came from searchRecords.
                            dateGroups.get(record.getDate()).remove(record);//删除map里面的集合数据；
                            SearchRecordsListenerManager.getInstance().notifyRemoveDateMapByDate(record);//传递通知，删除map中的集合
                        }
                        // The adapter removals and the notifications use the copy taken before the
                        // worker started.
                        statisticalRecordsAdapter.getData().removeAll(records);
                        SearchRecordsListenerManager.getInstance().notifyRemoveAdapterByDateMap(records);//传递通知，删除adapter数据
                        // The statistics manager receives the deleted records after they leave
                        // this fragment's lists.
                        VideoStatisticsManager.getInstance().handleStatisticsChange(records);
                        // Because the selection is cleared here, exitSelectMode finds nothing to
                        // unmark.
                        selectedRecords.clear();
                        // Clearing first means exitSelectMode only hides the bar, resets labels
                        // and turns off edit mode.
                        exitSelectMode();
                        List<DBCustomersStatistics> recordEntityList = statisticalRecordsAdapter.getData();
                        // When the last row was deleted, the host activity's right-hand text is
                        // hidden.
                        if (!CollectionUtils.isEmpty(recordEntityList)) {
                            DBCustomersStatistics newRecord = recordEntityList.get(0);
                        } else {
                            ((SearchRecordsActivity) context).setRightTextVisible(false);
                        }
                        // Listeners learn that the deletion finished, then the confirm dialog is
                        // closed.
                        SearchRecordsListenerManager.getInstance().notifyShowDeleteResult();
                        DialogUtils.dismissAlertDialog(deleteDialog);
                    }
                });
            }
        });
    }

    public void toggleSelectMode() {
        // Does nothing before initData has created the adapter.
        if(statisticalRecordsAdapter == null) return;
        if (selectMode) {
            exitSelectMode();
        } else {
            enterSelectMode();
        }
    }

    /**
     * The context is cast to SearchRecordsActivity, so the fragment must be hosted by that
     * activity.
     */
    private void enterSelectMode() {
        ((SearchRecordsActivity) context).enterSearchMode();
        ChartUtils.setViewsVisibility(View.VISIBLE, mBottomLayout);
        selectMode = true;
        // Entering select mode always starts with an empty selection.
        selectedRecords.clear();
        statisticalRecordsAdapter.setEditMode(selectMode);
        statisticalRecordsAdapter.notifyDataSetChanged();
    }

    public void exitSelectMode() {
        // Also called by deleteRecords after every deletion, so it must tolerate an empty
        // selection.
        ChartUtils.setViewsVisibility(View.GONE, mBottomLayout);
        ((SearchRecordsActivity) context).exitSearchMode();
        selectMode = false;
        resetDeleteButton();
        mSelectAll.setText(getString(R.string.select_all));
        if (!CollectionUtils.isEmpty(selectedRecords)) {
            // Clears the flags on the shared record objects so rows draw as unselected after
            // leaving edit mode.
            for (DBCustomersStatistics record : selectedRecords) {
                record.setSelected(false);
                record.setDateSelected(false);
            }
        }
        selectedRecords.clear();
        statisticalRecordsAdapter.setEditMode(selectMode);
        statisticalRecordsAdapter.notifyDataSetChanged();

    }

    public void updateRemark(String remarks){
        // Does nothing unless onRemarksModify has set a target. The record gets state 1 and
        // syncState 0, is written to the database, and is then sent to the presenter, while
        // deletion uses state 0.
        if (remarkTarget != null) {
            remarkTarget.setMemo(remarks);
            remarkTarget.setModifyTime(System.currentTimeMillis());
            remarkTarget.setState(1);
            remarkTarget.setSyncState(0);
            DBManager.getInstance().updateStatistics(remarkTarget);//修改数据库里面的备注
            statisticalRecordsAdapter.notifyDataSetChanged();
            presenter.modifyRecord(remarkTarget);
        }
    }

    public void searchRecords(String keyword) {
        // The database query runs on the calling thread.
        List<DBCustomersStatistics> statisticsList = DBManager.getInstance().queryAllStatisticsByAddressAndRemarks(keyword);
        if(!CollectionUtils.isEmpty(statisticsList)){
            LogUtils.logError(TAG,"statisticsList.size()---->" + statisticsList.size() + "---keyword-->" + keyword);
            // A fresh list is used each time, so the adapter, searchResults and the new dateGroups
            // all refer to the same new rows.
            searchResults = new ArrayList<>();
            searchResults.addAll(statisticsList);
            // For records dated A, A, B this gives A with two records and B with one.
            dateGroups = groupByDate(searchResults);
            ChartUtils.setViewsVisibility(View.GONE, mNoResult);
            ((SearchRecordsActivity) context).setRightTextVisible(true);
            statisticalRecordsAdapter.setKeyword(keyword);
            statisticalRecordsAdapter.setData(searchResults);
        }else {
            // An empty or null result shows the no-result view, hides the activity's right-hand
            // text and empties the list.
            ChartUtils.setViewsVisibility(View.VISIBLE, mNoResult);
            ((SearchRecordsActivity) context).setRightTextVisible(false);
            clearSearchResults();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResultDeleteEvent event) {
        // The event data is cast to a record, which becomes the only selection and is deleted
        // locally without the server request.
        DBCustomersStatistics customersStatistics = (DBCustomersStatistics) event.getData();
        selectedRecords.clear();
        selectedRecords.add(customersStatistics);
        deleteRecords(false);
    }


    private Map<String, List<DBCustomersStatistics>> groupByDate(List<DBCustomersStatistics> records) {
        // HashMap gives no order among dates; within each date, records keep the order of the
        // input list.
        Map<String, List<DBCustomersStatistics>> map = new HashMap<>();
        for (DBCustomersStatistics record : records) {
            if (map.containsKey(record.getDate())) {
                map.get(record.getDate()).add(record);
            } else {
                List<DBCustomersStatistics> list = new ArrayList<>();
                list.add(record);
                map.put(record.getDate(), list);
            }
        }
        return map;
    }

}
