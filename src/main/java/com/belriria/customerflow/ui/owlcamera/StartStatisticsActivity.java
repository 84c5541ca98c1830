/*
 * Shows the result screen for one video statistics record and follows its analysis. initView reads
 * a StatisticsBean from the launching intent, sizes a 16:9 video area, shows a thumbnail, shows
 * any progress already reported for this record and prepares the local video player.
 * onMessageEvent then updates the progress text and bar for matching records, and on completion
 * opens a result dialog. The dialog's buttons either close the screen or hand the bean, with the
 * computed amount, to VideoSnapshotActivity. The videoCompleted flag, set by the player listener,
 * decides whether a tap on the thumbnail calls play or replay.
 */
package com.belriria.customerflow.ui.owlcamera;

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

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.StartStatisticsContract;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoStatisticsEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.ui.records.VideoSnapshotActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NumberFormatUtils;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.video.LocalFrameVideoPlayer;

import app.presenter.StartStatisticsPresenter;

import h5.c_2;
import h5.m_2;

import org.greenrobot.eventbus.ThreadMode;

public class StartStatisticsActivity extends BaseActivity<StartStatisticsPresenter> implements StartStatisticsContract.View {

    private static final String logTag = "StartStatisticsActivity";

    @BindView(R.id.common_main_content)
    ViewGroup mMainContentLayout;
    @BindView(R.id.textview_title)
    TextView titleText;
    @BindView(R.id.imageview_video_img)
    ImageView mVideoImg;
    @BindView(R.id.textview_progress)
    TextView mProgress;
    @BindView(R.id.frame_layout_video)
    RelativeLayout mVideoMainLayout;
    @BindView(R.id.progress_bar_analysing)
    ProgressBar mProgressBar;
    @BindView(R.id.imageview_flag)
    ImageView mVideoFlag;
    @BindView(R.id.frame_video_player_view)
    LocalFrameVideoPlayer mMediaPLayer;

    /**
     * Read from the intent in initView; if it is null, initView returns before the player and the
     * c_2 call are set up.
     */
    private StatisticsBean statisticsBean;
    /**
     * Set only by onVideoComplete and never reset in this class, so every tap after the first full
     * playback calls replay.
     */
    private boolean videoCompleted;
    /**
     * Created only in showResultDialog and passed to DialogUtils.dismissDialog in onDestroy.
     */
    private AlertDialog resultDialog;

    private DBCustomersStatistics dbStatistics;

    private boolean analysing;              //分析视频标识

    @Override
    protected void initView() {
        // Keeps the screen awake while the video plays or analysis runs; onDestroy clears the same
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);
        // The key must match the one written by start().
        statisticsBean = (StatisticsBean) getIntent().getSerializableExtra("key_owl_statistics_to_camera_preview");
        if (statisticsBean == null) {
            return;
        }
        int width = DensityUtils.getScreenWidth(context);
        // Integer division runs before the multiply, so the height is rounded down: a 1080 px wide
        // screen gives 1080/16 = 67, then 67*9 = 603 instead of 607.5.
        mVideoMainLayout.getLayoutParams().height = width / 16 * 9;
        titleText.setText(R.string.text_title_result);
        // A valid photo path is preferred; otherwise a frame taken from the video file becomes the
        // thumbnail.
        if (MediaFileUtil.isValidPath(statisticsBean.getPhotoPath())) {
            ImageLoader.loadImage(context, statisticsBean.getPhotoPath(), mVideoImg);
        } else {
            ImageLoader.loadVideoFrame(context, statisticsBean.getVideoPath(), mVideoImg);
        }
        //显示状态
        if (statisticsBean.getTaskStatus() == 2) {
            VideoStatisticsManager mgr = VideoStatisticsManager.getInstance();
            int pro = mgr.getProgress();
            // The manager's progress is shown only when it is above zero and its current record
            // has this bean's UUID. Otherwise the generic analysing text is shown, because the
            // manager's figure would describe another record. Example: pro = 45 for this record
            // gives the analysing string followed by "45%)".
            if (pro > 0) {
                DBCustomersStatistics tmpStatistics = mgr.currentStatistics;
                if (tmpStatistics != null && TextUtils.equals(tmpStatistics.getRecordUuid(), statisticsBean.getRecordUuid())) {
                    mProgress.setText(getString(R.string.text_result_analysing) + pro + "%)");
                    mProgress.setTextColor(ContextCompat.getColor(context, R.color.blue_ager_colors));
                    mProgressBar.setProgress(pro);
                } else {
                    mProgress.setText(getString(R.string.text_analysing));
                    mProgress.setTextColor(ContextCompat.getColor(context, R.color.text_color_333));
                }
            } else {
                mProgress.setText(getString(R.string.text_analysing));
                mProgress.setTextColor(ContextCompat.getColor(context, R.color.text_color_333));
            }
        }

