/*
 * Adds no members, only binding SplashVideoContract's types to BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.SplashVideoContract;
import base.BaseFragmentPresenter;

public class SplashVideoPresenter extends BaseFragmentPresenter<SplashVideoContract.View> implements SplashVideoContract.Presenter {
}
