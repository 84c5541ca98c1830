/*
 * Runs the record search screen. Each change to the input text is trimmed into a keyword. A
 * non-blank keyword shows the embedded results fragment and queries it. A blank one hides and
 * clears it. The fragment is looked up once in initView and shared by every handler, so initView
 * must run before any click, text or result callback. The right-hand text toggles the fragment's
 * select mode while results are shown, and back leaves select mode before closing the screen. An
 * edit result with request code 104 goes to the visible fragment and is also posted on the event
 * bus.
 */
package com.belriria.customerflow.ui.records;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.SearchRecordsActivityPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.model.bean.eventbus.NotifyRecordsChangeEvent;
import com.belriria.customerflow.ui.fragment.SearchRecordsFragment;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.StatusBarUtil;

import eventbus.EventBusManager;

public class SearchRecordsActivity extends BaseActivity<SearchRecordsActivityPresenter> implements TextWatcher {
    private static final String TAG = SearchRecordsActivity.class.getSimpleName();

    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.content)
    ViewGroup mContentView;
    @BindView(R.id.edittext)
    EditText mEditText;
    @BindView(R.id.edittext_layout)
    LinearLayout mEditTextLayout;
    @BindView(R.id.cancel_img)
    ImageView mCancleImg;
    @BindView(R.id.back)
    ImageView mBack;


    /**
     * Assigned only in initView from the layout's frg_search_record; no handler null-checks it.
     */
    private SearchRecordsFragment searchFragment;
    private boolean isSearching=false;
    /**
     * Starts the screen from any Context with no extras and no request code.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchRecordsActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {

        return R.layout.activity_search_records;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);  //状态栏设置

        // The fragment starts hidden, so results appear only after the user types.
        // commitAllowingStateLoss lets the commit run even if state was already saved.
        searchFragment = (SearchRecordsFragment) getSupportFragmentManager().findFragmentById(R.id.frg_search_record);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(searchFragment).commitAllowingStateLoss();

        // The right text starts as the select label but stays gone until a non-blank keyword
        // arrives.
        rightText.setTextColor(getColor(R.color.new_blue));
        rightText.setText(R.string.select);
        rightText.setVisibility(View.GONE);
        mEditText.addTextChangedListener(this);
        KeyboardUtil.showKeyboard(mEditText);
    }

    @OnClick(R.id.back)
    public void backOnclick() {
        finish();
    }

    @OnClick({R.id.rightText,R.id.cancel_img})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
           case R.id.cancel_img:
                // Setting empty text fires afterTextChanged with a blank keyword, which hides the
                // fragment, the cancel icon and the right text.
                mEditText.setText("");
                break;

            case R.id.rightText:
                // Taps do nothing while the fragment is hidden, i.e. while the input is blank.
                if (!searchFragment.isHidden()) {
                    searchFragment.toggleSelectMode();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Trimming makes whitespace-only input count as empty: "  ab " searches "ab", while "   "
        // takes the else branch.
        String keyword = s.toString().trim();
        LogUtils.logError(TAG,"afterTextChanged---keyword-->"+keyword);
        if (keyword.length()>0){
            // A transaction is begun only when visibility actually changes, not on every
            // keystroke.
            if (searchFragment.isHidden()){
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(searchFragment).commitAllowingStateLoss();
            }
            ChartUtils.setViewsVisibility(View.VISIBLE,mCancleImg,rightText);
            // Searches on every text change, so each keystroke queries with the full current
            // keyword.
            searchFragment.searchRecords(keyword);
        }else {
            LogUtils.logError(TAG,"edittext 无输入");
            if (!searchFragment.isHidden()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(searchFragment).commitAllowingStateLoss();
            }
            // Restores the select label, which enterSearchMode may have changed to cancel.
            rightText.setText(getString(R.string.select));
            ChartUtils.setViewsVisibility(View.GONE,mCancleImg,rightText);
            // Results are cleared even though the fragment is now hidden, so old results are not
            // shown with the next keyword.
            searchFragment.clearSearchResults();
        }
    }

    public void setRightTextVisible(boolean visible) {
        ChartUtils.setViewsVisibility(visible ? View.VISIBLE : View.GONE, rightText);
    }

    @Override
    protected SearchRecordsActivityPresenter createPresenter() {
        return new SearchRecordsActivityPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 104 is handled. The "edittext" extra may be
        // null if the caller did not set it.
        if (resultCode == RESULT_OK&&requestCode==104){
            if (data!=null){
                String value = data.getStringExtra("edittext");
                // The fragment is updated directly only while visible, but the event is posted
                // either way.
                if (!searchFragment.isHidden()){
                    searchFragment.updateRemark(value);
                }
                EventBusManager.getInstance().post(new NotifyRecordsChangeEvent(value));
            }

        }
    }

    @Override
    public void onBackPressed() {
        // With results shown in select mode, the first back press only leaves select mode. A later
        // one closes the screen.
        if (!searchFragment.isHidden()&&searchFragment.selectMode){
            searchFragment.exitSelectMode();
        }else {
            super.onBackPressed();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * INVISIBLE keeps the input row's space in the layout, unlike GONE. The keyboard is hidden
     * too.
     */
    private void hideSearchInput() {
        ChartUtils.setViewsVisibility(View.INVISIBLE,mEditTextLayout,mBack);
        KeyboardUtil.hideKeyboard(mEditText);
    }

    /**
     * Turns the right text into a cancel label and hides the input row and back icon.
     */
    public void enterSearchMode() {
        rightText.setText(getString(R.string.cancel));
        hideSearchInput();
    }

    /**
     * Undoes enterSearchMode's label and visibility change but does not reopen the keyboard.
     */
    public void exitSearchMode() {
        rightText.setText(getString(R.string.select));
        ChartUtils.setViewsVisibility(View.VISIBLE,mEditTextLayout,mBack);
    }
}
