package presenter;

import view.BaseView;

/**
 * Common presenter of the screens; each contract's Presenter extends it. The screen attaches
 * itself as the view and detaches when it is destroyed.
 */
public interface BasePresenter {
    void attachView(BaseView view);

    void detachView();
}
