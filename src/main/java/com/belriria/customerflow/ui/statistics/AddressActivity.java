/*
 * Collects an address name and returns it to the caller that started this screen for a result.
 * start() passes the current address as an extra. initData() fills the input with that address and
 * shows the last submitted address from preferences as a tap-to-fill option. A text watcher
 * updates the length counter and the submit colour. Submit trims the input and rejects blank text
 * with a toast. Accepted text is saved as the new last address and returned as a
 * PositionRequestBean with RESULT_OK.
 */
package com.belriria.customerflow.ui.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.AddressPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.model.bean.PositionRequestBean;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;

public class AddressActivity extends BaseActivity<AddressPresenter>
        implements TextWatcher{

    private static final String TAG = AddressActivity.class.getSimpleName();

    @BindView(R.id.activity_set_address_main_layout)
    ViewGroup mMainContentLayout;

    @BindView(R.id.main_base_title)
    TextView titleText;

    @BindView(R.id.main_base_right_text)
    TextView rightText;

    @BindView(R.id.activity_set_address_edittext)
    EditText mEditText;

    @BindView(R.id.activity_set_address_has_input_layout)
    LinearLayout lastAddressLinear;

    @BindView(R.id.activity_set_address_has_input)
    TextView addressText;

    @BindView(R.id.activity_set_address_has_input_length)
    TextView inputLengthText;

    /**
     * The result comes back to the caller under requestCode, carrying the bean under
     * "key_address_position_request".
     */
    public static void start(Activity context, int requestCode, String cusAddress,int flag) {
        Intent intent = new Intent();
        intent.setClass(context, AddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_main_to_address_city",cusAddress);
        bundle.putInt("key_main_to_address_flag",flag);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_address;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);

        Intent intent = getIntent();
        // With no intent the method returns before the title, submit text and watcher are set up.
        if (intent == null){
            return;
        }

        String cusAddress = intent.getStringExtra("key_main_to_address_city");
        intent.getIntExtra("key_main_to_address_flag", 1);

        // Submit starts in the inactive colour and is switched by afterTextChanged once non-blank
        // text appears.
        rightText.setTextColor(this.getColor(R.color.color_c9_100));
        rightText.setText(getString(R.string.title_submit));

        String lastText = mPreferenceHelper.getLastInputAddress();
        // Without a remembered address the tap-to-fill row is hidden entirely.
        if (TextUtils.isEmpty(lastText)){
            ChartUtils.setViewsVisibility(View.GONE,lastAddressLinear);

        }else {
            ChartUtils.setViewsVisibility(View.VISIBLE,lastAddressLinear);

            addressText.setText(lastText);
        }
        titleText.setText(R.string.streetName);
        // The watcher is attached before the prefill, so setText below also updates the counter
        // and the submit colour.
        mEditText.addTextChangedListener(this);
        if (!TextUtils.isEmpty(cusAddress)){
            mEditText.setText(cusAddress);
            mEditText.invalidate();
        }
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.main_base_cancel,R.id.main_base_right_text,
            R.id.activity_set_address_has_input})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.main_base_cancel:

               KeyboardUtil.hideKeyboardForActivity(mActivity);
               finish();
                break;
            case R.id.main_base_right_text:
                // Trimming means input made only of spaces is treated as empty and gets the toast.
                String address = mEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(address)){
                    PositionRequestBean requestBean = new PositionRequestBean();
                    requestBean.setName(address);
                    // Storing before returning makes this address the tap-to-fill option the next
                    // time the screen opens.
                    mPreferenceHelper.setLastInputAddress(address);
                    finishWithResult(requestBean);
                }else {
                    ToastUtils.show(getString(R.string.need_input_name_null));
                }
                break;
            case R.id.activity_set_address_has_input:
                // Copying the remembered text triggers the watcher, so the counter and the submit
                // colour follow it.
                mEditText.setText(addressText.getText());
                mEditText.invalidate();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the untrimmed length, so "ab " displays 3/20; the text does not
        // enforce the 20.
        inputLengthText.setText(String.format("%d/20",s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the same trim test as submit, so the active colour appears exactly when submit
        // would be accepted.
        if (s.toString().trim().length()>0){
            rightText.setTextColor(this.getColor(R.color.color_c4_100));
        }else {
            LogUtils.logError(TAG,"edittext 无输入");
            rightText.setTextColor(this.getColor(R.color.color_c9_100));
        }
    }

    private void finishWithResult(PositionRequestBean requestBean) {
        // The keyboard is hidden before finishing so it does not stay over the calling screen.
        KeyboardUtil.hideKeyboardForActivity(mActivity);
        Intent intent = new Intent();
        intent.putExtra("key_address_position_request", requestBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
