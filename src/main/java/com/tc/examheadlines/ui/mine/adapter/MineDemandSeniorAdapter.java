/*
 * Binds a senior demand row into the same layout used for major demands, with the bean's info
 * field filling the title slot.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineDemandSeniorBean;

import java.util.List;

public class MineDemandSeniorAdapter extends BaseAdapter<MineDemandSeniorBean.Result> {
    public MineDemandSeniorAdapter(Context context, List<MineDemandSeniorBean.Result> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_demand_senior_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineDemandSeniorBean.Result item, int position) {
        holder.setText(R.id.tv_demand_senior_title, item.info)
                .setText(R.id.tv_demand_senior_time, item.create_time)
                .setText(R.id.tv_demand_senior_state, item.status == 2 ? "已补充" : "待补充")
                .setBackgroundRes(R.id.tv_demand_senior_state, item.status == 2 ? R.drawable.mine_demand_blue_bg : R.drawable.mine_demand_gray_bg)
                .setTextColor(R.id.tv_demand_senior_state,item.status==2?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.gray_6) );
    }
}
