package app.presenter;

import base.BaseFragmentPresenter;

import view.BaseView;

/**
 * Adds no members. The address screen has no contract, so its view is a plain BaseView.
 */
public class AddressPresenter extends BaseFragmentPresenter<BaseView> {
}
