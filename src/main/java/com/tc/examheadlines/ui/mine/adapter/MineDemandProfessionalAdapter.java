/*
 * Shows one of the user's demands for a major in a row of the shared senior demand layout, with
 * its title, creation time and a state badge.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineDemandProfessionBean;

import java.util.List;

public class MineDemandProfessionalAdapter extends BaseAdapter<MineDemandProfessionBean.Result> {
    public MineDemandProfessionalAdapter(Context context, List<MineDemandProfessionBean.Result> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_demand_senior_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineDemandProfessionBean.Result item, int position) {
        holder.setText(R.id.tv_demand_senior_title, item.title)
                .setText(R.id.tv_demand_senior_time, item.create_time)
                .setText(R.id.tv_demand_senior_state, item.status == 2 ? "已补充" : "待补充")
                .setBackgroundRes(R.id.tv_demand_senior_state, item.status == 2 ? R.drawable.mine_demand_blue_bg : R.drawable.mine_demand_gray_bg)
                .setTextColor(R.id.tv_demand_senior_state, item.status == 2 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.gray_6));
    }
}
