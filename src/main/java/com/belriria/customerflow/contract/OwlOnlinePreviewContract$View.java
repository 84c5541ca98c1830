package com.belriria.customerflow.contract;

import e1.BaseView;

public interface OwlOnlinePreviewContract$View extends BaseView {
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
