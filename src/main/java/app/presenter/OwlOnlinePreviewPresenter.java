package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.App;
import com.belriria.customerflow.contract.OwlOnlinePreviewContract;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.lib.MsgContent;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.playback.RecordManager;
import com.utils.BitmapUtils;

import java.io.File;
import java.util.List;

/**
 * Plays the chosen recording of the Wi-Fi camera and, once it plays, captures the video window as
 * the photo of the record.
 */
public class OwlOnlinePreviewPresenter extends BaseFragmentPresenter<OwlOnlinePreviewContract.View> {

    private static final String TAG = "OwlOnlinePreviewPresenter";
    private static final int PLAY_STATE_PLAYING = 0;

    private RecordManager recordManager;
    private ViewGroup playContainer;

    /**
     * The recording player of the camera OwlCameraManager logged in to, its video window in
     * container. There is none when no camera is logged in (the app was restarted on this
     * screen).
     */
    public void initRecordPlayer(Context context, ViewGroup container) {
        XMDevInfo device = OwlCameraManager.getInstance().getDevice();
        if (device == null) {
            return;
        }
        playContainer = container;
        recordManager = DeviceManager.getInstance().createRecordPlayer(container, device.getDevId());
        recordManager.setOnMediaManagerListener(new MediaManager.OnMediaManagerListener() {
            @Override
            public void onMediaPlayState(PlayerAttribute<?> attribute, int state) {
                if (state == PLAY_STATE_PLAYING) {
                    captureWhenLaidOut();
                }
            }

            @Override
            public void onFailed(PlayerAttribute<?> attribute, int msgId, int errorId) {
                LogUtils.logDebug(TAG, "play record failed--msgId--->" + msgId + "--errorId--->" + errorId);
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

    public void stopPlay() {
        if (recordManager != null) {
            recordManager.stopPlay();
        }
    }

    /**
     * Playback may start before the screen is laid out; the window is then captured after its
     * first layout.
     */
    private void captureWhenLaidOut() {
        if (playContainer.getWidth() > 0 && playContainer.getHeight() > 0) {
            capturePlayWindow();
            return;
        }
        playContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right > left && bottom > top) {
                    v.removeOnLayoutChangeListener(this);
                    capturePlayWindow();
                }
            }
        });
    }

    /**
     * Saves the video window as a JPEG in the picture directory and reports its path.
     */
    private void capturePlayWindow() {
        Bitmap bitmap = Bitmap.createBitmap(playContainer.getWidth(), playContainer.getHeight(), Bitmap.Config.ARGB_8888);
        playContainer.draw(new Canvas(bitmap));
        File photoFile = MediaFileUtil.getImageFile(App.getContext(), "owl_preview_" + System.currentTimeMillis());
        if (BitmapUtils.saveBitmapToFile(bitmap, photoFile.getAbsolutePath())) {
            if (view != null) {
                view.onCaptureSuccess(photoFile.getAbsolutePath());
            }
        } else {
            LogUtils.logDebug(TAG, "capture not saved--->" + photoFile.getAbsolutePath());
        }
    }
}
