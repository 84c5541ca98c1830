package app.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.NewOwlDownloadVideoContract;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.lib.MsgContent;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.playback.RecordManager;

import java.io.File;
import java.util.List;

/**
 * Download screen of a Wi-Fi camera recording: plays the recording from the camera while the
 * download service fetches it, then makes the record's photos and saves the record, which
 * TaskVideoStatisticsService then finds by its record uuid and analyses.
 */
public class NewOwlDownloadVideoPresenter extends BaseFragmentPresenter<NewOwlDownloadVideoContract.View> {

    private static final String TAG = "NewOwlDownloadVideoPresenter";
    /**
     * The player's state when it plays nothing.
     */
    private static final int PLAY_STATE_STOP = 4;

    private XMDevInfo device;
    private RecordManager recordManager;

    /**
     * Takes the camera that OwlCameraManager logged in to; null when there is none (the app was
     * restarted on this screen), and then there is no player.
     */
    public void initManager() {
        device = OwlCameraManager.getInstance().getDevice();
    }

    /**
     * The camera's recording player, its video window in container. The view hears each play state
     * (0 playing, 1 paused, 4 stopped) with result 0, and a failed play request as state 4 with the
     * error.
     */
    public void initRecordPlayer(Context context, ViewGroup container) {
        if (device == null) {
            return;
        }
        recordManager = DeviceManager.getInstance().createRecordPlayer(container, device.getDevId());
        recordManager.setOnMediaManagerListener(new MediaManager.OnMediaManagerListener() {
            @Override
            public void onMediaPlayState(PlayerAttribute<?> attribute, int state) {
                if (view != null) {
                    view.onPlayStateResult(state, 0);
                }
            }

            @Override
            public void onFailed(PlayerAttribute<?> attribute, int msgId, int errorId) {
                LogUtils.logDebug(TAG, "play record failed--msgId--->" + msgId + "--errorId--->" + errorId);
                if (view != null) {
                    view.onPlayStateResult(PLAY_STATE_STOP, errorId);
                }
            }

            @Override
            public void onShowRateAndTime(PlayerAttribute<?> attribute, boolean isShowTime, String time, String rate) {
            }

            @Override
            public void onVideoBufferEnd(PlayerAttribute<?> attribute, MsgContent msgContent) {
            }

            @Override
            public void onPlayStateClick(View clickedView) {
            }
        });
    }

    /**
     * Plays the first of the records.
     */
    public void startPlayRecord(List<H264_DVR_FILE_DATA> records) {
        if (recordManager != null) {
            recordManager.startPlay(records.get(0));
        }
    }

    public void destroyPlay() {
        if (recordManager != null) {
            recordManager.destroyPlay();
        }
    }

    /**
     * The record's start and end photos: the bean's photo and end photo, each stretched over the
     * content layout with the area frame drawn where it sits in the layout. Named after the record
     * uuid, in the picture directory.
     *
     * @return the start and end photos, or null when either could not be made (for example when
     * the downloaded video gave no end frame)
     */
    public File[] capturePhotos(StatisticsBean bean, CropZoomView zoomView, ViewGroup contentLayout) {
        return VideoAnalysisPreviewPresenter.composePhotos(bean.getPhotoPath(), bean.getEndPhotoPath(), bean.getRecordUuid(), zoomView, contentLayout);
    }

    /**
     * Saves the downloaded recording as a statistics row under the bean's record uuid, in task
     * status 2 (running), so an analysis cut short by the app's end is picked up again with the
     * other unfinished ones. The user must be logged in: the row belongs to the user's uuid and
     * name.
     */
    public DBCustomersStatistics insertDatabase(Context context, StatisticsBean bean) {
        return new VideoAnalysisPresenter().insertDatabase(context, bean);
    }
}
