/*
 * Holds the rows in a private list that the constructor copies from its argument. setNewData,
 * setMoreData and the item methods change that list, and each one calls notifyDataSetChanged, so
 * the whole list redraws. onCreateViewHolder inflates the layout that initLayout gives for the
 * view type. onBindViewHolder sets the row's tap listener and passes the row to convert. Taps on
 * child views come back through BaseHolder into onChildClick.
 */
package com.tc.examheadlines.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the rows; taps on a row and on the views its holder
 * registers reach the listeners.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    protected Context mContext;
    /**
     * Changes to the caller's list do not show until it is passed in again. getData returns this
     * list itself, so editing it directly needs a notify afterwards.
     */
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    /** The layout of a row of the given view type. */
    protected abstract Integer initLayout(int viewType);

    protected abstract void convert(BaseHolder holder, T item, int position);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(initLayout(viewType), parent, false);
        return new BaseHolder(view, this);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so it follows later inserts and
            // removals. A tap during a removal animation (NO_POSITION) is ignored.
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.click(holder.getAdapterPosition());
            }
        });
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; null adds nothing but still redraws.
     */
    public void setMoreData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void LoadMore(List<T> data) {
        setMoreData(data);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * As with ArrayList.add, an index below 0 or above the current size throws
     * IndexOutOfBoundsException.
     */
    public void addItem(int index, T item) {
        mData.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, not by item.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    /**
     * Reached from BaseHolder's addOnChildClickListener, which passes the holder's position at tap
     * time.
     */
    void onChildClick(View view, int position) {
        if (onChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onChildClickListener.click(view, position);
        }
    }

    public interface OnItemClickListener {
        void click(int position);
    }

    public interface OnChildClickListener {
        void click(View view, int position);
    }
}
