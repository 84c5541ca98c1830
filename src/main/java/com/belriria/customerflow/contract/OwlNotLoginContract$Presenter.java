package com.belriria.customerflow.contract;

import d1.BasePresenter;
import e1.BaseView;

/**
 * Manages only view attachment; it has no playback or search.
 */
public interface OwlNotLoginContract$Presenter extends BasePresenter {
   @Override
   void attachView(BaseView view);

   @Override
   void detachView();

   boolean isViewAttach();
}
