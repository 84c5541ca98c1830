/*
 * Starts a download of the file at an UpdateInfo's URL and reports its stages as EventBus events.
 * startDownload puts the UpdateInfo into an Intent. onStartCommand reads it into updateInfo and
 * queues an UpdateRunnable on a static single-thread executor. The runnable does nothing while
 * downloading is set; otherwise it calls downloadFile with a listener that sets or clears
 * downloading and posts AppDownloadEvent start, progress, complete and error events tagged with
 * updateInfo's from-page value. downloadFile streams the response body into a local file and
 * drives that listener.
 */
package com.belriria.customerflow.service;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belriria.customerflow.App;
import com.belriria.customerflow.base.service.BaseService;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.eventbus.AppDownloadEvent;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.UrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import download.DownloadListener;

import app.network.LongTimeoutApiClient;

import okhttp3.ResponseBody;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * Service to download file from server
 */
public class AppDownloadService extends BaseService {
    private static final String TAG = AppDownloadService.class.getSimpleName();

    /**
     * This is one thread shared by every instance, so queued UpdateRunnables run one after
     * another. Each run only subscribes the request and returns, so the thread is soon free for
     * the next one.
     */
    private static ExecutorService downloadExecutor = Executors.newFixedThreadPool(1);
    private UpdateInfo updateInfo;
    /**
     * The listener sets this in onStart and clears it in onComplete or onError. UpdateRunnable
     * checks it to skip a second download while one is in progress.
     */
    private boolean downloading;

    /**
     * An empty URL returns before onStart, so downloading stays false. Otherwise onStart runs here
     * on the executor thread, before the request is subscribed, so downloading is already set when
     * the executor takes its next queued runnable.
     */
    private void downloadFile(DownloadListener downloadListener) {
        String url = updateInfo.getUrl();
        String mUrl = url;
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.show("url is empty");
            return;
        }
        final String fileName = UrlUtil.getFileName(mUrl);
        // The file name comes from the URL and the file goes in MediaFileUtil.getPicDir.
        // FileOutputStream overwrites any file already there with that name.
        final File file = new File(MediaFileUtil.getPicDir(context), fileName);
        LogUtils.logError(TAG, "onNext-------file.getAbsolutePath()----" + file.getPath());
        if (downloadListener != null) {
            downloadListener.onStart();
        }
        // The request subscribes on an io thread and its result arrives on a new thread, where
        // onNext copies the body to the file.
        LongTimeoutApiClient.getInstance().getApi().downloadFile(mUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The subscription is handed to taskHelper. onError and onComplete below
                        // each call releaseTask.
                        taskHelper.add(disposable);

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;


                        try {

                            is = responseBody.byteStream();
                            // The reported body length is the denominator of the percentage below.
                            final long total = responseBody.contentLength();
                            long sum = 0;
                            fos = new FileOutputStream(file);
                            int progress = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // This is the percentage written so far; for example, 512 of 2048
                                // bytes gives 25. progress moves up by 2 whenever p is more than 1
                                // above it, so from 0 the reports come at p=2, 4, 6 and so on. A
                                // jump straight from 2 to 10 is reported again on each later chunk
                                // until progress reaches 8.
                                int p = (int) (sum * 1.0f / total * 100);
                                //下载中
                                if (p - 1 > progress) {
                                    progress += 2;
                                    if (downloadListener != null) {
                                        downloadListener.onProgress(p);
                                    }
                                }
                            }

                            LogUtils.logError(TAG, "下载完成---ad.getFileurl()---->");
                            // The absolute path is passed only after the whole body has been
                            // written; the streams are closed afterwards in finally.
                            if (downloadListener != null) {
                                // 下载完成

                                downloadListener.onComplete(file.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            // A read or write failure is reported through the listener's onError,
                            // which clears downloading. The partly written file is left in place.
                            LogUtils.logError(TAG, "TODO 报错----->" + e.getMessage());
                            if (downloadListener != null) {
                                downloadListener.onError(e.getMessage());
                            }
                        } finally {
                            // Each stream closes in its own try so that a failure closing the
                            // input still lets the output close. Close errors are ignored.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request itself, before any body arrives, also reach the
                        // listener here, and then the task is released.
                        LogUtils.logError(TAG, "onError下载失败------>" + e.getMessage() + "---" + e.getCause());
                        if (downloadListener != null) {
                            downloadListener.onError(e.getMessage());
                        }
                        releaseTask();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.logError(TAG, "onComplete-----------");
                        releaseTask();
                    }
                });
    }


    /**
     * onStartCommand reads the UpdateInfo back with getSerializableExtra under the same key.
     * Exceptions from startService are printed and swallowed.
     */
    public static void startDownload(UpdateInfo info) {
        try {
            Intent i = new Intent(App.getContext(), AppDownloadService.class);
            i.putExtra("key_update_service", info);
            App.getContext().startService(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts a sticky service, starts nothing. A missing
        // UpdateInfo returns START_NOT_STICKY, and any other command is queued and returns
        // START_STICKY.
        if (intent != null) {
            updateInfo = (UpdateInfo) intent.getSerializableExtra("key_update_service");
            if (updateInfo == null) {
                return START_NOT_STICKY;
            }

            downloadExecutor.execute(new UpdateRunnable());
        }
        return START_STICKY;
    }

    /**
     * Each listener callback reads the updateInfo field when it fires, so a later command that
     * replaces updateInfo changes the from-page in events still to come.
     */
    protected class UpdateRunnable implements Runnable {
        @Override
        public void run() {
            // While a download runs, the command only shows a toast and is dropped, not retried.
            if (downloading) {
                ToastUtils.show("下载中");
                return;
            }

            downloadFile(new DownloadListener() {
                @Override
                public void onComplete(String path) {
                    downloading = false;
                    // post
                    EventBus.getDefault().post(new AppDownloadEvent("appdownload_complete", path, updateInfo.getFromPage()));
                }

                @Override
                public void onProgress(int progress) {
                    // post
                    EventBus.getDefault().post(new AppDownloadEvent("appdownload_progress", Integer.valueOf(progress), updateInfo.getFromPage()));
                }

                @Override
                public void onError(String error) {
                    downloading = false;
                    // post
                    EventBus.getDefault().post(new AppDownloadEvent("appdownload_error", updateInfo.getFromPage()));
                }

                @Override
                public void onStart() {
                    downloading = true;
                    // post
                    EventBus.getDefault().post(new AppDownloadEvent("appdownload_start", updateInfo.getFromPage()));
                }
            });
        }
    }


}
