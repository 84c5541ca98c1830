package com.belriria.customerflow.contract;

import android.graphics.Bitmap;

import e1.BaseView;

import java.util.HashMap;

/**
 * Search, download and playback each report through separate callbacks; thumbnails arrive with the
 * position they belong to.
 */
public interface OwlSelectVideoContract$View extends BaseView {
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
