package com.belriria.customerflow.base.adapter.multi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belriria.customerflow.base.adapter.BaseAdapter;
import com.belriria.customerflow.base.adapter.ViewHolder;

import java.util.List;

/**
 * Adapter whose item rows come from one layout per view type: getViewType picks the type of an
 * item and getLayoutId(viewType) its layout, and convert fills the row in.
 */
public abstract class CommonMultiAdapter<T> extends BaseAdapter<T> {

    public CommonMultiAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public abstract int getViewType(int position, T item);

    public abstract int getLayoutId(int viewType);

    public abstract void convert(ViewHolder holder, int position, Object item);

    @Override
    protected int getItemType(int position) {
        return getViewType(position, getItem(position));
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position, T item) {
        convert(holder, position, item);
    }
}
