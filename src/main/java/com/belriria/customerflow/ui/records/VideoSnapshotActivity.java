/*
 * Shows one customer statistics record as a list of snapshots under a summary header, with menu
 * actions to delete the record or edit its remarks. initData restyles the toolbar, reads the
 * StatisticsBean passed by start and builds the RecyclerView. buildSnapshotList turns that bean
 * into an optional video entry plus start and end photo entries, and tapping the video entry opens
 * VideoFullPlayActivity. Deleting marks the database row, queues it for RecordDeleteService, posts
 * a ResultDeleteEvent and closes the screen. Remark edits go through RemarksActivity and return in
 * onActivityResult, which updates the header, the bean, the database row and the presenter.
 */
package com.belriria.customerflow.ui.records;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.VideoSnapshotPresenter;

import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.base.adapter.BaseAdapter;
import com.belriria.customerflow.contract.VideoSnapshotContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.VideoSnapshotBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.NotifyRecordsChangeEvent;
import com.belriria.customerflow.model.bean.eventbus.ResultDeleteEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.RecordDeleteService;
import com.belriria.customerflow.ui.adapter.VideoSnapshotAdapter;
import com.belriria.customerflow.ui.statistics.RemarksActivity;
import com.belriria.customerflow.ui.view.VideoSnapshopTopView;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.R;

import java.util.ArrayList;
import java.util.List;

import eventbus.EventBusManager;

public class VideoSnapshotActivity extends BaseActivity<VideoSnapshotPresenter> implements VideoSnapshotContract.View, BaseAdapter.OnItemClickListener {


