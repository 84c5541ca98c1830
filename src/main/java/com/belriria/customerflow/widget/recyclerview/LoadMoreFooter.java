/*
 * A footer that shows one of four load states by toggling a text label and a progress spinner
 * inflated into this FrameLayout. Every constructor chains to the three-argument one, which stores
 * the context and inflates the layout, so setState can reach both child views. setState records
 * the code, then sets visibility and text for codes 0, -1, 1 and 2; any other code only updates
 * the stored field.
 */
package com.belriria.customerflow.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.customerflow.R;
import com.belriria.customerflow.util.ChartUtils;

/**
 * 上拉加载 view
 */
public class LoadMoreFooter extends FrameLayout {

    // 0: hide, 1: loading, -1: show the load more button, 2: show the state text
    public int state = 0;

    private Context context;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Text for state 2; when null or empty, the default finished string is shown instead.
     */
    private String stateText;

    public LoadMoreFooter(@NonNull Context context) {
        this(context,null);
    }

    private void initView(){
        // Passing this as the root attaches the inflated layout to the frame, so the lookups below
        // find children of this footer.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pull_up_load_more,this);
        this.textView = (TextView)view.findViewById(R.id.load_more_footer_view);
        this.progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
    }

    public int getState() {
        return state;
    }

    /**
     * Only the child views change here; the footer's own visibility is left to the caller, such as
     * LoadMoreRecyclerView.setFooterLoadingState.
     */
    public void setState(int state) {
        this.state = state;
        switch (state){
            case 0://隐藏
                ChartUtils.setViewsVisibility(View.GONE,textView,progressBar);
                break;
            case -1://加载更多
                ChartUtils.setViewsVisibility(View.VISIBLE,textView);
                ChartUtils.setViewsVisibility(View.GONE,progressBar);
                textView.setText(getResources().getString(R.string.click_load_more));
                break;
            case 1://加载中
                ChartUtils.setViewsVisibility(View.VISIBLE,textView,progressBar);
                textView.setText(getResources().getString(R.string.loading));
                break;
            case 2://加载完成
                ChartUtils.setViewsVisibility(View.VISIBLE,textView);
                ChartUtils.setViewsVisibility(View.GONE,progressBar);
                // For example, with stateText unset the label reads the loading_finish string;
                // after stateText is set to a custom message, that message wins.
                textView.setText(TextUtils.isEmpty(stateText)?getResources().getString(R.string.loading_finish):stateText);
                break;
        }
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The context must be assigned before initView, which inflates through the stored field.
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
