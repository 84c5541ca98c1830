/*
 * Picks the launch route: a repeat launcher start on top of an existing task just closes,
 * otherwise the AI engine is started once and, for a logged-in account, statistics rows lacking a
 * task time are backfilled. Then MainActivity opens and this screen finishes, at once after a
 * backfill or after a 500 ms delay.
 */
package com.belriria.customerflow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.LogUtils;

import account.AccountManager2;
import core.AiManager;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private static final String logTag = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN start while other activities already sit below this one means the app is
        // running, so finishing returns to that task instead of stacking a second splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        new WebView(this);
        initAiEngine();

        DBManager dbManager = DBManager.getInstance();
        AccountManager2 accountManager = AccountManager2.getInstance();
        List<DBCustomersStatistics> allStatistics = null;
        // When logged out the list stays null and the emptiness check below sends control to the
        // delayed branch.
        if (accountManager.isLogin()) {
            //查询未设置taskTime的统计记录，把taskTime设置为开始时间
            allStatistics = dbManager.queryAllNotTaskTimeStatistics();

        }


        if (!CollectionUtils.isEmpty(allStatistics)) {
            for (DBCustomersStatistics statistics : allStatistics) {
                statistics.setTaskTime(statistics.getStartTime());

            }

            // All changed rows are written back in one batch before MainActivity starts.
            dbManager.updateAllStatistics(allStatistics);

            launchMainActivity();

        } else {
            ThreadUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchMainActivity();
                }
            }, 500);
        }


    }

    //初始化引擎
    private void initAiEngine() {
        AiManager aiManager = AiManager.getInstance();

        // The flag lives on the shared AiManager singleton, so the engine starts at most once per
        // success; a failed init stores false and is retried on the next visit.
        if (!aiManager.isInitialized()) {
            boolean init = aiManager.init(getAssets());
            LogUtils.logInfo(logTag, "底层AI是否启动成功------>" + init);
            aiManager.setInitialized(init);
        }
    }

    private void launchMainActivity() {
        MainActivity.start(this);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are swallowed so the delay cannot be cut short; other keys keep default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

}
