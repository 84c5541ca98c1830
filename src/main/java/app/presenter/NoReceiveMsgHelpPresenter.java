/*
 * Declares no members, so it only ties NoReceiveMsgHelpContract's view and presenter types to
 * BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.NoReceiveMsgHelpContract;

import base.BaseFragmentPresenter;

public class NoReceiveMsgHelpPresenter extends BaseFragmentPresenter<NoReceiveMsgHelpContract.View> implements NoReceiveMsgHelpContract.Presenter{
}
