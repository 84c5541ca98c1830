/*
 * A RecyclerView that appends a LoadMoreFooter to supported adapters and asks a listener for more
 * data when scrolling stops near the end, or when the footer is tapped while it shows the
 * load-more button. An inner scroll listener, registered in the constructor, first forwards each
 * event to an optional external listener. Then, on idle, it works out the last visible position
 * for linear or staggered layouts. triggerLoadMore puts the footer in the loading state before
 * calling the listener. Because the scroll path only fires in footer state 0, further triggers
 * wait until the caller reports an outcome through setFooterLoadingState.
 */
package com.belriria.customerflow.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belriria.customerflow.base.adapter.CommonAdapter;
import com.belriria.customerflow.base.adapter.multi.CommonMultiAdapter;
import com.belriria.customerflow.util.ChartUtils;

/**
 *  分页列表 view
 */
public class LoadMoreRecyclerView extends RecyclerView implements View.OnClickListener{

    /**
     * Only the first setEmptyView call that finds this unset stores a view; later calls are
     * ignored.
     */
    private View  emptyView; // 空视图
    /**
     * Created and attached in setAdapter, then driven through setFooterLoadingState.
     */
    LoadMoreFooter footer; // 底部
    private OnLoadMoreListener loadMoreListener;
    /**
     * Gates only the scroll-triggered path; a tap on the footer in state -1 loads regardless.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Kept between events; with a layout manager that is neither linear nor staggered, the
     * previous value stays in place.
     */
    private int lastVisiblePosition = -1;
    private OnScrollListener externalScrollListener;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    //找到数组中的最大值
    private int findMaxValue(int[] lastVisiblePositions) {
        // A staggered layout reports one last position per span, so the largest is the overall
        // last item; for example [7, 9, 8] gives 9.
        int maxValue = lastVisiblePositions[0];
        //寻找最后一个可见的item位置
        for (int value : lastVisiblePositions) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    public class MyScrollLisenner extends OnScrollListener{
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Pass to external listener if set
            if (externalScrollListener != null) {
                externalScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // 停止滚动的时候才进行判断
            super.onScrollStateChanged(recyclerView, newState);

            // Pass to external listener if set
            if (externalScrollListener != null) {
                externalScrollListener.onScrollStateChanged(recyclerView, newState);
            }

            // Checking only on idle means a fling past the end triggers once when it settles, not
            // on every scroll frame.
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // LinearLayoutManager
                    lastVisiblePosition = ((LinearLayoutManager)manager).findLastVisibleItemPosition();
                }else if(manager instanceof StaggeredGridLayoutManager) {
                    // StaggeredGridLayoutManager.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
                    //得到当前显示的最后一个item的位置
                    int [] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    // Fills the array in place, one entry per span.
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisiblePosition = findMaxValue(lastPositions);
                }

                // 满足以下条件时 进行加载更多
                if (lastVisiblePosition > 0
                        && lastVisiblePosition >= manager.getItemCount() - 2
                        && footer.getState() == 0
                        && loadMoreEnabled) {
                    // The near-end test compares against getItemCount() - 2: with 20 items, a last
                    // visible position of 18 or 19 qualifies and 17 does not. Position 0 and the
                    // unset -1 are excluded.
                    triggerLoadMore();
                }
            }
        }
    }

    /**
     * The footer is set to loading first, so a second idle event during the request fails the
     * state 0 check.
     */
    public void triggerLoadMore() {
        setFooterLoadingState(1);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** 初始化监听 */
    private void initScrollListener() {
        this.addOnScrollListener(new MyScrollLisenner());
    }

    @Override
    public void onClick(View v) {
        // 加载更多被点击
        if (v == footer) {
            // Taps in the loading or finished states are ignored.
            if (footer.getState() == -1) {
                triggerLoadMore();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            // 如果adapter 为CommonAdapter 类型
            if (adapter instanceof CommonAdapter) {
                CommonAdapter commonAdapter = (CommonAdapter) adapter;
                // A new footer is built when the adapter has no data items or none exists yet; an
                // adapter with data set while a footer exists gets no footer added.
                if (commonAdapter.getDataItemCount() == 0 || footer == null) {
                    footer = new LoadMoreFooter(getContext());
                    footer.setOnClickListener(this);
                    footer.setState(0);
                    commonAdapter.addFooterView(footer);
                    // setState(0) already hides the label and spinner; hiding the footer itself
                    // keeps it out of view until setFooterLoadingState shows it.
                    footer.setVisibility(View.GONE);
                }
            }
            // 如果adapter 为 CommonMultiAdapter 类型
            else if (adapter instanceof CommonMultiAdapter) {
                CommonMultiAdapter commonMultiAdapter = (CommonMultiAdapter) adapter;
                // Checks the adapter's own footer count, so re-setting the same multi adapter does
                // not stack footers.
                if (commonMultiAdapter.getFooterCount() == 0) {
                    footer = new LoadMoreFooter(getContext());
                    footer.setOnClickListener(this);
                    footer.setState(0);
                    commonMultiAdapter.addFooterView(footer);
                    footer.setVisibility(View.GONE);
                }
            }
        }
        // Runs for every adapter, null included, after any footer has been attached.
        super.setAdapter(adapter);
    }

    public void setEmptyView(View emptyView){//设置空视图
        if(this.emptyView == null){
            this.emptyView = emptyView;
        }
    }

    /**
     * Makes the footer visible for every code, so passing 0 leaves a visible footer whose label
     * and spinner are hidden.
     */
    public void setFooterLoadingState(int state){
        ChartUtils.setViewsVisibility(View.VISIBLE,footer);
        footer.setState(state);
    }

    /** 设置是否加载更多 */
    public void setLoadMore(boolean loadMore) {
        // Clearing this stops only the idle-scroll trigger.
        this.loadMoreEnabled = loadMore;
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The internal listener is added once per instance here, so scroll handling is live before
        // any adapter is set.
        super(context, attrs,defStyleAttr);
        // 初始化监听
        initScrollListener();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Optional: allow callers to also listen to scroll events */
    public void setOnLoadScrollListener(OnScrollListener listener) {
        // One external listener at a time; a new call replaces the previous one, which is then no
        // longer told of scroll events.
        this.externalScrollListener = listener;
    }
}
