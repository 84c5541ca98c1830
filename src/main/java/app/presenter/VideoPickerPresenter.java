/*
 * Reads and writes the landscape-video tip flag in preferenceStore for the video picker screen; it
 * keeps no state of its own.
 */
package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.VideoPickerContract;

public class VideoPickerPresenter extends BaseFragmentPresenter<VideoPickerContract.View> implements VideoPickerContract.Presenter {
    @Override
    public void setShowLandscapeVideoTips(boolean isShow) {
        preferenceStore.setShowLandscapeVideoTips(isShow);
    }

    @Override
    public boolean isShowLandscapeVideoTips() {
        return preferenceStore.isShowLandscapeVideoTips();
    }
}
