/*
 * Adds no members, only binding SwitchCityContract's types to BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.SwitchCityContract;
import base.BaseFragmentPresenter;

public class SwitchCityPresenter extends BaseFragmentPresenter<SwitchCityContract.View> implements SwitchCityContract.Presenter {
}
