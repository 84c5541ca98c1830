package com.belriria.customerflow.contract;

import android.graphics.Bitmap;

import e1.BaseView;

import java.util.HashMap;

/**
 * Each search kind reports through its own callback; download reports progress separately from
 * final state and path.
 */
public interface OwlHistoryVideoContract$View extends BaseView {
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
