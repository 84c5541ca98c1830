package com.belriria.customerflow.contract;

import android.content.Context;
import android.view.ViewGroup;

import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import presenter.BasePresenter;
import view.BaseView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface NewOwlDownloadVideoContract {

    /**
     * The only result this view receives is a play state with its result code; it has no download or
     * search callbacks.
     */
    interface View extends BaseView {
       void onPlayStateResult(int playState, int result);

       @Override
       void reload();

       void showError();

       void showErrorMsg(String msg);

       void showLoading();

       void showNetWorkError();

       void showNormal();
    }

    /**
     * Presenter for this download screen. Unlike the other record contracts, it takes records to play
     * as a list, not a position, and it can also write statistics.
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

       /**
        * This is the only presenter contract here that returns a DBCustomersStatistics, built from a
        * StatisticsBean.
        */
       DBCustomersStatistics insertDatabase(Context context, StatisticsBean bean);

       boolean isRecordPlay();

       boolean isViewAttach();

       void pausePlay();

       void rePlay();

       void searchMediaFileCalendar(Calendar calendar);

       void searchRecordByFile();

       void searchRecordByFile(long startTime, long endTime);

       void searchRecordByTime(Calendar calendar);

       void seekToTime(int time);

       void setPlayTimeByMinute(int minute);

       void setPlayTimeBySecond(int second);

       void setRecordType(int recordType);

       /**
        * Plays the given records directly; the sibling contracts take an int position instead.
        */
       void startPlayRecord(List<H264_DVR_FILE_DATA> records);

       void stopPlay();
    }
}
