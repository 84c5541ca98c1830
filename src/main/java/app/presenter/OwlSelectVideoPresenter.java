package app.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.OwlSelectVideoContract;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.model.prefs.RecordDatePreferenceHelperImpl;
import com.belriria.customerflow.ui.adapter.RecordTimeAxisAdapter;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.LogUtils;
import com.lib.MsgContent;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.playback.RecordManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Picks recordings off the Wi-Fi camera: a day's files drive the time axis and the player, the
 * month calendar marks the days with files, and a time range gives the files to download.
 * <p>
 * Play times are of the searched day: a minute of the day (0 to 1439) with its second.
 */
public class OwlSelectVideoPresenter extends BaseFragmentPresenter<OwlSelectVideoContract.View> {

    private static final String TAG = "OwlSelectVideoPresenter";
    /**
     * Minutes per cell of the time axis, and cells across the screen: an hour fills the screen.
     */
    private static final int TIME_UNIT = 10;
    private static final int SHOW_COUNT = 6;
    private static final int MINUTES_OF_DAY = 24 * 60;
    /**
     * The player's state when it plays nothing.
     */
    private static final int PLAY_STATE_STOP = 4;

    private final RecordDatePreferenceHelperImpl recordDates = RecordDatePreferenceHelperImpl.getPreferenceHelperImpl();
    private XMDevInfo device;
    private RecordManager recordManager;
    /**
     * Midnight of the searched day, and that day's files, oldest first.
     */
    private final Calendar day = Calendar.getInstance();
    private List<H264_DVR_FILE_DATA> dayFiles = new ArrayList<>();
    private final List<Map<String, Object>> recordTimeList = new ArrayList<>();
    private List<H264_DVR_FILE_DATA> recordList = new ArrayList<>();
    private int playTimeByMinute;
    private int playTimeBySecond;
    private String currentPlayTime;
    /**
     * True: a file search is the day's search for the time axis; false: it is the range to download.
     */
    private boolean searchFlag = true;

    public long getOwlRecordTime(String devId) {
        return recordDates.getOwlRecordTime(devId);
    }

    /**
     * Takes the camera that OwlCameraManager logged in to.
     */
    public void initManager() {
        device = OwlCameraManager.getInstance().getDevice();
    }

