/*
 * Adds no members, only binding TimeStatisticsContract's types to BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.TimeStatisticsContract;
import base.BaseFragmentPresenter;

public class TimeStatisticsPresenter extends BaseFragmentPresenter<TimeStatisticsContract.View> implements TimeStatisticsContract.Presenter {
}
