package app.presenter;

import android.content.Context;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.VideoAnalysisInfoContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.AppInfoUtils;
import device.DeviceIdHolder;
import user.UserManager;

/**
 * Saves an analysed local video as a statistics record, which TaskVideoStatisticsService then
 * finds by its record uuid and analyses.
 */
public class VideoAnalysisPresenter extends BaseFragmentPresenter<VideoAnalysisInfoContract.View> implements VideoAnalysisInfoContract.Presenter {

    /**
     * The row is stored in task status 2 (running), so an analysis cut short by the app's end is
     * picked up again with the other unfinished ones. The user must be logged in: the row belongs
     * to the user's uuid and name.
     */
    @Override
    public DBCustomersStatistics insertDatabase(Context context, StatisticsBean bean) {
        DBCustomersStatistics statistics = new DBCustomersStatistics();
        statistics.setRecordUuid(bean.getRecordUuid());
        statistics.setDrawType(bean.getDrawType());
        statistics.setLocation(bean.getAddressName());
        statistics.setLocationProvince(bean.getProvince());
        statistics.setLocationCity(bean.getCity());
        statistics.setStartTime(bean.getStartTime());
        statistics.setFinishTime(bean.getEndTime());
        statistics.setTaskTime(bean.getStartTime());
        statistics.setModifyTime(System.currentTimeMillis());
        statistics.setDuration(bean.getDuration());
        statistics.setDate(bean.getDate());
        statistics.setMemo(bean.getMemo());
        statistics.setPhotoPath(bean.getPhotoPath());
        statistics.setEndPhotoPath(bean.getEndPhotoPath());
        statistics.setVideoPath(bean.getVideoPath());
        statistics.setViewPosition(bean.getPositionCoordinate());
        statistics.setLineCoordinate(bean.getLineCoordinate());
        statistics.setLineColor(bean.getLineColor());
        statistics.setLineName(bean.getLineName());
        statistics.setPersonMinHeight(bean.getPersonMinHeight());
        statistics.setPersonMaxHeight(bean.getPersonMaxHeight());
        statistics.setCameraType(bean.getCameraType());
        statistics.setCameraName(bean.getCameraName());
        UserManager userManager = UserManager.getInstance();
        statistics.setUserUuid(userManager.getUserUuid());
        statistics.setPhone(userManager.getUser().getName());
        statistics.setDevImei(AppInfoUtils.getImei(context));
        statistics.setDevOaid(DeviceIdHolder.getInstance().getOaid());
        statistics.setDevType(AppInfoUtils.getDeviceType());
        statistics.setState(1);
        statistics.setSyncState(0);
        statistics.setTaskStatus(2);
        DBManager.getInstance().insertStatistics(statistics);
        return statistics;
    }
}
