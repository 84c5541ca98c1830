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

public interface OwlDownloadVideoContract {

    /**
     * View callbacks for download progress and state, playback info, and three kinds of search result,
     * each with its own method.
     */
    interface View extends BaseView {
       void onDownloadProgress(int progress);

       void onDownloadState(int state, String path);

       void onPlayInfoResult(String playInfo, String extraInfo);

       void onPlayStateResult(int playState, int result);

       /**
        * Failure reports an error code and a message id, not a text string.
        */
       void onSearchCalendarResultFail(int errorCode, int msgId);

       /**
        * Keys are typed Object, so this contract does not fix the date key type.
        */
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
     * Presenter for searching, playing and downloading records; single records are chosen by int
     * position.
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
        * This overload takes an explicit start and end time as longs; the no-argument form passes no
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
