/*
 * Presenter for the account-cancel screen; it adds nothing to the base fragment presenter.
 */
package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.records.CancleAccountContract;

public class CancelAccountPresenter extends BaseFragmentPresenter<CancleAccountContract.View> implements CancleAccountContract.Presenter {

}
