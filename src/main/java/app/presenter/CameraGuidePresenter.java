package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.CameraGuideContract;

/**
 * Presenter of the guide pages shown before the camera. It stores whether the guide is shown
 * again.
 */
public class CameraGuidePresenter extends BaseFragmentPresenter<CameraGuideContract.View> implements CameraGuideContract.Presenter {

    public void setShowGuide(boolean isShow) {
        preferenceStore.setShowGuide(isShow);
    }
}
