package com.belriria.customerflow.contract.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.util.Size;
import android.view.TextureView;

import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.camera.CustomLineGroup;

import java.io.File;

import presenter.BasePresenter;
import view.BaseView;

public interface CameraContract {

    /**
     * View callbacks for the camera screen's loading, error, network error and normal states.
     */
    interface View extends BaseView {
        void dismissProgress();

        @Override
        void reload();

        void showError();

        void showErrorMsg(String str);

        void showLoading();

        void showNetWorkError();

        void showNormal();
    }

    /**
     * Presenter for the camera screen. It receives its view as a plain BaseView through attachView.
     */
    interface Presenter extends BasePresenter {
        @Override
        void attachView(BaseView baseView);

        void deleteLocalNoLoginData(long startTime, long endTime);

        @Override
        void detachView();

        File getPhotoFile();

        boolean isFirstShowCameraPersonGuide();

        boolean isLowMemory();

        boolean isShowRealCameraOpenVIPTips();

        boolean isShowRealCameraStartStatisticsTips();

        boolean isShowRealCameraWebVIPTips();

        boolean isViewAttach();

        void setShowCameraPersonGuide(boolean show);

        void setShowRealCameraOpenVIPTips(boolean show);

        void setShowRealCameraStartStatisticsTips(boolean show);

        void setShowRealCameraWebVIPTips(boolean show);

        /**
         * Of the photo methods, this one and takePhotoByLine return the File. The overloads taking an
         * Image or a Bitmap return nothing.
         */
        File takePhoto(Context context, TextureView textureView, CropZoomView cropZoomView, Matrix matrix, long timestamp);

        void takePhoto(final Context context, final Image image, final Size size, final long timestamp);

        void takePhoto(Context context, TextureView textureView, Bitmap bitmap, CropZoomView cropZoomView, Matrix matrix, long timestamp);

        File takePhotoByLine(Context context, TextureView textureView, CustomLineGroup customLineGroup, Matrix matrix, long timestamp);
    }
}
