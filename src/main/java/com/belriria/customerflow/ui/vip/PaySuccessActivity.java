/*
 * Shows the screen after a membership purchase: a success title, the expiry date for
 * "PLAN_PLATINUM" members, and an image that can be long-pressed to save it to the gallery. On
 * open it posts an ActivateVIPEvent built with no arguments, and OpenVipActivity finishes on such
 * an event when its tag is null. Saving first checks storage permission and requests it if
 * missing, showing a wait dialog during the request. On denial it offers a dialog that can open
 * the app settings. The returnedFromSettings flag links that dialog to onResume, which repeats the
 * request once settings have granted the permission.
 */
package com.belriria.customerflow.ui.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import user.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PaySuccessPresenter;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.customerflow.base.activity.RootActivity;
import com.belriria.customerflow.contract.PaySuccessContract;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.eventbus.ActivateVIPEvent;
import com.belriria.customerflow.util.AppSettingsOpener;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.ImageBitmapUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.PermissionHelper;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.UrlUtil;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.R;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends RootActivity<PaySuccessPresenter> implements PaySuccessContract.View {


  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.pay_code_img)
  ImageView payCodeImg;
  @BindView(R.id.mMemberExpire)
  TextView mMemberExpire;
  /**
   * Created 300 ms after the permission request screen opens and dismissed in both the granted and
   * denied callbacks.
   */
  private Dialog loadingDialog;
  /**
   * Inflated and built on first use only; later calls show the same dialog again.
   */
  private AlertDialog saveDialog;

  /**
   * The cancel button clears returnedFromSettings, and the open button sets it before launching
   * the app settings.
   */
  private void showSaveDialog() {
    if (saveDialog == null) {
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_not_authorized_layout, null);
      view.findViewById(R.id.cancel_btn).setOnClickListener(v -> onDialogCancel(v));
      view.findViewById(R.id.open_btn).setOnClickListener(v -> onDialogOpenSettings(v));
      saveDialog = DialogUtils.showCenterDialog(context, view);
    }
    DialogUtils.showAlertDialog(context, saveDialog);
  }

  public static void start(Activity activity) {
    Intent intent = new Intent();
    intent.setClass(activity, PaySuccessActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected PaySuccessPresenter createPresenter() {
    return new PaySuccessPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_success;
  }

  /**
   * Saves at once when permission is already held; otherwise the save happens later in onGranted
   * of requestStoragePermission.
   */
  private void checkPermissionAndSave() throws Exception {

    if (!PermissionHelper.hasStoragePermission()) {
      requestStoragePermission();
    } else {
      saveImage();
    }
  }
  /**
   * Any exception from the permission check or the save ends in a failure toast. Returning false
   * leaves the long click unconsumed.
   */
  private boolean onPayCodeLongClick(View view) {
    try {
      checkPermissionAndSave();
    } catch (Exception e) {
      LogUtils.logDebug("TAG", "---->" + e.getMessage());
      ToastUtils.show(getString(R.string.save_failure));
    }
    return false;
  }
  /**
   * True from tapping the settings button until a cancel, or until an onResume that finds the
   * permission granted.
   */
  private boolean returnedFromSettings = false;

  private void onDialogCancel(View v) {
    returnedFromSettings = false;
    DialogUtils.dismissAlertDialog(saveDialog);
  }

  private void onDialogOpenSettings(View v) {
    returnedFromSettings = true;
    AppSettingsOpener.openAppSettings(context);
  }

  private void requestStoragePermission() {
    PermissionUtils
      .permission(PermissionHelper.getStoragePermissions())
      .callback(new PermissionUtils.SimpleCallback() {

        @Override
        public void onGranted() {
          DialogUtils.dismissDialog(loadingDialog);
          try {
            saveImage();
          } catch (Exception e) {
            LogUtils.logDebug("TAG", "---->" + e.getMessage());
            ToastUtils.show(getString(R.string.save_failure));
          }
        }

        @Override
        public void onDenied() {
          DialogUtils.dismissDialog(loadingDialog);
          showSaveDialog();
        }
      })
      .theme(new PermissionUtils.ThemeCallback() {
        @Override
        public void onActivityCreate(@NonNull Activity activity) {

          // The delay and the finishing/destroyed check skip creating the dialog if the permission
          // screen has already closed.
          ThreadUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
              if(!activity.isFinishing()  && !activity.isDestroyed())
                loadingDialog = DialogUtils.createMessageDialog(context, getString(R.string.str_wait), getString(R.string.str_requesting_authorization));
            }
          }, 300);

        }
      })
      .request();
  }

  /**
   * A null result from saveImageToGallery counts as failure; the bitmap is taken from whatever
   * payCodeImg currently shows.
   */
  private void saveImage() throws Exception {
    if (UrlUtil.saveImageToGallery(this, ImageBitmapUtils.getBitmap(payCodeImg), true) != null) {
      ToastUtils.show(getString(R.string.sava_save));
    } else {
      ToastUtils.show(getString(R.string.save_failure));
    }
  }

  /**
   * Both buttons go through onBackPressed, which here only finishes the screen.
   */
  @SuppressLint("NonConstantResourceId")
  @OnClick({R.id.close, R.id.btn_complete})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.close:
      case R.id.btn_complete:
        onBackPressed();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void reload() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void dismissProgress() {
    hideLoading();
  }

  @Override
  public void showErrorMsg(String msg) {

  }

  @Override
  public void showError() {

  }

  @Override
  public void showNormal() {

  }

  @Override
  public void showNetWorkError() {

  }

  @Override
  protected void initView() {
    StatusBarUtil.setTransparentStatusBar(this);
    StatusBarUtil.setDarkStatusBar(this);
    titleText.setText(R.string.open_vip_success);

    UserManager userManager = UserManager.getInstance();
    if (userManager.isLogin()) {

      Membership membership = userManager.getUser().getMembership();
      // A null membership or a non-platinum level leaves the expiry text as the layout defines it.
      if(membership != null){
        if(TextUtils.equals(membership.getPlanLevel(),"PLAN_PLATINUM")){
          mMemberExpire.setText(String.format(getString(R.string.str_merber_expire), membership.getExpireTime()));
        }
      }
    }

    // Posted on every open, whether or not membership details were shown.
    EventBus.getDefault().post(new ActivateVIPEvent());

    payCodeImg.setOnLongClickListener(v-> onPayCodeLongClick(v));
  }


  /**
   * Retries only after a return from the settings screen. When permission is now granted, it hides
   * the dialog and requests again, which reaches onGranted and saves the image. Otherwise the flag
   * stays set for the next resume.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (returnedFromSettings) {
      if (PermissionHelper.hasStoragePermission()) {
        returnedFromSettings = false;
        DialogUtils.dismissAlertDialog(saveDialog);
        requestStoragePermission();
      }
    }
  }
}
