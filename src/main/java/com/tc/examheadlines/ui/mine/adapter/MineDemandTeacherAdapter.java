/*
 * Binds a teacher demand row: the name with the duty, the two title fields joined, and a state
 * badge.
 */
package com.tc.examheadlines.ui.mine.adapter;

import android.content.Context;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.mine.MineDemandTeacherBean;

import java.util.List;

public class MineDemandTeacherAdapter extends BaseAdapter<MineDemandTeacherBean.Result> {
    public MineDemandTeacherAdapter(Context context, List<MineDemandTeacherBean.Result> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.mine_demand_teacher_item;
    }

    @Override
    protected void convert(BaseHolder holder, MineDemandTeacherBean.Result item, int position) {
        // Two tab pairs separate the username from the duty.
        holder.setText(R.id.tv_title,item.username+"\t\t"+item.duty);
        holder.setText(R.id.tv_home_teach_audition,item.s_title+item.sp_title);
        // Status 2 shows the supplemented label on a blue badge with white text; anything else
        // shows the pending label on a gray badge with gray_6 text.
        holder.setText(R.id.tv_teacher_state,item.status==2?"已补充":"待补充");
        holder.setBackgroundRes(R.id.tv_teacher_state,item.status==2?R.drawable.mine_demand_blue_bg:R.drawable.mine_demand_gray_bg);
        holder.setTextColor(R.id.tv_teacher_state,item.status==2?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.gray_6));
    }
}
