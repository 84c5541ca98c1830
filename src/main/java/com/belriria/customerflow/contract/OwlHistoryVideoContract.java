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

public interface OwlHistoryVideoContract {

    /**
     * Each search kind reports through its own callback; download reports progress separately from
     * final state and path.
     */
    interface View extends BaseView {
       void onDownloadProgress(int progress);

       void onDownloadState(int state, String path);

       void onPlayInfoResult(String playInfo, String extraInfo);

       void onPlayStateResult(int playState, int result);

       /**
        * Failure gives an error code and a message id instead of text.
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
     * History presenter with the same search, play and download methods as the download contract,
     * choosing records by int position.
     */
    interface Presenter extends BasePresenter {
       @Override
       void attachView(BaseView view);

       void destroyPlay();

       @Override
       void detachView();

       void downloadFile(int position);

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
        * Searches within a start and end time given as longs; the no-argument overload passes no
        * range.
        */
       void searchRecordByFile(long startTime, long endTime);

       void searchRecordByTime(Calendar calendar);

       void seekToTime(int time);

       void setPlayTimeByMinute(int minute);

       void setPlayTimeBySecond(int second);

       void setRecordType(int recordType);

       void startPlayRecord(int position);

       void stopPlay();
    }
}
