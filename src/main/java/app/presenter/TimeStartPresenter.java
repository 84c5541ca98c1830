/*
 * Adds no members, only binding TimeStartContract's types to BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.TimeStartContract;
import base.BaseFragmentPresenter;

public class TimeStartPresenter extends BaseFragmentPresenter<TimeStartContract.View> implements TimeStartContract.Presenter {
}