        // The player is sized to the crop view's fixed video dimensions before the position
        // coordinates are applied.
        mMediaPLayer.setVideoSize(CropZoomView.VIDEO_WIDTH, CropZoomView.VIDEO_HEIGHT);
        mMediaPLayer.setPositionCoordinate(statisticsBean.getPositionCoordinate(), true);
        mMediaPLayer.setOnVideoLisenter(new LocalFrameVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoClick() {

            }

            @Override
            public void onVideoRenderingStart() {
                // Once frames render, the static thumbnail and play flag are hidden so the player
                // shows through.
                ChartUtils.setViewsVisibility(View.GONE, mVideoImg, mVideoFlag);
            }

            @Override
            public void onVideoComplete() {
                videoCompleted = true;
                // INVISIBLE rather than GONE keeps the player's space in the layout while the
                // thumbnail and flag come back over it.
                ChartUtils.setViewsVisibility(View.INVISIBLE, mMediaPLayer);
                ChartUtils.setViewsVisibility(View.VISIBLE, mVideoImg, mVideoFlag);
            }

            @Override
            public void onFinishActivity() {

            }

            @Override
            public void onVideoError(String videoPath) {

            }

            @Override
            public void onCommitStatistics() {

            }
        });
        mMediaPLayer.setupLocalVideo(statisticsBean.getVideoPath());

        // Reached only when statisticsBean is non-null, which onMessageEvent relies on when it
        // compares record UUIDs; onDestroy makes the matching c_2.c().q(this) call.
        c_2.c().o(this);

        // Looks up the stored statistics row for the same record UUID.
        dbStatistics = DBManager.getInstance().queryStatisticByRecordUuid(statisticsBean.getRecordUuid());
    }

    /**
     * Builds an explicit intent that carries the bean under the same key initView reads.
     */
    public static void start(Context context, StatisticsBean statisticsBean) {
        Intent intent = new Intent();
        intent.setClass(context, StartStatisticsActivity.class);
        intent.putExtra("key_owl_statistics_to_camera_preview", statisticsBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.owlcamera_start_statistics_layout;
    }

    @OnClick({R.id.imageview_back, R.id.imageview_video_img, R.id.imageview_flag})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // The thumbnail and the flag share one action: make the player visible, then replay after
        // a finished run or play for the first time.
        switch (view.getId()) {
            case R.id.imageview_flag:
            case R.id.imageview_video_img:
                ChartUtils.setViewsVisibility(View.VISIBLE, mMediaPLayer);
                if (videoCompleted) {
                    mMediaPLayer.replay();
                } else {
                    mMediaPLayer.play();
                }
                break;
            case R.id.imageview_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected StartStatisticsPresenter createPresenter() {
        return new StartStatisticsPresenter();
    }

    @Override
    public void reload() {


    }

    /**
     * Finishes directly, so the back key never leaves the activity in the back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Undoes the setup from initView: the keep-screen flag, any open result dialog and the c_2
        // call, before the base class teardown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DialogUtils.dismissDialog(resultDialog);
        c_2.c().q(this);
        super.onDestroy();
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskVideoStatisticsEvent event) {
        String tag = event.getTag();
        // The event payload is cast to DBCustomersStatistics; a null payload ends handling after
        // the debug log.
        DBCustomersStatistics tmpStatistics = (DBCustomersStatistics) event.getData();
        LogUtils.logDebug(logTag, "onMessageEvent---分析中---->" + tag);
        if (tmpStatistics == null) {
            return;
        }
        // Events for any other record UUID are ignored, so only this screen's record changes the
        // views.
        if (!TextUtils.equals(tmpStatistics.getRecordUuid(), statisticsBean.getRecordUuid())) {
            return;
        }
        // Completion shows the dialog. Failure only shows a toast and leaves the last progress
        // text and bar in place. A progress event repeats the percent format used in initView.
        if (TextUtils.equals(tag, "service_video_ststistics_complete")) {
            //分析完毕
            mProgress.setText(getString(R.string.text_result_analyse_complete));
            analysing = false;
            showResultDialog(tmpStatistics);
        } else if (TextUtils.equals(tag, "service_video_ststistics_fail")) {
            //分析失败
            ToastUtils.show(getString(R.string.fail_analysing_tips));
        } else if (TextUtils.equals(tag, "service_video_ststistics_progress")) {
            //分析中，进度更新
            int realStatisticsProgress = tmpStatistics.getRealStatisticsProgress();
            mProgress.setText(getString(R.string.text_result_analysing) + realStatisticsProgress + "%)");
            mProgress.setTextColor(ContextCompat.getColor(context, R.color.blue_ager_colors));
            mProgressBar.setProgress(realStatisticsProgress);
        }
    }

    /**
     * Fills the dialog from two sources: amount and start and finish times come from the analysed
     * row, while location and memo come from the intent bean.
     */
    private void showResultDialog(final DBCustomersStatistics statistics) {
        View view = LayoutInflater.from(context).inflate(R.layout.result_dialog_layout, null);
        TextView amountText = view.findViewById(R.id.textview_dialog_amount);
        TextView locationText = view.findViewById(R.id.textview_dialog_location);
        TextView stTimeText = view.findViewById(R.id.textview_dialog_start_time);
        TextView ftTimeText = view.findViewById(R.id.textview_dialog_finish_time);
        TextView memoText = view.findViewById(R.id.textview_dialog_memo);
        amountText.setText(NumberFormatUtils.formatThousands(statistics.getAmount()));
        locationText.setText(statisticsBean.getLocation());
        stTimeText.setText(String.format(getString(R.string.text_sttime), DateUtils.formatDateTime(statistics.getStartTime())));
        ftTimeText.setText(String.format(getString(R.string.text_ftTime), DateUtils.formatDateTime(statistics.getFinishTime())));
        // A null or empty memo is replaced with "" so String.format does not print the word null.
        memoText.setText(String.format(getString(R.string.text_result_memo), TextUtils.isEmpty(statisticsBean.getMemo()) ? "" : statisticsBean.getMemo()));
        // Swaps the dialog's title views: the prompt title is shown and the result title is
        // hidden.
        view.findViewById(R.id.title_result).setVisibility(View.GONE);
        view.findViewById(R.id.title_prompt).setVisibility(View.VISIBLE);
        resultDialog = DialogUtils.createDialog(context, view);
        view.findViewById(R.id.textview_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole activity; onDestroy then dismisses the dialog.
                finish();
            }
        });
        view.findViewById(R.id.textview_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the computed amount into the bean before it is handed to the snapshot
                // screen, because the intent bean does not carry the result.
                statisticsBean.setAmount(statistics.getAmount());
                VideoSnapshotActivity.start(context, statisticsBean, "key_result_detail_from_result");
                finish();
            }
        });
        // Block the back and search keys so the dialog can only be closed by its buttons
        resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        DialogUtils.showDialog(context, resultDialog);
    }

}
