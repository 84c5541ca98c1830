package com.belriria.customerflow.contract;

import e1.BaseView;

/**
 * This view has only the shared loading, error and normal states.
 */
public interface OwlNotLoginContract$View extends BaseView {
   @Override
   void reload();

   void showError();

   void showErrorMsg(String msg);

   void showLoading();

   void showNetWorkError();

   void showNormal();
}
