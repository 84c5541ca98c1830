package com.belriria.customerflow.base.activity;

import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;

import presenter.BasePresenter;

/**
 * Base of the app's screens: a RootActivity that also holds the app preferences, which the
 * screens reach as {@code mDataManager}, {@code mPreferenceHelper} and {@code mPreferences}.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RootActivity<P> {
    protected final PreferenceHelperImpl mDataManager = PreferenceHelperImpl.getPreferenceHelperImpl();
    protected final PreferenceHelperImpl mPreferenceHelper = mDataManager;
    protected final PreferenceHelperImpl mPreferences = mDataManager;
}
