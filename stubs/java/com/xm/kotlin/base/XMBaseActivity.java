// Stand-in for the Wi-Fi camera maker's demo module: XMBaseActivity, the base of its screens. It
// makes the presenter (giving it the intent's "devId"), offers a wait dialog and the screen width,
// and closes the screen when a title bar's back control is tapped.
package com.xm.kotlin.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ui.widget.XTitleBar;

public abstract class XMBaseActivity<T extends XMBasePresenter<?>> extends AppCompatActivity
        implements XTitleBar.OnLeftClickListener {

    /** The intent extra naming the device the screen is about. */
    private static final String EXTRA_DEV_ID = "devId";

    private T presenter;
    private Dialog waitDialog;

    protected abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.setDevId(getIntent().getStringExtra(EXTRA_DEV_ID));
    }

    public T getPresenter() {
        return presenter;
    }

    /** In pixels. */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new Dialog(this);
            waitDialog.setContentView(new ProgressBar(this));
            waitDialog.setCancelable(false);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        hideWaitDialog();
        super.onDestroy();
    }
}
