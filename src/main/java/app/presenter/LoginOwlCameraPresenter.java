package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.LoginOwlCameraContract;

/**
 * Adds no members. It binds BaseFragmentPresenter to LoginOwlCameraContract's types.
 */
public class LoginOwlCameraPresenter extends BaseFragmentPresenter<LoginOwlCameraContract.View> implements LoginOwlCameraContract.Presenter {
}
