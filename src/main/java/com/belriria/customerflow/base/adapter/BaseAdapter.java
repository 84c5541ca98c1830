package com.belriria.customerflow.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with header views above and footer views below the
 * items. Positions given to subclasses, to getItem and to OnItemClickListener count the items
 * only; the headers are not counted.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1 << 20;
    private static final int TYPE_FOOTER = 2 << 20;

    protected Context mContext;
    protected List<T> mDatas;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * Builds the holder of an item row.
     */
    protected abstract ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds the item at the given item position.
     */
    protected abstract void onBindItemViewHolder(ViewHolder holder, int position, T item);

    /**
     * View type of the item at the given item position. One type unless a subclass says otherwise.
     */
    protected int getItemType(int position) {
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer types carry the index of their view in the low bits.
        if (viewType >= TYPE_FOOTER) {
            return new ViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        if (viewType >= TYPE_HEADER) {
            return new ViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (position < headerViews.size() || position >= headerViews.size() + mDatas.size()) {
            return;
        }
        final int itemPosition = position - headerViews.size();
        onBindItemViewHolder(holder, itemPosition, mDatas.get(itemPosition));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerViews.size());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }
        int itemPosition = position - headerViews.size();
        if (itemPosition >= mDatas.size()) {
            return TYPE_FOOTER + itemPosition - mDatas.size();
        }
        return getItemType(itemPosition);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mDatas.size() + footerViews.size();
    }

    public int getDataItemCount() {
        return mDatas.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
