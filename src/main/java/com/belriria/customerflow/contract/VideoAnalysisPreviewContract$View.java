package com.belriria.customerflow.contract;

import view.BaseView;

/**
 * Shared screen states, plus onDecodeFrameImg carrying a single boolean result.
 */
public interface VideoAnalysisPreviewContract$View extends BaseView {
    void showLoading();
    void showNetWorkError();
    void showErrorMsg(String msg);
    void showError();
    void showNormal();
    void dismissProgress();
    void reload();
    void onDecodeFrameImg(boolean b);
}
