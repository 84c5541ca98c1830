/*
 * Keeps the statistics screen's guide flag and 60-duration tip flag in preferenceStore and reports
 * low memory.
 */
package app.presenter;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.CustomerStatisticsContract;
import com.belriria.customerflow.util.StorageUtil;

public class CustomerStatisticsPresenter extends BaseFragmentPresenter<CustomerStatisticsContract.View> implements CustomerStatisticsContract.Presenter {

    @Override
    public boolean isFirstShowGuide() {
        return preferenceStore.isFirstShowGuide();
    }

    @Override
    public void setShowGuide(boolean isShow) {
        preferenceStore.setShowGuide(isShow);
    }

    @Override
    public boolean isLowMemory() {
        // Low when StorageUtil.getAvailableMemory is at or below 3000, a higher bar than the
        // camera presenter's 1000.
        return StorageUtil.getAvailableMemory() <= 3000;
    }

    @Override
    public boolean isStatisticsDuration60Tips() {
        return preferenceStore.isStatisticsDuration60Tips();
    }

    @Override
    public void setStatisticsDuration60Tips(boolean isShow) {
        preferenceStore.setStatisticsDuration60Tips(isShow);
    }
}
