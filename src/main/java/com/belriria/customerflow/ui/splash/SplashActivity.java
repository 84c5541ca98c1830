/*
 * Runs the launch screen: it exits at once when started from the launcher over an existing task,
 * and otherwise loads the AI model once. For a logged-in user it then copies each returned
 * statistics row's start time into its task time and saves the batch. After a short delay it
 * either opens the cached splash video or goes straight to the main page. The video is chosen only
 * when the downloaded file is valid, its CRC64 matches the stored option, and the show flag for
 * that URL hash is set. The flag is cleared as the video is opened.
 */
package com.belriria.customerflow.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import engine.AiEngine;
import user.UserManager;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.res.SplashOptionResponse;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.Crc64;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.UrlUtil;

import java.io.File;
import java.util.List;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // An activity that is not the task root but was started by a launcher MAIN intent finishes
        // at once and skips all startup work below.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // Instance is created only for its side effects
        new WebView(this);

        // The model is loaded only while the engine reports it is not initialized, and the load
        // result becomes the new initialized state.
        initLocalAi();

        //数据库修改
        DBManager dbManager = DBManager.getInstance();
        // The query runs only for a logged-in user; otherwise the list stays null.
        List<DBCustomersStatistics> mImointTimeList = null;
        if (UserManager.getInstance().isLogin()){
            mImointTimeList = dbManager.queryAllNotTaskTimeStatistics();
        }

        if (!CollectionUtils.isEmpty(mImointTimeList)) {
            //把为空的时间赋值
            for (DBCustomersStatistics customersStatistics : mImointTimeList) {
                // Each returned row gets its start time copied into its task time before the whole
                // list is written back in one batch update.
                customersStatistics.setTaskTime(customersStatistics.getStartTime());
            }

            //批量修改
            dbManager.updateAllStatistics(mImointTimeList);

            // With rows updated the check runs after 200 ms, otherwise after 500 ms; both paths
            // end in checkAndPlaySplashVideo.
            ThreadUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndPlaySplashVideo();
                }
            }, 200L);
        } else {
            ThreadUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndPlaySplashVideo();
                }
            }, 500L);
        }
    }

    /**
     * 初始化AI模型
     */
    private void initLocalAi() {
        AiEngine aiEngine = AiEngine.getInstance();
        if (!aiEngine.isInitialized()) {
            boolean initSuccess = aiEngine.loadModel(getAssets());
            LogUtils.logError(TAG, "底层AI是否启动成功------>" + initSuccess);
            aiEngine.setInitialized(initSuccess);
        }
    }


    /**
     * 进入主页面
     */
    private void goToMain() {
        MainActivity.launch(SplashActivity.this);
        finish();
    }

    /**
     * 进入闪屏页视频播放页面
     */
    private void goToSplashVideo(SplashOptionResponse splashOptionResponse) {
        SplashVideoActivity.start(SplashActivity.this, splashOptionResponse);
        finish();
    }

    /**
     * 检查是否播放视频
     */
    private void checkAndPlaySplashVideo() {
        PreferenceHelperImpl impl = PreferenceHelperImpl.getPreferenceHelperImpl();
        SplashOptionResponse splashOption = impl.getSplashOption();
        try {
            // The video path needs a stored option and a non-empty URL, and the file name taken
            // from that URL must exist under the log directory.
            if (splashOption != null && !TextUtils.isEmpty(splashOption.getStartupVideoUrl())) {
                String fileName = UrlUtil.getFileName(splashOption.getStartupVideoUrl());
                File file = new File(MediaFileUtil.getLogDir(SplashActivity.this), fileName);
                if (MediaFileUtil.isValidFile(file)) {
                    String fileCrc = Crc64.calculate(file);
                    if (TextUtils.equals(fileCrc, splashOption.getStartupVideoCrc64ecma())
                            && impl.isSplashVideoShow(splashOption.getStartupVideoUrlHash())) {
                        // The per-hash flag is cleared before leaving, so the same video is not
                        // chosen again until the flag is set once more.
                        impl.setSplashVideoShow(splashOption.getStartupVideoUrlHash(), false);
                        splashOption.setLocalVideoPath(file.getAbsolutePath());
                        goToSplashVideo(splashOption);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Fall back to the main page below
        }
        // Reached by every case that does not open the video: no option, empty URL, invalid file,
        // CRC mismatch, cleared flag, or a thrown exception.
        goToMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave while the splash screen decides where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