    /**
     * The camera's recording player, its video window in container. The view hears each play state
     * (0 playing, 1 paused, 4 stopped) with result 0, a failed play request as state 4 with the
     * error, and the time being played.
     */
    public void initRecordPlayer(Context context, ViewGroup container) {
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
                currentPlayTime = time;
                if (view != null) {
                    view.onPlayInfoResult(time, rate);
                }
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
     * The cells of the time axis (see RecordTimeAxisAdapter). The list stays the same object; each
     * day's search refills it. Half a screen of empty cells comes before 00:00 and after 24:00, so
     * that the time at the middle of the screen can run over the whole day.
     */
    public List<Map<String, Object>> getRecordTimeList() {
        return recordTimeList;
    }

    public int getShowCount() {
        return SHOW_COUNT;
    }

    public int getTimeUnit() {
        return TIME_UNIT;
    }

    public void setSearchFlag(boolean searchFlag) {
        this.searchFlag = searchFlag;
    }

    /**
     * Searches the files of date's day for the time axis and the player; the view hears
     * onSearchRecordByTimeResult, true when the day has files.
     */
    public void searchRecordByTime(Calendar date) {
        day.setTimeInMillis(date.getTimeInMillis());
        DateUtils.toStartOfDay(day);
        Calendar end = (Calendar) day.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        searchFlag = true;
        searchFiles(day, end);
    }

    /**
     * Searches the files of [startTime, endTime] (ms). Unless setSearchFlag(false) came first, this
     * is the search of the day (see searchRecordByTime); otherwise the files become the record
     * list and the view hears onSearchRecordByFileResult, true when there are files.
     */
    public void searchRecordByFile(long startTime, long endTime) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);
        searchFiles(start, end);
    }

    private void searchFiles(Calendar start, Calendar end) {
        final boolean dayOfAxis = searchFlag;
        DeviceManager.getInstance().searchFileByTime(device.getDevId(), start, end, new DeviceManager.OnDevManagerListener<List<H264_DVR_FILE_DATA>>() {
            @Override
            public void onSuccess(String devId, int msgId, List<H264_DVR_FILE_DATA> files) {
                onFilesFound(dayOfAxis, files);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.logDebug(TAG, "searchFileByTime--msgId--->" + msgId + "--errorId--->" + errorId);
                onFilesFound(dayOfAxis, new ArrayList<>());
            }
        });
    }

    private void onFilesFound(boolean dayOfAxis, List<H264_DVR_FILE_DATA> files) {
        if (dayOfAxis) {
            dayFiles = files;
            fillRecordTimeList();
            if (view != null) {
                view.onSearchRecordByTimeResult(!files.isEmpty());
            }
        } else {
            recordList = files;
            if (view != null) {
                view.onSearchRecordByFileResult(!files.isEmpty());
            }
        }
    }

    private void fillRecordTimeList() {
        boolean[] minutes = new boolean[MINUTES_OF_DAY];
        long dayStart = day.getTimeInMillis();
        for (H264_DVR_FILE_DATA file : dayFiles) {
            int first = (int) Math.max(0, (file.getLongStartTime() - dayStart) / 60000);
            // A file ending at 10:05:00 covers up to minute 10:04.
            int last = (int) Math.min(MINUTES_OF_DAY - 1, (file.getLongEndTime() - 1 - dayStart) / 60000);
            for (int minute = first; minute <= last; minute++) {
                minutes[minute] = true;
            }
        }
        recordTimeList.clear();
        for (int i = 0; i < SHOW_COUNT / 2; i++) {
            recordTimeList.add(timeCell("", new boolean[TIME_UNIT]));
        }
        for (int start = 0; start < MINUTES_OF_DAY; start += TIME_UNIT) {
            boolean[] record = new boolean[TIME_UNIT];
            System.arraycopy(minutes, start, record, 0, TIME_UNIT);
            String time = String.format(Locale.US, "%02d:%02d", start / 60, start % 60);
            recordTimeList.add(timeCell(time, record));
        }
        for (int i = 0; i < SHOW_COUNT / 2; i++) {
            recordTimeList.add(timeCell("", new boolean[TIME_UNIT]));
        }
    }

    private static Map<String, Object> timeCell(String time, boolean[] record) {
        Map<String, Object> cell = new HashMap<>();
        cell.put(RecordTimeAxisAdapter.KEY_TIME, time);
        cell.put(RecordTimeAxisAdapter.KEY_RECORD, record);
        return cell;
    }

    /**
     * Marks the days of date's month that have files; the view hears onSearchCalendarResultSuccess
     * with the days as "yyyyMMdd" keys, or onSearchCalendarResultFail.
     */
    public void searchMediaFileCalendar(Calendar date) {
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        DateUtils.toStartOfDay(start);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        DeviceManager.getInstance().searchFileByTime(device.getDevId(), start, end, new DeviceManager.OnDevManagerListener<List<H264_DVR_FILE_DATA>>() {
            @Override
            public void onSuccess(String devId, int msgId, List<H264_DVR_FILE_DATA> files) {
                HashMap<Object, Boolean> days = new HashMap<>();
                for (H264_DVR_FILE_DATA file : files) {
                    days.put(DateUtils.formatTime(file.getLongStartTime(), "yyyyMMdd"), true);
                }
                if (view != null) {
                    view.onSearchCalendarResultSuccess(days);
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                if (view != null) {
                    view.onSearchCalendarResultFail(msgId, errorId);
                }
            }
        });
    }

    public int getPlayTimeByMinute() {
        return playTimeByMinute;
    }

    public void setPlayTimeByMinute(int minute) {
        playTimeByMinute = minute;
    }

    public int getPlayTimeBySecond() {
        return playTimeBySecond;
    }

    public void setPlayTimeBySecond(int second) {
        playTimeBySecond = second;
    }

    /**
     * Plays the searched day from the given second of the day: the file playing at that time, or
     * the next one after it; with none, the player stops.
     */
    public void seekToTime(int seconds) {
        long time = day.getTimeInMillis() + seconds * 1000L;
        currentPlayTime = DateUtils.formatDateTime(time);
        H264_DVR_FILE_DATA playFile = null;
        for (H264_DVR_FILE_DATA file : dayFiles) {
            if (file.getLongEndTime() > time) {
                playFile = file;
                break;
            }
        }
        if (playFile != null) {
            recordManager.startPlay(playFile);
        } else {
            recordManager.stopPlay();
            if (view != null) {
                view.onPlayStateResult(PLAY_STATE_STOP, 0);
            }
        }
    }

    /**
     * The time last played, as "yyyy-MM-dd HH:mm:ss"; null before anything was played.
     */
    public String getCurrentPlayTime() {
        return currentPlayTime;
    }

    /**
     * The files of the last range search (searchRecordByFile after setSearchFlag(false)).
     */
    public List<H264_DVR_FILE_DATA> getRecordList() {
        return recordList;
    }

    public void stopPlay() {
        recordManager.stopPlay();
    }

    /**
     * Also called when the screen closed before the player was made (no camera logged in).
     */
    public void destroyPlay() {
        if (recordManager != null) {
            recordManager.destroyPlay();
        }
    }
}
