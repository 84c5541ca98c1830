package com.belriria.customerflow.contract;

import e1.BaseView;

/**
 * The only result this view receives is a play state with its result code; it has no download or
 * search callbacks.
 */
public interface NewOwlDownloadVideoContract$View extends BaseView {
   void onPlayStateResult(int playState, int result);

   @Override
   void reload();

   void showError();

   void showErrorMsg(String msg);

   void showLoading();

   void showNetWorkError();

   void showNormal();
}
