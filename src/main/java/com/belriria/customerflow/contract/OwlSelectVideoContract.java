package com.belriria.customerflow.contract;

import android.content.Context;
import android.view.ViewGroup;
import android.graphics.Bitmap;

import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import presenter.BasePresenter;
import view.BaseView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

public interface OwlSelectVideoContract {

    /**
     * Search, download and playback each report through separate callbacks; thumbnails arrive with the
     * position they belong to.
     */
    interface View extends BaseView {
       void onDownloadProgress(int progress);

       void onDownloadState(int state, String path);

       void onPlayInfoResult(String playInfo, String extraInfo);

       void onPlayStateResult(int playState, int result);

       /**
        * Failure carries an error code and a message id rather than a message string.
        */
       void onSearchCalendarResultFail(int errorCode, int msgId);

       void onSearchCalendarResultSuccess(HashMap<Object, Boolean> dateMap);

       void onSearchRecordByFileResult(boolean success);

       void onSearchRecordByTimeResult(boolean success);

       void onUpdateVideoThumb(Bitmap thumb, int position);

       void onUpdateView();

       @Override
       void reload();

       void showError();

       void showErrorMsg(String msg);

       void showLoading();

       void showNetWorkError();

       void showNormal();
    }

    /**
     * Selection presenter: it searches and plays records by position and also keeps record times by
     * string key.
     */
    interface Presenter extends BasePresenter {
       @Override
       void attachView(BaseView view);

       void destroyPlay();

       @Override
       void detachView();

       void downloadFile(int position);

       /**
        * Reads a time by key, matching setOwlRecordTime.
        */
       long getOwlRecordTime(String key);

       int getPlayTimeByMinute();

       int getPlayTimeBySecond();

       int getRecordCount();

       H264_DVR_FILE_DATA getRecordInfo(int position);

       List<H264_DVR_FILE_DATA> getRecordList();

       List<Map<String, Object>> getRecordTimeList();

       int getShowCount();

       int getTimeUnit();

       void initManager();

       void initRecordPlayer(Context context, ViewGroup container);

       boolean isRecordPlay();

       boolean isViewAttach();

       void pausePlay();

       void rePlay();

       void searchMediaFileCalendar(Calendar calendar);

       void searchRecordByFile();

       /**
        * This overload takes an explicit time range as longs.
        */
       void searchRecordByFile(long startTime, long endTime);

       void searchRecordByTime(Calendar calendar);

       void seekToTime(int time);

       void setOwlRecordTime(String key, long time);

       void setPlayTimeByMinute(int minute);

       void setPlayTimeBySecond(int second);

       void setRecordType(int recordType);

       void startPlayRecord(int position);

       void stopPlay();
    }
}
