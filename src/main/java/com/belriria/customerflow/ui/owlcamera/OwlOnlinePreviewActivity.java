/*
 * Plays a recorded clip in a play window under a movable four-point crop frame, keeps the image
 * path the presenter reports as captured, and hands the updated statistics record to the download
 * screen on commit. initData reads the StatisticsBean from the intent, remembers the camera Wi-Fi
 * name, sizes the shadow overlays, seeds the crop view with the saved coordinates and starts
 * playback through the presenter. The crop view reports corner points through onPointChange and
 * the presenter reports a capture through onCaptureSuccess; commit reads both stored values.
 * Commit goes ahead only while the phone is on Wi-Fi with the same camera name seen at start.
 * Otherwise a dialog opens, and EventBus network events close it once that name is back.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.App;
import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.OwlOnlinePreviewContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.eventbus.NetStateChangeEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.WifiNameUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.widget.camera.CropZoomView;

import app.presenter.OwlOnlinePreviewPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwlOnlinePreviewActivity extends BaseActivity<OwlOnlinePreviewPresenter> implements OwlOnlinePreviewContract.View, CropZoomView.OnPointChangeListener {
    private static final String TAG = OwlOnlinePreviewActivity.class.getSimpleName();
    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.layout_play_wnd)
    FrameLayout mLayoutPlayWnd;
    @BindView(R.id.zoom_view)
    CropZoomView mZoomView;
    @BindView(R.id.commit)
    TextView mCommit;

    @BindView(R.id.shadowLeft)
    View mLeftShadowView;

    @BindView(R.id.shadowTop)
    View mTopShadowView;

    @BindView(R.id.shadowBottom)
    View mBottomShadowView;

    @BindView(R.id.shadowRight)
    View mRightShadowView;

    //人形框和阴影图片
    @BindView(R.id.personFrameImg)
    ImageView mPersonFrameImg;

    private DBManager mDbManager;
    /**
     * Record received through launch; commit writes the photo path and, if points were reported,
     * the corner string and draw type into it before passing it on.
     */
    private StatisticsBean mStatistics;
    /**
     * Camera Wi-Fi name read once in initData; both the commit check and onMessageEvent compare
     * the current name against it.
     */
    private String cameraWifi;
    /**
     * Null until onCaptureSuccess runs, and commit does nothing while it is empty.
     */
    private String photoPath;
    //wifi连接错误提示框
    private AlertDialog netDialog;
    /**
     * Starts empty so commit skips the coordinate update until the crop view reports points; after
     * that it holds the last reported rows, each read as an x,y pair.
     */
    private int[][] array = new int[0][];


    /**
     * The record travels as a Serializable extra under the key initData reads back, so both places
     * must use the same key.
     */
    public static void launch(Context context, StatisticsBean statistics) {
        Intent intent = new Intent();
        intent.setClass(context, OwlOnlinePreviewActivity.class);
        intent.putExtra("key_owl_online_preview", statistics);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_preview;
    }

    @Override
    protected void initData() {
        //防止屏幕息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With no intent or no record, initData returns here and skips EventBus registration,
        // layout sizing, crop setup and playback.
        if (getIntent() == null) {
            return;
        }
        mStatistics = (StatisticsBean) getIntent().getSerializableExtra("key_owl_online_preview");
        if (mStatistics == null) {
            return;
        }
        // Registration lets onMessageEvent see network changes while the Wi-Fi dialog is open;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        cameraWifi = WifiNameUtils.getCameraWifiName(context);
        mDbManager = DBManager.getInstance();

        // Shadow sizes and crop-view paddings are applied before the crop size and saved points
        // are handed to the crop view.
        adjustLayoutMargins();
        mZoomView.setOnPointChangeListener(this);
        mZoomView.setCropSize(CropZoomView.FRAME_WIDTH, CropZoomView.FRAME_HEIGHT);
        //定义四点坐标
        mZoomView.setPointArray(mStatistics.getPositionCoordinate());
        //区域是否可移动设置
        mZoomView.setMove(true);

        // The player is bound to the play window before startPlayRecord is given the record list.
        presenter.initRecordPlayer(context, mLayoutPlayWnd);
        //开始播放
        presenter.startPlayRecord(mStatistics.getRecordList());
    }


    /**
     * Contract callback with no action on this screen.
     */
    @Override
    public void reload() {

    }


    /**
     * 根据屏幕的宽高计算阴影区域：左右各占宽度的15%，上下各占高度的10%
     */
    private void adjustLayoutMargins() {
        // Height is the full screen height, but width is the screen width less 74 dp, so the side
        // shadows are 15% of that reduced width.
        int height = DensityUtils.getScreenHeight(context);
        // Example: a 1080 px wide, 1920 px high screen with dp2px(74) = 222 gives width 858,
        // sides of 128 (858 × 0.15, truncated) and top/bottom of 192.
        int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 74);
        int v_left_right = (int) (width * 0.15);
        int v = (int) (height * 0.1);
        LogUtils.logDebug(TAG, "mVideoLayout.getWidth()--->" + width + "---mVideoLayout.getHeight()--->" + height);
        View shadowLeft = mLeftShadowView;
        shadowLeft.getLayoutParams().width = v_left_right;
        View shadowRight = mRightShadowView;
        shadowRight.getLayoutParams().width = v_left_right;

        // The cast assumes the parent is a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPersonFrameImg.getLayoutParams();
        layoutParams.topMargin = v;
        layoutParams.bottomMargin = v;

        RelativeLayout.LayoutParams topShadowLayoutParams = (RelativeLayout.LayoutParams) mTopShadowView.getLayoutParams();
        topShadowLayoutParams.height = v;
        // The top and bottom shadows are inset horizontally by the side shadows' width and take
        // the same height as the person frame's vertical margins.
        topShadowLayoutParams.leftMargin = v_left_right;
        topShadowLayoutParams.rightMargin = v_left_right;
        RelativeLayout.LayoutParams bottomShadowLayoutParams = (RelativeLayout.LayoutParams) mBottomShadowView.getLayoutParams();
        bottomShadowLayoutParams.height = v;
        bottomShadowLayoutParams.leftMargin = v_left_right;
        bottomShadowLayoutParams.rightMargin = v_left_right;
        // The crop view gets the same side and vertical values as paddings, and updatePadding
        // applies them.
        this.mZoomView.setLeftRightPadding(v_left_right);
        this.mZoomView.setRightPadding(v_left_right);
        this.mZoomView.setTopBottomPadding(v);
        this.mZoomView.updatePadding();
    }

    @Override
    protected OwlOnlinePreviewPresenter createPresenter() {
        return new OwlOnlinePreviewPresenter();
    }

    @Override
    public void onCaptureSuccess(String path) {
        //缓存图片地址，提交下载使用
        photoPath = path;

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.top_left_iv, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.top_left_iv:
                onBackPressed();
                break;
            case R.id.commit:
                // Until a capture has arrived, tapping commit is silently ignored.
                if (TextUtils.isEmpty(photoPath)) {
                    return;
                }
                // Both conditions must hold. TextUtils.equals also counts two null names as equal.
                if (NetworkUtils.isWifiConnected(App.getInstance())
                        && TextUtils.equals(WifiNameUtils.getCameraWifiName(context), cameraWifi)) {
                    mStatistics.setPhotoPath(photoPath);
                    //四点坐标
                    if (array.length > 0) {
                        // Only rows 0 and 2 are sent, as "x0,y0|x2,y2"; for points (100,200) and
                        // (500,800) the string is "100,200|500,800".
                        String corner = array[0][0] + "," + array[0][1] + "|" + array[2][0] + "," + array[2][1];
                        mStatistics.setPositionCoordinate(corner);
                        mStatistics.setDrawType(2);
                    }
                    //跳转到下载视频界面
                    NewOwlDownloadVideoActivity.launch(context, mStatistics);
                    // Going through onBackPressed stops playback before this screen finishes,
                    // after the download screen has been launched.
                    onBackPressed();

                } else {
                    //当前wifi不是相机创建的wifi，提示用户切换
                    showWifiDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * wifi切换一次后，这里需要持续监听。直到监听到连上，这时候自动关掉。
     */
    private void showWifiDialog() {
        // The dialog is built once and reused, so later calls only show it again with the message
        // built the first time.
        if (netDialog == null) {
            View dialogContentView = LayoutInflater.from(context).inflate(R.layout.dialog_connect_hint_owl, null);
            TextView tv_title = (TextView) dialogContentView.findViewById(R.id.tv_title);
            ((TextView) dialogContentView.findViewById(R.id.tv_msg)).setText(getString(R.string.wifi_connected_tips) + cameraWifi);
            tv_title.setText(getString(R.string.connect_hint));
            TextView back_off = (TextView) dialogContentView.findViewById(R.id.back);
            TextView btn_connect = (TextView) dialogContentView.findViewById(R.id.btn_connect);
            back_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back dismisses the dialog and opens MainActivity without finishing this
                    // screen.
                    DialogUtils.dismissDialog(netDialog);
                    MainActivity.launch(context);
                }
            });
            btn_connect.setText(getString(R.string.checktoposition));
            // This button leaves the dialog open, so onMessageEvent can close it once the camera
            // network returns.
            btn_connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转设置
                    NetworkUtils.openWifiSettings(context);
                }
            });
            netDialog = DialogUtils.showCenterDialog(context, dialogContentView);
        }
        DialogUtils.showDialog(context, netDialog);
    }


    @Override
    protected void onDestroy() {
        LogUtils.logDebug(TAG, "全屏预览onDestroy---");

        // The keep-screen-on flag set in initData is cleared.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏弹窗
        DialogUtils.dismissDialog(netDialog);
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        //先停止播放
        if (presenter != null) {
            // The null check covers a presenter that was never created; playback stops before
            // finish on every path that comes through here.
            presenter.stopPlay();
        }
        finish();
    }

    /**
     * Required by the crop-view listener; zoom changes are not used here.
     */
    @Override
    public void onFingerZoom(float scale) {

    }

    /**
     * Required by the crop-view listener; the initial scale is not used.
     */
    @Override
    public void onInitScale(float scale, float max) {

    }


    @Override
    public void onPointChange(int[][] array) {
        // The array reference is kept as reported; the log reads rows 0 to 3, so each call needs
        // at least four rows of two values.
        this.array = array;
        LogUtils.logDebug(TAG, "onPointChange-array[0][0]----->" + array[0][0] + "--array[0][1]-->" + array[0][1] + "--array[1][0]-->" + array[1][0] + "--array[1][1]-->" + array[1][1]
                + "--array[2][0]-->" + array[2][0] + "--array[2][1]-->" + array[2][1] + "--array[3][0]-->" + array[3][0] + "--array[3][1]-->" + array[3][1]);
    }

    /**
     * 定义接收Event的函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetStateChangeEvent event) {
        // EventBus delivers on the main thread. The dialog is closed only if it is showing and the
        // current camera name is non-empty and matches the saved one; unlike commit,
        // isWifiConnected is not checked here.
        synchronized (this) {
            if (DialogUtils.isAlertDialogShowing(netDialog)) {
                String cameraWifiName = WifiNameUtils.getCameraWifiName(context);
                LogUtils.logDebug(TAG, "NetStateChangeEvent--cameraWifi--->" + cameraWifiName);
                if (!TextUtils.isEmpty(cameraWifiName) && TextUtils.equals(cameraWifi, cameraWifiName)) {
                    DialogUtils.dismissDialog(netDialog);
                }
            }
        }
    }


}
