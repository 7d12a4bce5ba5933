/*
 * Draws a list of filter names and highlights one of them, the row at currentPosition, with white
 * text and the "on" background; every other row gets dark text and the "un" background.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;

import java.util.List;

public class HomeChooseFilterAdapter extends BaseAdapter<String> {
    /**
     * Starts at 0, so the first filter is highlighted before any choice is made.
     */
    private int currentPosition=0;
    public HomeChooseFilterAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.choose_filter_item;
    }

    @Override
    protected void convert(BaseHolder holder, String item, int position) {
        TextView tvFilterName=holder.getView(R.id.tv_choose_filter_value);
        tvFilterName.setText(item);
        // Both color and background test the same comparison, so text and drawable always switch
        // together.
        tvFilterName.setTextColor(Color.parseColor(position==currentPosition?"#FFFFFF":"#333333"));
        tvFilterName.setBackgroundResource(position==currentPosition?R.drawable.home_advisory_filter_on:R.drawable.home_advisory_filter_un);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinds every row, which also clears the highlight from the row chosen before.
        notifyDataSetChanged();
    }
}
