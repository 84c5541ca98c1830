package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.OwlNotLoginContract;

/**
 * Adds no members. It binds BaseFragmentPresenter to OwlNotLoginContract's types.
 */
public class OwlNotLoginPresenter extends BaseFragmentPresenter<OwlNotLoginContract.View> implements OwlNotLoginContract.Presenter {
}
