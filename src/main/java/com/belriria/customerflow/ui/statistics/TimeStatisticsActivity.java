/*
 * Lets the user choose a statistics duration and returns it as a TimeStatisticsBean. initData
 * takes the current bean from the Intent and builds one row for each entry in timeOptions. A
 * preset row is marked only when the incoming bean is not a custom (auto) value; a custom value is
 * shown in the duration text instead. A row tap or a picker selection produces a bean that
 * returnResult sends back with RESULT_OK before closing. The screen also turns the end of the
 * login prompt into a link. It subscribes to EventBus at the end of initData to hide that prompt
 * on a LoginEvent, and unsubscribes in onDestroy.
 */
package com.belriria.customerflow.ui.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.TimeStatisticsPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.base.adapter.BaseAdapter;
import com.belriria.customerflow.model.bean.TimeStatisticsBean;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.ui.adapter.TimeStatisticsAdapter;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.TimePickerHelper;
import com.belriria.customerflow.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import listener.OnTimeSelectListener;

/**
 * 设置时间页面
 */
public class TimeStatisticsActivity extends BaseActivity<TimeStatisticsPresenter> implements BaseAdapter.OnItemClickListener {

    private static final String TAG = TimeStatisticsActivity.class.getSimpleName();
    private TimeStatisticsAdapter adapter;

    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.custom_layout)
    LinearLayout mCustomLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    // 显示已选中的时长
    @BindView(R.id.duration)
    TextView mDutaion;
    @BindView(R.id.to_login_layout)
    LinearLayout mToLoginLayout;
    @BindView(R.id.to_login)
    TextView mToLogin;

    // 指定的时间集合
    private final int[] timeOptions = new int[]{10000, 1, 12, 24}; // '10000'为不限时

    private String[] durationTexts, unitTexts;

    /**
     * Holds the choice passed in at launch. It sets the initial highlight and the duration text,
     * and it is the starting value for the custom picker.
     */
    private TimeStatisticsBean selectedBean;

    private final int[] minuteOptions = new int[]{0, 5, 15, 30, 60, 120, 180};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_statistics;
    }

    @Override
    protected TimeStatisticsPresenter createPresenter() {
        return new TimeStatisticsPresenter();
    }

    /**
     * The bean travels as a Serializable extra under "key_to_end_statistics_bean", which initData
     * reads back with the same key.
     */
    public static void start(Activity activity, TimeStatisticsBean timeEndBean, int code) {
        Intent intent = new Intent();
        intent.setClass(activity, TimeStatisticsActivity.class);
        intent.putExtra("key_to_end_statistics_bean", timeEndBean);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);

        Intent intent = getIntent();
        if (null == intent){
            return;
        }
        selectedBean = (TimeStatisticsBean) intent.getSerializableExtra("key_to_end_statistics_bean");
        // Without a bean, the method returns before the list, the login link and the EventBus
        // registration are set up.
        if (null == selectedBean) {
            return;
        }
        setupLoginLink();

        durationTexts = getResources().getStringArray(R.array.time_statistics_dutaion);
        unitTexts = getResources().getStringArray(R.array.time_statistics_unit);

        titleText.setText(R.string.time_statistics_dutaion_title);
        // 显示已选中的时长
        mDutaion.setText(selectedBean.getTime() == 0 ? "" : selectedBean.isAuto() ? selectedBean.getDuration() : "");


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        List<TimeStatisticsBean> beans = new ArrayList<>();
        // The sentinel 10000 is labelled with the unlimit string. Any other value, for example 12,
        // becomes "12" followed by the hour_unit text. A custom 12 from the picker does not
        // highlight the 12 row, because auto beans never match.
        for (int timeSecond : timeOptions) {
            String durationTime = timeSecond == 10000 ? getString(R.string.unlimit) : timeSecond + getString(R.string.hour_unit);
            TimeStatisticsBean endStatisticsBean = new TimeStatisticsBean();
            endStatisticsBean.setSelected(timeSecond == selectedBean.getTime() && !selectedBean.isAuto());
            endStatisticsBean.setDuration(durationTime);
            // The numeric time is stored alongside its label so the caller receives both.
            endStatisticsBean.setTime(timeSecond);
            beans.add(endStatisticsBean);
        }
        adapter = new TimeStatisticsAdapter(mContext, beans);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // Registration comes after the adapter exists, because onMessageEvent refreshes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        //关闭可能存在没消失的datePicker
        TimePickerHelper.getInstance().dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onItemClick(View view, int position) {
        // The adapter's own bean is returned. Auto is cleared on it to mark the result as a preset
        // rather than a custom value.
        TimeStatisticsBean item = (TimeStatisticsBean) adapter.getItem(position);
        for (TimeStatisticsBean bean : (List<TimeStatisticsBean>) adapter.getData()) {
            bean.setSelected(false);
        }
        item.setSelected(true);
        item.setAuto(false);
        adapter.notifyDataSetChanged();
        returnResult(item);
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back, R.id.custom_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.custom_layout:
                // 自定义时长
                TimePickerHelper.getInstance().showDurationPicker(mContext, selectedBean,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String duration) {
                            LogUtils.logError(TAG, "滚轮选择的时长：" + duration);
                            // For a picker value of "3", the label becomes "3" followed by the
                            // hour_unit text.
                            String showText = duration + getString(R.string.hour_unit);
                            TimeStatisticsBean endStatisticsBean = new TimeStatisticsBean();
                            endStatisticsBean.setSelected(false);
                            // duration must be a plain integer string, because parseInt throws
                            // NumberFormatException for anything else.
                            endStatisticsBean.setTime(Integer.parseInt(duration));
                            endStatisticsBean.setDuration(showText);
                            // Marking the bean auto means that if it is passed back in later,
                            // initData shows its label in the duration text and leaves every
                            // preset row unmarked.
                            endStatisticsBean.setAuto(true);
                            // 销毁选择时间弹窗及返回界面
                            returnResult(endStatisticsBean);
                        }
                    });
                break;
            default:
                break;
        }
    }


    /**
     * 返回处理结果，关闭界面
     */
    private void returnResult(TimeStatisticsBean timeEndBean) {
        Intent intent = new Intent();
        // The result key "timeEndBean" differs from the launch key, so the caller must read this
        // name back.
        intent.putExtra("timeEndBean", timeEndBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 设置登录可点击文本样式
     */
    private void setupLoginLink() {
        // A transparent highlight stops the link from flashing a background colour when it is
        // tapped.
        mToLogin.setHighlightColor(getColor(android.R.color.transparent));

        SpannableString spannableString = new SpannableString(mToLogin.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens login with a key that identifies this screen as the origin.
                LoginTransparentActivity.startLogin(mContext, "key_time_end_to_login");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // The link is drawn in the accent colour with no shadow and no underline.
                textPaint.setColor(getColor(R.color.color_E4B495));
                textPaint.clearShadowLayer();
                textPaint.setUnderlineText(false);
            }
        };
        int totalLength = mToLogin.getText().toString().length();
        int endIndex = totalLength;
        // The link covers the last N characters, where N is the length of the myhome_tologin
        // string. For a 10-character prompt ending in a 2-character link, the span runs from 8 to
        // 10. The prompt must end with that string; if it were longer than the prompt, startIndex
        // would be negative and setSpan would throw.
        int startIndex = totalLength - getString(R.string.myhome_tologin).length();
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mToLogin.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        mToLogin.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // 隐藏登录显示
        ChartUtils.setViewsVisibility(View.GONE, mToLoginLayout);
        // Redraws every row after the login state changes; this is delivered on the main thread
        // because of ThreadMode.MAIN.
        adapter.notifyDataSetChanged();
    }

}
