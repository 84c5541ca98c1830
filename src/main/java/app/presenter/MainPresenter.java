/*
 * Backs the main screen with background work that mostly ends in preferenceStore or the DBManager
 * singleton rather than in the view. getUpdate compares the installed version code with the
 * server's and asks the view to show an update dialog, while isReqUpdate compares the stored
 * request time with today. getSplashOption keeps one cached startup video on disk in step with the
 * server's configuration. uploadStatisticsError and uploadTrialJournal each push one database row
 * and delete it locally only after the server accepts it. queryMemership refreshes the stored
 * user's membership, and the remaining methods read and write preference flags.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belriria.customerflow.contract.main.MainContract;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.StatisticsErrorResponseBean;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBHistoryWifi;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;
import com.belriria.customerflow.model.bean.res.SplashOptionResponse;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.SplashVideoDownloadService;
import com.belriria.customerflow.util.AppUtils;
import com.belriria.customerflow.util.Crc64;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.RxSchedulers;
import com.belriria.customerflow.util.StorageUtil;
import com.belriria.customerflow.util.UrlUtil;

import java.io.File;

import base.BaseFragmentPresenter;
import callback.MembershipCallback;
import app.network.BaseObserver;
import app.network.NetException;
import user.UserManager;

import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends BaseFragmentPresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void getUpdate(Context context) {
        // With no connection it returns without calling the view, so neither a dialog nor an error
        // appears.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }
        // The installed version code is read once here and reused inside the callback for the
        // comparison.
        int versionCode = AppUtils.getVersionCode(context);
        apiService.getUpdateInfo(String.valueOf(versionCode))
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<UpdateInfo>(this.context) {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {

                        if (updateInfo == null) {
                            return;
                        }
                        // Only a strictly higher server version shows the dialog: installed 41
                        // against server 42 shows it, while 42 against 42 does nothing.
                        if (versionCode < updateInfo.getVersionCode()) {
                            view.showUpdateDialog(updateInfo);
                        }
                    }

                    // Failures are ignored, and the user sees nothing.
                    @Override
                    public void onFailure(NetException exception) {


                    }
                });
    }

    @Override
    public long getPhoneStateTime() {
        return preferenceStore.getPhoneStateTime();
    }

    @Override
    public DBHistoryWifi getPasswordByDBWifi(String wifiName) {
        DBManager dbManager = DBManager.getInstance();
        return dbManager.queryHistoryWifiByWifi(wifiName);
    }

    @Override
    public boolean isReqUpdate() {
        // Compares the stored request time with the current time by calendar day. A time stored
        // late yesterday, checked just after midnight, gives true; a time stored earlier today
        // gives false.
        return !DateUtils.isSameDay(preferenceStore.getReqUpdateTime(), System.currentTimeMillis());
    }

    @Override
    public void getSplashOption(Context context) {
        apiService.getSplashOptions()
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<SplashOptionResponse>(this.context) {
                    @Override
                    public void onSuccess(SplashOptionResponse response) {
                        // A response without a startup video URL changes nothing, so any cached
                        // config and file stay as they were.
                        if (response == null || TextUtils.isEmpty(response.getStartupVideoUrl())) return;
                        // Any exception in the steps below is swallowed, and steps already done,
                        // such as deleting the old file or storing the config, are not undone.
                        try {
                            // Retrieve the current cached startup configuration
                            SplashOptionResponse last = preferenceStore.getSplashOption();
                            // The old file is deleted only when a cached config exists, its video
                            // hash differs from the new one and its URL is non-empty. An unchanged
                            // hash keeps the file.
                            if (last != null
                                    && !TextUtils.equals(last.getStartupVideoUrlHash(),response.getStartupVideoUrlHash())
                                    && !TextUtils.isEmpty(last.getStartupVideoUrl())) {
                                //  Delete the old startup video file
                                String oldFileName = UrlUtil.getFileName(last.getStartupVideoUrl());
                                //  Obtain the old file locally
                                File oldFile = new File(MediaFileUtil.getLogDir(context), oldFileName);
                                MediaFileUtil.deleteFile(oldFile);
                            }
                            //  Store the newly obtained startup configuration
                            preferenceStore.setSplashOption(response);
                            // The new config is stored before the file check, so it is saved even
                            // when a download is still needed.
                            String newFileName = UrlUtil.getFileName(response.getStartupVideoUrl());
                            File newFile = new File(MediaFileUtil.getLogDir(context), newFileName);
                            // A download starts when the local file fails isValidFile or its
                            // CRC-64 differs from the server's startupVideoCrc64ecma; a matching
                            // file is kept as it is.
                            if (!MediaFileUtil.isValidFile(newFile)
                                    || !TextUtils.equals(Crc64.calculate(newFile),response.getStartupVideoCrc64ecma())) {
                                // requires download
                                SplashVideoDownloadService.startDownload(response);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFailure(NetException exception) {

                    }
                });
    }

    @Override
    public boolean isShowCustomerMask() {
        return preferenceStore.isShowCustomerMask();
    }

    @Override
    public void setShowCustomerMask(boolean showCustomerMask) {
        preferenceStore.setShowCustomerMask(showCustomerMask);
    }

    @Override
    public void setReqUpdateTime() {
        preferenceStore.setReqUpdateTime();
    }

    @Override
    public void setPhoneStateTime(long phoneStateTime) {
        preferenceStore.setPhoneStateTime(phoneStateTime);
    }

    @Override
    public void uploadStatisticsError(DBStatisticsError statisticsError) {
        // Both subscribeOn and observeOn use the io scheduler, so the database delete in onSuccess
        // runs off the main thread.
        apiService.uploadStatisticsError(statisticsError)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<StatisticsErrorResponseBean>(context) {
                    @Override
                    public void onSuccess(StatisticsErrorResponseBean statisticsErrorResponseBean) {
                        //上报成功后在本地库中删除
                        DBManager dbManager = DBManager.getInstance();
                        dbManager.deleteStatisticsError(statisticsError);
                    }

                    // On failure the row is left in the database untouched.
                    @Override
                    public void onFailure(NetException exception) {

                    }
                });
    }

    @Override
    public boolean isShowPrivacy() {
        return preferenceStore.isShowPrivacy();
    }

    @Override
    public void setShowPrivacy(boolean showPrivacy) {
        preferenceStore.setShowPrivacy(showPrivacy);
    }

    @Override
    public boolean isAppLowMemory() {
        // Low when the available amount is at most 200 MB
        return StorageUtil.getAvailableMemory() <= 200;
    }

    @Override
    public void uploadTrialJournal(DBTrialJournal trialJournal) {
        apiService.pushJournal(trialJournal)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<RecordUploadDeleteResponseBean>(context) {
                    @Override
                    public void onSuccess(RecordUploadDeleteResponseBean recordUploadDeleteResponseBean) {
                        //上传成功后删除本地的试用日志数据
                        DBManager dbManager = DBManager.getInstance();
                        dbManager.deleteTrialJournal(trialJournal);
                    }

                    // Failure leaves the journal row in place, as with uploadStatisticsError.
                    @Override
                    public void onFailure(NetException exception) {

                    }
                });
    }

    @Override
    public void queryMemership(MembershipCallback callback) {
        apiService.getMembership()
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<Membership>(context) {
                    @Override
                    public void onSuccess(Membership membership) {
                        LogUtils.logError("user", "queryMemership成功---");
                        //更新用户信息
                        User user = UserManager.getInstance().getUser();
                        // The membership is set on the user held by UserManager, and that whole
                        // user is then written through preferenceStore.setUser.
                        user.setMembership(membership);
                        preferenceStore.setUser(user);
                        // The callback is optional; when it is null, only the stored user changes.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetException exception) {
                        LogUtils.logError("user", "queryMemership失败---" + exception.getCode());
                        if (callback != null) {
                            // Failure forwards the exception's code and message, and the stored
                            // user is not touched.
                            callback.onFailure(exception.getCode(), exception.getMessage());
                        }
                    }
                });
    }
}
