/*
 * Converts stored DBCustomersStatistics rows into the two bean types the records screen uses,
 * pushes memo edits to the server, and hands deletions to RecordDeleteService. modifyRecord builds
 * a request from the row and the current user's uuid, and only after a successful response marks
 * the row synced and writes it back through DBManager. Deletion either starts the service or
 * queues a list of record uuids for it. queryMemership here reports only success or failure to the
 * callback, without storing the membership.
 */
package app.presenter;

import android.content.Context;

import app.network.BaseObserver;
import app.network.NetException;
import user.UserManager;
import com.belriria.customerflow.contract.records.StatisticalRecordsContract;
import com.belriria.customerflow.model.bean.CustomersStatisticsBOBean;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.req.ModifyRecordReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.RecordDeleteService;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.RxSchedulers;
import callback.MembershipCallback;
import io.reactivex.schedulers.Schedulers;
import base.BaseFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class StatisticalRecordsPresenter extends BaseFragmentPresenter<StatisticalRecordsContract.View> implements StatisticalRecordsContract.Presenter {

    private static final String TAG = "u";

    @Override
    public void initData() {
    }

    @Override
    public StatisticsBean toStatisticsBean(DBCustomersStatistics dbCustomersStatistics) {
        // Copies the row field by field; finishTime becomes endTime and viewPosition becomes
        // positionCoordinate, and unlike toBO it carries the line color, name, coordinate and draw
        // type but not state or localTaskModel.
        StatisticsBean statisticsBean = new StatisticsBean();
        statisticsBean.setDate(dbCustomersStatistics.getDate());
        statisticsBean.setPhotoPath(dbCustomersStatistics.getPhotoPath());
        statisticsBean.setEndPhotoPath(dbCustomersStatistics.getEndPhotoPath());
        statisticsBean.setSnapshot(dbCustomersStatistics.getSnapshot());
        statisticsBean.setSnapshot2(dbCustomersStatistics.getSnapshot2());
        statisticsBean.setLocation(dbCustomersStatistics.getLocation());
        statisticsBean.setStartTime(dbCustomersStatistics.getStartTime());
        statisticsBean.setEndTime(dbCustomersStatistics.getFinishTime());
        statisticsBean.setVideoPath(dbCustomersStatistics.getVideoPath());
        statisticsBean.setDuration(dbCustomersStatistics.getDuration());
        statisticsBean.setAmount(dbCustomersStatistics.getAmount());
        statisticsBean.setMemo(dbCustomersStatistics.getMemo());
        statisticsBean.setPositionCoordinate(dbCustomersStatistics.getViewPosition());
        statisticsBean.setRecordUuid(dbCustomersStatistics.getRecordUuid());
        statisticsBean.setCameraName(dbCustomersStatistics.getCameraName());
        statisticsBean.setTaskStatus(dbCustomersStatistics.getTaskStatus());
        statisticsBean.setCameraType(dbCustomersStatistics.getCameraType());
        statisticsBean.setLineColor(dbCustomersStatistics.getLineColor());
        statisticsBean.setLineName(dbCustomersStatistics.getLineName());
        statisticsBean.setLineCoordinate(dbCustomersStatistics.getLineCoordinate());
        statisticsBean.setDrawType(dbCustomersStatistics.getDrawType());
        return statisticsBean;
    }

    @Override
    public CustomersStatisticsBOBean toBO(DBCustomersStatistics dbCustomersStatistics) {
         // Same copy as toStatisticsBean minus the line and position fields, plus resultDelete and
         // localTaskModel; the row is only read through getters.
         CustomersStatisticsBOBean bean = new CustomersStatisticsBOBean();
        bean.setDate(dbCustomersStatistics.getDate());
        bean.setPhotoPath(dbCustomersStatistics.getPhotoPath());
        bean.setEndPhotoPath(dbCustomersStatistics.getEndPhotoPath());
        bean.setSnapshot(dbCustomersStatistics.getSnapshot());
        bean.setSnapshot2(dbCustomersStatistics.getSnapshot2());
        bean.setLocation(dbCustomersStatistics.getLocation());
        bean.setStartTime(dbCustomersStatistics.getStartTime());
        bean.setEndTime(dbCustomersStatistics.getFinishTime());
        bean.setDuration(dbCustomersStatistics.getDuration());
        bean.setVideoPath(dbCustomersStatistics.getVideoPath());
        bean.setAmount(dbCustomersStatistics.getAmount());
        bean.setMemo(dbCustomersStatistics.getMemo());
        bean.setRecordUuid(dbCustomersStatistics.getRecordUuid());
        // resultDelete is true only for state 0; any other state, such as 1, gives false.
        bean.setResultDelete(dbCustomersStatistics.getState() == 0);
        bean.setCameraName(dbCustomersStatistics.getCameraName());
        bean.setTaskStatus(dbCustomersStatistics.getTaskStatus());
        bean.setCameraType(dbCustomersStatistics.getCameraType());
        bean.setLocalTaskModel(dbCustomersStatistics.getLocalTaskModel());
        return bean;
    }

    @Override
    public void modifyRecord(DBCustomersStatistics dbCustomersStatistics) {
        // The request carries only memo, modify time and record uuid from the row, so other edited
        // fields are not sent by this call.
        ModifyRecordReqBean modifyRecordReqBean = new ModifyRecordReqBean();
        modifyRecordReqBean.setMemo(dbCustomersStatistics.getMemo());
        modifyRecordReqBean.setModifyTime(dbCustomersStatistics.getModifyTime());
        modifyRecordReqBean.setRecordUuid(dbCustomersStatistics.getRecordUuid());
        // The user uuid comes from UserManager at call time, not from the row, so the request
        // names whoever is logged in when the edit is sent.
        modifyRecordReqBean.setUserUuid(UserManager.getInstance().getUserUuid());
        // Both subscription and delivery use Schedulers.io(), so onSuccess and its database write run
        // there.
        apiService.modifyRecordMemo(modifyRecordReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<RecordUploadDeleteResponseBean>(this.context) {
                    @Override
                    public void onSuccess(RecordUploadDeleteResponseBean recordUploadDeleteResponseBean) {
                        LogUtils.logError(TAG, "modifyRecord---onSuccess");
                        // The sync flag is set to 1 and saved only here; on failure nothing is
                        // written, so the row keeps its earlier sync state.
                        dbCustomersStatistics.setSyncState(1);//1:同步完成
                        DBManager.getInstance().updateStatistics(dbCustomersStatistics);
                    }

                    @Override
                    public void onFailure(NetException netException) {
                        LogUtils.logError(TAG, "modifyRecord---NetException----code----->"+netException.getCode()+"--msg-->"+netException.getMessage());
                    }

                });
    }

    @Override
    public void deleteRecord(Context context) {
        // Starts RecordDeleteService with no arguments, so this overload passes no records to it.
        RecordDeleteService.start();
    }

    @Override
    public void deleteRecord(Context context, List<DBCustomersStatistics> recordList) {
    }

    @Override
    public void deleteRecord(ArrayList<String> recordUuid) {
        // Passes the given uuids to RecordDeleteService's queue rather than deleting anything
        // here.
        RecordDeleteService.enqueueDeletion(recordUuid);
    }

    @Override
    public void queryMemership(MembershipCallback callback) {
        apiService.getMembership()
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<Membership>(this.context) {
                    @Override
                    public void onSuccess(Membership membership) {
                        // Unlike SettingPresenter.queryMemership, the returned membership is
                        // neither stored nor shown; only the callback hears of success.
                        if(callback != null){
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetException netException) {
                        LogUtils.logError(TAG, "统计记录-queryMemership失败---"+netException.getCode());
                        if(callback != null){
                            // Failure reaches the callback with the server code and message;
                            // nothing else changes.
                            callback.onFailure(netException.getCode(), netException.getMessage());
                        }
                    }

                });
    }
}
