/*
 * Declares no members; SearchRecordsActivityContract's view type and all behaviour come from
 * BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.SearchRecordsActivityContract;

import base.BaseFragmentPresenter;

public class SearchRecordsActivityPresenter extends BaseFragmentPresenter<SearchRecordsActivityContract.View> implements SearchRecordsActivityContract.Presenter{

}
