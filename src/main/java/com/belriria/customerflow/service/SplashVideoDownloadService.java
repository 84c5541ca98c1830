package com.belriria.customerflow.service;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.network.LongTimeoutApiClient;

import com.belriria.customerflow.App;
import com.belriria.customerflow.base.service.BaseService;
import com.belriria.customerflow.model.bean.res.SplashOptionResponse;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.UrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.DownloadListener;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observer;

/**
 * 广告视频下载
 */
public class SplashVideoDownloadService extends BaseService {

    private final static String TAG = SplashVideoDownloadService.class.getSimpleName();
    //下载视频用的
    private static ExecutorService executor = Executors.newFixedThreadPool(1);
    //是否正在下载 true-正在下载 false-未下载
    private boolean downloading;
    private SplashOptionResponse splashOption;

    /**
     * Exceptions while starting are printed and swallowed.
     */
    public static void startDownload(SplashOptionResponse optionResponse) {
        Intent intent;
        try {
            intent = new Intent(App.getInstance(), SplashVideoDownloadService.class);
            intent.putExtra("key_splash_option_service", optionResponse);
            App.getInstance().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载开屏视频
     */
    private void downloadVideo(DownloadListener listener) {
        String fileurl = splashOption.getStartupVideoUrl();
        // Without a URL no listener callback fires, so downloading keeps its previous value.
        if (TextUtils.isEmpty(fileurl)) {
            return;
        }
        String fileName = UrlUtil.getFileName(fileurl);
        // The file name comes from the URL via UrlUtil, so the same URL always maps to the same
        // file in the log directory.
        File cacheFile = new File(MediaFileUtil.getLogDir(context), fileName);
        LogUtils.logError(TAG, "onNext-------file.getAbsolutePath()----" + cacheFile.getAbsolutePath());
        // onStart fires before the request is issued, so downloading is already true while the
        // request is in flight.
        if (listener != null) {
            listener.onStart();
        }
        LongTimeoutApiClient.getInstance().getApi().downloadFile(fileurl)//
                .subscribeOn(Schedulers.io())//
                .observeOn(Schedulers.newThread())//subscribeOn  observeOn
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logError(TAG, "onError下载失败------>" + e.getMessage() + "---" + e.getCause());
                        if (listener != null) {
                            listener.onError(e.getMessage());
                        }
                        releaseTask();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.logError(TAG, "onComplete-----------");
                        releaseTask();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        taskHelper.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = responseBody.byteStream();
                            long total = responseBody.contentLength();
                            // FileOutputStream replaces any existing file of the same name.
                            fos = new FileOutputStream(cacheFile);
                            long sum = 0;
                            int lastProgress = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Percent of bytes written. For example, 512 of 2048 bytes gives
                                // 25.
                                int progress = (int) (sum * 1.0f / total * 100);
                                //下载中,加一个判断，不要每次循环都回调
                                if (progress - 1 > lastProgress) {
                                    if (listener != null) {
                                        listener.onProgress(progress);
                                    }
                                    lastProgress = lastProgress + 2;
                                }
                            }
                            LogUtils.logError(TAG, "下载完成" + "---ad.getFileurl()---->");
                            if (listener != null) {
                                listener.onComplete(cacheFile.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            LogUtils.logError(TAG, "TODO 报错----->" + e.getMessage());
                            if (listener != null) {
                                listener.onError(e.getMessage());
                            }
                        } finally {
                            // Both streams are closed after success or failure. Errors from close
                            // are ignored.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            splashOption = (SplashOptionResponse) intent.getSerializableExtra("key_splash_option_service");
            if (splashOption == null) {
                return START_NOT_STICKY;
            }
            executor.execute(new UpdateRunnable());
        }
        // START_STICKY is also returned for a null intent, which queues nothing.
        return START_STICKY;
    }

    protected class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            //如果正在下载，就不用进行了
            if (downloading) {
                return;
            }
            downloadVideo(new DownloadListener() {

                @Override
                public void onComplete(String filePath) {
                    downloading = false;
                    LogUtils.logError(TAG, "onComplete---");
                }

                @Override
                public void onProgress(int i) {
                    LogUtils.logError(TAG, "onProgreess---" + i);
                }

                @Override
                public void onError(String error) {
                    downloading = false;
                    LogUtils.logError(TAG, "onError---");
                }

                @Override
                public void onStart() {
                    downloading = true;
                    LogUtils.logError(TAG, "onStart--视频开始下载");
                }
            });
        }
    }
}
