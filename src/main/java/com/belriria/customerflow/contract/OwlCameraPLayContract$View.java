package com.belriria.customerflow.contract;

import e1.BaseView;

/**
 * The only search result reported is by-file, as a plain success flag.
 */
public interface OwlCameraPLayContract$View extends BaseView {
   void onSearchRecordByFileResult(boolean success);

   @Override
   void reload();

   void showError();

   void showErrorMsg(String msg);

   void showLoading();

   void showNetWorkError();

   void showNormal();
}