    private static final String TAG = VideoSnapshotActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView leftArrow;
    @BindView(R.id.right_more_menu)
    ImageView rightMore;
    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.contentView)
    ViewGroup mContentView;

    /**
     * The header view bound to the record. onActivityResult updates its note text, and onDestroy
     * calls its unregisterEventBus.
     */
    private VideoSnapshotAdapter adapter;
    private StatisticsBean statisticsBean;
    /**
     * Kept as fields so the dialog can be dismissed from its own buttons and from onDestroy, and
     * so the popup is reused each time the menu opens.
     */
    private AlertDialog deleteDialog;
    private PopupWindow moreMenuPopup;
    private VideoSnapshopTopView videoSnapshopTopView;
    /**
     * The page tag from the caller, forwarded unchanged in the ResultDeleteEvent posted on delete.
     */
    private String fromPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_snapshot;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);
        rightMore.setVisibility(View.VISIBLE);

        titleText.setTextColor(getColor(R.color.white));
        toolbar.setBackgroundColor(getColor(R.color.title_bar_color));

        leftArrow.setImageResource(R.mipmap.icon_back_white);
        rightMore.setImageResource(R.mipmap.icon_more_white);

        // Without a record there is nothing to show, so the screen closes before the list is built
        // and before the header exists.
        statisticsBean = (StatisticsBean) getIntent().getSerializableExtra("key_list_to_snapshop_records");
        if (statisticsBean == null) {
            finish();
            return;
        }
        titleText.setText(statisticsBean.getLocation());
        fromPage = getIntent().getStringExtra("key_result_detail_from_page");
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The snapshot list is built once here from statisticsBean. Later memo edits update the
        // header and the bean, not the list items.
        adapter = new VideoSnapshotAdapter(mContext, buildSnapshotList());
        videoSnapshopTopView = new VideoSnapshopTopView(mContext);
        videoSnapshopTopView.bindStatistics(statisticsBean);
        adapter.addHeaderView(videoSnapshopTopView);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 组装快照列表
     */
    private List<VideoSnapshotBean> buildSnapshotList() {

        List<VideoSnapshotBean> result = new ArrayList<>();
        String snapshot = statisticsBean.getPhotoPath();
        String nextSnapshot = statisticsBean.getVideoPath();
        // A photo path that fails isValidPath is replaced by the bean's getSnapshot value. The
        // video entry and the start entry both use this same choice.
        boolean isVaild = MediaFileUtil.isValidPath(snapshot);
        // The video entry comes first and only when the video path is valid, so the list holds two
        // or three items. For example, a valid video with an invalid photo gives [video with
        // getSnapshot(), start photo with getSnapshot(), end photo].
        if (MediaFileUtil.isValidPath(nextSnapshot)) {//视频快照
            String str = isVaild ? snapshot : statisticsBean.getSnapshot();
            // The video entry carries no start or end time. It takes the duration, video path and
            // overlay data that VideoFullPlayActivity reads to draw lines or the point area.
            VideoSnapshotBean videoSnapshotBean = new VideoSnapshotBean(str, true, 0, 0);
            videoSnapshotBean.setDuration(statisticsBean.getDuration());
            videoSnapshotBean.setVideoPath(nextSnapshot);
            videoSnapshotBean.setPositionCoordinate(statisticsBean.getPositionCoordinate());
            videoSnapshotBean.setDrawType(statisticsBean.getDrawType());
            videoSnapshotBean.setLineColor(statisticsBean.getLineColor());
            videoSnapshotBean.setLineName(statisticsBean.getLineName());
            videoSnapshotBean.setLineCoordinate(statisticsBean.getLineCoordinate());
            result.add(videoSnapshotBean);
        }
        String snapshot1 = !isVaild ? statisticsBean.getSnapshot() : snapshot;
        // The start entry carries only the start time and the end entry only the end time. The
        // other time argument is 0 in each.
        VideoSnapshotBean videoSnapshotBean = new VideoSnapshotBean(snapshot1, false, statisticsBean.getStartTime(), 0);
        result.add(videoSnapshotBean);

        String endPhotoPath = statisticsBean.getEndPhotoPath();
        // The end photo falls back to getSnapshot2 when its path fails isValidPath.
        snapshot1 = !MediaFileUtil.isValidPath(endPhotoPath) ? statisticsBean.getSnapshot2() : endPhotoPath;
        videoSnapshotBean = new VideoSnapshotBean(snapshot1, false, 0, statisticsBean.getEndTime());
        result.add(videoSnapshotBean);

        return result;
    }

    public static void start(Context context, StatisticsBean statisticsBean, String fromPage) {
        Intent starter = new Intent(context, VideoSnapshotActivity.class);
        starter.putExtra("key_list_to_snapshop_records", statisticsBean);
        starter.putExtra("key_result_detail_from_page", fromPage);
        context.startActivity(starter);
    }

    @Override
    protected VideoSnapshotPresenter createPresenter() {
        return new VideoSnapshotPresenter();
    }

    @Override
    public void reload() {

    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back, R.id.right_more_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.right_more_menu:
                showMoreMenu(view);
                break;
        }
    }

    private void showMoreMenu(View uplabel) {
        View moveMenu = LayoutInflater.from(mContext).inflate(R.layout.view_snapshot_more_menu, null);
        moveMenu.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before acting, so it does not stay over the dialog or the
                // next screen.
                if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
                    moreMenuPopup.dismiss();
                }
                showDeleteDialog();
            }
        });
        moveMenu.findViewById(R.id.menu_modify_remarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
                    moreMenuPopup.dismiss();
                }
                String conent = statisticsBean.getMemo();
                // Request code 106 is what onActivityResult matches to apply the edited text. The
                // current memo is passed along with it.
                RemarksActivity.start(VideoSnapshotActivity.this, conent, 106, 2);

            }
        });
        // The popup is created only once and keeps the first inflated menu
        if (moreMenuPopup == null) {
            moreMenuPopup = new PopupWindow(moveMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            moreMenuPopup.setTouchable(true);
            moreMenuPopup.setOutsideTouchable(true);
            moreMenuPopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Anchored below the menu button, shifted 100dp left and 10px up, with END gravity
        // relative to the anchor.
        moreMenuPopup.showAsDropDown(uplabel, -DensityUtils.dp2px(mContext, 100.0F), -10, Gravity.END);
    }

    private void showDeleteDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_layout, null);
        dialogView.findViewById(R.id.cansel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(deleteDialog);
            }
        });
        dialogView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBManager dbManager = DBManager.getInstance();
                LogUtils.logError(TAG, "boBean.getRecordUuid()---->" + statisticsBean.getRecordUuid());
                // The record is re-read from the database by UUID rather than using the passed
                // bean. If no row is found, the dialog closes with a failure toast and nothing
                // else changes.
                DBCustomersStatistics statistics = dbManager.queryStatisticByRecordUuid(statisticsBean.getRecordUuid());
                if (statistics == null) {
                    DialogUtils.dismissAlertDialog(deleteDialog);
                    ToastUtils.show(VideoSnapshotActivity.this.getString(R.string.delete_fail));
                    return;
                }
                // The row is kept but set to state 0 and sync state 0 with a new modify time. Its
                // UUID is then queued with RecordDeleteService.
                statistics.setState(0);
                statistics.setSyncState(0);
                statistics.setModifyTime(System.currentTimeMillis());
                dbManager.updateStatistics(statistics);
                ArrayList<String> objectList = new ArrayList<>();
                objectList.add(statistics.getRecordUuid());
                RecordDeleteService.enqueueDeletion(objectList);
                DialogUtils.dismissAlertDialog(deleteDialog);
                // The event carries fromPage and the updated row, and it is posted before the
                // screen finishes.
                EventBusManager.getInstance().post(new ResultDeleteEvent(fromPage, statistics));
                VideoSnapshotActivity.this.finish();
            }
        });
        deleteDialog = DialogUtils.showCenterDialog(mContext, dialogView);
        DialogUtils.showAlertDialog(mContext, deleteDialog);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only an entry whose isVideo is true opens the player. Photo entries and null items are
        // ignored.
        VideoSnapshotBean videoSnapshotBean = (VideoSnapshotBean) adapter.getItem(position);
        if (videoSnapshotBean != null && videoSnapshotBean.isVideo()) {
            VideoFullPlayActivity.start(mContext, videoSnapshotBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not consulted, so any data returned for request 106 is applied.
        if (requestCode == 106 && data != null) {
            String edittext = data.getStringExtra("edittext");
            videoSnapshopTopView.setNoteText(edittext);
            statisticsBean.setMemo(edittext);
            // The header and the in-memory bean are updated even when no database row matches. The
            // row update, the presenter call and the NotifyRecordsChangeEvent happen only when the
            // row exists.
            DBCustomersStatistics boBean = DBManager.getInstance().queryStatisticByRecordUuid(statisticsBean.getRecordUuid());
            if (boBean == null) return;
            boBean.setMemo(edittext);
            boBean.setModifyTime(System.currentTimeMillis());
            // A remark edit sets state 1, where deletion sets state 0. Both reset sync state to 0
            // with a fresh modify time.
            boBean.setState(1);
            boBean.setSyncState(0);
            DBManager.getInstance().updateStatistics(boBean);
            mPresenter.modifyRecord(boBean);
            EventBusManager.getInstance().post(new NotifyRecordsChangeEvent(edittext));
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so it does not outlive the activity window. The header is
        // unregistered only if initRecyclerView ran, which is skipped when no record was passed.
        DialogUtils.dismissAlertDialog(deleteDialog);
        if (videoSnapshopTopView != null) videoSnapshopTopView.unregisterEventBus();
        super.onDestroy();
    }
}
