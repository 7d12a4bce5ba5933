/*
 * Lists point history rows, each with a title, a creation time and the integral amount for that
 * entry.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineMyzDetailBean;

import java.util.List;

public class MineMyzDetailAdapter extends BaseAdapter<MineMyzDetailBean.Result> {
    public MineMyzDetailAdapter(Context context, List<MineMyzDetailBean.Result> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_myz_detail_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineMyzDetailBean.Result item, int position) {
        holder.setText(R.id.tv_title,item.title);
        holder.setText(R.id.tv_time,item.create_time);
        // integral goes to setText as the bean holds it; no sign or unit is added here.
        holder.setText(R.id.tv_yz_num,item.integral);
    }
}
