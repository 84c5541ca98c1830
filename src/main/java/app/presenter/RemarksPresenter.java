/*
 * Empty presenter; RemarksContract's view type and all behaviour come through
 * BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.RemarksContract;

import base.BaseFragmentPresenter;

public class RemarksPresenter extends BaseFragmentPresenter<RemarksContract.View> implements RemarksContract.Presenter{
}
