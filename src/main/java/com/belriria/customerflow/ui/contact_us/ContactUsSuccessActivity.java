/*
 * Shows a contact-us success screen where a long press on the contract code image saves it to the
 * device gallery, asking for storage permission first if needed. A long press leads to
 * saveWithPermissionCheck, which either saves at once or calls requestStoragePermission. If
 * permission is granted the save runs; if it is denied, a dialog offers to open the app settings.
 * waitingForSettings records a trip to settings, and onResume repeats the request on return if
 * permission is now held. The header close and back buttons both finish the activity.
 */
package com.belriria.customerflow.ui.contact_us;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

import app.presenter.ContactUsSuccessPresenter;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.util.AppSettingsOpener;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.ImageBitmapUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.PermissionHelper;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.UrlUtil;

/**
 * 联系我们成功界面
 */
public class ContactUsSuccessActivity extends BaseActivity<ContactUsSuccessPresenter> {

    /**
     * Filled in by the generated binding; a long press on it is the only way into the save flow.
     */
    @BindView(R.id.contract_code)
    ImageView contractCode;
    /**
     * Built on the first denial and reused; later denials only show it again.
     */
    private AlertDialog optionsDialog;
    /**
     * True from a tap on the settings button until the user cancels or comes back with permission
     * granted.
     */
    private boolean waitingForSettings;
    /**
     * Created 300 ms after the permission request's activity starts, if that activity is still
     * alive; dismissed in both onGranted and onDenied.
     */
    private Dialog loadingDialog;

    private void showOptionsDialog() {
        // Inflated once; the cancel button clears the settings wait and the settings button starts
        // it.
        if (optionsDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_settings_permission, null);
            view.findViewById(R.id.tvCancel).setOnClickListener(this::onOptionsCancelClick);
            view.findViewById(R.id.tvSettings).setOnClickListener(this::onOpenSettingsClick);
            optionsDialog = DialogUtils.showCenterDialog(activity, view);
        }
        // Shows the cached dialog on every call, including after cancel or onResume has dismissed
        // it.
        DialogUtils.showAlertDialog(activity, optionsDialog);
    }

    /**
     * 界面跳转
     *
     * @param context activity
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ContactUsSuccessActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ContactUsSuccessPresenter createPresenter() {
        return new ContactUsSuccessPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_success;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setDarkStatusBar(this);
        contractCode.setOnLongClickListener(this::onContractCodeLongClick);
    }

    private void saveWithPermissionCheck() throws Exception {
        // With permission present the image is saved now; otherwise the save happens later in the
        // onGranted callback.
        if (!PermissionHelper.hasStoragePermission()) {
            requestStoragePermission();
        } else {
            saveContractCode();
        }
    }

    /**
     * Errors on the save path are logged and shown with the same failure toast used for a null
     * file. Returning false means the long click is not reported as consumed.
     */
    private boolean onContractCodeLongClick(View view) {
        try {
            saveWithPermissionCheck();
        } catch (Exception e) {
            LogUtils.logError("TAG", "---->" + e.getMessage());
            ToastUtils.show(getString(R.string.camera_roll_writed_fail));
        }
        return false;
    }

    private void onOptionsCancelClick(View view) {
        waitingForSettings = false;
        DialogUtils.dismissAlertDialog(optionsDialog);
    }

    private void onOpenSettingsClick(View view) {
        // The options dialog stays open while the user is in settings; onResume closes it only if
        // permission was granted there.
        waitingForSettings = true;
        AppSettingsOpener.openAppSettings(activity);
    }

    private void requestStoragePermission() {
        PermissionUtils
                .permission(PermissionHelper.getStoragePermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissDialog(loadingDialog);
                        // The callback runs after the long-press handler has returned, so its try
                        // block can't catch errors here and this one handles them.
                        try {
                            saveContractCode();
                        } catch (Exception e) {
                            LogUtils.logError("TAG", "---->" + e.getMessage());
                            ToastUtils.show(getString(R.string.camera_roll_writed_fail));
                        }

                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissDialog(loadingDialog);
                        // A denial leads to the settings prompt instead of a second request.
                        showOptionsDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull Activity activity) {
                        // Waits 300 ms before showing; the check skips the dialog if the
                        // permission activity finished or was destroyed in the meantime.
                        ThreadUtils.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    // The dialog is attached to this screen's activity field, not
                                    // to the permission activity passed in; the parameter shadows
                                    // that name, hence the qualified reference.
                                    loadingDialog = DialogUtils.createMessageDialog(ContactUsSuccessActivity.this.activity,
                                            getString(R.string.request_storage_permission_title),
                                            getString(R.string.request_storage_permission_message));
                                }
                            }
                        }, 300L);
                    }
                })
                .request();

    }

    /**
     * 保存图片
     */
    private void saveContractCode() throws Exception {
        File file = UrlUtil.saveImageToGallery(this, ImageBitmapUtils.getBitmap(contractCode), true);
        // A null file from the gallery save is the failure case; exceptions propagate instead to
        // the caller, which shows the same failure toast.
        if (file != null) {
            ToastUtils.show(getString(R.string.camera_roll_writed_success));
        } else {
            ToastUtils.show(getString(R.string.camera_roll_writed_fail));
        }
    }

    @OnClick({R.id.headerCloseIv, R.id.backIv})
    public void onViewClicked(View view) {
        // Close and back both end the screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.headerCloseIv:
            case R.id.backIv:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only after a trip to settings that actually granted permission. Repeating the
        // request then reaches onGranted and saves, so the original save finishes without another
        // long press. If permission is still missing, the flag stays set.
        if (waitingForSettings && PermissionHelper.hasStoragePermission()) {
            waitingForSettings = false;
            DialogUtils.dismissAlertDialog(optionsDialog);
            requestStoragePermission();
        }
    }
}
