package com.belriria.customerflow.base.activity;

import presenter.BasePresenter;

/**
 * Base of the screens without a layout of their own: their window stays transparent over the
 * previous screen, and only their dialogs and the pages they open are seen.
 */
public abstract class TransparentActivity<P extends BasePresenter> extends RootActivity<P> {

    @Override
    protected void setContentLayout() {
    }
}
