/*
 * Pushes the edited memo of a local statistics record to the server. When the server accepts it,
 * the presenter sets the record's syncState to 1 and saves it back through DBManager.
 */
package app.presenter;

import user.UserManager;
import app.network.BaseObserver;
import app.network.NetException;
import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.VideoSnapshotContract;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.req.ModifyRecordReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.LogUtils;

import io.reactivex.schedulers.Schedulers;

public class VideoSnapshotPresenter extends BaseFragmentPresenter<VideoSnapshotContract.View> implements VideoSnapshotContract.Presenter {
    private static final String TAG = "e0";

    @Override
    public void modifyRecord(DBCustomersStatistics dbCustomersStatistics) {
        // The request carries the local record's memo, modifyTime and recordUuid, plus the
        // signed-in user's uuid from UserManager.
        ModifyRecordReqBean modifyRecordReqBean = new ModifyRecordReqBean();
        modifyRecordReqBean.setMemo(dbCustomersStatistics.getMemo());
        modifyRecordReqBean.setModifyTime(dbCustomersStatistics.getModifyTime());
        modifyRecordReqBean.setRecordUuid(dbCustomersStatistics.getRecordUuid());
        modifyRecordReqBean.setUserUuid(UserManager.getInstance().getUserUuid());

        // Both subscribeOn and observeOn use the io scheduler, so the callbacks and the database
        // write run off the main thread and must not touch views.
        apiService.modifyRecordMemo(modifyRecordReqBean).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<RecordUploadDeleteResponseBean>(compositeDisposable) {
                    @Override
                    public void onSuccess(RecordUploadDeleteResponseBean responseBean) {
                        LogUtils.logError(TAG, "modifyRecord---onSuccess");
                        // syncState changes only after a successful response; on failure the
                        // record is left as it is and only the error is logged.
                        dbCustomersStatistics.setSyncState(1);
                        DBManager.getInstance().updateStatistics(dbCustomersStatistics);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.logError(TAG, "modifyRecord---NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                    }
                });
    }

}
