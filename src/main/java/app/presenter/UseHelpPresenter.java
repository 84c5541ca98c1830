/*
 * Adds no members, only binding UseHelpContract's types to BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.UseHelpContract;
import base.BaseFragmentPresenter;

public class UseHelpPresenter extends BaseFragmentPresenter<UseHelpContract.View> implements UseHelpContract.Presenter {
}
