/*
 * Shows the locally stored customer-statistics records in a list grouped by date, with an edit
 * mode for per-record, per-date and select-all choices, batch or single delete, remark editing and
 * manual or automatic sync. Records are queried from DBManager on a single-thread executor,
 * grouped into dateMap on that worker, and handed to the adapter on the UI thread by
 * showRecordList. The adapter reports taps through the OnVideoClickListener methods, and EventBus
 * events for login, token expiry, statistics tasks, sync results and deletes drive redraws,
 * reloads and view switches. Selection is held both in selectedStatistics and in flags on the
 * record objects themselves, so the two must be changed together. A sync success that arrives
 * while editing is deferred through syncPending until exitEditMode runs.
 */
package com.belriria.customerflow.ui.records;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.StatisticalRecordsPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.manager.SearchRecordsListenerManager;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.model.bean.eventbus.NotifyRecordsChangeEvent;
import com.belriria.customerflow.model.bean.eventbus.ResultDeleteEvent;
import com.belriria.customerflow.model.bean.eventbus.SyncRecordsEvent;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoStatisticsEvent;
import com.belriria.customerflow.model.bean.eventbus.TokenExpireEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.RecordSyncService;
import com.belriria.customerflow.ui.adapter.StatisticalRecordsAdapter;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.ui.statistics.RemarksActivity;
import com.belriria.customerflow.ui.statistics.StartStatisticsActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.ClickUtils;
import com.belriria.customerflow.util.ViewAnimUtils;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import callback.MembershipCallback;

import user.UserManager;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 统计记录界面
 */
