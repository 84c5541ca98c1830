/*
 * Lets the user type a remark and returns it to the screen that started it. start passes the
 * existing remark and a level that picks the title. initView fills the editor and a character
 * counter, which the TextWatcher callbacks keep current. The save button finishes with the trimmed
 * text under the "edittext" extra and RESULT_OK, while the close button sets no result.
 */
package com.belriria.customerflow.ui.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.RemarksPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.RemarksContract;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.StatusBarUtil;

public class RemarksActivity extends BaseActivity<RemarksPresenter>
implements RemarksContract.View, TextWatcher{
    private static final String TAG = RemarksActivity.class.getSimpleName();
    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.right_text)
    TextView rightText;
    /**
     * Level 1 shows the plain remarks title and any other value the modify title. requestCode
     * comes back to the caller's onActivityResult.
     */
    public static  void start(Activity context, String remark, int requestCode, int level){
        Intent intent = new Intent();
        intent.setClass(context, RemarksActivity.class);
        intent.putExtra("key_setting_to_remarks_remarks", remark);
        intent.putExtra("key_to_remarks_flag", level);
        context.startActivityForResult(intent,requestCode);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        // Starts at 0, so the counter shows even when no remark is passed.
        mCount.setText(String.format(getString(R.string.remarks_count),0));
        rightText.setTextColor(getColor(R.color.title_bar_color));
        rightText.setText(R.string.save);
        Intent intent = getIntent();
        if(intent==null){
            return;
        }
        String remarks = intent.getStringExtra("key_setting_to_remarks_remarks");
        // A missing level extra defaults to 1.
        int level = intent.getIntExtra("key_to_remarks_flag",
                1);
        if(level==1){
            titleText.setText(R.string.remarks);
        } else {
            titleText.setText(R.string.remarks_modify);
        }

        // Added before setText, so the prefilled remark also updates the counter.
        mEditText.addTextChangedListener(this);
        if(remarks!=null){
            mEditText.setText(remarks);
            // Places the cursor after the existing text.
            mEditText.setSelection(remarks.length());
        }
    }

    @OnClick({R.id.close, R.id.right_text})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                KeyboardUtil.hideKeyboardForActivity(mActivity);
                // No result is set here, so the caller gets the default cancelled result and keeps
                // its current remark.
                finish();
                break;
            case R.id.right_text:
                submitRemarks();
                break;
        }
    }

    private void submitRemarks() {
        KeyboardUtil.hideKeyboardForActivity(mActivity);
        Intent intent = new Intent();
        intent.putExtra("edittext",
                mEditText.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected RemarksPresenter createPresenter() {
        return new RemarksPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count uses the trimmed text, so "  ab " counts as 2.
        String content = s.toString().trim();
        mCount.setText(String.format(getString(R.string.remarks_count),content.length()));
    }

    @Override
    public void reload() {

    }
}
