/*
 * Keeps its own list of models and creates every row from one layout. It leaves the binding of a
 * model to the row's views to the subclass. refresh and loadMore change that list and then redraw
 * every row.
 */
package com.bribetor.zhly.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of models, one layout per row, bound through SmartViewHolder.
 * refresh replaces the rows, loadMore appends; a null collection counts as empty.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int mLayoutId;
    /**
     * The adapter copies the elements of any collection it is given into this list, so later
     * changes to the caller's collection show only after refresh or loadMore.
     */
    protected final List<T> mList = new ArrayList<>();
    /**
     * The listener is handed to each holder when the holder is created, so a listener set after
     * rows exist reaches only holders created afterwards.
     */
    private AdapterView.OnItemClickListener mListener;

    public BaseRecyclerAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    public BaseRecyclerAdapter(Collection<T> collection, int layoutId, AdapterView.OnItemClickListener listener) {
        mLayoutId = layoutId;
        mListener = listener;
        if (collection != null) {
            mList.addAll(collection);
        }
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        // Holders are reused for different rows, so the position is set again on every bind before
        // the subclass fills in the row.
        holder.setPosition(position);
        onBindViewHolder(holder, mList.get(position), position);
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus 1.
        return mList.get(position);
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        // A null collection leaves the list empty, so refresh(null) clears every row.
        mList.clear();
        if (collection != null) {
            mList.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        if (collection != null) {
            mList.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }
}
