package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.VideoFullPlayContract;

/**
 * Adds no members. It binds BaseFragmentPresenter to VideoFullPlayContract's types.
 */
public class VideoFullPlayPresenter extends BaseFragmentPresenter<VideoFullPlayContract.View> implements VideoFullPlayContract.Presenter {
}
