/*
 * Shows a screen for choosing a start time and hands the choice back to the screen that launched
 * it. initData reads the current start time from the launching Intent, lists every preset string
 * from the start_time_value array, and marks the preset that matches. The user can also open a
 * custom picker through TimePickerHelper. A list tap or a picker selection both end in
 * returnStartTime, which sets a RESULT_OK result and finishes. Callers launch it through start so
 * that the result comes back with their request code.
 */
package com.belriria.customerflow.ui.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.TimeStartPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.base.adapter.BaseAdapter;
import com.belriria.customerflow.model.bean.TimeStatisticsBean;
import com.belriria.customerflow.ui.adapter.TimeStartAdapter;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.TimePickerHelper;
import com.belriria.customerflow.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.OnTimeSelectListener;

/**
 * 设置时间-开始时间
 */
public class TimeStartActivity extends BaseActivity<TimeStartPresenter> implements BaseAdapter.OnItemClickListener {

    /**
     * Used only as the log tag in the picker callback.
     */
    private static final String TAG = TimeStartActivity.class.getSimpleName();
    private TimeStartAdapter adapter;

    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.custom_layout)
    LinearLayout mCustomLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.start_time)
    TextView mStartTime;
    /**
     * Raw preset strings. Both the row labels and the comparison with the incoming start time use
     * them, so matching is by exact string equality.
     */
    private String[] durations;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_start;
    }

    @Override
    protected TimeStartPresenter createPresenter() {
        return new TimeStartPresenter();
    }

    /**
     * The start time travels under "key_setting_to_time", which initData reads back, so the two
     * keys must stay identical.
     */
    public static void start(Activity activity, String startTime, int code){
        Intent intent = new Intent();
        intent.setClass(activity, TimeStartActivity.class);
        intent.putExtra("key_setting_to_time", startTime);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);

        Intent intent = getIntent();
        // With no Intent, the method returns before the title and list are set up, leaving an
        // empty screen.
        if (null == intent){
            return;
        }
        String startTime = intent.getStringExtra("key_setting_to_time");
        titleText.setText(R.string.setting_start_time_title);
        // If the incoming value equals the "unlimited" label, the field is left blank. Any other
        // value is shown as given, which is also what the custom picker later receives as its
        // starting text.
        mStartTime.setText(TextUtils.equals(getString(R.string.start_time_unlimit), startTime) ? "" : startTime);

        // 时间选择列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        durations = getResources().getStringArray(R.array.start_time_value);
        List<String> durationList = Arrays.asList(durations);
        List<TimeStatisticsBean> beans = new ArrayList<>();
        // Each preset becomes a bean that is selected only if it equals startTime exactly. A
        // custom time that is not in the array therefore leaves every row unselected.
        for (int i = 0; i < durationList.size(); i++) {
            String durationTime = durationList.get(i);
            TimeStatisticsBean endStatisticsBean = new TimeStatisticsBean();
            endStatisticsBean.setSelected(TextUtils.equals(startTime, durationTime));
            endStatisticsBean.setDuration(durationTime);
            beans.add(endStatisticsBean);
        }
        adapter = new TimeStartAdapter(mContext, beans);
        // All rows are drawn in this one accent colour. Selection state is tracked on the beans,
        // not here.
        adapter.setTextColor(ContextCompat.getColor(mContext, R.color.color_D4775E));
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        //关闭可能存在没消失的datePicker
        TimePickerHelper.getInstance().dismiss();
        super.onDestroy();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onItemClick(View view, int position) {
        // Clearing every bean before marking the tapped one keeps at most one row selected. The
        // refresh runs just before the screen closes.
        TimeStatisticsBean item = (TimeStatisticsBean) adapter.getItem(position);
        for (TimeStatisticsBean bean : (List<TimeStatisticsBean>) adapter.getData()) {
            bean.setSelected(false);
        }
        item.setSelected(true);
        adapter.notifyDataSetChanged();
        // Returns the row's label text itself, for example whichever string the array holds at
        // that position.
        returnStartTime(item.getDuration());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back, R.id.custom_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.custom_layout:
                // 自定义时间
                String startTime = mStartTime.getText().toString();
                TimePickerHelper.getInstance().showStartTimePicker(mContext, startTime,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String duration) {
                            LogUtils.logError(TAG, "滚轮选择的时长：" + duration);
                            // 销毁选择时间弹窗及返回界面
                            returnStartTime(duration);
                        }
                    });
                break;
            default:
                break;
        }
    }


    /**
     * 返回处理结果，关闭界面
     * @param selectedDuration 选中时长文字描述
     */
    private void returnStartTime(String selectedDuration){
        // The result key "start_time" differs from the launch key, so the caller must read this
        // name back.
        Intent intent = new Intent();
        intent.putExtra("start_time", selectedDuration);
        setResult(RESULT_OK, intent);
        finish();
    }
}
