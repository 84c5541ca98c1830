/*
 * Shows recommended addresses as a vertical list. The adapter starts with no data. initData sets
 * up the RecyclerView, makes the fragment the adapter's item-click listener, and hides the soft
 * keyboard when the user starts dragging a list that has rows. createPresenter supplies the
 * SearchAddressPresenter for the base fragment, and a tap looks up the PositionRequestBean at the
 * tapped position. mRecyclerView comes from the generated view binding, so it is only usable after
 * binding has run.
 */
package com.belriria.customerflow.ui.fragment;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.SearchAddressPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.adapter.BaseAdapter;
import com.belriria.customerflow.base.fragment.BaseActivityFragment;
import com.belriria.customerflow.contract.SearchAddressContract;
import com.belriria.customerflow.model.bean.PositionRequestBean;
import com.belriria.customerflow.ui.adapter.RecommendAddressAdapter;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressFragment extends BaseActivityFragment<SearchAddressPresenter> implements SearchAddressContract.View, BaseAdapter.OnItemClickListener {

    private static final String TAG = SearchAddressFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecommendAddressAdapter recommendAddressAdapter;
    private List<PositionRequestBean> recommendAddresses = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Uses the layout named fragment_financial_stores, which must hold a RecyclerView with id
        // recyclerView or binding fails.
        return R.layout.fragment_financial_stores;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // Lets RecyclerView skip a full relayout of itself when adapter contents change.
        mRecyclerView.setHasFixedSize(true);
        // Created with null data, so the list is empty until the adapter is given rows.
        recommendAddressAdapter = new RecommendAddressAdapter(context,null);
        recommendAddressAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(recommendAddressAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // The keyboard is hidden only when the list has rows, so dragging an empty
                        // list leaves typing undisturbed; the cast requires the fragment to live
                        // in an Activity context.
                        if (!CollectionUtils.isEmpty(recommendAddressAdapter.getData())) {
                            KeyboardUtil.hideKeyboardForActivity((Activity) context);
                        }
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected SearchAddressPresenter createPresenter() {
        return new SearchAddressPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is the adapter position passed by BaseAdapter, so getItem returns the bean
        // shown in the tapped row.
        PositionRequestBean recommendAddress = recommendAddressAdapter.getItem(position);

    }


}
