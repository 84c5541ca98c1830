package com.belriria.customerflow.contract;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.sdk.struct.H264_DVR_FILE_DATA;

import presenter.BasePresenter;
import view.BaseView;

import java.util.List;
import java.util.Map;

public interface OwlOnlinePreviewContract {

    interface View extends BaseView {
       /**
        * Reports the path of a finished capture.
        */
       void onCaptureSuccess(String path);

       @Override
       void reload();

       void showError();

       void showErrorMsg(String msg);

       void showLoading();

       void showNetWorkError();

       void showNormal();
    }

    /**
     * Playback-only presenter: no search, download or play-time settings. Records come in as a list.
     */
    interface Presenter extends BasePresenter {
       @Override
       void attachView(BaseView view);

       void destroyPlay();

       @Override
       void detachView();

       List<Map<String, Object>> getRecordTimeList();

       void initRecordPlayer(Context context, ViewGroup container);

       boolean isRecordPlay();

       boolean isViewAttach();

       void pausePlay();

       void rePlay();

       void seekToTime(int time);

       void startPlayRecord(List<H264_DVR_FILE_DATA> records);

       void stopPlay();
    }
}
