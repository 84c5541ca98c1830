/*
 * Adds no members, only binding TestVideoContract's types to BaseFragmentPresenter.
 */
package app.presenter;

import com.belriria.customerflow.contract.TestVideoContract;
import base.BaseFragmentPresenter;

public class TestVideoPresenter extends BaseFragmentPresenter<TestVideoContract.View> implements TestVideoContract.Presenter {
}
