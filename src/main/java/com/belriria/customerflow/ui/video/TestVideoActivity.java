/*
 * Shows a surface view, keeps the screen on, and gives its holder to the AiEngine singleton once
 * the surface exists. initView registers the surface callback on the holder. The callback's
 * surfaceCreated hands that holder to the engine only after the platform reports the surface
 * ready. The changed and destroyed callbacks only log.
 */
package com.belriria.customerflow.ui.video;

import android.view.SurfaceHolder;
import android.view.WindowManager;

import engine.AiEngine;

import butterknife.BindView;

import app.presenter.TestVideoPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.TestVideoContract;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.widget.AutoFitSurfaceView;

public class TestVideoActivity extends BaseActivity<TestVideoPresenter> implements TestVideoContract.View {

    /**
     * Log tag for the changed and destroyed callbacks; surfaceCreated logs under its own literal
     * tag instead.
     */
    private static final String TAG= TestVideoActivity.class.getSimpleName();

    @BindView(R.id.surfaceView)
    AutoFitSurfaceView surfaceView;
    /**
     * Cached in initView; this same holder is later passed to the engine.
     */
    private SurfaceHolder surfaceHolder;

    @Override
    protected void initView() {
        /**
         * set FLAG_KEEP_SCREEN_ON, then the preview is attached
         * in the callback SurfaceHolder.Callback#surfaceCreated
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        surfaceHolder = surfaceView.getHolder();
        // Without this registration surfaceCreated never runs and the engine never receives a
        // display.
        surfaceHolder.addCallback(surfaceCallback);

    }

    @Override
    protected TestVideoPresenter createPresenter() {
        return new TestVideoPresenter();
    }

    @Override
    public void reload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_video;
    }

    /**
     * A field initializer runs when the activity is constructed, before initView, so this callback
     * is non-null when it is registered.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.logError("SurfaceHolder","SurfaceHolder  Surface create");
            AiEngine engine=AiEngine.getInstance();
            // Uses the cached field rather than the holder parameter; the callback was registered
            // on that same holder.
            engine.setPreviewDisplay(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtils.logError(TAG,"SurfaceHolder  Surface changed");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only logs; nothing is taken back from the engine here.
            LogUtils.logError(TAG,"Surface destroyed");
        }
    };

}
