package com.belriria.customerflow.contract;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import d1.BasePresenter;
import e1.BaseView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Presenter for searching, playing and downloading records; single records are chosen by int
 * position.
 */
public interface OwlDownloadVideoContract$Presenter extends BasePresenter {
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
