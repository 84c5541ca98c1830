/*
 * Adds no members, only binding StartStatisticsContract's types to BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.StartStatisticsContract;
import base.BaseFragmentPresenter;

public class StartStatisticsPresenter extends BaseFragmentPresenter<StartStatisticsContract.View> implements StartStatisticsContract.Presenter {
}
