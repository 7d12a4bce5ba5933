/*
 * Binds people-picker rows. Each row shows a name, a sex icon, a school-and-specialty line, three
 * counters and a circular avatar, and clicks on the invite button go to the adapter's child-click
 * listener.
 */
package com.tc.examheadlines.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.tc.examheadlines.R;
import com.tc.examheadlines.base.BaseAdapter;
import com.tc.examheadlines.base.BaseHolder;
import com.tc.examheadlines.bean.home.HomePeopleSelectBean;
import com.tc.examheadlines.tool.ImgLoadUtil;

import java.util.List;

public class HomePeopleSelectAdapter extends BaseAdapter<HomePeopleSelectBean.Result> {
    public HomePeopleSelectAdapter(Context context, List<HomePeopleSelectBean.Result> datas) {
        super(context, datas);
    }

    @Override
    protected Integer initLayout(int viewType) {
        return R.layout.home_people_select_item;
    }

    @Override
    protected void convert(BaseHolder holder, HomePeopleSelectBean.Result item, int position) {
        holder.setText(R.id.tv_senior_name, item.username);
        // Only sex == 1 picks ic_man; every other value, 0 included, shows ic_woman.
        holder.setBackgroundRes(R.id.iv_senior_sex, item.sex == 1 ? R.mipmap.ic_man : R.mipmap.ic_woman);
        // The two names are joined with a literal plus, e.g. "A" and "B" give "A+B".
        holder.setText(R.id.tv_senior_profession, item.school_name + "+" + item.specialty_name);
        // Each counter is its number followed by a fixed word, e.g. 5 gives 5粉丝.
        holder.setText(R.id.tv_attention_num, item.attention_num + "粉丝");
        holder.setText(R.id.tv_transpond_num, item.transpond_num + "转发");
        holder.setText(R.id.tv_like_num, item.like_num + "点赞");
        ImageView headPic = holder.getView(R.id.iv_people_head_pic);
        ImgLoadUtil.getInstance().displayCircle(headPic.getContext(), headPic, item.img_url);
        // The owner of the adapter tells which person to invite from the clicked row's position.
        holder.addOnChildClickListener(R.id.tv_invite_people);
    }
}
