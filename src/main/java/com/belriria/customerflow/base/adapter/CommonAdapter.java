package com.belriria.customerflow.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose item rows all come from one layout, getLayoutId(), filled in by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter<T> {

    public CommonAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public abstract int getLayoutId();

    /**
     * @param position the item position, headers not counted
     * @param itemBean the item at that position
     */
    public abstract void convert(ViewHolder holder, int position, Object itemBean);

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position, T item) {
        convert(holder, position, item);
    }
}