public class StatisticalRecordsActivity extends BaseActivity<StatisticalRecordsPresenter>
        implements StatisticalRecordsAdapter.OnVideoClickListener, SearchRecordsListenerManager.SearchRecordsListener {
    private static final String TAG = "StatisticalRecordsActivity";
    /**
     * Created in initView and shut down in onDestroy; it serializes the loadRecords and
     * reloadRecords queries so two grouping passes never run at once.
     */
    private ExecutorService executor;
    private StatisticalRecordsAdapter adapter;
    /**
     * Built by groupByDate from the latest query and keyed by getDate(); its lists hold the same
     * record objects as the list passed to the adapter. It is assigned on the worker thread and
     * read on the UI thread by the selection and delete callbacks.
     */
    private Map<String, List<DBCustomersStatistics>> dateMap;
    /**
     * Records currently chosen for deletion, kept in step with each record's isSelected flag; its
     * size is compared with adapter.getData().size() to detect select-all. Single-record deletes
     * reuse it as a one-element list.
     */
    private List<DBCustomersStatistics> selectedStatistics = new ArrayList<>();
    /**
     * isEditMode decides whether back and the rightText button leave edit mode; allSelected
     * decides which way the select-all button toggles and which label it shows.
     */
    private boolean isEditMode, allSelected;
    /**
     * Last confirmation dialog built by showDeleteConfirmDialog; it is dismissed by its cancel
     * button or after deleteSelected finishes its UI work.
     */
    private AlertDialog deleteDialog;
    @BindView(R.id.right_more_menu)
    ImageView rightMoreMenu;
    /**
     * Record whose remark is being edited; it is set in onRemarksModify before RemarksActivity
     * starts and read when the matching result returns.
     */
    private DBCustomersStatistics pendingStatistics;
    private int topMargin;
    private boolean syncPending; // 编辑状态下同步完成，退出编辑后再同步

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.contentView)
    ViewGroup mContentView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.date_list_layout)
    LinearLayout mDateLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout mBottomLayout;
    @BindView(R.id.edittext_layout)
    LinearLayout mEditTextLayout;
    @BindView(R.id.select_delete)
    TextView mSelectDelete;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.sync)
    TextView mSync;

    @BindView(R.id.no_record_rl)
    RelativeLayout mNoVideoLayout;
    @BindView(R.id.not_login_rl)
    RelativeLayout mNotLoginLayout;

    /**
     * Built lazily on the first showMoreMenu call and reused afterwards, so its listeners are
     * attached only once.
     */
    private PopupWindow moreMenuPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_records;
    }

    @Override
    protected StatisticalRecordsPresenter createPresenter() {
        return new StatisticalRecordsPresenter();
    }

    /**
     * 显示无记录页面
     */
    public void showEmptyView() {
        // Clearing the flag here makes a later back press navigate away instead of calling
        // exitEditMode.
        isEditMode = false;
        // The more menu stays visible on the empty page so sync can still be started from it.
        ChartUtils.setViewsVisibility(View.GONE, rightText, mContentView, mNotLoginLayout);
        ChartUtils.setViewsVisibility(View.VISIBLE, mNoVideoLayout, rightMoreMenu);
    }

    /**
     * 显示内容页面
     */
    public void showContentView() {
        // rightMoreMenu is not touched here; initRecyclerView and showRecordList make it visible
        // themselves.
        ChartUtils.setViewsVisibility(View.GONE, mNoVideoLayout, mNotLoginLayout);
        ChartUtils.setViewsVisibility(View.VISIBLE, mContentView);
    }

    /**
     * 显示未登录状态
     */
    public void showLoginRequired() {
        // Edit mode is dropped as well, so back goes straight to MainActivity.
        isEditMode = false;
        // The more menu is hidden too, so neither sync nor batch delete is reachable until the
        // user logs in.
        ChartUtils.setViewsVisibility(View.GONE, rightText, mContentView, rightMoreMenu, mNoVideoLayout);
        ChartUtils.setViewsVisibility(View.VISIBLE, mNotLoginLayout);
    }

    /**
     * 进入编辑状态
     */
    public void enterEditMode() {
        // The search bar and back button are hidden so only the edit controls remain; exitEditMode
        // restores both.
        hideSearchBar();
        ChartUtils.setViewsVisibility(View.GONE, rightMoreMenu);
        ChartUtils.setViewsVisibility(View.VISIBLE, mBottomLayout, rightText);
        isEditMode = true;
        // Selection starts empty on every entry; the per-record flags are cleared in exitEditMode,
        // not here.
        selectedStatistics.clear();
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * 退出编辑状态
     */
    public void exitEditMode() {
        ChartUtils.setViewsVisibility(View.GONE, mBottomLayout, rightText);
        ChartUtils.setViewsVisibility(View.VISIBLE, mEditTextLayout, mBack, rightMoreMenu);
        isEditMode = false;
        // The delete button returns to its grey default label, since the count it showed no longer
        // applies.
        resetDeleteText();
        mSelectAll.setText(getString(R.string.select_all));
        // Flags are cleared only on the records in the selection, and before the list is emptied,
        // because afterwards those objects are no longer reachable from here.
        if (!CollectionUtils.isEmpty(selectedStatistics)) {
            for (DBCustomersStatistics statistics : selectedStatistics) {
                statistics.setSelected(false);
                statistics.setDateSelected(false);
            }
        }
        selectedStatistics.clear();
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();
        // 通知同步
        if (syncPending) {
            syncPending = false;
            startSync();
        }
    }

    /**
     * 返回上一层
     */
    @OnClick(R.id.back)
    public void backOnclick() {
        // Going through onBackPressed means an active edit mode is exited first instead of leaving
        // the screen.
        onBackPressed();
    }

    @Override
    protected void initView() {
        // Keeps the screen on for as long as this activity lives; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        titleText.setText(R.string.lishijilv);
        // INVISIBLE rather than GONE keeps the title bar layout stable until edit mode shows the
        // cancel text.
        rightText.setVisibility(View.INVISIBLE);
        rightText.setText(getString(R.string.cancel));
        // The EventBus registration and the search listener are paired with unregister and
        // removeListener in onDestroy.
        EventBus.getDefault().register(this);
        // Must exist before loadRecords below, which posts its query to it.
        executor = Executors.newSingleThreadExecutor();
        SearchRecordsListenerManager.getInstance().addListener(this);
        topMargin = DensityUtils.dp2px(context, 38);
        // The adapter has to be created before any query result or adapter callback can use it.
        initRecyclerView();
        if (UserManager.getInstance().isLogin()) {
            loadRecords();
        } else {
            showLoginRequired();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code passed to RemarksActivity.start in onRemarksModify; the new
        // remark text comes back under the "edittext" extra.
        if (resultCode == RESULT_OK && requestCode == 104 && data != null) {
            String index = data.getStringExtra("edittext");
            if (pendingStatistics != null) {
                // The memo is stored, modifyTime refreshed, state set to 1 and syncState to 0
                // before the row is written back.
                pendingStatistics.setMemo(index);
                pendingStatistics.setModifyTime(System.currentTimeMillis());
                pendingStatistics.setState(1);
                pendingStatistics.setSyncState(0);
                DBManager.getInstance().updateStatistics(pendingStatistics);
            }
            // The adapter redraws from the same object that was just changed, then the presenter
            // receives the modified record.
            adapter.notifyDataSetChanged();
            // 修改
            presenter.modifyRecord(pendingStatistics);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode back only leaves edit mode; otherwise MainActivity is launched explicitly
        // before this screen finishes.
        if (isEditMode) {
            exitEditMode();
        } else {
            MainActivity.launch(context);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (executor != null) {
            // shutdown lets already queued queries finish but accepts no new ones.
            executor.shutdown();
        }
        SearchRecordsListenerManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, DBCustomersStatistics statistics) {
        // Null records and rapid repeated taps are ignored before any navigation.
        if (statistics == null) return;
        if (ClickUtils.isFastClick()) return;
        // A taskStatus of 0 opens VideoSnapshotActivity with the result-detail key; any other
        // value opens StartStatisticsActivity. Both receive the record converted by the presenter.
        if (statistics.getTaskStatus() == 0) {
            VideoSnapshotActivity.start(context, presenter.toStatisticsBean(statistics), "key_result_detail_from_result");
        } else {
            StartStatisticsActivity.start(context, presenter.toStatisticsBean(statistics));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onMessageEvent(NotifyRecordsChangeEvent event) {
        if (adapter != null) {
            // Redraws from the data already held, without querying the database again.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemarksModify(int position, DBCustomersStatistics statistics) {
        LogUtils.logError(TAG, "activity---onRemarksModify");
        // Stored so onActivityResult knows which record receives the new memo; the current memo is
        // passed as the starting text.
        pendingStatistics = statistics;
        RemarksActivity.start(context, statistics.getMemo(), 104, 2);
    }

    @Override
    public void onShowMenuDialog(int position, DBCustomersStatistics statistics) {
        // Bottom sheet offering cancel, edit remark and delete for the one record that was
        // long-pressed or tapped.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_video_layout, null);
        AlertDialog dialog = DialogUtils.showBottomDialog(context, inflate);
        // 取消
        View cansel = inflate.findViewById(R.id.cansel);
        cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        // 修改备注
        inflate.findViewById(R.id.reset_remarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRemarksModify(position, statistics);
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        // 删除记录
        inflate.findViewById(R.id.delete_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any earlier selection is discarded so the confirmation and deleteSelected act on
                // this single record only.
                selectedStatistics.clear();
                selectedStatistics.add(statistics);
                DialogUtils.dismissAlertDialog(dialog);
                showDeleteConfirmDialog();
            }
        });
        DialogUtils.showAlertDialog(context, dialog);
    }

    @Override
    public void onVideoClick(int position, DBCustomersStatistics statistics) {
        // The adapter has already toggled the record's isSelected flag; this brings
        // selectedStatistics in line, and the contains checks stop duplicates and pointless
        // removals.
        if (statistics.isSelected()) {
            if (!selectedStatistics.contains(statistics)) {
                selectedStatistics.add(statistics);
                updateSelectedCount();
            }
        } else {
            if (selectedStatistics.contains(statistics)) {
                selectedStatistics.remove(statistics);
                updateSelectedCount();
            }
        }
        // Next the date-header flag of the record's date group is recomputed; with no group the
        // method returns before redrawing.
        List<DBCustomersStatistics> list = dateMap.get(statistics.getDate());
        if (CollectionUtils.isEmpty(list)) return;
        int size = list.size();
        // Counts differ, so not everything is selected. Each record in the group gets dateSelected
        // true only if every record in the group is selected; for example, 2 of 3 selected gives
        // false for all three, and selecting the third gives true for all three.
        if (selectedStatistics.size() != adapter.getData().size()) {
            allSelected = false;
            mSelectAll.setText(getString(R.string.select_all));
            boolean isDateSelectedAll = true;
            for (int i = 0; i < size; i++) {
                if (!list.get(i).isSelected()) isDateSelectedAll = false;
            }
            if (isDateSelectedAll) {
                for (DBCustomersStatistics videos : list) {
                    videos.setDateSelected(true);
                }
            } else {
                for (DBCustomersStatistics videos : list) {
                    videos.setDateSelected(false);
                }
            }
        } else {
            // Equal counts mean every row is selected, so the button switches to its cancel label
            // and this group's header is marked.
            allSelected = true;
            mSelectAll.setText(getString(R.string.select_all_cancel));
            for (DBCustomersStatistics videos : list) {
                videos.setDateSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoDateClick(int position, DBCustomersStatistics statistics) {
        // The adapter has already toggled the tapped header's isDateSelected; that state is copied
        // to every record of the date group and mirrored in selectedStatistics.
        if (statistics == null) return;
        List<DBCustomersStatistics> list = dateMap.get(statistics.getDate());
        if (CollectionUtils.isEmpty(list)) return;
        if (statistics.isDateSelected()) {
            for (DBCustomersStatistics videos : list) {
                videos.setSelected(true);
                videos.setDateSelected(true);
                // Records of the group that were already picked one by one are not added twice.
                if (!selectedStatistics.contains(videos)) {
                    selectedStatistics.add(videos);
                }
            }
        } else {
            for (DBCustomersStatistics videos : list) {
                videos.setSelected(false);
                videos.setDateSelected(false);
                // Removing a record that was never selected leaves the list unchanged.
                selectedStatistics.remove(videos);
            }
        }
        adapter.notifyDataSetChanged();
        updateSelectedCount();
        // The same size comparison as onVideoClick keeps the select-all label in step after a
        // whole group changes.
        if (selectedStatistics.size() == adapter.getData().size()) {
            allSelected = true;
            mSelectAll.setText(getString(R.string.select_all_cancel));
        } else {
            allSelected = false;
            mSelectAll.setText(getString(R.string.select_all));
        }
    }

    @OnClick({R.id.rightText, R.id.select_all, R.id.select_delete, R.id.edittext_layout, R.id.right_more_menu, R.id.login_immediately})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 编辑
            case R.id.rightText:
                toggleEditMode();
                break;
            // 搜索
            case R.id.edittext_layout:
                SearchRecordsActivity.launch(context);
                break;
            // 更多操作
            case R.id.right_more_menu:
                showMoreMenu(view);
                break;
            // 立即登录
            case R.id.login_immediately:
                LoginTransparentActivity.startLogin(context, "key_statistics_records_to_login");
                break;
            // 全选/取消
            case R.id.select_all:
                // The toggle direction comes from allSelected, not from the current count.
                List<DBCustomersStatistics> videoList = adapter.getData();
                if (allSelected) {
                    for (DBCustomersStatistics videos : videoList) {
                        videos.setSelected(false);
                        videos.setDateSelected(false);
                    }
                    allSelected = false;
                    selectedStatistics.clear();
                    mSelectAll.setText(getString(R.string.select_all));
                } else {
                    for (DBCustomersStatistics videos : videoList) {
                        videos.setSelected(true);
                        videos.setDateSelected(true);
                    }
                    allSelected = true;
                    selectedStatistics.clear();
                    // The selection becomes exactly the adapter rows, so its size equals
                    // getData().size() and the select-all checks in the other callbacks agree;
                    // with 5 rows the delete button then shows a count of 5.
                    selectedStatistics.addAll(videoList);
                    mSelectAll.setText(getString(R.string.select_all_cancel));
                }
                adapter.notifyDataSetChanged();
                updateSelectedCount();
                break;
            // 删除
            case R.id.select_delete:
                // With nothing selected the delete button does nothing.
                if (!CollectionUtils.isEmpty(selectedStatistics)) {
                    showDeleteConfirmDialog();
                }
                break;
        }
    }

    @Override
    public void removeAdapterByDateMap(List<DBCustomersStatistics> list) {
        // Drops the given records from the adapter's data and discards the current selection; the
        // caller is responsible for redrawing.
        adapter.getData().removeAll(list);
        selectedStatistics.clear();
    }

    @Override
    public void removeDateMapByDate(DBCustomersStatistics statistics) {
        // Removes one record from its date group, skipped while no grouping has been built yet.
        if (dateMap != null && dateMap.size() > 0) {
            List<DBCustomersStatistics> dateRecords = dateMap.get(statistics.getDate());
            dateRecords.remove(statistics);
        }
    }

    @Override
    public void showDeleteResult() {
        // exitEditMode clears flags and may start a deferred sync; if no rows remain, the empty
        // page replaces the list.
        exitEditMode();
        List<DBCustomersStatistics> statistics = adapter.getData();
        if (!CollectionUtils.isEmpty(statistics)) {
            DBCustomersStatistics dbCustomersStatistics = statistics.get(0);
        } else {
            showEmptyView();
        }
    }

    /**
     * 任务统计事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onMessageEvent(TaskVideoStatisticsEvent event) {
        // Completion and progress events redraw the list, failure events cause no change here, and
        // events without a record are ignored.
        String tag = event.getTag();
        DBCustomersStatistics statistics = (DBCustomersStatistics) event.getData();
        if (statistics == null) return;
        // 统计完成
        if (TextUtils.equals(tag, "service_video_ststistics_complete")) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        // 视频统计失败
        } else if (TextUtils.equals(tag, "service_video_ststistics_fail")) {
        // 视频统计进度
        } else if (TextUtils.equals(tag, "service_video_ststistics_progress")) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // After login the list page is shown again and records are queried from the database.
        showContentView();
        loadRecords();
    }

    /**
     * Token过期事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenExpireEvent event) {
        // The user is told the token has expired, login is started in a new task, and this screen
        // is closed.
        ToastUtils.show(getString(R.string.token_is_out));
        LoginTransparentActivity.startLoginNewTask(context, "key_token_expire");
        finish();
    }

    /**
     * 统计记录同步事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncRecordsEvent event) {
        // A success whose data is true reloads from the database, or, while editing, sets
        // syncPending so the reload waits for exitEditMode. Success and error both collapse the
        // sync indicator that startSync expanded.
        String tag = event.getTag();
        if (TextUtils.equals(tag, "sync_record_success")) {
            boolean isSuccess = (boolean) event.getData();
            if (isSuccess) {
                if (!isEditMode) {
                    reloadRecords();
                } else {
                    syncPending = true;
                }
            }
            LogUtils.logError(TAG, "统计记录同步成功!!!!!!!!!");
            ToastUtils.show(getString(R.string.sync_record_upload_success));
            ViewAnimUtils.collapseView(mSync);
        } else if (TextUtils.equals(tag, "sync_record_error")) {
            ToastUtils.show(getString(R.string.sync_record_upload_fail));
            ViewAnimUtils.collapseView(mSync);
        } else if (TextUtils.equals(tag, "sync_record_syncing")) {
        }
    }

    /**
     * 删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResultDeleteEvent event) {
        // A delete requested from elsewhere replaces the current selection with that one record
        // and runs without a confirmation dialog.
        DBCustomersStatistics statistics = (DBCustomersStatistics) event.getData();
        selectedStatistics.clear();
        selectedStatistics.add(statistics);
        deleteSelected();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // The list page is shown at once; the adapter starts with null data until showRecordList
        // supplies the query result.
        showContentView();
        ChartUtils.setViewsVisibility(View.VISIBLE, rightMoreMenu);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that item changes never alter its own size.
        mRecyclerView.setHasFixedSize(true);
        adapter = new StatisticalRecordsAdapter(context, null);
        adapter.setOnVideoClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 加载记录
     */
    private void loadRecords() {
        // The query runs off the UI thread. A non-empty result is grouped into dateMap on the
        // worker before the list is posted; an empty result shows the empty page and starts one
        // sync if the network is reachable.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DBCustomersStatistics> statisticsList = DBManager.getInstance().queryAllAvailableStatistics();
                    if (!CollectionUtils.isEmpty(statisticsList)) {
                        LogUtils.logError(TAG, "statisticsList.size()---->" + statisticsList.size());
                        // Assigned before posting, so callbacks on the UI thread see a grouping
                        // that matches the list being shown.
                        dateMap = groupByDate(statisticsList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showRecordList(statisticsList);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showEmptyView();
                                // 无本地记录时同步一次
                                if (NetworkUtils.isInternetAvailable(context)) {
                                    startSync();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure is only printed, so the views keep whatever state they had.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示记录列表
     */
    private void showRecordList(List<DBCustomersStatistics> list) {
        // Returns early if the views are not bound or the adapter has not been created.
        if (mRecyclerView == null || adapter == null) return;
        showContentView();
        ChartUtils.setViewsVisibility(View.VISIBLE, rightMoreMenu);
        adapter.setData(list);
    }

    /**
     * 隐藏搜索栏
     */
    private void hideSearchBar() {
        ChartUtils.setViewsVisibility(View.GONE, mEditTextLayout, mBack);
    }

    /**
     * 进入/退出编辑状态
     */
    private void toggleEditMode() {
        // Does nothing before the adapter exists, since both branches use it.
        if (adapter == null) return;
        if (isEditMode) {
            exitEditMode();
        } else {
            enterEditMode();
        }
    }

    /**
     * 执行批量删除
     */
    private void deleteSelected() {
        // Each selected record is marked with state 0, syncState 0 and a fresh modifyTime, and all
        // of them are written to the DB in one batch. Each is then removed from its date group.
        final List<DBCustomersStatistics> toDelete = new ArrayList<>(selectedStatistics);
        // toDelete is a snapshot, so clearing selectedStatistics on the UI thread cannot change
        // what this worker processes. A fresh single-thread executor is used here, not the query
        // executor.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> recordUuIdList = new ArrayList<>();
                for (int i = 0; i < toDelete.size(); i++) {
                    DBCustomersStatistics statistics = toDelete.get(i);
                    statistics.setState(0);
                    statistics.setSyncState(0);
                    statistics.setModifyTime(System.currentTimeMillis());
                    // The record UUIDs are collected in the same pass for the presenter's delete
                    // call.
                    recordUuIdList.add(statistics.getRecordUuid());
                }
                // 批量更新状态
                DBManager.getInstance().updateAllStatistics(toDelete);
                // 删除
                presenter.deleteRecord(recordUuIdList);
                // The same list of marked records is passed on to VideoStatisticsManager.
                VideoStatisticsManager.getInstance().handleStatisticsChange(toDelete);
                // Back on the UI thread, each record leaves its date group and the adapter data
                // before showDeleteResult decides between list and empty page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (DBCustomersStatistics statistics : toDelete) {
                            List<DBCustomersStatistics> dateRecords = dateMap.get(statistics.getDate());
                            dateRecords.remove(statistics);
                        }
                        adapter.getData().removeAll(toDelete);
                        selectedStatistics.clear();
                        showDeleteResult();
                        DialogUtils.dismissAlertDialog(deleteDialog);
                    }
                });
            }
        });
    }

    /**
     * 按日期分组
     */
    private Map<String, List<DBCustomersStatistics>> groupByDate(List<DBCustomersStatistics> list) {
        // Groups records by getDate() and keeps input order inside each group; for example A(d1),
        // B(d2), C(d1) gives d1 → [A, C] and d2 → [B]. HashMap does not keep key order.
        Map<String, List<DBCustomersStatistics>> map = new HashMap<>();
        for (DBCustomersStatistics record : list) {
            if (map.containsKey(record.getDate())) {
                List<DBCustomersStatistics> recordList = map.get(record.getDate());
                recordList.add(record);
            } else {
                List<DBCustomersStatistics> recordList = new ArrayList<>();
                recordList.add(record);
                map.put(record.getDate(), recordList);
            }
        }
        return map;
    }

    /**
     * 重新加载记录
     */
    private void reloadRecords() {
        // Same query and grouping as loadRecords, but an empty result only shows the empty page,
        // so a sync that leaves no records does not start another sync.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DBCustomersStatistics> statisticsList = DBManager.getInstance().queryAllAvailableStatistics();
                    if (!CollectionUtils.isEmpty(statisticsList)) {
                        LogUtils.logError(TAG, "statisticsList.size()---->" + statisticsList.size());
                        dateMap = groupByDate(statisticsList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showRecordList(statisticsList);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showEmptyView();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The cause is logged as well as the stack trace; the views keep their state.
                    LogUtils.logError(TAG, "报错----e-->" + e.getCause());
                }
            }
        });
    }

    /**
     * 更新选中数量
     */
    private void updateSelectedCount() {
        // With 3 records selected, the button shows the delete label followed by "(3)" in the
        // accent color; with none it falls back to the grey default.
        if (selectedStatistics.size() > 0) {
            mSelectDelete.setTextColor(getColor(R.color.color_4A35F5));
            mSelectDelete.setText(String.format((getString(R.string.delete) + "(%d)"), selectedStatistics.size()));
        } else {
            resetDeleteText();
        }
    }

    /**
     * 重置删除按钮文本
     */
    private void resetDeleteText() {
        mSelectDelete.setTextColor(getResources().getColor(R.color.color_C7C7CD));
        mSelectDelete.setText(getString(R.string.delete_records));
    }

    /**
     * 显示删除确认弹窗
     */
    private void showDeleteConfirmDialog() {
        // The delete button starts deleteSelected without closing the dialog; deleteSelected
        // dismisses it once its UI work is done.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, null);
        View cansel = inflate.findViewById(R.id.cansel);
        cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(deleteDialog);
            }
        });
        // 删除
        inflate.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSelected();
            }
        });
        deleteDialog = DialogUtils.showCenterDialog(context, inflate);
        DialogUtils.showAlertDialog(context, deleteDialog);
    }

    /**
     * 显示更多操作菜单
     */
    private void showMoreMenu(View anchorView) {
        // The popup is built once; each menu action dismisses it before syncing or toggling edit
        // mode.
        if (moreMenuPopup == null) {
            View popupView = LayoutInflater.from(context).inflate(R.layout.view_statistics_more_menu, null);
            popupView.findViewById(R.id.sync_data).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
                        moreMenuPopup.dismiss();
                    }
                    startSync();
                }
            });
            popupView.findViewById(R.id.batch_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
                        moreMenuPopup.dismiss();
                    }
                    toggleEditMode();

                }
            });

            // Focusable and outside-touchable with a transparent background, so a tap outside the
            // popup closes it.
            moreMenuPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            moreMenuPopup.setTouchable(true);
            moreMenuPopup.setOutsideTouchable(true);
            moreMenuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Shown below the anchor, shifted 100 dp left and 10 px up, with END gravity.
        moreMenuPopup.showAsDropDown(anchorView, -DensityUtils.dp2px(context, 100), -10, Gravity.END);
    }

    /**
     * 启动方法
     */
    public static void launch(Context context) {
        // Starts this screen with a plain intent that carries no extras.
        Intent intent = new Intent(context, StatisticalRecordsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开始同步记录
     */
    private void startSync() {
        // Sync is refused with a toast while VideoStatisticsManager reports a statistics task in
        // progress.
        boolean statistical = VideoStatisticsManager.getInstance().isStatisticing;
        if (statistical) {
            ToastUtils.show(getString(R.string.statistical_no_allow_sync));
            return;
        }
        // Expands the sync indicator from 0 to 21 dp; it is collapsed by the failure paths below
        // or when a SyncRecordsEvent success or error arrives.
        ViewAnimUtils.animateHeight(mSync, 0, DensityUtils.dp2px(context, 21));
        // Sync proceeds only when isInternetAvailable returns true. This is the same condition
        // loadRecords checks before its automatic sync.
        if (!NetworkUtils.isInternetAvailable(context)) {
            // Offline, the failure toast and collapse are posted 400 ms later instead of running
            // at once.
            ThreadUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getString(R.string.sync_fail_tips));
                    ViewAnimUtils.collapseView(mSync);
                }
            }, 400);
        } else {
            // 开始同步
            presenter.queryMemership(new MembershipCallback() {
                @Override
                public void onSuccess() {
                    // After a successful membership check the sync service is started, and the
                    // indicator stays expanded.
                    RecordSyncService.startService(context);
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                    // A failure with code 40100 collapses the indicator without a toast; every
                    // other code also shows the sync failure message.
                    if (code != 40100) {
                        ToastUtils.show(getString(R.string.sync_fail_tips));
                    }
                    ViewAnimUtils.collapseView(mSync);
                }
            });
        }
    }
}
