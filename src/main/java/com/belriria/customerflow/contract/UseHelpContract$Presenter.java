package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Only the attach lifecycle is declared; attachView accepts any BaseView type.
 */
public interface UseHelpContract$Presenter extends BasePresenter{

    boolean isViewAttach();

    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

}
