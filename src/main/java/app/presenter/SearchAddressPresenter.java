/*
 * Empty presenter binding SearchAddressContract's view type to BaseFragmentPresenter, which
 * supplies all of its behaviour.
 */
package app.presenter;

import com.belriria.customerflow.contract.SearchAddressContract;

import base.BaseFragmentPresenter;

public class SearchAddressPresenter extends BaseFragmentPresenter<SearchAddressContract.View> implements SearchAddressContract.Presenter{
}
