/*
 * Shows one statistics task's video preview and its live analysis progress, and ends with a result
 * dialog when the analysis for that record completes. start opens the screen with a StatisticsBean
 * as an intent extra. initViews reads the bean, fills the preview, shows any progress already held
 * by VideoStatisticsManager, and registers with EventBus. Progress, failure and completion events
 * then arrive at onMessageEvent, which ignores events for other records by comparing record UUIDs.
 * From the dialog the user either closes the screen or moves to the snapshot screen with the
 * counted amount; tapping the preview opens full-screen playback.
 */
package com.belriria.customerflow.ui.statistics;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.StartStatisticsPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.StartStatisticsContract;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.VideoSnapshotBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoStatisticsEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.ui.records.VideoFullPlayActivity;
import com.belriria.customerflow.ui.records.VideoSnapshotActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NumberFormatUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.widget.video.LocalFrameVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartStatisticsActivity extends BaseActivity<StartStatisticsPresenter> implements StartStatisticsContract.View {

    private static final String TAG = "StartStatisticsActivity";
    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.video_img)
    ImageView mVideoImg;
    @BindView(R.id.progress)
    TextView mProgress;
    @BindView(R.id.video_main_layout)
    RelativeLayout mVideoMainLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.video_flag)
    ImageView mVideoFlag;
    @BindView(R.id.media_pLayer)
    LocalFrameVideoPlayer mMediaPLayer;
    private AlertDialog dialog;

    /**
     * 是否正在分析
     */
    private boolean isProcessing;
    /**
     * 要执行操作的statisticsBean
     */
    private StatisticsBean statisticsBean;


    private DBCustomersStatistics dbStatistics;

    /**
     * The bean travels as a serializable extra. initViews reads it back with the same key, so both
     * places must stay in step.
     */
    public static void start(Context context, StatisticsBean mStatisticsBean) {
        Intent starter = new Intent();
        starter.setClass(context, StartStatisticsActivity.class);
        starter.putExtra("key_owl_statistics_to_camera_preview", mStatisticsBean);
        context.startActivity(starter);
    }

    @Override
    protected StartStatisticsPresenter createPresenter() {
        return new StartStatisticsPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statistics_result;

    }

    @Override
    protected void initViews() {
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);

        statisticsBean = (StatisticsBean) getIntent().getSerializableExtra("key_owl_statistics_to_camera_preview");
        // Without a bean the screen stays unfilled and is never registered for events, so
        // onMessageEvent never sees a null statisticsBean.
        if (statisticsBean == null) {
            return;
        }

        // Sets the player area to a 16:9 box from the screen width. The integer division comes
        // first, so a 1080-pixel width gives 1080/16 = 67, and 67 × 9 = 603 pixels.
        mVideoMainLayout.getLayoutParams().height = DensityUtils.getScreenWidth(mContext) / 16 * 9;

        titleText.setText(R.string.text_realtime_statisticing);
        // When the photo path is not valid, a frame taken from the video is used as the preview
        // instead.
        if (!MediaFileUtil.isValidPath(statisticsBean.getPhotoPath())) {
            ImageLoader.loadVideoFrame(mContext, statisticsBean.getVideoPath(), mVideoImg);
        } else {
            ImageLoader.loadImage(mContext, statisticsBean.getPhotoPath(), mVideoImg);
        }
        //任务状态为2时回显进度
        if (statisticsBean.getTaskStatus() == 2) {
            // For a task whose status is 2, shows the progress already reached, so reopening the
            // screen does not start from an empty bar.
            VideoStatisticsManager instance = VideoStatisticsManager.getInstance();
            int realStatisticsProgress = instance.getProgress();
            // A negative value from the manager is shown as 0.
            if (realStatisticsProgress <= 0) {
                realStatisticsProgress = 0;
            }
            DBCustomersStatistics currentStatistics = instance.currentStatistics;
            // The manager tracks one current record. If it holds another record or none, this task
            // is shown as waiting, in grey, with no percentage.
            if (currentStatistics == null || !TextUtils.equals(currentStatistics.getRecordUuid(), statisticsBean.getRecordUuid())) {
                mProgress.setText(getString(R.string.text_wait_statistics));
                mProgress.setTextColor(ContextCompat.getColor(mContext, R.color.light_grey));
            } else {
                // The text is the resource string followed by the number and "%)", so a progress
                // of 45 ends in "45%)".
                mProgress.setText(getString(R.string.text_statisticing) + realStatisticsProgress + "%)");
                mProgress.setTextColor(ContextCompat.getColor(mContext, R.color.blue_00B6FF));
                mProgressBar.setProgress(realStatisticsProgress);
            }
        }
        // Registration happens only after statisticsBean is known to be set; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // Looks up the stored statistics row for this record by its UUID.
        dbStatistics = DBManager.getInstance().queryStatisticByRecordUuid(statisticsBean.getRecordUuid());

    }


    @Override
    public void onBackPressed() {
        // Back simply finishes, which is the same as tapping back_img.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag, dismisses any open result dialog and stops receiving
        // events before the activity is torn down.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DialogUtils.dismissAlertDialog(dialog);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskVideoStatisticsEvent event) {
        String tag = event.getTag();
        DBCustomersStatistics data = (DBCustomersStatistics) event.getData();
        LogUtils.logError(TAG, "onMessageEvent---分析中---->" + tag);
        // Events that carry no statistics record are ignored.
        if (data == null) {
            return;
        }
        //只处理当前记录的分析
        if (!TextUtils.equals(data.getRecordUuid(), statisticsBean.getRecordUuid())) {
            return;
        }

        // Completion sets the text, clears isProcessing and opens the result dialog. A failure
        // only shows a toast and leaves the progress display as it was.
        if (TextUtils.equals(tag, "service_video_ststistics_complete")) {
            mProgress.setText(getString(R.string.text_statistics_complete));
            isProcessing = false;
            //弹窗告知被分析视频完成
            showResultDialog(data);
        } else if (TextUtils.equals(tag, "service_video_ststistics_fail")) {
            ToastUtils.show(getString(R.string.statistics_fail));
        } else if (TextUtils.equals(tag, "service_video_ststistics_progress")) {
            // 更新进度条
            int realStatisticsProgress = data.getRealStatisticsProgress();
            // Same formatting as in initViews, and the bar takes the same integer as the text.
            mProgress.setText(getString(R.string.text_statisticing) + realStatisticsProgress + "%)");
            mProgress.setTextColor(ContextCompat.getColor(mContext, R.color.blue_00B6FF));
            mProgressBar.setProgress(realStatisticsProgress);
        }
    }

    @Override
    public void reload() {

    }


    //显示分析结果窗口
    private void showResultDialog(DBCustomersStatistics dbStatistics) {
        // Inflated with a null parent because the view is placed inside a dialog rather than a
        // layout.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_statistics_result_dialog, null);

        ((TextView) dialogView.findViewById(R.id.statistics_count)).setText(NumberFormatUtils.formatThousands(dbStatistics.getAmount()));
        ((TextView) dialogView.findViewById(R.id.location)).setText(statisticsBean.getLocation());
        ((TextView) dialogView.findViewById(R.id.begin_time)).setText(String.format(getString(R.string.text_start_time), DateUtils.formatDateTime(dbStatistics.getStartTime())));
        ((TextView) dialogView.findViewById(R.id.finish_time)).setText(String.format(getString(R.string.text_end_time), DateUtils.formatDateTime(dbStatistics.getFinishTime())));
        ((TextView) dialogView.findViewById(R.id.memo)).setText(String.format(getString(R.string.text_memo), TextUtils.isEmpty(statisticsBean.getMemo()) ? "" : statisticsBean.getMemo()));
        // Hides the commit row and shows the OK row of the shared dialog layout.
        dialogView.findViewById(R.id.dialog_ll_commit).setVisibility(View.GONE);
        dialogView.findViewById(R.id.dialog_ll_ok).setVisibility(View.VISIBLE);
        // The reference is kept in the field so onDestroy can dismiss the dialog.
        dialog = DialogUtils.showCenterDialog(mContext, dialogView);
        dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK just closes this screen.
                finish();
            }
        });

        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the counted amount onto the bean before handing it to the snapshot
                // screen, then closes this screen.
                statisticsBean.setAmount(dbStatistics.getAmount());
                VideoSnapshotActivity.start(mContext, statisticsBean, "key_result_detail_from_result");
                finish();
            }
        });

        //点击物理回退
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Returning true consumes the back and search keys, so the dialog can only be left
            // through its buttons.
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    //拦截返回键和搜索键
                    return true;
                }
                return false;
            }
        });
        DialogUtils.showAlertDialog(mContext, dialog);

    }




    @OnClick({R.id.back_img, R.id.video_img, R.id.video_flag})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // back_img behaves like the system back key, while the video image and the flag both open
        // full-screen playback.
        int itemId = view.getId();
        if (itemId == R.id.back_img) {
            onBackPressed();
        } else if (itemId == R.id.video_img || itemId == R.id.video_flag) {
            // Copies the video path and the drawing settings (position, draw type, line colour,
            // name and coordinates), so playback gets the same video and line settings.
            VideoSnapshotBean videoSnapshotBean = new VideoSnapshotBean();
            videoSnapshotBean.setVideoPath(statisticsBean.getVideoPath());
            videoSnapshotBean.setPositionCoordinate(statisticsBean.getPositionCoordinate());
            videoSnapshotBean.setDrawType(statisticsBean.getDrawType());
            videoSnapshotBean.setLineColor(statisticsBean.getLineColor());
            videoSnapshotBean.setLineName(statisticsBean.getLineName());
            videoSnapshotBean.setLineCoordinate(statisticsBean.getLineCoordinate());
            VideoFullPlayActivity.start(mContext, videoSnapshotBean);

        }
    }
}
