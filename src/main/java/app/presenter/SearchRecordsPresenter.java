/*
 * Backs the records screen. It looks up stored Wi-Fi entries, sends memo edits of a statistics
 * record to the server and marks the row synced on success, maps database rows into two display
 * beans, and hands deletions to RecordDeleteService. modifyRecord is the only method here that
 * goes to the network. The two mappers only read the row's getters and fill a new bean.
 */
package app.presenter;

import com.belriria.customerflow.contract.SearchRecordsContract;
import com.belriria.customerflow.model.bean.CustomersStatisticsBOBean;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.db.DBHistoryWifi;
import com.belriria.customerflow.model.bean.req.ModifyRecordReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.RecordDeleteService;

import java.util.ArrayList;

import base.BaseFragmentPresenter;
import app.network.BaseObserver;
import app.network.NetException;
import user.UserManager;

import io.reactivex.schedulers.Schedulers;

public class SearchRecordsPresenter extends BaseFragmentPresenter<SearchRecordsContract.View> implements SearchRecordsContract.Presenter{


	@Override
	public DBHistoryWifi getPasswordByDBWifi(String wifiName) {
		// Returns whatever queryHistoryWifiByWifi finds for the name, the same lookup
		// MainPresenter uses.
		DBManager dbManager = DBManager.getInstance();
		return dbManager.queryHistoryWifiByWifi(wifiName);
	}

	@Override
	public void modifyRecord(DBCustomersStatistics statistics) {
		// The request carries only the memo, modify time and record UUID from the row, plus the
		// current user's UUID from UserManager; no other fields are sent.
		ModifyRecordReqBean modifyRecordRequestBean = new ModifyRecordReqBean();
		modifyRecordRequestBean.setMemo(statistics.getMemo());
		modifyRecordRequestBean.setModifyTime(statistics.getModifyTime());
		modifyRecordRequestBean.setRecordUuid(statistics.getRecordUuid());
		modifyRecordRequestBean.setUserUuid(UserManager.getInstance().getUserUuid());
		// Both subscribing and observing happen on io, so the row update in onSuccess runs off the
		// main thread and the view is never called.
		apiService.modifyRecordMemo(modifyRecordRequestBean)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new BaseObserver<RecordUploadDeleteResponseBean>(context) {
					@Override
					public void onSuccess(RecordUploadDeleteResponseBean recordUploadDeleteResponseBean) {
						// Sync state 1 is written only after the server accepts the memo; on
						// failure the row keeps its previous sync state.
						statistics.setSyncState(1);
						DBManager.getInstance().updateStatistics(statistics);
					}

					@Override
					public void onFailure(NetException exception) {

					}
				});
	}


	/**
	 * 	CustomersStatisticsBOBean
	 *
	 */
	@Override
	public CustomersStatisticsBOBean toBO(DBCustomersStatistics dbCustomersStatistics) {
		// finishTime is copied into endTime, and resultDelete is true exactly when state is 0, so
		// state 0 gives true and 1 gives false. Unlike toStatisticsBean, this carries
		// localTaskModel and resultDelete but no view position or line fields.
		CustomersStatisticsBOBean customersStatisticsBOBean = new CustomersStatisticsBOBean();
		customersStatisticsBOBean.setDate(dbCustomersStatistics.getDate());
		customersStatisticsBOBean.setPhotoPath(dbCustomersStatistics.getPhotoPath());
		customersStatisticsBOBean.setEndPhotoPath(dbCustomersStatistics.getEndPhotoPath());
		customersStatisticsBOBean.setSnapshot(dbCustomersStatistics.getSnapshot());
		customersStatisticsBOBean.setSnapshot2(dbCustomersStatistics.getSnapshot2());
		customersStatisticsBOBean.setLocation(dbCustomersStatistics.getLocation());
		customersStatisticsBOBean.setStartTime(dbCustomersStatistics.getStartTime());
		customersStatisticsBOBean.setEndTime(dbCustomersStatistics.getFinishTime());
		customersStatisticsBOBean.setDuration(dbCustomersStatistics.getDuration());
		customersStatisticsBOBean.setVideoPath(dbCustomersStatistics.getVideoPath());
		customersStatisticsBOBean.setAmount(dbCustomersStatistics.getAmount());
		customersStatisticsBOBean.setMemo(dbCustomersStatistics.getMemo());
		customersStatisticsBOBean.setRecordUuid(dbCustomersStatistics.getRecordUuid());
		customersStatisticsBOBean.setResultDelete(dbCustomersStatistics.getState() == 0);
		customersStatisticsBOBean.setCameraName(dbCustomersStatistics.getCameraName());
		customersStatisticsBOBean.setTaskStatus(dbCustomersStatistics.getTaskStatus());
		customersStatisticsBOBean.setCameraType(dbCustomersStatistics.getCameraType());
		customersStatisticsBOBean.setLocalTaskModel(dbCustomersStatistics.getLocalTaskModel());
		return customersStatisticsBOBean;
	}

	/**
	 * 	StatisticsBean
	 *
	 */
	@Override
	public StatisticsBean toStatisticsBean(DBCustomersStatistics dbCustomersStatistics) {
		// Copies the same base fields as toBO, plus viewPosition as positionCoordinate and the
		// line color, line name, line coordinate and draw type. It sets neither resultDelete nor
		// localTaskModel.
		StatisticsBean bean = new StatisticsBean();
		bean.setDate(dbCustomersStatistics.getDate());
		bean.setPhotoPath(dbCustomersStatistics.getPhotoPath());
		bean.setEndPhotoPath(dbCustomersStatistics.getEndPhotoPath());
		bean.setSnapshot(dbCustomersStatistics.getSnapshot());
		bean.setSnapshot2(dbCustomersStatistics.getSnapshot2());
		bean.setLocation(dbCustomersStatistics.getLocation());
		bean.setStartTime(dbCustomersStatistics.getStartTime());
		bean.setEndTime(dbCustomersStatistics.getFinishTime());
		bean.setVideoPath(dbCustomersStatistics.getVideoPath());
		bean.setDuration(dbCustomersStatistics.getDuration());
		bean.setAmount(dbCustomersStatistics.getAmount());
		bean.setMemo(dbCustomersStatistics.getMemo());
		bean.setPositionCoordinate(dbCustomersStatistics.getViewPosition());
		bean.setRecordUuid(dbCustomersStatistics.getRecordUuid());
		bean.setCameraName(dbCustomersStatistics.getCameraName());
		bean.setTaskStatus(dbCustomersStatistics.getTaskStatus());
		bean.setCameraType(dbCustomersStatistics.getCameraType());
		bean.setLineColor(dbCustomersStatistics.getLineColor());
		bean.setLineName(dbCustomersStatistics.getLineName());
		bean.setLineCoordinate(dbCustomersStatistics.getLineCoordinate());
		bean.setDrawType(dbCustomersStatistics.getDrawType());
		return bean;
	}

	/**
	 * 删除记录
	 *
	 * @param deleteRecordUUIDs the records to delete
	 */
	@Override
	public void deleteRecord(ArrayList<String> deleteRecordUUIDs) {
		// Only call the deletion method.
		RecordDeleteService.enqueueDeletion(deleteRecordUUIDs);
	}
}
