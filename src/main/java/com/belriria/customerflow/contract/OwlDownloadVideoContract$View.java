package com.belriria.customerflow.contract;

import android.graphics.Bitmap;

import e1.BaseView;

import java.util.HashMap;

/**
 * View callbacks for download progress and state, playback info, and three kinds of search result,
 * each with its own method.
 */
public interface OwlDownloadVideoContract$View extends BaseView {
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
