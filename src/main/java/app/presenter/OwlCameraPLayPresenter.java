package app.presenter;

import android.content.Context;
import android.view.ViewGroup;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.OwlCameraPLayContract;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.model.prefs.RecordDatePreferenceHelperImpl;
import com.belriria.customerflow.util.LogUtils;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.media.playback.RecordManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Live view of the Wi-Fi camera: keeps the start time of the camera's recording per camera
 * network, and lists the camera's recording files of a finished recording for saving.
 */
public class OwlCameraPLayPresenter extends BaseFragmentPresenter<OwlCameraPLayContract.View> {

    private static final String TAG = "OwlCameraPLayPresenter";

    private final RecordDatePreferenceHelperImpl recordDates = RecordDatePreferenceHelperImpl.getPreferenceHelperImpl();
    private XMDevInfo device;
    private RecordManager recordManager;
    private List<H264_DVR_FILE_DATA> recordList = new ArrayList<>();

    /**
     * The start time (ms) of the recording stored for the camera network devId; 0 when none is.
     */
    public long getOwlRecordTime(String devId) {
        return recordDates.getOwlRecordTime(devId);
    }

    public void setOwlRecordTime(String devId, long time) {
        recordDates.setOwlRecordTime(devId, time);
    }

    public boolean isFirstOwlPlayPersonMask() {
        return preferenceStore.isFirstOwlPlayPersonMask();
    }

    public void setFirstOwlPlayPersonMask(boolean first) {
        preferenceStore.setFirstOwlPlayPersonMask(first);
    }

    /**
     * Takes the camera that OwlCameraManager logged in to; null when there is none.
     */
    public void initManager() {
        device = OwlCameraManager.getInstance().getDevice();
    }

    /**
     * The camera's recording player, its video window in container (none when container is null).
     * Without a camera there is no player; the screen then closes.
     */
    public void initRecordPlayer(Context context, ViewGroup container) {
        if (device == null) {
            return;
        }
        recordManager = DeviceManager.getInstance().createRecordPlayer(container, device.getDevId());
    }

    /**
     * Lists the camera's files of [startTime, endTime] (ms) into the record list. The view hears
     * true when at least one file was found.
     */
    public void searchRecordByFile(long startTime, long endTime) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);
        DeviceManager.getInstance().searchFileByTime(device.getDevId(), start, end, new DeviceManager.OnDevManagerListener<List<H264_DVR_FILE_DATA>>() {
            @Override
            public void onSuccess(String devId, int msgId, List<H264_DVR_FILE_DATA> files) {
                recordList = files;
                if (view != null) {
                    view.onSearchRecordByFileResult(!files.isEmpty());
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.logDebug(TAG, "searchRecordByFile--errorId--->" + errorId);
                recordList = new ArrayList<>();
                if (view != null) {
                    view.onSearchRecordByFileResult(false);
                }
            }
        });
    }

    /**
     * The files of the last searchRecordByFile; empty before it or after it failed.
     */
    public List<H264_DVR_FILE_DATA> getRecordList() {
        return recordList;
    }

    public void stopPlay() {
        recordManager.stopPlay();
    }
}
