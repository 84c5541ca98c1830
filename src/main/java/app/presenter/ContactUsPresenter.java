/*
 * Sends contact-us form data and its image attachments to the server through apiService and
 * reports each outcome back to the view.
 */
package app.presenter;

import app.network.BaseObserver;
import app.network.NetException;
import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.ContactUsContract;
import com.belriria.customerflow.model.bean.ImgFileResponseBean;
import com.belriria.customerflow.model.bean.req.ContactUsModel;
import com.belriria.customerflow.util.RxSchedulers;
import com.belriria.customerflow.util.ToastUtils;
import upload.MultipartFactory;

import java.io.File;

import io.reactivex.schedulers.Schedulers;

public class ContactUsPresenter extends BaseFragmentPresenter<ContactUsContract.View> implements ContactUsContract.Presenter {

    @Override
    public void uploadImg(String path, final int type) {
        // The path is wrapped as a multipart file part and passed back in both callbacks, so the
        // view can tell which of several pending uploads finished.
        File file = new File(path);
        apiService.uploadImage(MultipartFactory.fromFile(file)).subscribeOn(Schedulers.io())
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<ImgFileResponseBean>(compositeDisposable) {

                    @Override
                    public void onSuccess(ImgFileResponseBean imgFileResponseBean) {
                        mView.photoUpLoadSuccess(imgFileResponseBean, path);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        mView.photoUpLoadFail(path);
                    }
                });
    }


    @Override
    public void fileUpLoad(String filePath) {

    }

    @Override
    public void postContactUs(ContactUsModel contactUsModel) {
        // On failure the server message is shown as a toast and the view is told to hide its
        // progress indicator; success only calls postContactUsSuccess.
        apiService.postContactUs(contactUsModel).compose(RxSchedulers.io()).subscribe(new BaseObserver<String>(compositeDisposable) {
            @Override
            protected void onSuccess(String o) {
                mView.postContactUsSuccess();
            }

            @Override
            protected void onFailure(NetException e) {
                ToastUtils.show(e.getMessage());
                mView.callHideProgress();
            }
        });
    }
}
