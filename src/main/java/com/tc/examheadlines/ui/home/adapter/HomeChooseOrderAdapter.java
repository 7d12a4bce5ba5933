/*
 * Shows each sort option string as plain text in one item layout.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;

import java.util.List;

public class HomeChooseOrderAdapter extends BaseAdapter<String> {
    public HomeChooseOrderAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.choose_order_item;
    }

    @Override
    protected void convert(BaseHolder holder, String item, int position) {
        // Binds only the text; any highlight or click handling is left to the list's owner.
        holder.setText(R.id.tv_choose_order_value,item);
    }
}
