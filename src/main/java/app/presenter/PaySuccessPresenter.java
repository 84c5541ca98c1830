/*
 * Empty presenter; PaySuccessContract's view type and all behaviour come through
 * BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.PaySuccessContract;

import base.BaseFragmentPresenter;

public class PaySuccessPresenter extends BaseFragmentPresenter<PaySuccessContract.View> implements PaySuccessContract.Presenter{
}
