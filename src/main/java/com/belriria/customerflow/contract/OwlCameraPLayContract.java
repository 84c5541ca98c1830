package com.belriria.customerflow.contract;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import presenter.BasePresenter;
import view.BaseView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface OwlCameraPLayContract {

    /**
     * The only search result reported is by-file, as a plain success flag.
     */
    interface View extends BaseView {
       void onSearchRecordByFileResult(boolean success);

       @Override
       void reload();

       void showError();

       void showErrorMsg(String msg);

       void showLoading();

       void showNetWorkError();

       void showNormal();
    }

    /**
     * Camera playback presenter. It has no calendar search, but it keeps record times by string key
     * and a first-play flag.
     */
    interface Presenter extends BasePresenter {
       @Override
       void attachView(BaseView view);

       void destroyPlay();

       @Override
       void detachView();

       void downloadFile(int position);

       /**
        * Reads a time by key; setOwlRecordTime writes one under the same kind of key.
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

       boolean isFirstOwlPlayPersonMask();

       boolean isRecordPlay();

       boolean isViewAttach();

       void pausePlay();

       void rePlay();

       void searchRecordByFile();

       void searchRecordByFile(long startTime, long endTime);

       void searchRecordByTime(Calendar calendar);

       void seekToTime(int time);

       /**
        * Setter paired by name with isFirstOwlPlayPersonMask.
        */
       void setFirstOwlPlayPersonMask(boolean first);

       void setOwlRecordTime(String key, long time);

       void setPlayTimeByMinute(int minute);

       void setPlayTimeBySecond(int second);

       void setRecordType(int recordType);

       void startPlayRecord(int position);

       void stopPlay();
    }
}
