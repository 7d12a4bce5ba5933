/*
 * Shows task groups as rows, each holding a nested vertical list of that group's detail items
 * drawn by MineMyzTaskDetailAdapter.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineMyzTaskBean;

import java.util.List;

public class MineMyzTaskAdapter extends BaseAdapter<MineMyzTaskBean> {
    public MineMyzTaskAdapter(Context context, List<MineMyzTaskBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_myz_task_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineMyzTaskBean item, int position) {
        holder.setText(R.id.tv_taskTypeName,item.name);
        // A new inner adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous group's entries.
        MineMyzTaskDetailAdapter adapter=new MineMyzTaskDetailAdapter(mContext,item.detail);
        RecyclerView recyclerView=holder.getView(R.id.rv_taskDetail);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }
}
