package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.ImgFileResponseBean;
import com.belriria.customerflow.model.bean.req.ContactUsModel;

import presenter.BasePresenter;
import view.BaseView;

public interface ContactUsContract {

    /**
     * Upload results hand back the image path they belong to.
     */
    interface View extends BaseView {
        void photoUpLoadSuccess(ImgFileResponseBean imgFileResponseBean, String path);
        void photoUpLoadFail(String path);
        void postContactUsSuccess();
        void callHideProgress();
    }

    interface Presenter extends BasePresenter {
        void uploadImg(String path, int type);
        void fileUpLoad(String filePath);
        void postContactUs(ContactUsModel contactUsModel);
    }
}
