/*
 * Presenter for the web screen; all of its behaviour comes from the base presenter.
 */
package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.WebContract;

public class WebPresenter extends BaseFragmentPresenter<WebContract.View> implements WebContract.Presenter {
}
