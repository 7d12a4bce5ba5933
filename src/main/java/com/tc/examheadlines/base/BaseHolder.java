/*
 * Caches each looked-up view by id in a SparseArray, so findViewById runs once per id per row.
 * Every setter goes through getView. addOnChildClickListener forwards taps to the owning adapter.
 */
package com.tc.examheadlines.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's views; each setter returns the holder, so the calls chain.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final BaseAdapter<?> adapter;

    public BaseHolder(View itemView, BaseAdapter<?> adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * The cast is unchecked, so a wrong V fails with ClassCastException at the caller. An id not
     * found in the row caches null, and the lookup is tried again on the next call.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public BaseHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseHolder setImageRes(int id, int res) {
        ((ImageView) getView(id)).setImageResource(res);
        return this;
    }

    public BaseHolder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public BaseHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public BaseHolder setBackgroundRes(int id, int res) {
        getView(id).setBackgroundResource(res);
        return this;
    }

    public BaseHolder setBackgroundColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    /** A tap on that view reaches the adapter's OnChildClickListener with this row's position. */
    public BaseHolder addOnChildClickListener(int id) {
        // The position is read when tapped; the adapter drops NO_POSITION.
        getView(id).setOnClickListener(v -> adapter.onChildClick(v, getAdapterPosition()));
        return this;
    }
}
